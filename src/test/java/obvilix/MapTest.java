/*
 * Integration tests on the map view, each run against the editor that Editor opens on a fresh copy
 * of the game folder. They check that a loaded mission saves back line for line, which routes the
 * filter puts on the map, and how the altitude selector copies a B-flight route.
 */
package obvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.fhpotsdam.unfolding.marker.Marker;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.w3c.dom.Document;

public class MapTest extends Editor {

    @Test
    public void missionLoadedAndSavedKeepsItsElements() throws Exception {
        // Both the version and the multiplayer flags are rewritten before loading. A save that
        // wrote fixed values instead of the loaded ones would then fail the line-by-line
        // comparison.
        Path file = new File(ma.missionFile()).toPath();
        List<String> before = new ArrayList<>();
        for (String line : Files.readAllLines(file)) {
            before.add(line.replace("Version=\"4.0\"", "Version=\"4.1\"")
                    .replace("Multiplayer=\"y\" MultiplayerOnly=\"n\"", "Multiplayer=\"n\" MultiplayerOnly=\"y\""));
        }
        Files.write(file, before);
        ma.loadMission();
        // Setting key and then calling keyPressed is how a Processing key press reaches the
        // sketch; 's' saves the mission.
        ma.key = 's';
        ma.keyPressed();
        assertEquals(before, Files.readAllLines(file));
        assertEquals("15 Jun 1917", Map_Applet.missDate);
    }

    @Test
    public void routeFilterShowsThePlayerRouteAndTickedTypes() throws Exception {
        // Index 0 is the player's formation and index 2 is the escort, as the filter checks below
        // rely on.
        AirFormation player = ma.afs.get(0);
        AirFormation escort = ma.afs.get(2);
        assertTrue(ma.map.getMarkers().containsAll(player.getRoute().getWaypoints()));
        assertFalse(ma.map.getMarkers().contains(escort.getRoute().getWpt(1)));
        long labels = ma.map.getMarkers().stream().filter(m -> m instanceof Waypoint && ((Waypoint) m).getType().equals("text")).count();
        // The player's route gets one fewer text label than it has waypoints.
        assertEquals(player.getRoute().getWaypoints().size() - 1, labels);

        // doClick toggles through the button model, as the space key does
        JRadioButton tick = Editor.field(ma.filter, "jREscort");
        // invokeAndWait lets the filter's listeners finish on the event thread before the markers
        // are read. The second click unticks the box, and the escort's waypoints leave the map
        // again.
        SwingUtilities.invokeAndWait(tick::doClick);
        List<Marker> shown = ma.map.getMarkers();
        assertTrue(shown.containsAll(escort.getRoute().getWaypoints()));
        assertTrue(shown.containsAll(player.getRoute().getWaypoints()));
        assertFalse(shown.contains(ma.afs.get(1).getRoute().getWpt(1)));
        SwingUtilities.invokeAndWait(tick::doClick);
        assertFalse(ma.map.getMarkers().contains(escort.getRoute().getWpt(1)));
    }

    @Test
    public void altitudeSeparationCopiesTheBRouteShifted() throws Exception {
        AltSelector as = new AltSelector(ma);
        JSlider slider = Editor.field(as, "jSlider1");
        // The slider value is the altitude offset; clicking jButton1 applies it.
        slider.setValue(200);
        Editor.click(as, "jButton1");
        Document doc = Editor.mission(ma);
        // B-flight: waypoints 0-4, A-flight 5-9 now
        assertEquals("takeoff", Editor.attr(doc, "Waypoint", 5, "Type"));
        assertEquals("EscortingRendezvous", Editor.attr(doc, "Waypoint", 11, "Type"));
        // Starting at 1 skips the takeoff. For example, a B waypoint at 1500 must appear as 1700
        // five places later.
        for (int i = 1; i < 5; i++) {
            int b = Integer.parseInt(Editor.attr(doc, "Waypoint", i, "Alt"));
            assertEquals(b + 200, Integer.parseInt(Editor.attr(doc, "Waypoint", i + 5, "Alt")));
        }
        assertEquals("12", Editor.attr(doc, "Route", 1, "ID"));

        // a first flight without the -B suffix keeps its own route
        ma.afs.get(0).setSquad("19Sqn");
        Editor.click(as, "jButton1");
        assertEquals(5, ma.afs.get(0).getRoute().getWaypoints().size());
        assertEquals(5, ma.afs.get(1).getRoute().getWaypoints().size());
    }
}
