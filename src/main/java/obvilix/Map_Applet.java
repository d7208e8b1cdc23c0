/*
 * Runs the Processing sketch that loads the game's dynamic mission XML and the player's pilot
 * files, draws flights and airfields on an Unfolding map, and writes the mission and weather files
 * back. setup fixes the order: log file, registry values, mission, player, then the map centred on
 * the player's flight, airfields, route filter and routes. Each step relies on fields set by the
 * ones before it. Frames opened from here get this sketch and use its shared state, such as afs,
 * aif, units and the static fullPath and missDate. Saving rewrites the whole mission file from the
 * model's outStr, while weather changes edit the weather XML in place.
 */
package obvilix;

import de.fhpotsdam.unfolding.UnfoldingMap;
import de.fhpotsdam.unfolding.geo.Location;
import de.fhpotsdam.unfolding.marker.Marker;
import de.fhpotsdam.unfolding.marker.SimpleLinesMarker;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * The editor: a map of the current mission with its airfields and routes, and the keys and frames
 * that lead to the weather, pilot, restore and description screens.
 */
public class Map_Applet extends PApplet {

    /**
     * Root key handle passed to WinRegistry.readString for every value read in registryValue.
     */
    static final int HKEY_CURRENT_USER = -2147483647;
    static final String SETTINGS_KEY = "Software\\VB and VBA Program Settings\\OFFManager4\\Settings";
    /**
     * Position plus one gives the month number that missionDate passes on.
     */
    static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /** Game folder, registry value CFS3Path. */
    public static String fullPath;
    /** Mission date text, such as "15 Jun 1917". */
    public static String missDate;
    public static boolean disableThunder = false;

    /**
     * Opened in setup with auto-flush, so each println reaches ObviLix.log straight away.
     */
    PrintWriter log;
    UnfoldingMap map;
    Mission miss;
    List<AirFormation> afs;
    /** The flight whose pilots are being edited. */
    AirFormation aif;
    /**
     * Copy of the edited flight's units, replaced each time openPilots runs; the list is
     * synchronized for access from the Swing frames.
     */
    List<Unit> units = Collections.synchronizedList(new ArrayList<Unit>());
    /**
     * Number of units the edited flight had when its pilot form was opened.
     */
    int pocAC;
    /** Dossier lines of the player: country, service, squadron, rank, first name, surname. */
    String[] playerData;
    /**
     * Registry value CurrentPilot; pilotFile puts it into every pilot file name.
     */
    String plNum;
    List<Pilot> pilots = new ArrayList<Pilot>();
    ArrayList<Observer> observers = new ArrayList<Observer>();
    ArrayList<PilotAce> aces = new ArrayList<PilotAce>();
    String sqdCtry;
    List<Airbase> airbases = new ArrayList<Airbase>();
    /** True once the weather manager has been applied. */
    boolean weather = false;
    boolean altSep = false;
    /** True while draw() walks the markers. */
    volatile boolean isBusy = false;
    flPathFilter filter;
    /**
     * Route markers put on the map by the last loadWpts call; the next call takes these exact
     * objects off the map again.
     */
    List<Marker> routeMarkers = new ArrayList<Marker>();
    Description desc;

    public void settings() {
        // Processing only allows size() to be called in settings(), before setup runs.
        size(1200, 800);
    }

