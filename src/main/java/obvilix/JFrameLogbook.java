/*
 * Shows one airman's record as read-only text, with an optional photo on the left. fillLog builds
 * a squadron pilot's record from the Pilot getters. When that pilot is the player, it appends the
 * tail of the player's log file, located through Map_Applet.pilotFile. fillHAceLog writes an ace's
 * service dates and victory count and shows his photo. Each fill replaces the whole text, scrolls
 * back to the top and repacks, so the frame takes the size of whatever was filled last.
 */
package obvilix;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Record of the airman shown in the pilot form: a squadron pilot with the player's own log, or a
 * historical ace with his victories up to the mission date and his photo.
 */
public class JFrameLogbook extends JFrame {

    public JFrameLogbook() {
        initComponents();
    }

    private void initComponents() {
        tLog = new JTextArea(14, 42);
        lPhoto = new JLabel();

        setTitle("Logbook");
        setAlwaysOnTop(true);
        tLog.setEditable(false);
        // Plain style at 12 points; the squadron roster uses the bold style of the same font for
        // its heading.
        tLog.setFont(new Font("Tahoma", 0, 12));
        getContentPane().add(lPhoto, BorderLayout.WEST);
        getContentPane().add(new JScrollPane(tLog), BorderLayout.CENTER);
        pack();
    }

    /**
     * For the player, the lines of Pilot<N>Log.txt from firstLine on follow his record.
     */
    public void fillLog(Pilot pilot, String country, String squad, Map_Applet ma, int firstLine) {
        // Seven header lines come first; the medals are appended to the last line, one space
        // before each.
        String out = pilot.getRank() + " " + pilot.getfName() + " " + pilot.getsName() + "\n"
                + squad + ", " + country + "\n"
                + "Status: " + pilot.getStatus() + "\n"
                + "Born: " + pilot.getbDay() + " " + pilot.getbMonth() + " " + pilot.getbYear() + ", " + pilot.getBirthPlace() + "\n"
                + "Enlisted: " + pilot.getEnlisted() + "\n"
                + "Missions: " + pilot.getMissions() + "   Claims: " + pilot.getClaims() + "   Kills: " + pilot.getKills() + "\n"
                + "Medals:";
        for (String medal : pilot.getMedals()) {
            // Entries that are null, or that hold the text "null" in any letter case, are left out
            // so empty medal slots print nothing.
            if (medal != null && !medal.equalsIgnoreCase("null")) {
                out = out.concat(" " + medal);
            }
        }
        if (pilot.isIsPlayer()) {
            try {
                List<String> lines = Files.readAllLines(new File(ma.pilotFile("Log")).toPath());
                // firstLine is capped at the line count, so a start past the end yields no log
                // rather than an exception. For example, with 10 lines and firstLine 12 this gives
                // subList(10, 10), which is empty.
                out = out.concat("\n\n" + String.join("\n", lines.subList(Math.min(firstLine, lines.size()), lines.size())));
            } catch (IOException ex) {
                // On a read failure the record is still shown, just without the log, and the error
                // goes to the editor's log file.
                ma.log.println("Pilot log not read: " + ex);
            }
        }
        tLog.setText(out);
        tLog.setCaretPosition(0);
        // The same frame may have shown an ace before, so his photo is cleared here.
        lPhoto.setIcon(null);
        pack();
    }

    public void fillHAceLog(PilotAce ace) {
        tLog.setText(ace.getRank() + " " + ace.getfName() + " " + ace.getsName() + " (HA)\n"
                + "Entered service: " + ace.geteDay() + " " + ace.geteMonth() + " " + ace.geteYear() + "\n"
                + "Left service: " + ace.getdDay() + " " + ace.getdMonth() + " " + ace.getdYear() + "\n"
                + "Victories: " + ace.getKills());
        tLog.setCaretPosition(0);
        Image photo = ace.getPhotoFile();
        // With no photo the label is left without an icon, and pack shrinks the frame to the text
        // alone.
        lPhoto.setIcon(photo == null ? null : new ImageIcon(photo));
        pack();
    }

    private JTextArea tLog;
    private JLabel lPhoto;
}
