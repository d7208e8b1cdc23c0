/*
 * Drives PilotGUI on the first formation's flight by calling its G4P handlers directly with
 * GEvent.CLICKED or focus events. flight is the formation's own unit list, so assertions on it see
 * whatever ok committed. The flight starts with three pilots: PLAYER, then Arthur, then Cecil.
 * Next and Prev move through them, Add and Add-before open a pending pilot, and ok commits it.
 * Only Save writes the mission file that the document assertions read.
 */
package obvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import g4p_controls.GEvent;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JList;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

public class PilotTest extends Editor {

    private PilotGUI pg;
    private List<Unit> flight;

    @Before
    public void openFlight() {
        flight = ma.afs.get(0).getUnits();
        pg = ma.openPilots(ma.afs.get(0));
    }

    /**
     * Pressing the save button commits the form: it edits the current unit or inserts a pending
     * new one.
     */
    private void ok() {
        pg.pilButSave_click(pg.pilButSave, GEvent.CLICKED);
    }

    /**
     * Adds after the current pilot, fills the name and skill, and commits in one step.
     */
    private void addAfter(String fName, String skill) {
        pg.pilButAdd_click(pg.pilButAdd, GEvent.CLICKED);
        pg.pilTxtfName.setText(fName);
        pg.pilTxtSkill.setText(skill);
        ok();
    }

    @Test
    public void okOnAnEditedWingmanChangesHisUnitInTheSavedMission() throws Exception {
        assertEquals("PLAYER", pg.pilTxtfName.getText());
        pg.pilButNext_click(pg.pilButNext, GEvent.CLICKED);
        assertEquals("Arthur", pg.pilTxtfName.getText());
        pg.pilTxtfName.setText("Albert");
        pg.pilTxtSkill.setText("3");
        ok();
        ma.Save();
        Document doc = Editor.mission(ma);
        // Unit 1 in the saved document is the wingman, because the player's unit is written first.
        // His aircraft type stays SPAD7_SQ1 through the edit.
        assertEquals("Albert", Editor.attr(doc, "Unit", 1, "FirstName"));
        assertEquals("3", Editor.attr(doc, "Unit", 1, "Skill"));
        assertEquals("SPAD7_SQ1", Editor.attr(doc, "Unit", 1, "Type"));
    }

    @Test
    public void addAfterTakesARosterPilotWithTheNextFreeIdAndSQ1() throws Exception {
        // Add opens the squad roster window, kept in pg.sqd.
        pg.pilButAdd_click(pg.pilButAdd, GEvent.CLICKED);
        JFrameSquad sqd = pg.sqd;
        assertTrue(sqd.isVisible());
        JList<?> roster = Editor.field(sqd, "lRoster");
        assertTrue(roster.getModel().getElementAt(1).toString().startsWith("*"));
        assertTrue(roster.getModel().getElementAt(7).toString().contains("Mason (HA)"));
        // The click is placed 2 pixels inside row 5's cell bounds, so a listener that maps the
        // point to a row picks row 5. That fills the form with Henry Irwin.
        Rectangle row = roster.getCellBounds(5, 5);
        MouseEvent e = new MouseEvent(roster, MouseEvent.MOUSE_CLICKED, 0, 0, row.x + 2, row.y + 2, 1, false, MouseEvent.BUTTON1);
        for (MouseListener l : roster.getMouseListeners()) {
            l.mouseClicked(e);
        }
        assertEquals("Irwin", pg.pilTxtsName.getText());
        ok();
        // The flight grows from 3 to 4, with the new pilot inserted after the player at index 1.
        // The mission holds 8 units (see the delete test), and the added one gets id 9.
        assertEquals(4, flight.size());
        Unit added = flight.get(1);
        assertEquals("9", added.getId());
        assertEquals("SPAD7_SQ1", added.getacType());
        assertEquals("Henry", added.getfName());
        assertEquals("1", added.getskill());
    }

    @Test
    public void okWithAnEmptyFirstNameAddsNothingAndKeepsTheNewPilotInTheForm() {
        pg.pilButNext_click(pg.pilButNext, GEvent.CLICKED);
        pg.pilButNext_click(pg.pilButNext, GEvent.CLICKED);
        // With an empty first name, ok inserts nothing and the count stays 3. The pending pilot
        // stays in the form, and Prev then reaches Cecil.
        addAfter("", "2");
        assertEquals(3, flight.size());
        pg.pilButPrev_click(pg.pilButPrev, GEvent.CLICKED);
        assertEquals("Cecil", pg.pilTxtfName.getText());
        addAfter("", "2");
        // The second pending pilot, added after Cecil, is committed once a first name is set and
        // lands at the end, index 3.
        pg.pilTxtfName.setText("Doris");
        ok();
        assertEquals("Doris", flight.get(3).getfName());
    }

