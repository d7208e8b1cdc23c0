/*
 * Lets the user pick one scenery set after the final save and copies it into the game. The
 * constructor lists only the subfolders of the scenery folder under Map_Applet.fullPath, sorted by
 * name, and the first one is preselected. OK copies the selected folder's contents into the
 * terrain folder, replacing files of the same name, then closes the frame. Cancel closes it
 * without copying. The sketch is kept only to write to its log.
 */
package obvilix;

import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.apache.commons.io.FileUtils;

/**
 * Shown after the final save: lists the scenery sets, the subfolders of the game's scenery
 * folder. OK copies the chosen set's files into the game's terrain folder.
 */
public class ScenerySelector extends JFrame {

    Map_Applet ma;

    public ScenerySelector(Map_Applet ma) {
        this.ma = ma;
        // The filter keeps directories only; File.list gives null when the folder is missing or
        // cannot be read.
        String[] sets = new File(Map_Applet.fullPath + File.separator + "scenery").list((dir, name) -> new File(dir, name).isDirectory());
        if (sets == null) {
            // An empty array lets sorting and the list work with no sets.
            sets = new String[0];
        }
        // Plain string order, so upper-case names sort before lower-case ones.
        Arrays.sort(sets);
        initComponents(sets);
    }

    private void initComponents(String[] sets) {
        jLabel1 = new JLabel();
        lSets = new JList<String>(sets);
        bOK = new JButton();
        bCancel = new JButton();
        JScrollPane scroll = new JScrollPane(lSets);

        setTitle("Scenery");
        setAlwaysOnTop(true);
        jLabel1.setFont(new Font("Tahoma", 1, 12));
        jLabel1.setText("Select scenery for the mission:");
        lSets.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With no sets nothing is selected, and OK then copies nothing.
        if (sets.length > 0) {
            lSets.setSelectedIndex(0);
        }

        bOK.setText("OK");
        // OK and Cancel react to mouse clicks through listeners, not through button actions.
        bOK.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                bOKMouseClicked(evt);
            }
        });
        bCancel.setText("Cancel");
        bCancel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Label, list and button row stack in one column, centred; the list is at least 240 wide
        // and 120 high and may grow.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel1)
                .addComponent(scroll, 240, 240, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(bOK)
                        .addComponent(bCancel)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addComponent(scroll, 120, 120, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bOK)
                        .addComponent(bCancel)));
        pack();
    }

    private void bOKMouseClicked(MouseEvent evt) {
        String set = lSets.getSelectedValue();
        if (set != null) {
            try {
                // copyDirectory copies the set's contents into terrain, creating it if needed and
                // replacing files of the same name.
                FileUtils.copyDirectory(new File(Map_Applet.fullPath + File.separator + "scenery" + File.separator + set),
                        new File(Map_Applet.fullPath + File.separator + "terrain"));
                ma.log.println("Scenery " + set + " copied to terrain");
            } catch (IOException ex) {
                // A failed copy goes to Java logging rather than the editor's log file, and the
                // frame still closes.
                Logger.getLogger(ScenerySelector.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The frame closes whether or not a set was chosen or copied.
        dispose();
    }

    private JLabel jLabel1;
    private JList<String> lSets;
    private JButton bOK;
    private JButton bCancel;
}
