/*
 * Shows one formation's pilots one at a time in a G4P window and lets the user page through, add,
 * edit, delete and save them. fillPilots must run before createPilotGUI, because building the
 * controls and the final updatePilots both read the pilot list and ma. The add buttons prefill the
 * form and raise the total label by one. That makes the save insert new Unit objects into both
 * pilots and totalUnits instead of editing the shown one. Flights are written to and read from
 * text files, loadout names come from aircraft XML files, and skins are copied over aircraft
 * textures.
 */
package obvilix;

import g4p_controls.G4P;
import g4p_controls.GAlign;
import g4p_controls.GButton;
import g4p_controls.GCheckbox;
import g4p_controls.GDropList;
import g4p_controls.GEvent;
import g4p_controls.GLabel;
import g4p_controls.GPanel;
import g4p_controls.GTextField;
import g4p_controls.GWindow;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import processing.core.PApplet;

public class PilotGUI extends PApplet {

    /**
     * Borderless popup that lists loadout names while the payload field has focus. It is disposed
     * on LOST_FOCUS and laid out again on the next GETS_FOCUS.
     */
    JFrame payloadFrame = new JFrame();
    String grafika;
    Frame p = new Frame();
    private BufferedImage img;
    private String Id;
    /**
     * showSquad reads the country and squad of its first entry, so it must hold at least one
     * formation whenever the squadron frame is shown.
     */
    List<AirFormation> formace = Collections.synchronizedList(new ArrayList<>());
    String WOFFpath;

    Map_Applet ma;

    /**
     * G4P window holding every control. pilButClose_click hides it and does not destroy it, so the
     * same controls are reused when it is shown again.
     */
    GWindow oknoPilots;
    GPanel pilPan;
    GLabel pilLabel2;
    GLabel pilLabel3;
    GLabel pilLabel4;
    GLabel pilLabID;
    GLabel pilID;
    GLabel pilLabAC;
    GDropList dropListAC;
    GLabel pilLabPayl;
    GTextField pilTxtPayl;
    GLabel pilLabAmmo;
    GLabel pilLabNum;
    GTextField pilTxtAmmo;
    GLabel pilLabFuel;
    GTextField pilTxtFuel;
    GLabel pilLabfName;
    GLabel pilLabsName;
    GTextField pilTxtfName;
    GTextField pilTxtsName;
    GLabel pilLabMor;
    GCheckbox isPlayerchck;
    GTextField pilTxtMor;
    GLabel pilLabSkill;
    GTextField pilTxtSkill;
    GButton pilButPrev;
    GButton pilButNext;
    GButton pilButAdd;
    GButton pilButSave;
    GButton pilButClose;
    GButton pilButDel;
    GButton pilButAddB;
    GButton pilButSkin;
    GButton pilButForm;
    GButton pilButloadForm;
    /**
     * Loadout names for the shown pilot's aircraft. They are refilled from that aircraft's .xdp
     * file each time the payload field gains focus, then handed to the popup panel.
     */
    Vector pyload = new Vector();

    /**
     * Returns the highest numeric unit ID across every formation in ma.afs, or 0 when there are no
     * units; the add handlers show this plus one as the new pilot's ID. IDs 3, 7 and 5 give 7, so
     * the next pilot gets 8. Each ID goes through Integer.parseInt, so an ID that is not a whole
     * number throws NumberFormatException out of this method.
     */
    public int pocetAC() {
        int pocForm = ma.afs.size();
        int lastId = 0;
        int id, unitsize;
        for (int count = 0; count < pocForm; count++) {
            List<Unit> units = ma.afs.get(count).getUnits();
            unitsize = units.size();

            for (int i = 0; i < unitsize; i++) {
                id = Integer.parseInt(units.get(i).getId());
                if (id > lastId) {
                    lastId = id;
                }
            }
        }
        return lastId;
    }

    public void pilPan_Click1(GPanel source, GEvent event) {
        println("pilPan - GPanel >> GEvent." + event + " @ " + millis());
    }

    /**
     * Registered on dropListAC in createPilotGUI. On every event it only logs and empties the ac
     * list.
     */
    public void pilTxtAC_change(GTextField source, GEvent event) {
        println("pilTxtAC - GTextField >> GEvent." + event + " @ " + millis());

        ac.clear();
    }