    @Test
    public void addBeforeTheOnlyPilotTakesHimAsTemplate() {
        pg.pilButNext_click(pg.pilButNext, GEvent.CLICKED);
        // The first delete removes Arthur; Next then reaches Cecil, and the second delete removes
        // him, leaving only the player.
        pg.pilButDel_click(pg.pilButDel, GEvent.CLICKED);
        pg.pilButNext_click(pg.pilButNext, GEvent.CLICKED);
        pg.pilButDel_click(pg.pilButDel, GEvent.CLICKED);
        assertEquals(1, flight.size());
        // Add-before on the sole pilot uses him as the template and inserts the new pilot at index
        // 0.
        pg.pilButAdd_before_click(pg.pilButAddB, GEvent.CLICKED);
        pg.pilTxtfName.setText("Doris");
        pg.pilTxtSkill.setText("2");
        ok();
        assertEquals(2, flight.size());
        assertEquals("Doris", flight.get(0).getfName());
    }

    @Test
    public void aceWingmanTakesSQ2WhenAllAceSuffixesAreUsed() {
        String[] used = {"_AC1", "_AC2", "_AC3", "_AC4", "_AC5", "_QC1"};
        // ma.getUnits spans every formation, so six units across the mission take these suffixes
        // before the ace is added.
        List<Unit> all = ma.getUnits();
        for (int i = 0; i < used.length; i++) {
            all.get(i).setacType("SPAD7" + used[i]);
        }
        pg.pilButAdd_click(pg.pilButAdd, GEvent.CLICKED);
        pg.pilTxtfName.setText("Walter");
        pg.pilTxtsName.setText("Mason (HA)");
        pg.pilTxtSkill.setText("3");
        ok();
        // With each of these six suffixes taken, the ace wingman gets SQ2 instead.
        assertEquals("SPAD7_SQ2", flight.get(1).getacType());
    }

    @Test
    public void pilotsOpenWithoutTheCountryAircraftList() throws Exception {
        // With the country's aircraft list deleted, the aircraft drop list still opens on the base
        // type SPAD7.
        Files.delete(new File(Map_Applet.fullPath, "campaigns/CampaignData/Britainallcraft.txt").toPath());
        PilotGUI again = ma.openPilots(ma.afs.get(0));
        assertEquals("SPAD7", again.dropListAC.getSelectedText());
    }

    @Test
    public void deleteRemovesTheUnitFromTheFlight() throws Exception {
        pg.pilButNext_click(pg.pilButNext, GEvent.CLICKED);
        // This deletes Arthur, whose id is 2. The saved mission goes from 8 units to 7.
        pg.pilButDel_click(pg.pilButDel, GEvent.CLICKED);
        ma.Save();
        assertEquals(2, flight.size());
        assertFalse(flight.stream().anyMatch(u -> u.getId().equals("2")));
        assertEquals(8 - 1, Editor.all(Editor.mission(ma), "Unit").getLength());
    }

    @Test
    public void savedFlightLoadsItsAirmenBack() throws Exception {
        // The formation is stored first, so loadForm can bring back Arthur Baker over the edit to
        // Henry Irwin. The loaded units keep three distinct ids.
        pg.pilButForm_click(pg.pilButForm, GEvent.CLICKED);
        pg.pilButNext_click(pg.pilButNext, GEvent.CLICKED);
        pg.pilTxtfName.setText("Henry");
        pg.pilTxtsName.setText("Irwin");
        ok();
        assertEquals("Henry", flight.get(1).getfName());
        pg.pilButloadForm_click(pg.pilButloadForm, GEvent.CLICKED);
        assertEquals("Arthur", flight.get(1).getfName());
        assertEquals("Baker", flight.get(1).getsName());
        assertEquals("Cecil", flight.get(2).getfName());
        assertEquals(3, new HashSet<>(Arrays.asList(flight.get(0).getId(), flight.get(1).getId(), flight.get(2).getId())).size());
    }

    @Test
    public void aceKillsCountUpToTheMissionDate() {
        // Mason's kill count covers only kills up to the mission date, which here gives 3.
        PilotAce ace = ma.aces.get(0);
        assertEquals("Mason", ace.getsName());
        assertEquals(3, ace.getKills());
    }

    @Test
    public void payloadListHoldsTheAircraftLoadouts() {
        // Each GETS_FOCUS rebuilds pyload from the current pilot's aircraft type.
        pg.pilTxtPayl_change(pg.pilTxtPayl, GEvent.GETS_FOCUS);
        assertEquals(Arrays.asList("Standard", "Extra ammunition", "Le Prieur rockets"), pg.pyload);
        pg.pilTxtPayl_change(pg.pilTxtPayl, GEvent.LOST_FOCUS);
        // no aircraft file for this type: nothing is listed
        flight.get(0).setacType("SPAD7_AC1");
        pg.pilTxtPayl_change(pg.pilTxtPayl, GEvent.GETS_FOCUS);
        assertTrue(pg.pyload.isEmpty());
        pg.pilTxtPayl_change(pg.pilTxtPayl, GEvent.LOST_FOCUS);
        // a new pilot pending after the last one: the loadouts of the pilot before
        pg.pilButNext_click(pg.pilButNext, GEvent.CLICKED);
        pg.pilButNext_click(pg.pilButNext, GEvent.CLICKED);
        // The pending pilot after Cecil takes Cecil's loadouts; Cecil's type was not changed, so
        // the three entries return.
        pg.pilButAdd_click(pg.pilButAdd, GEvent.CLICKED);
        pg.pilTxtPayl_change(pg.pilTxtPayl, GEvent.GETS_FOCUS);
        assertEquals(3, pg.pyload.size());
    }
}
