/*
 * Tests the WindMod weather dialog and the finish key. WindMod reads the weather file and puts
 * clouds on the map as ImageMarker icons. The dialog then applies either manual wind or a
 * template's calm wind and writes the weather file, or drops the icons on Cancel. Pressing 'f'
 * saves the mission, backs up the four pilot files and asks for a scenery set that is written to
 * terrain.cfg.
 */
package obvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.fhpotsdam.unfolding.marker.Marker;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;
import org.w3c.dom.Document;

public class WeatherTest extends Editor {

    private WindMod manager() {
        // readWeather loads the file onto the map and returns the forecast. Entry 1 being "Weather
        // Medium" confirms the file was read.
        WindMod wm = new WindMod(false);
        String[] forecast = wm.readWeather(ma);
        assertEquals("Weather Medium", forecast[1]);
        return wm;
    }

    /**
     * Background, foreground and old-background image markers all count as weather icons.
     */
    private static boolean weatherIcon(Marker m) {
        return m instanceof ImageMarker && ((ImageMarker) m).getType().matches("background|foreground|background_old");
    }

    /**
     * Checks every element of the tag. An element without the attribute yields "" from
     * getAttribute, and parseInt then fails on it.
     */
    private static void assertAll(Document doc, String tag, String attribute, int min, int max) {
        for (int i = 0; i < Editor.all(doc, tag).getLength(); i++) {
            int v = Integer.parseInt(Editor.attr(doc, tag, i, attribute));
            assertTrue(tag + " " + attribute + " " + v, v >= min && v <= max);
        }
    }

    private long foregroundIcons() {
        return ma.map.getMarkers().stream().filter(m -> m instanceof ImageMarker && ((ImageMarker) m).getType().equals("foreground")).count();
    }

    @Test
    public void applyWritesManualWindPrecipitationAndLightning() throws Exception {
        WindMod wm = manager();
        assertTrue(ma.map.getMarkers().stream().anyMatch(WeatherTest::weatherIcon));
        // The default weather file gives two foreground icons.
        assertEquals(2, foregroundIcons());
        ((JRadioButton) Editor.field(wm, "rManWnd")).setSelected(true);
        ((JTextField) Editor.field(wm, "lWindA")).setText("4");
        ((JTextField) Editor.field(wm, "lWindB")).setText("9");
        // Manual wind is chosen and its A and B fields set before jButton1 applies them. A
        // direction row is picked afterwards, and OK writes the file.
        Editor.click(wm, "jButton1");
        ((JList<?>) Editor.field(wm, "dirList")).setSelectedIndex(7);
        Editor.click(wm, "bOK");

        Document doc = Editor.weather(ma);
        for (String tag : new String[] {"BackgroundWeather", "WeatherObject"}) {
            // Every background and object element must fall in these ranges, not just the first.
            assertAll(doc, tag, "Windspeed", 2, 4);
            assertAll(doc, tag, "windDir", 168, 191);
            assertEquals("LightRain", Editor.attr(doc, tag, 0, "precipType"));
        }
        assertEquals("LightRain", Editor.attr(doc, "WeatherObject", 1, "precipType"));
        // A lightning file is written and the map's weather flag is set on OK.
        assertTrue(new File(Map_Applet.fullPath, "lightning.xml").exists());
        assertTrue(ma.weather);
    }

    @Test
    public void mistTemplateTakesTheCalmWindBranch() throws Exception {
        // The mist template is copied over the weather file before manager reads it.
        Files.copy(new File(System.getProperty("basedir", "."), "src/test/resources/OFFDynamicMissionWeather_Mist.xml").toPath(),
                new File(ma.weatherFile()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        WindMod wm = manager();
        ((JRadioButton) Editor.field(wm, "rWndSpeed")).setSelected(true);
        Editor.click(wm, "bOK");

        Document doc = Editor.weather(ma);
        // The wind-speed choice under this template keeps all speeds at 0 or 1.
        assertAll(doc, "BackgroundWeather", "Windspeed", 0, 1);
        assertAll(doc, "WeatherObject", "Windspeed", 0, 1);
        assertEquals("HeavyRain", Editor.attr(doc, "BackgroundWeather", 0, "precipType"));
        assertEquals("300", Editor.attr(doc, "WeatherObject", 0, "MaxAltitude"));
    }

    /**
     * The timeout turns a hang while reading the altered file into a failure.
     */
    @Test(timeout = 60000)
    public void objectWithoutMaxAltitudeAndUnmatchedBackgroundStillLoad() throws Exception {
        Path file = new File(ma.weatherFile()).toPath();
        String xml = new String(Files.readAllBytes(file));
        // This removes MaxAltitude wherever it was 2500 and points a layer to a missing file. One
        // foreground icon then remains instead of two.
        Files.write(file, xml.replace(" MaxAltitude=\"2500\"", "").replace("cumulus_small.xml", "unknown_layer.xml").getBytes());
        manager();
        assertEquals(1, foregroundIcons());
        // the second object still reads its own cloud layer
        assertTrue(ma.map.getMarkers().stream().anyMatch(m -> m instanceof ImageMarker && ((ImageMarker) m).name.trim().equals("Mist")));
    }

    @Test
    public void woffDefaultDropsTheWeatherIcons() throws Exception {
        WindMod wm = manager();
        // After Cancel no weather icon remains, while the player's route stays on the map.
        Editor.click(wm, "bCancel");
        assertFalse(ma.map.getMarkers().stream().anyMatch(WeatherTest::weatherIcon));
        assertTrue(ma.map.getMarkers().containsAll(ma.afs.get(0).getRoute().getWaypoints()));
    }

    @Test
    public void finishSavesBacksUpAndCopiesTheChosenScenery() throws Exception {
        // The weather flag is set first, as after an applied weather change, before 'f' finishes
        // the mission.
        ma.weather = true;
        ma.miss.setTitle("Dawn patrol");
        ma.key = 'f';
        ma.keyPressed();

        assertTrue(new String(Files.readAllBytes(new File(ma.missionFile()).toPath())).contains("<Title>Dawn patrol</Title>"));
        // Each pilot file must match its copy under Backup/Pilots in the working directory line
        // for line.
        for (String part : new String[] {"Dossier", "Claims", "Log", "Squads"}) {
            File original = new File(ma.pilotFile(part));
            File backup = new File(System.getProperty("user.dir"), "Backup/Pilots/" + original.getName());
            assertEquals(Files.readAllLines(original.toPath()), Files.readAllLines(backup.toPath()));
        }
        ScenerySelector ss = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof ScenerySelector && w.isVisible()) {
                ss = (ScenerySelector) w;
            }
        }
        ((JList<?>) Editor.field(ss, "lSets")).setSelectedIndex(1);
        Editor.click(ss, "bOK");
        assertEquals("season=winter", Files.readAllLines(new File(Map_Applet.fullPath, "terrain/terrain.cfg").toPath()).get(0));
    }
}