    /**
     * On GETS_FOCUS it collects the loadout names of the shown pilot's aircraft from its .xdp file
     * and pops them up in payloadFrame; on LOST_FOCUS it disposes the popup. The text of the
     * payload field itself is never changed here.
     */
    public void pilTxtPayl_change(GTextField source, GEvent event) {

        if (event == GEvent.GETS_FOCUS) {
            try {
                println("pilTxtPayl - GTextField >> GEvent." + event + " @ " + millis());

                /////////////////////// Soubory z registru ///////////////////////////////////////////////
                pyload.clear();
                // pyload was just cleared, so only this aircraft's loadouts are listed. Nothing is
                // looked up when the pilot has no aircraft type.
                // A new pilot pending after the last one lists the loadouts of the pilot before.
                Unit shown = pilots.get(Math.min(poz, pilots.size() - 1));
                if (!shown.getacType().isEmpty()) {

                    String acr = shown.getacType();

                    // The game folder is read from the registry. The folder name in the literal is
                    // removed wherever it occurs and then appended once, so a stored value that
                    // ends with that folder and one that stops just above it reach the same file,
                    // aircraft\<type>\<type>.xdp below that folder, with the full type including
                    // its suffix.
                    String WOFFPath = WinRegistry.readString(Map_Applet.HKEY_CURRENT_USER, Map_Applet.SETTINGS_KEY, "CFS3Path");
                    WOFFPath = WOFFPath.replace("OBDWW1 Over Flanders Fields", "");
                    String path = WOFFPath.concat("OBDWW1 Over Flanders Fields" + File.separator + "aircraft" + File.separator + acr + File.separator + acr + ".xdp");
                    System.out.println(path);

                    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                    // external entities are not resolved when reading aircraft files
                    try {
                        docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ex) {
                        Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    DocumentBuilder docBuilder = null;
                    try {
                        docBuilder = docFactory.newDocumentBuilder();
                    } catch (ParserConfigurationException ex) {
                        Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    Document doc = null;
                    try {
                        doc = docBuilder.parse(path);
                    } catch (SAXException | IOException ex) {
                        Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
                        // No aircraft file to read: no loadouts are listed.
                        return;
                    }

                    // Every Loadout element anywhere in the file adds the value of its Name
                    // attribute, in document order. With no Loadout elements the popup still
                    // opens, with an empty list.
                    NodeList loadouts = doc.getElementsByTagName("Loadout");

                    for (int i = 0; i < loadouts.getLength(); i++) {
                        NamedNodeMap attr = loadouts.item(i).getAttributes();
                        Node loadoutName = attr.getNamedItem("Name");
                        pyload.add(loadoutName.getNodeValue());

                        System.out.println(loadoutName.getNodeValue());
                    }

                    payloadFrame.getContentPane().add(new infoPanel(pyload));
                    // setUndecorated is allowed only while the frame is not displayable. dispose()
                    // on LOST_FOCUS returns payloadFrame to that state before the next focus.
                    payloadFrame.setUndecorated(true);

                    // Fixed at 300 by 200 pixels at screen position 200, 25, however the G4P
                    // window itself is placed.
                    payloadFrame.setSize(300, 200);
                    payloadFrame.setLocation(200, 25);

                    payloadFrame.setVisible(true);
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ex) {
                Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The popup closes when the field loses focus. pyload keeps its names until the next
        // GETS_FOCUS clears it.
        if (event == GEvent.LOST_FOCUS) {

            println("txtPayload_change1 - GTextField >> GEvent." + event + " @ " + millis());
            payloadFrame.invalidate();
            payloadFrame.dispose();
        }

    }

    public void pilTxtAmmo_change(GTextField source, GEvent event) {
        println("pilTxtAmmo - GTextField >> GEvent." + event + " @ " + millis());
    }

    public void pilTxtFuel_change(GTextField source, GEvent event) {
        println("pilTxtFuel - GTextField >> GEvent." + event + " @ " + millis());
    }

    public void pilTxtfName_change(GTextField source, GEvent event) {
        println("pilTxtfName - GTextField >> GEvent." + event + " @ " + millis());
        // Only logs; on focus it prints a fixed message and changes no state.
        if (event == GEvent.GETS_FOCUS) {
            System.out.println("Jedna se o misi z kampane");
        }

    }

    public void pilTxtsName_change(GTextField source, GEvent event) {
        println("textfield1 - GTextField >> GEvent." + event + " @ " + millis());
    }

    public void isPlayerchck_clicked(GCheckbox source, GEvent event) {
        println("isPlayerchck - GCheckbox >> GEvent." + event + " @ " + millis());
    }

    public void pilTxtMor_change(GTextField source, GEvent event) {
        println("pilTxtMor - GTextField >> GEvent." + event + " @ " + millis());
    }

    public void pilTxtSkill_change(GTextField source, GEvent event) {
        println("pilTxtSkill - GTextField >> GEvent." + event + " @ " + millis());
    }

    public void pilButPrev_click(GButton source, GEvent event) {
        println("pilButPrev - GButton >> GEvent." + event + " @ " + millis());

        // Moves back from inside the list, or from a new pilot pending after the last one. At 0
        // nothing happens.
        if (poz > 0 && poz <= pilots.size()) {
            poz--;

            // updatePilots rewrites every field from pilots.get(poz), so anything typed into the
            // form for an unsaved new pilot is lost.
            updatePilots();
        }
    }

    public void pilButNext_click(GButton source, GEvent event) {
        println("pilButNext - GButton >> GEvent." + event + " @ " + millis());

        // Stops at index pilots.size() - 1. From a pending new pilot at pilots.size() this does
        // nothing, so only Prev leaves that position.
        if (poz < pilots.size() - 1) {
            poz++;
            updatePilots();
        }

    }

    /**
     * An inner class, so accept can read pilots and poz of the enclosing PilotGUI. The pilot is
     * looked up on each call, so the filter follows whichever pilot is shown while the chooser
     * lists files.
     */
    public class ACFileFilter extends FileFilter {

        //Accept all directories and files named after the current aircraft type.
        @Override
        public boolean accept(File f) {
            // The prefix keeps the type up to and including its last underscore: 'Plane_Sqd' gives
            // 'Plane_', which matches 'Plane_red.dds' or any name containing it. A type with no
            // underscore makes lastIndexOf return -1, the prefix becomes empty, and every file
            // matches.
            String acType = pilots.get(poz).getacType();
            acType = acType.substring(0, acType.lastIndexOf("_") + 1);

            // Directories always pass so the user can browse into subfolders of the skins folder.
            if (f.isDirectory()) {
                return true;
            }

            String fName = f.getName();
            if (fName != null) {
                if (fName.contains(acType)) {
                    return true;
                }
                return false;
            }

            return false;
        }

        //The description of this filter
        @Override
        public String getDescription() {
            return "AC Skin Files";
        }
    }

    /**
     * showOpenDialog builds its dialog through createDialog, so each open dialog of this chooser
     * is placed at screen position 0, 20 after the standard dialog is built.
     */
    static class MyChooser extends JFileChooser {

        @Override
        protected JDialog createDialog(Component parent) throws HeadlessException {
            JDialog dlg = super.createDialog(parent);
            dlg.setLocation(0, 20);
            return dlg;
        }
    }

    /**
     * Lets the user pick a skin file in the campaign skins folder, filtered by the shown pilot's
     * aircraft type, and copies it over both texture files of that type. updatePilots makes the
     * button visible only while a player pilot is shown.
     */
    public void pilButSkin_click(GButton source, GEvent event) {
        println("pilButSkin - GButton >> GEvent." + event + " @ " + millis());
        File f = new File(Map_Applet.fullPath + File.separator + "campaigns" + File.separator + "CampaignData" + File.separator + "skins");
        MyChooser fc = new MyChooser();
        // accept reads pilots.get(poz) for each listed file, so poz must index an existing pilot
        // while the dialog is open.
        ACFileFilter filter = new ACFileFilter();
        fc.setFileFilter(filter);
        fc.setCurrentDirectory(f);
        fc.setLocation(800, 500);
        // showOpenDialog blocks until the dialog closes; a cancel leaves getSelectedFile null,
        // handled just below.
        fc.showOpenDialog(null);
        File skin = fc.getSelectedFile();
        // nothing selected, dialog was cancelled
        if (skin == null) {
            return;
        }
        System.out.println("selected skin = " + skin.getName());

        // Both targets sit in aircraft\<type>\Textures under the install path. For type
        // 'Plane_Sqd' they are Plane_Sqd_t.dds and off_Plane_Sqd_t.dds, and FileUtils.copyFile
        // replaces a file already there.
        File oldSkin = new File(Map_Applet.fullPath + File.separator + "aircraft" + File.separator + pilots.get(poz).getacType() + File.separator + "Textures" + File.separator + pilots.get(poz).getacType() + "_t.dds");
        File oldSkin1 = new File(Map_Applet.fullPath + File.separator + "aircraft" + File.separator + pilots.get(poz).getacType() + File.separator + "Textures" + File.separator + "off_" + pilots.get(poz).getacType() + "_t.dds");
        // Both copies share one try block, so a failure on the first skips the second, and either
        // failure is only logged.
        try {
            FileUtils.copyFile(skin, oldSkin);
            FileUtils.copyFile(skin, oldSkin1);

        } catch (IOException ex) {
            Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //Adding pilot after currently displayed pilot
    public void pilButAdd_click(GButton source, GEvent event) {
        // Moves poz one past the shown pilot and prefills the form. Nothing is inserted until OK
        // is clicked.
        println("pilButAdd - GButton >> GEvent." + event + " @ " + millis());

        // The new ID is one above the highest ID across all formations, not only this one.
        int lastId = pocetAC();
        poz++;
        pilLabel2.setText(String.valueOf(poz + 1));

        // Showing pilots.size() + 1 as the total is what pilButSave_click checks to take its
        // insert path. updatePilots sets it back to pilots.size().
        pilLabel4.setText(String.valueOf(pilots.size() + 1));
        pilID.setText(String.valueOf(lastId + 1));

        // poz is never negative, so after the increment it is at least 1 and this block always
        // runs. It copies aircraft, payload, ammo and fuel from the pilot that was shown, clears
        // first name and skill, and puts 'Airman' as the second name.
        if (poz > 0) {
            dropListAC.setText(pilots.get(poz - 1).getacType());
            pilTxtPayl.setText(pilots.get(poz - 1).getpayload());
            pilTxtfName.setText("");
            pilTxtfName.setVisible(true);
            pilTxtsName.setText("Airman");
            pilTxtsName.setVisible(true);
            pilTxtMor.setVisible(true);
            pilTxtMor.setOpaque(true);
            pilTxtMor.setVisible(true);
            pilTxtAmmo.setText(pilots.get(poz - 1).getammo());
            pilTxtFuel.setText(pilots.get(poz - 1).getfuel());
            pilTxtSkill.setText("");
            isPlayerchck.setSelected(false);
        }

        System.out.println("IsPlayer squadron? " + squadron);
        // With squadron mode on, showSquad refreshes and reshows the squadron frame.
        if (squadron) {
            showSquad();
        }

    }

    //Adding pilot before currently displayed pilot
    public void pilButAdd_before_click(GButton source, GEvent event) {

        // Unlike pilButAdd_click, poz and the position label stay as they are. The save therefore
        // inserts at poz and pushes the shown pilot one place back, so the new pilot ends up
        // before it.
        println("pilButAdd - GButton >> GEvent." + event + " @ " + millis());

        int lastId = pocetAC();

        pilLabel4.setText(String.valueOf(pilots.size() + 1));
        pilID.setText(String.valueOf(lastId + 1));

        isPlayerchck.setSelected(false);
        // The template is the pilot before the current position. At position 0 it is the one at
        // index 1, or the only pilot when the list holds one.
        if (poz > 0) {
            System.out.println("Pozition is > 0");
            dropListAC.setText(pilots.get(poz - 1).getacType());
            pilTxtPayl.setText(pilots.get(poz - 1).getpayload());
            pilTxtfName.setText("");
            pilTxtfName.setVisible(true);
            pilTxtsName.setText("Airman");
            pilTxtsName.setVisible(true);
            pilTxtMor.setVisible(true);
            pilTxtMor.setOpaque(true);
            pilTxtMor.setVisible(true);
            pilTxtAmmo.setText(pilots.get(poz - 1).getammo());
            pilTxtFuel.setText(pilots.get(poz - 1).getfuel());
            pilTxtSkill.setText("");
            isPlayerchck.setSelected(false);
        } else {
            int next = Math.min(poz + 1, pilots.size() - 1);
            dropListAC.setText(pilots.get(next).getacType());
            pilTxtPayl.setText(pilots.get(next).getpayload());
            pilTxtfName.setText("");
            pilTxtfName.setVisible(true);
            pilTxtsName.setText("Airman");
            pilTxtsName.setVisible(true);
            pilTxtMor.setVisible(true);
            pilTxtMor.setOpaque(true);
            pilTxtMor.setVisible(true);
            pilTxtAmmo.setText(pilots.get(next).getammo());
            pilTxtFuel.setText(pilots.get(next).getfuel());
            pilTxtSkill.setText("");
            isPlayerchck.setSelected(false);
        }

        System.out.println("IsPlayer squadron? " + squadron);
        if (squadron) {
            showSquad();
        }

    }

    /**
     * Writes the form back. When the total label is above pilots.size(), which only the add
     * handlers set up, a new Unit is inserted at poz; otherwise the pilot at the position label is
     * edited in place. The branch taken depends on player, the Player checkbox, and whether
     * ma.aif's squad contains the first formation's squad with '-B' removed. It ends with
     * updatePilots.
     */
    public void pilButSave_click(GButton source, GEvent event) {
        println("pilButSave - GButton >> GEvent." + event + " @ " + millis());
        System.out.println("pilots = " + pilots.size());
        System.out.println("totalUnits = " + totalUnits.size());
        int i;
        String ext;
        if (Integer.parseInt(pilLabel4.getText()) > pilots.size()) { // gets text - total no. of a/c (Integer)
            // New wingman of a formation with the player, or of the matching squad. First name and
            // skill must be non-empty. A '(HA)' second name takes a free extension-table suffix or
            // '_SQ2', any other name '_SQ1'. RAF_BE2c or Aviatik_CI types containing SOL or OBS
            // keep the bare selected type.
            if ((player && !isPlayerchck.isSelected()) || ma.aif.getSquad().contains(ma.afs.get(0).getSquad().replaceAll("-B", ""))) {
                if (pilTxtSkill.getText().length() > 0 && pilTxtfName.getText().length() > 0) {
                    System.out.println("Pilot size before: " + totalUnits.size());
                    if (pilTxtsName.getText().contains("(HA)")) {
                        String[] extensions = {"_AC1", "_AC2", "_AC3", "_AC4", "_AC5", "_QC1"};
                        // i advances while the current unit's type contains the selected type plus
                        // extensions[i], and it is not reset between units. With units "SPAD7_AC1"
                        // then "SPAD7_AC2" listed in that order, i ends at 2 and the suffix is
                        // "_AC3". Only an i inside the table picks a suffix from it; otherwise the
                        // "_SQ2" branch below is taken.
                        i = 0;
                        for (Unit un : ma.getUnits()) {
                            while (i < extensions.length && un.getacType().contains(dropListAC.getSelectedText().concat(extensions[i])) == true) {
                                i++;
                            }
                        }
                        if (i < extensions.length) {
                            ext = extensions[i];
                            System.out.println("final ext = " + ext);
                            if (dropListAC.getSelectedText().contains("RAF_BE2c") || dropListAC.getSelectedText().contains("Aviatik_CI")) {
                                if (dropListAC.getSelectedText().contains("SOL") || dropListAC.getSelectedText().contains("OBS")) {
                                    // pilots and totalUnits each get their own Unit built from the
                                    // same field values. In-place edits on the modify path below
                                    // touch only the object in pilots, and pilButDel_click matches
                                    // totalUnits by ID for this reason.
                                    pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText(), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                    totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText(), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                    System.out.println("new wingman is HA");
                                } else {
                                    pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat(ext), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                    totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat(ext), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                    System.out.println("new wingman is HA");
                                }
                            } else {
                                pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat(ext), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat(ext), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                System.out.println("new wingman is HA");
                            }

                        } else {
                            if (dropListAC.getSelectedText().contains("RAF_BE2c") || dropListAC.getSelectedText().contains("Aviatik_CI")) {
                                if (dropListAC.getSelectedText().contains("SOL") || dropListAC.getSelectedText().contains("OBS")) {
                                    pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText(), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                    totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText(), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                    System.out.println("new wingman is HA");
                                } else {
                                    pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat("_SQ2"), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                    totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat("_SQ2"), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                    System.out.println("new wingman is HA");
                                }
                            } else {
                                pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat("_SQ2"), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat("_SQ2"), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                System.out.println("new wingman is HA");
                            }
                        }
                    } else {
                        if (dropListAC.getSelectedText().contains("RAF_BE2c") || dropListAC.getSelectedText().contains("Aviatik_CI")) {
                            if (dropListAC.getSelectedText().contains("SOL") || dropListAC.getSelectedText().contains("OBS")) {
                                pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText(), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText(), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                System.out.println("new wingman is not HA and /or trainee");
                            } else {
                                pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat("_SQ1"), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                                totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat("_SQ1"), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                            }
                        } else {
                            pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat("_SQ1"), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                            totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat("_SQ1"), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                            System.out.println("new wingman is not HA");
                        }
                    }
                    System.out.println("Pilot size after: " + totalUnits.size());
                    // Only this insert path passes the grown totalUnits to sqd.updateSqd.
                    sqd.updateSqd(totalUnits);
                    ma.pocAC = totalUnits.size();
                } else {
                    MessageBox.infoBox("Pilot cannot be created.\n Check empty fields", "WARNING");
                    // The new pilot stays in the form to be completed; poz may be one past the list.
                    return;
                }
            } else if (player && isPlayerchck.isSelected() == true) {
                if (dropListAC.getSelectedText().contains("RAF_BE2c") || dropListAC.getSelectedText().contains("Aviatik_CI")) {
                    pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText(), "y", pilTxtPayl.getText(), pilTxtAmmo.getText(), pilTxtFuel.getText()));
                    totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText(), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                    ma.pocAC = totalUnits.size();
                } else {
                    pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat(ma.miss.getParams().getAircraft().substring(ma.miss.getParams().getAircraft().lastIndexOf("_"))), "y", pilTxtPayl.getText(), pilTxtAmmo.getText(), pilTxtFuel.getText()));
                    totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat(ma.miss.getParams().getAircraft().substring(ma.miss.getParams().getAircraft().lastIndexOf("_"))), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                    ma.pocAC = totalUnits.size();
                }
                System.out.println("pilot je player");
            } else {
                // Pilot of another squad, where first name and skill are still required. Types
                // other than RAF_BE2c and Aviatik_CI are stored without a suffix, and those two
                // get '_SQ1'.
                if (pilTxtSkill.getText().length() > 0 && pilTxtfName.getText().length() > 0) {
                    if (!dropListAC.getSelectedText().contains("RAF_BE2c") && !dropListAC.getSelectedText().contains("Aviatik_CI")) {
                        pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText(), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtPayl.getText()));
                        totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getText(), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                        ma.pocAC = totalUnits.size();
                        System.out.println("pilot z cizi perute");
                    } else {
                        pilots.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat("_SQ1"), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                        totalUnits.add(poz, new Unit(pilID.getText(), dropListAC.getSelectedText().concat("_SQ1"), pilTxtfName.getText(), pilTxtsName.getText(), pilTxtSkill.getText(), pilTxtMor.getText(), pilTxtFuel.getText(), pilTxtAmmo.getText(), pilTxtPayl.getText()));
                    }
                } else {
                    MessageBox.infoBox("Pilot cannot be created.\n Check empty fields", "WARNING");
                    // The new pilot stays in the form to be completed; poz may be one past the list.
                    return;
                }
            }
        } else {
            // Own wingman in a formation with the player. Every field is copied back. The type
            // gets '_SQ1', or an extension-table suffix or '_SQ2' when the second name has '(HA)';
            // SOL and OBS variants of RAF_BE2c and Aviatik_CI stay bare.
            if (player && !isPlayerchck.isSelected()) {
                // The pilot edited is the one at the position label minus one, not necessarily
                // poz. replacePilot sets that label to the slot it fills.
                Unit pilot = pilots.get(Integer.parseInt(pilLabel2.getText()) - 1);
                pilot.setId(pilID.getText());
                if (!pilTxtsName.getText().contains("(HA)")) {
                    if (!dropListAC.getSelectedText().contains("RAF_BE2c") && !dropListAC.getSelectedText().contains("Aviatik_CI")) {
                        pilot.setacType(dropListAC.getSelectedText().concat("_SQ1"));
                    } else {
                        if (dropListAC.getSelectedText().contains("SOL") || dropListAC.getSelectedText().contains("OBS")) {
                            pilot.setacType(dropListAC.getSelectedText());
                        } else {
                            pilot.setacType(dropListAC.getSelectedText().concat("_SQ1"));
                        }
                    }
                } else {
                    String[] extensions = {"_AC1", "_AC2", "_AC3", "_AC4", "_AC5", "_QC1"};
                    i = 0;
                    for (Unit un : ma.getUnits()) {
                        while (i < extensions.length && un.getacType().contains(dropListAC.getSelectedText().concat(extensions[i]))) {
                            i++;
                        }
                    }
                    System.out.println("droplistAC " + dropListAC.getSelectedText());
                    if (i < extensions.length) {
                        ext = extensions[i];
                        if (dropListAC.getSelectedText().contains("RAF_BE2c") || dropListAC.getSelectedText().contains("Aviatik_CI")) {
                            if (dropListAC.getSelectedText().contains("SOL") || dropListAC.getSelectedText().contains("OBS")) {
                                pilot.setacType(dropListAC.getSelectedText());
                            } else {
                                pilot.setacType(dropListAC.getSelectedText().concat(ext));
                            }
                        } else {
                            pilot.setacType(dropListAC.getSelectedText().concat(ext));
                        }
                    } else {
                        if (dropListAC.getSelectedText().contains("RAF_BE2c") || dropListAC.getSelectedText().contains("Aviatik_CI")) {
                            if (dropListAC.getSelectedText().contains("SOL") || dropListAC.getSelectedText().contains("OBS")) {
                                pilot.setacType(dropListAC.getSelectedText());
                            } else {
                                pilot.setacType(dropListAC.getSelectedText().concat("_SQ2"));
                            }
                        } else {
                            pilot.setacType(dropListAC.getSelectedText().concat("_SQ2"));
                        }
                    }
                }
                pilot.setfName(pilTxtfName.getText());
                pilot.setsName(pilTxtsName.getText());
                pilot.setskill(pilTxtSkill.getText());
                pilot.setmorale(pilTxtMor.getText());
                pilot.setfuel(pilTxtFuel.getText());
                pilot.setammo(pilTxtAmmo.getText());
                pilot.setpayload(pilTxtPayl.getText());
                System.out.println("Existing wingmen modified ");
            } else if (!player && !isPlayerchck.isSelected() && ma.aif.getSquad().contains(ma.afs.get(0).getSquad().replaceAll("-B", ""))) {
                Unit pilot = pilots.get(Integer.parseInt(pilLabel2.getText()) - 1);
                pilot.setId(pilID.getText());
                if (pilTxtsName.getText().contains("(HA)") || dropListAC.getSelectedText().contains("RAF_BE2c") || dropListAC.getSelectedText().contains("Aviatik_CI")) {
                    if (pilTxtsName.getText().contains("(HA)") && (!dropListAC.getSelectedText().contains("RAF_BE2c") && !dropListAC.getSelectedText().contains("Aviatik_CI"))) {
                        String[] extensions = {"_AC1", "_AC2", "_AC3", "_AC4", "_AC5", "_QC1"};
                        i = 0;
                        for (Unit un : ma.getUnits()) {
                            while (i < extensions.length && un.getacType().contains(dropListAC.getSelectedText().concat(extensions[i])) == true) {
                                i++;
                            }
                        }

                        if (i < extensions.length) {
                            ext = extensions[i];
                            pilot.setacType(dropListAC.getSelectedText().concat(pilot.getacType().substring(pilot.getacType().lastIndexOf("_"))));
                        } else {
                            pilot.setacType(dropListAC.getSelectedText().concat("_SQ2"));
                        }

                    } else {
                        // RAF_BE2c and Aviatik_CI types, with or without '(HA)'. SOL and OBS stay
                        // bare, HD and Early variants get '_SQ2' appended, and any other has its
                        // last underscore part replaced, so 'RAF_BE2c_Foo' becomes 'RAF_BE2c_SQ2'.
                        if (dropListAC.getSelectedText().contains("SOL") || dropListAC.getSelectedText().contains("OBS")) {
                            pilot.setacType(dropListAC.getSelectedText());
                        } else if (dropListAC.getSelectedText().contains("HD") || dropListAC.getSelectedText().contains("Early")) {
                            pilot.setacType(dropListAC.getSelectedText().concat("_SQ2"));
                        } else {
                            int pozi = dropListAC.getSelectedText().lastIndexOf("_");
                            String typ = dropListAC.getSelectedText().substring(0, pozi);
                            pilot.setacType(typ.concat("_SQ2"));
                        }
                    }
                } else {
                    // Regular pilot of the matching squad in any other type gets '_SQ1'.
                    pilot.setacType(dropListAC.getSelectedText().concat("_SQ1"));
                }

                pilot.setfName(pilTxtfName.getText());
                pilot.setsName(pilTxtsName.getText());
                pilot.setskill(pilTxtSkill.getText());
                pilot.setmorale(pilTxtMor.getText());
                pilot.setfuel(pilTxtFuel.getText());
                pilot.setammo(pilTxtAmmo.getText());
                pilot.setpayload(pilTxtPayl.getText());
                System.out.println("Pilot from A flight modified ");
            } else if (player && isPlayerchck.isSelected() == true) {
                Unit pilot = pilots.get(Integer.parseInt(pilLabel2.getText()) - 1);
                pilot.setId(pilID.getText());
                if (!dropListAC.getSelectedText().contains("RAF_BE2c") && !dropListAC.getSelectedText().contains("Aviatik_CI")) {
                    pilot.setacType(dropListAC.getSelectedText().concat("_Sqd"));
                } else {
                    if (dropListAC.getSelectedText().contains("SOL") || dropListAC.getSelectedText().contains("OBS")) {
                        pilot.setacType(dropListAC.getSelectedText());
                    } else {
                        pilot.setacType(dropListAC.getSelectedText().concat("_Sqd"));
                    }
                }
                pilot.setplayer("y");
                pilot.setpayload(pilTxtPayl.getText());
                pilot.setammo(pilTxtAmmo.getText());
                pilot.setfuel(pilTxtFuel.getText());
                System.out.println("Player modified ");
            } else if (!player && !isPlayerchck.isSelected() && pilTxtFuel.getText() != null && !pilTxtFuel.getText().trim().isEmpty() && !(ma.aif.getSquad().contains(ma.afs.get(0).getSquad().replaceAll("-B", "")))) {
                Unit pilot = pilots.get(Integer.parseInt(pilLabel2.getText()) - 1);
                pilot.setId(pilID.getText());
                pilot.setacType(dropListAC.getSelectedText());
                pilot.setfName(pilTxtfName.getText());
                pilot.setsName(pilTxtsName.getText());
                pilot.setskill(pilTxtSkill.getText());
                pilot.setmorale(pilTxtMor.getText());
                pilot.setfuel(pilTxtFuel.getText());
                pilot.setpayload(pilTxtPayl.getText());
                pilot.setPl(false);
                System.out.println("other or enemy squad pilot");
            } else {
                // Remaining cases. Only for a formation whose squad does not match, the same
                // fields are written back without fuel and ammo; otherwise nothing is saved.
                if (!(ma.aif.getSquad().contains(ma.afs.get(0).getSquad().replaceAll("-B", "")))) {
                    Unit pilot = pilots.get(Integer.parseInt(pilLabel2.getText()) - 1);
                    pilot.setId(pilID.getText());
                    pilot.setacType(dropListAC.getSelectedText());
                    pilot.setfName(pilTxtfName.getText());
                    pilot.setsName(pilTxtsName.getText());
                    pilot.setskill(pilTxtSkill.getText());
                    pilot.setmorale(pilTxtMor.getText());
                    pilot.setpayload(pilTxtPayl.getText());
                    System.out.println("other............................");
                }
            }
        }
        // After an insert, poz already indexes the new pilot: past the old one after 'Add pilot
        // after', at the old position after 'Add pilot before'. So the new pilot is what gets
        // shown, and the total label returns to pilots.size().
        updatePilots();

    }

    /**
     * Hides the window and resets poz to 0, so the next update starts at the first pilot. logb is
     * disposed only when sqd is non-null.
     */
    public void pilButClose_click(GButton source, GEvent event) {
        println("pilButClose - GButton >> GEvent." + event + " @ " + millis());
        oknoPilots.setVisible(false);
        poz = 0;
        if (sqd != null) {
            sqd.dispose();
            if (logb != null) {
                logb.dispose();
            }

        }
    }

    /**
     * Walks totalUnits once, in list order. For each unit whose type contains the selected type
     * plus the current ext, it raises the number after the first three characters of ext by one.
     * With units 'X_AC1' then 'X_AC2' and 'X' selected, '_AC1' becomes '_AC2' and then '_AC3';
     * '_AC9' would step to '_AC10'. Characters after the third must be digits.
     */
    public String getFreeExt(String ext) {
        String subs, newExt = null;
        for (Unit un : totalUnits) {
            if (un.getacType().contains(dropListAC.getSelectedText().concat(ext)) == true) {
                subs = String.valueOf(Integer.parseInt(ext.substring(3)) + 1);
                ext = ext.substring(0, 3).concat(subs);
                System.out.println("ext = " + newExt);
            }
        }
        return ext;
    }

    /**
     * Saves the roster as text: a first line with the pilot count, then one 'first;second;' line
     * per pilot, each ending in CRLF. Two pilots give '2', 'A;B;', 'C;D;'. The file is
     * Formations\<first><last><unit>.txt under the working directory, named from ma.playerData
     * entries 4, 5 and 2, and is overwritten each time. A missing Formations folder makes
     * FileWriter throw, which is only logged.
     */
    public void pilButForm_click(GButton source, GEvent event) {
        println("pilButForm - GButton >> GEvent." + event + " @ " + millis());
        BufferedWriter fout;
        String formSize = String.valueOf(pilots.size()) + "\r\n";
        String unit = ma.playerData[2];
        String name = ma.playerData[4], surname = ma.playerData[5];
        String outStr = "";

        String fileName = name + surname + unit + ".txt";
        File formation = new File(System.getProperty("user.dir") + File.separator + "Formations" + File.separator + fileName);
        try {
            fout = new BufferedWriter(new FileWriter(formation));
            fout.write(formSize);
            Unit ui;
            // Only names are stored; string concatenation writes a null first name as the text
            // 'null', which pilButloadForm_click treats as an empty slot.
            for (int i = 0; i < pilots.size(); i++) {
                ui = pilots.get(i);
                outStr = outStr.concat(ui.getfName() + ";" + ui.getsName() + ";" + "\r\n");
            }
            fout.write(outStr);
            fout.close();
        } catch (IOException ex) {
            Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads the file written by pilButForm_click and fills the roster slot by slot. A name without
     * '(HA)' is looked up in ma.pilots by first name, ignoring case. Each match that is 'In
     * Service' is written into slot i through replacePilot, which saves it at once; other matches
     * only raise a warning. A missing file is logged and nothing changes.
     */
    public void pilButloadForm_click(GButton source, GEvent event) {
        println("pilButloadForm - GButton >> GEvent." + event + " @ " + millis());
        BufferedReader br;
        int formsize = 0;
        String unit = ma.playerData[2];
        String name = ma.playerData[4], surname = ma.playerData[5];

        String fileName = name + surname + unit + ".txt";
        File formation = new File(System.getProperty("user.dir") + File.separator + "Formations" + File.separator + fileName);
        try {
            br = new BufferedReader(new FileReader(formation));

            // The count on the first line sizes letka and sets how many lines are read. letka is
            // only printed and does not change the roster.
            formsize = Integer.parseInt(br.readLine());

            String[][] letka = new String[formsize][2];
            String line;

            for (int i = 0; i < formsize; i++) {
                line = br.readLine();
                // 'A;B;' splits into 'A' and 'B', because split drops trailing empty strings.
                String[] pilot = line.split(";");
                System.out.println(pilot[0] + " " + pilot[1]);
                System.out.println();
                if (!pilot[1].contains("(HA)")) {
                    boolean found = false;
                    // Every pilot with a matching first name is handled, so two squad pilots
                    // sharing a first name both go through replacePilot for the same slot, and the
                    // later one stays.
                    for (Pilot pil : ma.pilots) {
                        if (pil.getfName().equalsIgnoreCase(pilot[0])) {
                            found = true;
                            if (pil.getStatus().equalsIgnoreCase("In Service")) {
                                letka[i] = pilot;
                                replacePilot(i, pil);
                            } else {
                                JOptionPane.showMessageDialog(null, "Airman " + pilot[0] + " " + pilot[1] + " is " + pil.getStatus() + ".\n Add a replacement to flight roster.", "CAUTION - Airman not available", JOptionPane.WARNING_MESSAGE);
                            }
                        }
                    }
                    if (!found) {
                        // 'null' is what pilButForm_click writes for a pilot with no first name;
                        // such a slot is kept without a warning.
                        if (pilot[0].equals("null")) {
                            letka[i] = pilot;
                        } else {
                            JOptionPane.showMessageDialog(null, "Airman " + pilot[0] + " " + pilot[1] + " not found.\n Add replacement to flight roster.", "CAUTION - Airman not found", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                } else {
                    // An ace is recorded in letka when its first name matches and its second name
                    // occurs in the saved one. Its roster slot is not changed.
                    for (PilotAce pil : HAces) {
                        if (pil.getfName().equalsIgnoreCase(pilot[0]) && pilot[1].contains(pil.getsName())) {
                            letka[i] = pilot;
                        }
                    }
                }

            }
            System.out.println("letka size = " + letka.length);
            if (letka.length > 1) {
                System.out.println("Pilot No2 = " + letka[1][0] + " " + letka[1][1]);
            }
            br.close();
        } catch (IOException ex) {
            Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Removes the shown pilot from totalUnits, pilots, ma.units and ma.aif's unit list, then shows
     * the first pilot. With squadron mode on, the squadron frame gets the shorter totalUnits.
     */
    public void pilButDel_click(GButton source, GEvent event) {
        println("pilButDel - GButton >> GEvent." + event + " @ " + millis());

        Unit delPilot = pilots.get(poz);
        // totalUnits holds separate Unit objects built by the save, so the match is by ID,
        // ignoring case. The break ends the loop right after the removal; continuing a for-each
        // loop over the list just changed would throw ConcurrentModificationException.
        for (Unit un : totalUnits) {
            if (un.getId().equalsIgnoreCase(delPilot.getId())) {
                totalUnits.remove(un);
                break;
            }
        }
        System.out.println("Poz = " + poz);
        System.out.println("1" + delPilot.getsName());
        pilots.remove(delPilot);

        ma.units.remove(delPilot);
        System.out.println("2" + delPilot.getsName());
        // Reset before updatePilots, since poz may now equal the shrunken size.
        poz = 0;

        updatePilots();

        ma.aif.getUnits().remove(delPilot);
        // The aircraft count follows ma.units here, while the save sets it from totalUnits.
        ma.pocAC = ma.units.size();
        for (Unit un : totalUnits) {
            System.out.println(un.getsName());
        }
        System.out.println("Squadron " + squadron);
        if (squadron) {
            sqd.updateSqd(totalUnits);
        }
    }

    /**
     * Puts squad pilot u into roster slot poz and saves it at once through pilButSave_click; this
     * parameter hides the poz field, which stays unchanged. The slot keeps its own ID. Aircraft,
     * payload, fuel and ammo are not set, so whatever the form shows for them is saved too. The
     * save edits the slot only while the total label equals pilots.size(); after an add it inserts
     * instead.
     */
    public void replacePilot(int poz, Pilot u) {
        pocetAC();
        pilLabel2.setText(String.valueOf(poz + 1));
        // the save writes the shown ID back, so it must be the ID of slot poz
        pilID.setText(pilots.get(poz).getId());

        pilTxtfName.setText(u.getfName());
        pilTxtfName.setVisible(true);
        pilTxtsName.setText(u.getsName());
        pilTxtsName.setVisible(true);
        pilTxtMor.setText(u.getMorale());
        pilTxtMor.setOpaque(true);
        pilTxtMor.setVisible(true);
        pilTxtSkill.setText(u.getSkill());
        isPlayerchck.setSelected(u.isIsPlayer());

        System.out.println("IsPlayer squadron? " + squadron);
        if (squadron) {
            showSquad();
        }
        pilButSave_click(pilButSave, GEvent.CLICKED);
    }

    // Create all the GUI controls.
    public void createPilotGUI() {
        // Builds every control in one GWindow and wires each to a handler by method name. G4P
        // finds those handlers by reflection, so renaming a handler method needs the matching
        // string changed too. pilots.get(poz) and the final updatePilots need fillPilots to have
        // run.
        G4P.messagesEnabled(false);
        G4P.setGlobalColorScheme(6);
        G4P.setCursor(ARROW);
        // The window is 445 by 275 pixels at screen position 505, 30, and starts hidden.
        oknoPilots = new GWindow(this, "Pilots", 505, 30, 445, 275, true, grafika);
        oknoPilots.addDrawHandler(this, "windowDraw");
        oknoPilots.setResizable(false);
        oknoPilots.setVisible(false);
        oknoPilots.setActionOnClose(3843);

        if (frame != null) {
            frame.setTitle("Units/Pilots");
        }
        // The panel covers the whole window and cannot be collapsed or dragged. Every control is
        // added to it at the end of this method.
        pilPan = new GPanel(oknoPilots.papplet, 0, 0, 445, 275, "Units/Pilots");
        pilPan.setCollapsible(false);
        pilPan.setDraggable(false);
        pilPan.setText("Pilots");
        pilPan.setTextBold();
        pilPan.setLocalColorScheme(1);
        pilPan.setOpaque(true);
        pilPan.addEventHandler(this, "pilPan_Click1");
        // pilLabel2 and pilLabel4 make up the 'Pilot # n of m' display. The save handler parses
        // both back with Integer.parseInt, so they must hold plain integers.
        pilLabel2 = new GLabel(oknoPilots.papplet, 47, 20, 31, 20);
        pilLabel2.setOpaque(false);
        pilLabel2.setTextBold();
        pilLabel2.setText(String.valueOf(poz + 1));
        pilLabel3 = new GLabel(oknoPilots.papplet, 81, 20, 28, 20);
        pilLabel3.setText("of");
        pilLabel3.setTextBold();
        pilLabel3.setLocalColorScheme(1);
        pilLabel3.setOpaque(false);
        pilLabel4 = new GLabel(oknoPilots.papplet, 111, 20, 32, 20);
        pilLabel4.setTextAlign(GAlign.LEFT, GAlign.MIDDLE);
        pilLabel4.setOpaque(false);
        pilLabID = new GLabel(oknoPilots.papplet, 2, 53, 42, 20);
        pilLabID.setText("ID");
        pilLabID.setTextBold();
        pilLabID.setLocalColorScheme(1);
        pilLabID.setOpaque(false);
        pilID = new GLabel(oknoPilots.papplet, 1, 75, 43, 20);
        pilID.setOpaque(false);
        pilID.setText(pilots.get(poz).getId());
        pilLabAC = new GLabel(oknoPilots.papplet, 46, 53, 226, 20);
        pilLabAC.setText("Aircraft");
        pilLabAC.setTextBold();
        pilLabAC.setLocalColorScheme(1);
        pilLabAC.setOpaque(false);
        dropListAC = new GDropList(oknoPilots.papplet, 48, 75, 227, 180, 8);
        dropListAC.setLocalColorScheme(5);
        dropListAC.setOpaque(true);

        dropListAC.setTextBold();
        dropListAC.addEventHandler(this, "pilTxtAC_change");
        pilLabPayl = new GLabel(oknoPilots.papplet, 275, 53, 49, 20);
        pilLabPayl.setText("Payload");
        pilLabPayl.setTextBold();
        pilLabPayl.setLocalColorScheme(1);
        pilLabPayl.setOpaque(false);
        pilTxtPayl = new GTextField(oknoPilots.papplet, 275, 75, 49, 20, G4P.SCROLLBARS_NONE);
        pilTxtPayl.setOpaque(true);
        pilTxtPayl.addEventHandler(this, "pilTxtPayl_change");
        pilLabAmmo = new GLabel(oknoPilots.papplet, 385, 53, 55, 20);
        pilLabAmmo.setText("Ammo");
        pilLabAmmo.setTextBold();
        pilLabAmmo.setLocalColorScheme(1);
        pilLabAmmo.setOpaque(false);
        pilLabNum = new GLabel(oknoPilots.papplet, 1, 20, 44, 20);
        pilLabNum.setText("Pilot #");
        pilLabNum.setTextBold();
        pilLabNum.setLocalColorScheme(1);
        pilLabNum.setOpaque(false);
        pilTxtAmmo = new GTextField(oknoPilots.papplet, 385, 75, 55, 20, G4P.SCROLLBARS_NONE);
        pilTxtAmmo.setOpaque(true);
        pilTxtAmmo.addEventHandler(this, "pilTxtAmmo_change");
        pilLabFuel = new GLabel(oknoPilots.papplet, 327, 53, 55, 20);
        pilLabFuel.setText("Fuel");
        pilLabFuel.setTextBold();
        pilLabFuel.setLocalColorScheme(1);
        pilLabFuel.setOpaque(false);
        pilTxtFuel = new GTextField(oknoPilots.papplet, 327, 75, 55, 20, G4P.SCROLLBARS_NONE);
        pilTxtFuel.setOpaque(true);
        pilTxtFuel.addEventHandler(this, "pilTxtFuel_change");
        pilLabfName = new GLabel(oknoPilots.papplet, 5, 109, 210, 20);
        pilLabfName.setTextAlign(GAlign.LEFT, GAlign.MIDDLE);
        pilLabfName.setText("Pilot First Name");
        pilLabfName.setTextBold();
        pilLabfName.setLocalColorScheme(1);
        pilLabfName.setOpaque(false);
        pilLabsName = new GLabel(oknoPilots.papplet, 225, 109, 200, 20);
        pilLabsName.setTextAlign(GAlign.LEFT, GAlign.MIDDLE);
        pilLabsName.setText("Pilot Second Name");
        pilLabsName.setTextBold();
        pilLabsName.setLocalColorScheme(1);
        pilLabsName.setOpaque(false);
        pilTxtfName = new GTextField(oknoPilots.papplet, 5, 131, 210, 23, G4P.SCROLLBARS_NONE);
        pilTxtfName.setOpaque(true);
        pilTxtfName.addEventHandler(this, "pilTxtfName_change");
        pilTxtsName = new GTextField(oknoPilots.papplet, 225, 131, 200, 23, G4P.SCROLLBARS_NONE);
        pilTxtsName.setOpaque(true);
        pilTxtsName.addEventHandler(this, "pilTxtsName_change");
        pilLabMor = new GLabel(oknoPilots.papplet, 1, 160, 50, 20);
        pilLabMor.setText("Morale");
        pilLabMor.setTextBold();
        pilLabMor.setLocalColorScheme(1);
        pilLabMor.setOpaque(false);
        isPlayerchck = new GCheckbox(oknoPilots.papplet, 367, 25, 71, 20);
        isPlayerchck.setTextAlign(GAlign.LEFT, GAlign.MIDDLE);
        isPlayerchck.setText("  Player");
        isPlayerchck.setTextBold();
        isPlayerchck.setLocalColorScheme(1);
        isPlayerchck.setOpaque(false);
        isPlayerchck.addEventHandler(this, "isPlayerchck_clicked");
        pilTxtMor = new GTextField(oknoPilots.papplet, 55, 160, 35, 20, G4P.SCROLLBARS_NONE);
        pilTxtMor.setOpaque(true);
        pilTxtMor.addEventHandler(this, "pilTxtMor_change");
        pilLabSkill = new GLabel(oknoPilots.papplet, 110, 160, 50, 20);
        pilLabSkill.setTextAlign(GAlign.RIGHT, GAlign.MIDDLE);
        pilLabSkill.setText("Skill");
        pilLabSkill.setTextBold();
        pilLabSkill.setLocalColorScheme(1);
        pilLabSkill.setOpaque(false);
        pilTxtSkill = new GTextField(oknoPilots.papplet, 165, 160, 37, 20, G4P.SCROLLBARS_NONE);
        pilTxtSkill.setOpaque(true);
        pilTxtSkill.addEventHandler(this, "pilTxtSkill_change");
        pilButPrev = new GButton(oknoPilots.papplet, 5, 192, 80, 30);
        pilButPrev.setText("<<<");
        pilButPrev.setTextBold();
        pilButPrev.addEventHandler(this, "pilButPrev_click");
        pilButNext = new GButton(oknoPilots.papplet, 90, 192, 80, 30);
        pilButNext.setText(">>>");
        pilButNext.setTextBold();
        pilButNext.addEventHandler(this, "pilButNext_click");
        pilButAddB = new GButton(oknoPilots.papplet, 180, 192, 80, 30);
        pilButAddB.setText("Add pilot before");
        pilButAddB.setTextBold();
        pilButAddB.setLocalColorScheme(2);
        pilButAddB.addEventHandler(this, "pilButAdd_before_click");

        pilButAdd = new GButton(oknoPilots.papplet, 265, 192, 80, 30);
        pilButAdd.setText("Add pilot after");
        pilButAdd.setTextBold();
        pilButAdd.setLocalColorScheme(2);
        pilButAdd.addEventHandler(this, "pilButAdd_click");
        pilButSave = new GButton(oknoPilots.papplet, 355, 233, 80, 30);
        pilButSave.setText("OK");
        pilButSave.setTextBold();
        pilButSave.addEventHandler(this, "pilButSave_click");
        pilButClose = new GButton(oknoPilots.papplet, 230, 233, 80, 30);
        pilButClose.setText("CLOSE");
        pilButClose.setTextBold();
        pilButClose.setLocalColorScheme(4);
        pilButClose.addEventHandler(this, "pilButClose_click");
        pilButDel = new GButton(oknoPilots.papplet, 355, 192, 80, 30);
        pilButDel.setText("Delete pilot");
        pilButDel.setTextBold();
        pilButDel.setLocalColorScheme(0);
        pilButDel.addEventHandler(this, "pilButDel_click");
        // Hidden here; updatePilots shows it only while a player pilot is displayed.
        pilButSkin = new GButton(oknoPilots.papplet, 355, 160, 80, 30);
        pilButSkin.setText("Select skin");
        pilButSkin.setTextBold();
        pilButSkin.setLocalColorScheme(1);
        pilButSkin.addEventHandler(this, "pilButSkin_click");
        pilButSkin.setVisible(false);
        // Shown here; updatePilots hides it for a formation whose squad does not match, and leaves
        // the load button as it is.
        pilButForm = new GButton(oknoPilots.papplet, 5, 233, 80, 30);
        pilButForm.setText("Save flight");
        pilButForm.setTextBold();
        pilButForm.setLocalColorScheme(1);
        pilButForm.addEventHandler(this, "pilButForm_click");
        pilButForm.setVisible(true);
        pilButloadForm = new GButton(oknoPilots.papplet, 90, 233, 80, 30);
        pilButloadForm.setText("Load flight");
        pilButloadForm.setTextBold();
        pilButloadForm.setLocalColorScheme(1);
        pilButloadForm.addEventHandler(this, "pilButloadForm_click");
        pilButloadForm.setVisible(true);

        pilPan.addControl(pilLabel2);
        pilPan.addControl(pilLabel3);
        pilPan.addControl(pilLabel4);
        pilPan.addControl(pilLabID);
        pilPan.addControl(pilID);
        pilPan.addControl(pilLabAC);
        pilPan.addControl(dropListAC);
        pilPan.addControl(pilLabPayl);
        pilPan.addControl(pilTxtPayl);
        pilPan.addControl(pilLabAmmo);
        pilPan.addControl(pilLabNum);
        pilPan.addControl(pilTxtAmmo);
        pilPan.addControl(pilLabFuel);
        pilPan.addControl(pilTxtFuel);
        pilPan.addControl(pilLabfName);
        pilPan.addControl(pilLabsName);
        pilPan.addControl(pilTxtfName);
        pilPan.addControl(pilTxtsName);
        pilPan.addControl(pilLabMor);
        pilPan.addControl(isPlayerchck);
        pilPan.addControl(pilTxtMor);
        pilPan.addControl(pilLabSkill);
        pilPan.addControl(pilTxtSkill);
        pilPan.addControl(pilButPrev);
        pilPan.addControl(pilButNext);
        pilPan.addControl(pilButAdd);
        pilPan.addControl(pilButSave);
        pilPan.addControl(pilButClose);
        pilPan.addControl(pilButDel);
        pilPan.addControl(pilButAddB);
        pilPan.addControl(pilButSkin);
        pilPan.addControl(pilButForm);
        pilPan.addControl(pilButloadForm);

        // Fills the new controls from the pilot at poz.
        updatePilots();
    }

    Unit u;
    Mission miss;
    /**
     * The roster being edited. fillPilots replaces it with the caller's list object, so inserts
     * and removals here change that caller's list too.
     */
    List<Unit> pilots = Collections.synchronizedList(new ArrayList<Unit>());
    /**
     * True when any pilot in the list given to fillPilots has isPlayer 'y'; the save handler
     * chooses its branches by it.
     */
    private boolean player;
    /**
     * Set through setSquadron. It turns on the squadron and logbook frames in the add, delete and
     * display code and in showSquad.
     */
    private boolean squadron;
    /**
     * Index of the shown pilot. 'Add pilot after' raises it before anything is inserted, so until
     * the save it can be pilots.size() or beyond, and pilots.get(poz) must not run then.
     */
    int poz = 0;
    /**
     * Parallel arrays filled by fillPilots, one entry per pilot. acs doubles as the aircraft list
     * offered for formations of other squads.
     */
    private String[] acs;
    private String[] jmeno;
    private String[] prijmeni;
    private String[] payload;
    private String[] ammo;
    private String[] fuel;
    private String[] skill;
    private String[] morale;
    private String[] ids;
    /**
     * Aircraft names offered in dropListAC; each run of updatePilots replaces it.
     */
    private String[] acList = new String[5];

    ArrayList<String> ac = new ArrayList<>();
    protected List<Pilot> squad = Collections.synchronizedList(new ArrayList<>());

    /**
     * Takes the formation's pilots and ma and copies each pilot's fields into the parallel arrays.
     * A player pilot, isPlayer 'y' in any case, is recorded as 'PLAYER' with empty second name and
     * morale, and sets player. Must be called before createPilotGUI.
     */
    public void fillPilots(List<Unit> pilots, Map_Applet ma) {
        player = false;
        this.pilots = pilots;
        this.ma = ma;
        int pocet = pilots.size();
        int i = 0;
        ids = new String[pocet];
        acs = new String[pocet];
        jmeno = new String[pocet];
        prijmeni = new String[pocet];
        payload = new String[pocet];
        ammo = new String[pocet];
        fuel = new String[pocet];
        skill = new String[pocet];
        morale = new String[pocet];
        System.out.println(ids.length);
        for (i = 0; i < pocet; i++) {
            u = pilots.get(i);
            ids[i] = u.getId();
            payload[i] = u.getpayload();
            ammo[i] = u.getammo();
            fuel[i] = u.getfuel();
            skill[i] = u.getskill();
            acs[i] = u.getacType();
            // isPlayer is read directly as a field, so it must be non-null for each pilot.
            if (u.isPlayer.equalsIgnoreCase("y")) {
                jmeno[i] = "PLAYER";
                prijmeni[i] = "";
                player = true;
                morale[i] = "";

            } else {
                jmeno[i] = u.getfName();
                prijmeni[i] = u.getsName();
                morale[i] = u.getmorale();
            }

        }

    }

    /**
     * Shows pilots.get(poz) in every control, so poz must index an existing pilot. For a matching
     * squad the drop list offers the country's aircraft list and the type without its
     * last-underscore suffix; otherwise it offers this formation's full types. With squadron mode
     * on, it also fills the logbook for the matching squad pilot or ace.
     */
    public void updatePilots() {

        pilLabel2.setText(String.valueOf(poz + 1));
        // Setting the total back to pilots.size() also ends any pending insert, because the save
        // compares this label with the list size.
        pilLabel4.setText(String.valueOf(pilots.size()));
        pilID.setText(pilots.get(poz).getId());
        String ctry = ma.aif.getCountry();
        // This squad test accepts the first formation's squad with '-B' or with '-A' removed,
        // while the save handler strips only '-B'.
        if (ma.aif.getSquad().contains(ma.afs.get(0).getSquad().replaceAll("-B", "")) || ma.aif.getSquad().contains(ma.afs.get(0).getSquad().replaceAll("-A", ""))) {
            acList = getACList(ctry, ma);
            String type = null;
            int pozice;
            // 'Plane_SQ1' gives the base type 'Plane'. A RAF_BE2c or Aviatik_CI type with SOL or
            // OBS and without HD or Early is kept whole, matching the whole SOL and OBS entries
            // that getACList adds.
            int extension = pilots.get(poz).getacType().lastIndexOf("_");

            if (pilots.get(poz).getacType().contains("RAF_BE2c") || pilots.get(poz).getacType().contains("Aviatik_CI")) {
                if (pilots.get(poz).getacType().contains("HD") || pilots.get(poz).getacType().contains("Early")) {
                    type = pilots.get(poz).getacType().substring(0, extension);
                } else {
                    if (pilots.get(poz).getacType().contains("SOL") || pilots.get(poz).getacType().contains("OBS")) {
                        type = pilots.get(poz).getacType();
                    } else {
                        type = pilots.get(poz).getacType().substring(0, extension);
                    }
                }
            } else {
                type = pilots.get(poz).getacType().substring(0, extension);
            }

            System.out.println("type = " + type);
            // Without the country's aircraft list only the pilot's own type is offered, with one
            // " " padding entry as in the full list.
            if (acList == null) {
                acList = new String[] {type, " "};
            }
            System.out.println("acList = " + acList[0] + " " + acList[1]);
            // Sorting moves the ' ' padding entries to the front, since a space sorts before
            // digits and letters. binarySearch needs the sorted array and returns a negative value
            // when the type is not listed.
            Arrays.sort(acList);
            pozice = Arrays.binarySearch(acList, type);
            System.out.println("pozice = " + pozice);
            dropListAC.setItems(acList, pozice);

            pilButForm.setVisible(true);
        } else {
            pilButForm.setVisible(false);
            // acList now refers to the acs array itself, so the sort reorders acs in place, away
            // from the order of ids and the other parallel arrays.
            acList = acs;
            String type = pilots.get(poz).getacType();
            System.out.println("type = " + type);
            Arrays.sort(acList);
            int pozice = Arrays.binarySearch(acList, type);
            dropListAC.setItems(acList, pozice);
        }

        System.out.println("acList[0] = " + acList[0]);
        pilTxtPayl.setText(pilots.get(poz).getpayload());
        // A null ammo or fuel is shown as an empty field.
        if (pilots.get(poz).getammo() == null) {
            pilTxtAmmo.setText("");
            if (pilots.get(poz).getfuel() != null) {
                pilTxtFuel.setText(pilots.get(poz).getfuel());
            } else {
                pilTxtFuel.setText((""));
            }
        } else {
            pilTxtAmmo.setText(pilots.get(poz).getammo());
            pilTxtFuel.setText(pilots.get(poz).getfuel());
        }
        pilTxtSkill.setText(pilots.get(poz).getskill());

        // A player slot shows 'PLAYER' as first name and hides morale and second name. The squad
        // loop below tells player and other pilots apart by that text.
        if (pilots.get(poz).getisPlayer().equalsIgnoreCase("y")) {

            pilTxtMor.setText("");
            pilTxtMor.setVisible(false);
            pilTxtfName.setText("PLAYER");
            pilTxtsName.setVisible(false);
            pilTxtsName.setText("");
            isPlayerchck.setSelected(true);
            pilButSkin.setVisible(true);
        } else {
            pilTxtMor.setVisible(true);
            pilTxtMor.setText(pilots.get(poz).getmorale());
            pilTxtfName.setText(pilots.get(poz).getfName());
            pilTxtsName.setVisible(true);
            pilTxtsName.setText(pilots.get(poz).getsName());
            isPlayerchck.setSelected(false);
            pilButSkin.setVisible(false);
        }

        // Without squadron mode both extra frames are hidden, and sqd is also disposed; a disposed
        // Swing frame can still be shown again later by showSquad.
        if (!squadron) {
            if (sqd.isVisible() == true) {
                sqd.setVisible(false);
                if (sqd != null) {
                    sqd.dispose();
                }
            }
            if (logb.isVisible() == true) {
                logb.setVisible(false);
            }
        } else {
            if (logb.isVisible() == true) {
                logb.setVisible(false);
            }
            // A squad pilot matches when its second name occurs in the shown unit's second name,
            // so 'Abc' matches 'Abc (HA)'. Each match fills the logbook, which is placed at 5, 440
            // and shown only while the squadron frame is visible.
            for (Pilot p : squad) {
                System.out.println("Pilot name = " + p.getfName() + " " + p.getsName());
                if (!pilTxtfName.getText().equalsIgnoreCase("PLAYER")) {
                    if (p.isIsPlayer() == false && pilots.get(poz).getsName().contains(p.getsName())) {

                        System.out.println("Polit name = " + p.getsName());
                        logb.fillLog(p, ma.sqdCtry, ma.aif.getSquad(), ma, 0);

                        if (sqd.isVisible() == true) {
                            logb.setLocation(5, 440);
                            logb.setVisible(true);
                        }
                    }
                } else if (p.isIsPlayer() == true && pilTxtfName.getText().equalsIgnoreCase("PLAYER")) {
                    System.out.println("Pilot name = PLAYER");
                    logb.fillLog(p, ma.sqdCtry, ma.aif.getSquad(), ma, 0);

                    if (sqd.isVisible() == true) {
                        logb.setLocation(5, 440);
                        logb.setVisible(true);
                    }
                }

            }
            // Aces are matched the same way and fill the logbook from their ace record.
            for (PilotAce pA : HAces) {
                System.out.println("PilotAce = " + pA.getsName());
                if (!pilTxtfName.getText().equalsIgnoreCase("PLAYER") && pilots.get(poz).getsName().contains(pA.getsName())) {
                    System.out.println("Polit HA name = " + pA.getsName());
                    logb.fillHAceLog(pA);

                    if (sqd.isVisible() == true) {
                        logb.setLocation(5, 440);
                        logb.setVisible(true);
                    }
                }

            }
        }

    }

    /**
     * Each base type read by getACList is appended here. The vector is static and this class never
     * clears it, so repeated calls add the same names again.
     */
    static Vector planeList = new Vector();

    /**
     * Reads <country>allcraft.txt from the campaign data folder: a count line, then that many
     * types, each cut at its last underscore, so 'Plane_Sqd' gives 'Plane'. Four entries follow,
     * so a count of 3 yields 7 entries. A missing file returns null, which updatePilots replaces
     * with the pilot's own type.
     */
    public static String[] getACList(String ctry, Map_Applet ma) {
        BufferedReader br = null;

        String path, pd;
        String[] ACList = null;
        try {
            int qty = 0;
            path = Map_Applet.fullPath + File.separator + "campaigns" + File.separator + "CampaignData" + File.separator;
            System.out.println("path = " + path);
            br = new BufferedReader(new FileReader(path + ctry + "allcraft.txt"));

            try {
                // An unreadable count leaves qty at 0, so only the four extra entries are
                // returned.
                qty = Integer.parseInt(br.readLine());
            } catch (IOException ex) {
                Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
            }
            ACList = new String[qty + 4];
            try {
                System.out.println("qty = " + qty);
                int i;
                pd = null;
                int index;
                for (i = 0; i < qty; i++) {
                    pd = br.readLine();
                    index = pd.lastIndexOf("_");
                    pd = pd.substring(0, index);
                    ACList[i] = pd;
                    planeList.add(pd);
                }
                System.out.println("ACList " + ACList[0] + " " + ACList[1]);
                // For 'Germany' the extras are the two Aviatik_CI variants and two ' ' pads;
                // otherwise the two RAF_BE2c variants and two optional types. When all qty lines
                // are read, the four extras fill the array exactly and no entry stays null, which
                // the later Arrays.sort relies on.
                if (ctry.equalsIgnoreCase("Germany")) {
                    ACList[i++] = ("Aviatik_CI_SOL");
                    ACList[i++] = ("Aviatik_CI_OBS");
                    ACList[i++] = " ";
                    ACList[i++] = " ";

                } else {
                    ACList[i++] = ("RAF_BE2c_SOL");
                    ACList[i++] = ("RAF_BE2c_OBS");
                    // An optional type is offered only when its _Sqd model file exists under the
                    // install path; otherwise a ' ' pad takes its place. The offered name drops
                    // the _Sqd part.
                    if ((new File(Map_Applet.fullPath + File.separator + "aircraft" + File.separator + "longhorn_Sqd" + File.separator + "longhorn_Sqd.xdp")).exists() == true) {
                        ACList[i++] = ("longhorn");
                    } else {
                        ACList[i++] = " ";
                    }
                    if ((new File(Map_Applet.fullPath + File.separator + "aircraft" + File.separator + "morane_n_Sqd" + File.separator + "morane_n_Sqd.xdp")).exists() == true) {
                        ACList[i++] = ("morane_n");
                    } else {
                        ACList[i++] = " ";
                    }
                }
                System.out.println("ACList " + ACList[0] + " " + ACList[1]);
            } catch (IOException ex) {
                Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    br.close();
                } catch (IOException ex) {
                    Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        } catch (FileNotFoundException ex) {
            Logger.getLogger(PilotGUI.class.getName()).log(Level.SEVERE, null, ex);
        }

        return ACList;

    }

    /**
     * Keeps the caller's ace list; updatePilots and pilButloadForm_click match names against it.
     */
    public void acePilots(ArrayList<PilotAce> pace) {
        HAces = pace;
    }

    public void Observers(ArrayList<Observer> observers) {
        this.observers = observers;
    }

    /**
     * Keeps the caller's squad and total-unit lists. The save and delete handlers change
     * totalUnits in place, so the caller sees those changes.
     */
    public void squadPilots(List<Pilot> squad, List<Unit> totalUnits) {
        this.squad = squad;
        this.totalUnits = totalUnits;
        System.out.println(squad.size());
    }

    /**
     * Squadron roster and logbook frames, created once with this object and reused. showSquad and
     * updatePilots show, hide and dispose them.
     */
    JFrameSquad sqd = new JFrameSquad();
    JFrameLogbook logb = new JFrameLogbook();
    /**
     * Units of the whole squadron. The save inserts each new pilot here at the same index poz as
     * in pilots, as a separate object, and delete removes by ID.
     */
    public List<Unit> totalUnits = Collections.synchronizedList(new ArrayList<>());

    /**
     * Hides the squadron frame, reloads it with the squad, ace and observer lists and the first
     * formation's country and squad, then shows it near the top right of the screen.
     * setLocationToTopRight at once replaces the 1000, 25 position and uses the frame's width from
     * before pack.
     */
    public void showSquad() {
        sqd.setVisible(false);
        if (squadron) {

            sqd.setSqd(squad, this, formace.get(0).getCountry(), formace.get(0).getSquad(), totalUnits, HAces, observers, ma);
            sqd.setLocation(1000, 25);
            setLocationToTopRight(sqd);
            sqd.pack();
            sqd.setVisible(true);

        }

    }

    List<PilotAce> HAces = Collections.synchronizedList(new ArrayList<>());
    List<Observer> observers = Collections.synchronizedList(new ArrayList<>());

    /**
     * Fills the name, morale, skill and aircraft fields with the given values and clears the
     * Player box. ID, labels, payload, fuel and ammo stay as they were, and nothing is saved until
     * OK.
     */
    public void fillNewPilot(String jmeno, String prijmeni, String moralka, String zruc, String ac) {
        pilTxtfName.setText(jmeno);
        pilTxtfName.setVisible(true);
        pilTxtsName.setText(prijmeni);
        pilTxtsName.setVisible(true);
        pilTxtMor.setVisible(true);
        pilTxtMor.setOpaque(true);
        pilTxtMor.setText(moralka);
        pilTxtSkill.setText(zruc);
        dropListAC.setText(ac);
        isPlayerchck.setSelected(false);
    }

    /**
     * Draws img at the top-left corner with no image observer.
     */
    public void paint(Graphics g) {
        g.drawImage(img, 0, 0, null);
    }

    public void setSquadron(boolean squadron) {
        this.squadron = squadron;
    }

    /**
     * Places the frame 10 pixels left of the right edge of its screen's usable area and 300 pixels
     * below the top inset. On a 1920-pixel-wide screen at x 0 with no insets, a 400-pixel-wide
     * frame lands at x 1510, y 300.
     */
    static void setLocationToTopRight(JFrame frame) {
        GraphicsConfiguration config = frame.getGraphicsConfiguration();
        Rectangle bounds = config.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(config);
        int x = bounds.x + bounds.width - insets.right - frame.getWidth() - 10;
        int y = bounds.y + insets.top + 300;
        frame.setLocation(x, y);
    }
}
