/*
 * Tests restoring the pilot files from their backup, the yes/no question box and saving the
 * Description form into the mission. Modal dialogs are answered from the test thread: the code
 * that shows them runs on another thread, while the test polls the open windows for the
 * JOptionPane and sets its value.
 */
package obvilix;

import static org.junit.Assert.assertEquals;

import g4p_controls.GEvent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.w3c.dom.Document;

public class RestoreDescriptionTest extends Editor {

    /** The shown dialog whose message starts with that text. */
    private static JOptionPane dialog(String text) throws InterruptedException {
        // Makes 200 tries 50 ms apart, about 10 seconds in all. String.valueOf lets a null or
        // non-string message be compared without failing.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible()) {
                    for (Component c : ((Container) ((JDialog) w).getContentPane()).getComponents()) {
                        if (c instanceof JOptionPane && String.valueOf(((JOptionPane) c).getMessage()).startsWith(text)) {
                            return (JOptionPane) c;
                        }
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog: " + text);
    }

    @Test
    public void restoreBringsTheBackupBack() throws Exception {
        // SaveFinal writes the backup copies. The log is then overwritten with one line, so only a
        // restore can bring the old lines back.
        ma.SaveFinal();
        File log = new File(ma.pilotFile("Log"));
        List<String> backup = Files.readAllLines(log.toPath());
        Files.write(log.toPath(), Collections.singletonList("killed in action"));

        restore();
        // The restore completes after the question is answered, so the file is polled up to 100
        // times at 50 ms before the comparison.
        for (int i = 0; i < 100 && !backup.equals(Files.readAllLines(log.toPath())); i++) {
            Thread.sleep(50);
        }
        assertEquals(backup, Files.readAllLines(log.toPath()));
    }

    @Test
    public void restoreWithABackupFileMissingSaysSo() throws Exception {
        ma.SaveFinal();
        // Deleting only the Squads backup leaves the restore incomplete, which must produce the
        // partial-restore message.
        Files.delete(new File(System.getProperty("user.dir"), "Backup/Pilots/" + new File(ma.pilotFile("Squads")).getName()).toPath());
        restore();
        dialog("Pilot data could not be fully restored");
    }

    /** r, OK, and Yes to the question. */
    private void restore() throws Exception {
        // 'r' opens a RestorePlayer window; the visible one is taken from all open windows.
        ma.key = 'r';
        ma.keyPressed();
        RestorePlayer rp = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof RestorePlayer && w.isVisible()) {
                rp = (RestorePlayer) w;
            }
        }
        assertEquals("Capt John Smith", rp.plName);
        RestorePlayer restore = rp;
        // The OK click goes through invokeLater because it shows a modal question and blocks. The
        // test thread stays free to answer Yes through dialog.
        SwingUtilities.invokeLater(() -> {
            try {
                Editor.click(restore, "bOK");
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        dialog("Do you want to restore").setValue(JOptionPane.YES_OPTION);
    }

    @Test
    public void yesNoQuestionReturnsTheAnswer() throws Exception {
        // infoBox_YN blocks until answered, so it runs on its own thread in a FutureTask. get
        // waits at most 10 seconds for the returned option.
        FutureTask<Integer> ask = new FutureTask<>(() -> MessageBox.infoBox_YN("Keep the changes?", "Question"));
        new Thread(ask).start();
        dialog("Keep the changes?").setValue(JOptionPane.NO_OPTION);
        assertEquals(JOptionPane.NO_OPTION, (int) ask.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void descriptionSaveWritesTheFormIntoTheMission() throws Exception {
        Description d = new Description();
        // ma must be set before setup, since setup fills the fields from the mission: its title
        // and its date.
        d.ma = ma;
        d.setup();
        assertEquals("Offensive patrol over Ypres", d.texttitle.getText());
        assertEquals("15 Jun 1917", d.textfield7.getText());
        d.texttitle.setText("Evening patrol");
        d.textfield7.setText("16 Jun 1917");
        d.button1_click1(d.button1, GEvent.CLICKED);

        Document doc = Editor.mission(ma);
        assertEquals("Evening patrol", doc.getElementsByTagName("Title").item(0).getTextContent());
        assertEquals("16 Jun 1917", Editor.attr(doc, "Params", 0, "Date"));
        // The Directive is not on the form, so it keeps the mission's value "cap" after the save.
        assertEquals("cap", Editor.attr(doc, "Params", 0, "Directive"));
    }
}