    public void setup() {
        try {
            log = new PrintWriter(new FileWriter(System.getProperty("user.dir") + File.separator + "ObviLix.log"), true);
        } catch (IOException ex) {
            Logger.getLogger(Map_Applet.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Both values are null if the registry could not be read; the file paths built from them
        // then point nowhere.
        fullPath = registryValue("CFS3Path");
        plNum = registryValue("CurrentPilot");
        log.println("Game folder = " + fullPath + ", pilot " + plNum);
        // Folder under the working directory, created if it does not exist yet.
        new File(System.getProperty("user.dir") + File.separator + "Formations").mkdirs();
        try {
            loadMission();
            loadPlayer();
        } catch (Exception ex) {
            log.println("Mission or pilot files could not be read: " + ex);
            // Rethrowing stops setup before the map is built, since everything after it needs the
            // mission and the player.
            throw new IllegalStateException(ex);
        }
        map = new UnfoldingMap(this);
        // Needs the player's flight to have at least one waypoint; the view opens at zoom 11 on
        // its first one.
        map.zoomAndPanTo(11, playerFlight().getRoute().getWpt(0).getLocation());
        loadAirfields();

        filter = new flPathFilter(this);
        filter.pack();
        filter.setLocation(10, 40);
        filter.setVisible(true);
        new WeatherButton(this).setVisible(true);
        loadWpts();

        // The first flight's squadron decides whether AltSelector is shown. For example, "X-B"
        // shows it when some flight's squadron equals "X-A", ignoring case. The loop stops at the
        // first match, so at most one selector opens.
        String bSquad = afs.get(0).getSquad();
        for (AirFormation af : afs) {
            if (bSquad.endsWith("-B") && af.getSquad().equalsIgnoreCase(bSquad.replace("-B", "-A"))) {
                AltSelector as = new AltSelector(this);
                as.setLocation(10, 240);
                as.setVisible(true);
                break;
            }
        }
    }

    static String registryValue(String name) {
        try {
            // On any reflection failure a warning box is shown and null is returned instead of
            // throwing.
            return WinRegistry.readString(HKEY_CURRENT_USER, SETTINGS_KEY, name);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ex) {
            Logger.getLogger(Map_Applet.class.getName()).log(Level.SEVERE, null, ex);
            MessageBox.infoBox("WOFF installation not found", "WARNING");
            return null;
        }
    }

    static Document parse(String path) throws Exception {
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        // External general and parameter entities are switched off for every document parsed here.
        docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
        return docBuilder.parse(new File(path));
    }

    String missionFile() {
        return fullPath + File.separator + "missions" + File.separator + "OFFDynamicMission.xml";
    }

    String weatherFile() {
        return fullPath + File.separator + "weather" + File.separator + "OFFDynamicMissionWeather.xml";
    }

    String pilotFile(String part) {
        return fullPath + File.separator + "campaigns" + File.separator + "CampaignData" + File.separator + "Pilots"
                + File.separator + "Pilot" + plNum + part + ".txt";
    }

    /**
     * Text of the first element with that tag anywhere in the document; the tag must be present.
     */
    private static String text(Document doc, String tag) {
        return doc.getElementsByTagName(tag).item(0).getTextContent();
    }

    /**
     * getElementsByTagName matches every descendant, not only direct children, in document order.
     * The Units and Route of a formation are therefore searched within that formation's element
     * only.
     */
    private static List<Element> children(Element parent, String tag) {
        List<Element> out = new ArrayList<Element>();
        NodeList nl = parent.getElementsByTagName(tag);
        for (int i = 0; i < nl.getLength(); i++) {
            out.add((Element) nl.item(i));
        }
        return out;
    }

    void loadMission() throws Exception {
        Document doc = parse(missionFile());
        miss = new Mission(text(doc, "Title"));
        miss.setSubttl(text(doc, "SubTitle"));
        miss.setOvw(text(doc, "Overview"));
        miss.setSucc(text(doc, "SuccessMessage"));
        miss.setFail(text(doc, "FailureMessage"));
        Element p = (Element) doc.getElementsByTagName("Params").item(0);
        miss.setParams(new Params(p.getAttribute("Version"), p.getAttribute("Directive"), p.getAttribute("Country"),
                p.getAttribute("Aircraft"), p.getAttribute("Airbase"), p.getAttribute("Date"), p.getAttribute("Time"),
                p.getAttribute("Weather"), p.getAttribute("Multiplayer"), p.getAttribute("MultiplayerOnly")));
        missDate = p.getAttribute("Date");
        afs = miss.getAfm();
        for (Element e : children(doc.getDocumentElement(), "AirFormation")) {
            AirFormation af = new AirFormation(e.getAttribute("ID"), e.getAttribute("Directive"), e.getAttribute("Country"),
                    e.getAttribute("SquadName"), e.getAttribute("Skill"), e.getAttribute("Morale"), e.getAttribute("Payload"),
                    e.getAttribute("FormType"), e.getAttribute("OffsetScaleFactor"));
            for (Element u : children(e, "Unit")) {
                af.addUnit(readUnit(u));
            }
            // Only the first Route under the formation is read.
            Element r = children(e, "Route").get(0);
            Route rte = new Route(r.getAttribute("ID"));
            for (Element w : children(r, "Waypoint")) {
                // Passing the current size as the index appends, which keeps the waypoints in file
                // order.
                rte.addWpt(rte.getWaypoints().size(), readWaypoint(w));
            }
            af.setRoute(rte);
            miss.addAirForm(af);
        }
        // The frontline is kept as the raw text line, read straight from the file rather than from
        // the DOM. setFrontline is called for every line that starts with <Frontline.
        for (String line : Files.readAllLines(new File(missionFile()).toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().startsWith("<Frontline")) {
                miss.setFrontline(line);
            }
        }
        for (Element f : children(doc.getDocumentElement(), "Facility")) {
            miss.addFacility(new Facility(f.getAttribute("ID"), f.getAttribute("Type"), f.getAttribute("Lat"), f.getAttribute("Lon"),
                    f.getAttribute("Heading"), f.getAttribute("Country"), f.getAttribute("IsHidden"), f.getAttribute("Spawns"),
                    f.getAttribute("IsOneShot")));
        }
        log.println("Mission loaded: " + miss.getTitle() + ", " + afs.size() + " flights");
    }

    /**
     * Unlike getAttribute, which gives an empty string for a missing attribute, this gives null,
     * so absent and empty attributes stay apart.
     */
    private static String opt(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    static Unit readUnit(Element u) {
        // A player unit keeps only ID, type, payload, ammo and fuel; "y" marks it as the player,
        // and names, skill and morale are not read.
        if (u.getAttribute("IsPlayer").equalsIgnoreCase("y")) {
            return new Unit(u.getAttribute("ID"), u.getAttribute("Type"), "y", opt(u, "Payload"), opt(u, "Ammo"), opt(u, "Fuel"));
        }
        return new Unit(u.getAttribute("ID"), u.getAttribute("Type"), opt(u, "FirstName"), opt(u, "SurName"), opt(u, "Skill"),
                opt(u, "Morale"), opt(u, "Fuel"), opt(u, "Ammo"), opt(u, "Payload"));
    }

    /**
     * Builds each waypoint with the constructor that holds the attributes Waypoint.outStr writes
     * for its type.
     */
    static Waypoint readWaypoint(Element w) {
        String type = w.getAttribute("Type");
        String speed = opt(w, "Speed");
        String warp = opt(w, "IsWarpable");
        String lat = w.getAttribute("Lat");
        String lon = w.getAttribute("Lon");
        String alt = opt(w, "Alt");
        Waypoint wp;
        switch (type.toLowerCase()) {
            case "takeoff":
                // znacka is 1 when Time is present and 2 when only Outerdistance is. Otherwise it
                // is 0. For the value 2, the Outerdistance value is passed in the time slot.
                int znacka = w.hasAttribute("Time") ? 1 : w.hasAttribute("Outerdistance") ? 2 : 0;
                String time = znacka == 2 ? w.getAttribute("Outerdistance") : opt(w, "Time");
                wp = new Waypoint(null, type, warp, lat, lon, opt(w, "FormUp"), time, znacka);
                break;
            case "searchbombing":
            case "allweapons":
                wp = new Waypoint(null, type, w.getAttribute("TargetID"), speed, warp, lat, lon, alt, 0);
                break;
            case "startloop":
            case "loiter":
                wp = new Waypoint(null, type, speed, warp, lat, lon, alt, opt(w, "Time"));
                break;
            case "escortingrendezvous":
            case "escortedrendezvous":
                wp = new Waypoint(null, type, speed, warp, opt(w, "TargetID"), lat, lon, alt, opt(w, "Time"));
                break;
            default:
                wp = new Waypoint(null, type, speed, warp, lat, lon, alt);
        }
        // Each waypoint's map location is built from its own parsed latitude and longitude.
        wp.setLoc(new Location(wp.getDLat(), wp.getDLon()));
        return wp;
    }

    /**
     * Reads the player's dossier, his squadron's pilots, observers and aces.
     */
    void loadPlayer() throws IOException {
        playerData = Files.readAllLines(new File(pilotFile("Dossier")).toPath()).toArray(new String[0]);
        sqdCtry = playerData[0];
        Date date = missionDate();
        for (String line : Files.readAllLines(new File(pilotFile("Squads")).toPath())) {
            String[] f = line.split(";");
            if (f[0].equals("P")) {
                pilots.add(new Pilot(f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14],
                        f[15], f[16], f[17], f[18], f[19], f[20], f[21], f[22], f[23], f[24], f[25], f[26],
                        f[27].equalsIgnoreCase("y"), f[28].equalsIgnoreCase("y")));
            } else if (f[0].equals("O")) {
                observers.add(new Observer(f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14],
                        f[15], f[16], f[17], f[18], f[19], f[20], f[21], f[22], f[23], f[24], f[25].equalsIgnoreCase("y")));
            } else if (f[0].equals("A")) {
                // An ace needs only his name field, the squadron country and the mission date.
                aces.add(new PilotAce(f[1], sqdCtry, date));
            }
        }
        log.println("Player " + playerData[4] + " " + playerData[5] + ": " + pilots.size() + " pilots, " + observers.size()
                + " observers, " + aces.size() + " aces");
    }

    /**
     * The mission date built the way PilotAce.getKills builds kill dates: the deprecated
     * Date(year, month, day) given the year and the month number as written.
     */
    @SuppressWarnings("deprecation")
    Date missionDate() {
        String[] d = missDate.split(" ");
        // Day, month name and year are split on spaces. For example, "15 Jun 1917" finds Jun at
        // index 5 and gives Date(1917, 6, 15).
        return new Date(Integer.parseInt(d[2]), Arrays.asList(MONTHS).indexOf(d[1]) + 1, Integer.parseInt(d[0]));
    }

    /**
     * One line per squadron: airfield;lat;lon;squadron;ac1;ac2;ac3;type;designation;morale. A
     * line with no squadron is an unused field.
     */
    void loadAirfields() {
        PImage icon = loadImage("Airfield.png");
        List<String> names = new ArrayList<String>();
        try {
            for (String line : Files.readAllLines(new File(fullPath + File.separator + "campaigns" + File.separator + "CampaignData"
                    + File.separator + "Airfields.txt").toPath())) {
                // The -1 limit keeps trailing empty fields, so f[7] to f[9] exist even when they
                // are blank.
                String[] f = line.split(";", -1);
                if (!f[3].isEmpty()) {
                    airbases.add(new Airbase(f[0], f[3], new String[] {f[4], f[5], f[6]}, f[7], f[8], f[9]));
                }
                // Several squadrons can share a field; only its first line places a marker, at
                // that line's coordinates.
                if (!names.contains(f[0])) {
                    names.add(f[0]);
                    map.addMarker(new ImageMarker(new Location(Float.parseFloat(f[1]), Float.parseFloat(f[2])), icon, f[0], "airbase", "", this));
                }
            }
        } catch (IOException ex) {
            log.println("Airfields not read: " + ex);
        }
    }

    /**
     * @return all units of all flights
     */
    public List<Unit> getUnits() {
        // A fresh list on each call, so adding to or removing from it leaves the flights
        // unchanged.
        List<Unit> all = new ArrayList<Unit>();
        for (AirFormation af : afs) {
            all.addAll(af.getUnits());
        }
        return all;
    }

    /**
     * Returns the first flight holding a unit whose isPlayer is "y", ignoring case. If no flight
     * has one, the first flight is used.
     */
    AirFormation playerFlight() {
        for (AirFormation af : afs) {
            for (Unit u : af.getUnits()) {
                if (u.isPlayer.equalsIgnoreCase("y")) {
                    return af;
                }
            }
        }
        return afs.get(0);
    }

    /**
     * Shows the routes of the player's flight and of every flight whose directive names a route
     * type ticked in the filter: waypoints, the line through them and the length of each leg.
     */
    public void loadWpts() {
        // Taking off the previous markers first keeps repeated calls, such as after a filter
        // change, from stacking routes.
        map.getMarkers().removeAll(routeMarkers);
        routeMarkers.clear();
        AirFormation player = playerFlight();
        for (AirFormation af : afs) {
            String dir = af.getDirective().toLowerCase();
            // The player's flight is always shown. Other flights match by substring of the
            // lower-cased directive, so a directive "BombingRaid" shows when bomb is ticked.
            if (af == player || (filter.bomb && dir.contains("bomb")) || (filter.cap && dir.contains("cap"))
                    || (filter.escort && dir.contains("escort")) || (filter.gai && dir.contains("gai"))
                    || (filter.recce && dir.contains("rec")) || (filter.strike && dir.contains("strike"))) {
                List<Location> locs = new ArrayList<Location>();
                Location last = null;
                for (Waypoint w : af.getRoute().getWaypoints()) {
                    Location l = w.getLocation();
                    if (last != null) {
                        // The leg label sits at the plain average of the two ends' latitude and
                        // longitude. Its text is the distance rounded to a whole number.
                        Location mid = new Location((last.getLat() + l.getLat()) / 2, (last.getLon() + l.getLon()) / 2);
                        routeMarkers.add(new Waypoint(mid, "text", String.valueOf(Math.round(last.getDistance(l)))));
                    }
                    locs.add(l);
                    last = l;
                }
                // Each route line goes to the front of the whole list, ahead of every label and
                // waypoint added so far.
                routeMarkers.add(0, new SimpleLinesMarker(locs));
                // The waypoints themselves are the markers, so mouseClicked can find them in
                // routeMarkers.
                routeMarkers.addAll(af.getRoute().getWaypoints());
            }
        }
        map.addMarkers(routeMarkers);
    }

    public void draw() {
        // Raised only while the map draws its markers; the help text below is drawn after it is
        // cleared.
        isBusy = true;
        map.draw();
        isBusy = false;
        fill(0);
        textSize(14);
        text("d - mission description     r - restore pilot     s - save     f - finish", 10, height - 10);
    }

    public void mouseMoved() {
        // Looping over a copy keeps a change to the marker list during the loop from breaking it.
        for (Marker m : new ArrayList<Marker>(map.getMarkers())) {
            if (m != null) {
                m.setSelected(m.isInside(map, mouseX, mouseY));
            }
        }
    }

    /**
     * A click on a waypoint of a shown route opens the pilots of that flight.
     */
    public void mouseClicked() {
        for (AirFormation af : afs) {
            for (Waypoint w : af.getRoute().getWaypoints()) {
                // Waypoints of flights not currently shown are skipped; the first hit in flight
                // order opens its flight.
                if (routeMarkers.contains(w) && w.isInside(map, mouseX, mouseY)) {
                    openPilots(af);
                    return;
                }
            }
        }
    }

    PilotGUI openPilots(AirFormation af) {
        // aif, units and pocAC are set before the form is built, because the form gets this sketch
        // and reads them.
        aif = af;
        units = Collections.synchronizedList(new ArrayList<Unit>(af.getUnits()));
        pocAC = units.size();
        PilotGUI pg = new PilotGUI();
        pg.formace.add(af);
        pg.fillPilots(af.getUnits(), this);
        pg.squadPilots(pilots, units);
        pg.acePilots(aces);
        pg.Observers(observers);
        pg.setSquadron(af.getSquad().contains(playerData[2]));
        pg.createPilotGUI();
        pg.oknoPilots.setVisible(true);
        return pg;
    }

    public void keyPressed() {
        // Only these lower-case keys do anything; any other key is ignored.
        if (key == 's') {
            Save();
        } else if (key == 'f') {
            finish();
        } else if (key == 'r') {
            RestorePlayer rp = new RestorePlayer();
            rp.pilotName(this, playerData, plNum);
            rp.setLocation(width / 2 - 150, height / 2 - 50);
            rp.setVisible(true);
        } else if (key == 'd') {
            // The description sketch is started once; later presses only show its window again.
            if (desc == null) {
                desc = new Description();
                desc.ma = this;
                PApplet.runSketch(new String[] {"Description"}, desc);
            } else {
                desc.getSurface().setVisible(true);
            }
        }
    }

    /**
     * Runs the weather manager with save when the weather was not managed yet; otherwise saves
     * for good and offers the scenery, as the weather manager's save does.
     */
    void finish() {
        // The weather manager opens first when the mission's weather setting contains "OFFDynamic"
        // and weather has not been applied yet. In every other case the final save runs at once.
        if (miss.getParams().getWeather().contains("OFFDynamic") && !weather) {
            WindMod wm = new WindMod(true);
            wm.readWeather(this);
            wm.setLocation(width / 2 - 100, height / 2 - 100);
            wm.setVisible(true);
        } else {
            SaveFinal();
            MessageBox.infoBoxNorm("Mission saved. Enjoy your f(l)ight!", "Congrats");
            ScenerySelector ss = new ScenerySelector(this);
            ss.setLocation((displayWidth / 2) - (ss.getWidth() / 2), (displayHeight / 2) - (ss.getHeight() / 2));
            ss.setVisible(true);
        }
    }

    public void Save() {
        // Overwrites the mission file with the full outStr in UTF-8; the writer is closed even
        // when writing fails.
        try (PrintWriter out = new PrintWriter(missionFile(), "UTF-8")) {
            out.print(miss.outStr());
            log.println("Mission saved to " + missionFile());
        } catch (IOException ex) {
            log.println("Mission not saved: " + ex);
        }
    }

    /**
     * Saves the mission and backs the player's four pilot files up into Backup/Pilots under the
     * working directory, where RestorePlayer takes them from.
     */
    public void SaveFinal() {
        Save();
        // Backups go under the working directory, not the game folder.
        File backup = new File(System.getProperty("user.dir") + File.separator + "Backup" + File.separator + "Pilots");
        backup.mkdirs();
        for (String part : new String[] {"Dossier", "Claims", "Log", "Squads"}) {
            File f = new File(pilotFile(part));
            try {
                // Each final save replaces the earlier backups. A failure on one file is logged
                // and the other three are still copied.
                Files.copy(f.toPath(), new File(backup, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                log.println("Backed up " + f.getName());
            } catch (IOException ex) {
                log.println("Backup of " + f.getName() + " failed: " + ex);
            }
        }
    }

    /**
     * @return the BackgroundWeather wind speed, the Weather name and the precipitation of the
     * mission weather file
     */
    public String[] loadWeather() {
        try {
            Document doc = parse(weatherFile());
            Element bw = (Element) doc.getElementsByTagName("BackgroundWeather").item(0);
            Element w = (Element) doc.getElementsByTagName("Weather").item(0);
            return new String[] {bw.getAttribute("Windspeed"), w.getAttribute("Name"), bw.getAttribute("precipType")};
        } catch (Exception ex) {
            log.println("Weather not read: " + ex);
            // Any failure, including a missing element, gives null, so callers must check before
            // indexing.
            return null;
        }
    }

    /**
     * Sets the attribute on every element of that name in the mission weather file.
     */
    public void modWeather(String node, String attribute, String value) {
        writeWeather(node, attribute, () -> value);
    }

    /**
     * Sets the attribute on every element of that name to a random whole number from range[0] to
     * range[1].
     */
    public void modWind(String node, String attribute, int[] range) {
        Random random = new Random();
        // The bounds are inclusive. For example, {3, 7} gives 3 + nextInt(5), which is a value
        // from 3 to 7. Each element draws its own value.
        writeWeather(node, attribute, () -> String.valueOf(range[0] + random.nextInt(range[1] - range[0] + 1)));
    }

    /**
     * Reads the whole weather file, calls value once per element in document order, and writes the
     * file back only if nothing failed before that point.
     */
    private void writeWeather(String node, String attribute, Supplier<String> value) {
        try {
            Document doc = parse(weatherFile());
            NodeList nl = doc.getElementsByTagName(node);
            for (int i = 0; i < nl.getLength(); i++) {
                String v = value.get();
                ((Element) nl.item(i)).setAttribute(attribute, v);
                log.println(node + " " + (i + 1) + ": " + attribute + " = " + v);
            }
            // A default transformer writes the edited DOM back over the same file.
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(new File(weatherFile())));
        } catch (Exception ex) {
            log.println("Weather file not written: " + ex);
        }
    }
}
