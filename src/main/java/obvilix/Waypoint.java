/*
 * Holds one route point as a map marker: its location plus string attributes such as type, speed,
 * warp flag, altitude, time and target. The marker draws itself in one of two ways, as a dot with
 * an optional info box or, for type "text", as a distance label. setLat and setLon turn decimal
 * degrees into strings like N48*30'0.0000" that getDLat and getDLon parse back, and outStr writes
 * those strings into an XML Waypoint element. The type string picks both the drawing branch and
 * which XML attributes outStr emits, so it must be non-null before draw or outStr is called.
 */
package obvilix;

import de.fhpotsdam.unfolding.geo.Location;
import de.fhpotsdam.unfolding.marker.AbstractMarker;

import processing.core.PConstants;
import processing.core.PFont;
import processing.core.PGraphics;
import processing.core.PImage;

public class Waypoint extends AbstractMarker implements Cloneable {

    protected Location loc;
    protected String type;
    protected String targetID;
    protected String speed;
    protected String warp;
    protected String lat;
    protected String lon;
    protected String alt;
    protected String time;
    protected String formup;
    protected String distance;
    /**
     * Selects the takeoff XML form in outStr (0, 1 or 2); it stays 0 when the constructor used
     * does not set it.
     */
    private int znacka;

    PImage img;
    /**
     * Diameter of the unselected dot in pixels; sizeh makes the selected dot 7 pixels.
     */
    protected float size = 5f;
    protected float sizeh = size + 2;
    /**
     * Pixel padding used to offset the info box, the labels and the text-label box from the marker
     * point.
     */
    protected int space = 6;
    private PFont font;
    private float fontSize = 12;

    /**
     * Each constructor fills a different subset of fields and leaves the rest null, so null checks
     * in draw and outStr decide which rows and attributes appear.
     */
    public Waypoint(Location lc, String type, String speed, String warp, String lat, String lon, String alt) {
        loc = lc;
        this.type = type;
        this.speed = speed;
        this.warp = warp;
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
    }

    /**
     * Sets formup, time and znacka, which are the fields outStr reads for a takeoff element.
     */
    public Waypoint(Location lc, String type, String warp, String lat, String lon, String formup, String time, int znacka) {
        loc = lc;
        this.type = type;
        this.warp = warp;
        this.lat = lat;
        this.lon = lon;
        this.formup = formup;
        this.time = time;
        this.znacka = znacka;
    }

    public Waypoint(Location lc, String type, String speed, String warp, String lat, String lon, String alt, String time) {
        loc = lc;
        this.type = type;
        this.speed = speed;
        this.warp = warp;
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
        this.time = time;
    }

    /**
     * Sets targetID and znacka but no time, so a Time attribute written from such a waypoint
     * prints "null".
     */
    public Waypoint(Location lc, String type, String target, String speed, String warp, String lat, String lon, String alt, int znacka) {
        loc = lc;
        this.type = type;
        this.targetID = target;
        this.speed = speed;
        this.warp = warp;
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
        this.znacka = znacka;
    }

    public Waypoint(Location lc, String type, String speed, String warp, String targetID, String lat, String lon, String alt, String time) {
        loc = lc;
        this.type = type;
        this.speed = speed;
        this.warp = warp;
        this.targetID = targetID;
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
        this.time = time;
    }

    /**
     * Leaves every reference null, including type and loc, so callers must set type before draw or
     * outStr.
     */
    public Waypoint() {
    }

    /**
     * Used for distance labels; draw shows distance plus " km" when type is "text".
     */
    public Waypoint(Location lc, String type, String distance) {
        loc = lc;
        this.type = type;
        this.distance = distance;
    }

    public Location getLoc() {
        return loc;
    }

    public String getFormup() {
        return formup;
    }

    public int getZnacka() {
        return znacka;
    }

    public PImage getImg() {
        return img;
    }

    public float getSize() {
        return size;
    }

    public float getSizeh() {
        return sizeh;
    }

    public int getSpace() {
        return space;
    }

    public PFont getFont() {
        return font;
    }

    public float getFontSize() {
        return fontSize;
    }

    @Override
    public Location getLocation() {
        return loc;
    }

    /**
     * Delegates to super.clone so copies keep the same field values; it is widened only to
     * protected.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getType() {
        return type;
    }

    public void setType(String typ) {
        type = typ;
    }

    public String getSpeed() {
        return speed;
    }

    /**
     * Parses spd as an integer first, so a non-numeric value throws NumberFormatException and
     * leaves speed unchanged; otherwise speed ends up holding spd as given.
     */
    public void setSpeed(String spd) {
        int kmh = Integer.parseInt(spd);
        speed = Double.toString(kmh / 3.6);
        speed = spd;
    }

    public String getWarp() {
        return warp;
    }

    /**
     * Stores the flag as "y" or "n", which outStr writes as IsWarpable.
     */
    public void setWarp(boolean wrp) {
        if (wrp) {
            warp = "y";
        } else {
            warp = "n";
        }
    }

    public String getLat() {
        return lat;
    }

    /**
     * Splits decimal degrees into degrees, minutes and seconds, always with an N prefix. For 48.5,
     * stupne=48 and min=0.5*60=30.0. The seconds fraction is 0, so the result is N48*30'0.0000".
     */
    public void setLat(double lttd) {
        String latt = "";
        int stupne = (int) lttd;
        double min = lttd - stupne;
        min = min * 60;
        double sec = min - (int) min;
        int mn = (int) min;
        sec = sec * 60;
        // Keeps five decimals of seconds by truncation, then the format rounds them to four.
        sec *= 100000;
        int sc = (int) sec;
        sec = sc;
        float s = (float) sec / 100000;
        // '*', '\'' and '"' are the separators that getDLat replaces with ';' to parse the value
        // back.
        latt = String.format("N%d*%d'%.4f\"", stupne, mn, s);
        lat = latt;
    }

    public void setLat(String latt) {
        lat = latt;
    }

    /**
     * Positive input gets E and anything else, including 0.0, gets W. For -2.25 the W branch
     * negates to 2.25, giving W2*15'0.0000".
     */
    public void setLon(double longt) {

        boolean East = false;
        if (longt > 0.0) {
            East = true;
        }
        String latt = "";
        int stupne;
        double min;
        double sec;
        int mn;
        int sc;
        float s;
        if (East) {
            stupne = (int) longt;
            min = longt - stupne;
            min = min * 60;
            sec = min - (int) min;
            mn = (int) min;
            sec = sec * 60;
            sec *= 100000;
            sc = (int) sec;
            sec = sc;
            s = (float) sec / 100000;
            latt = String.format("E%d*%d'%.4f\"", stupne, mn, s);
        } else {
            // Negates so the casts truncate toward the smaller magnitude and the string carries no
            // minus sign; the W prefix holds the sign.
            longt *= -1;
            stupne = (int) longt;
            min = longt - stupne;
            min = min * 60;
            sec = min - (int) min;
            mn = (int) min;
            sec = sec * 60;
            sec *= 100000;
            sc = (int) sec;
            sec = sc;
            s = (float) sec / 100000;
            latt = String.format("W%d*%d'%.4f\"", stupne, mn, s);
        }
        lon = latt;
    }

    public String getAlt() {
        return alt;
    }

    public String getTime() {
        return time;
    }

    /**
     * Throws NullPointerException when time was never set.
     */
    public boolean hasWptTime() {
        return !time.isEmpty();
    }

    public String getLon() {
        return lon;
    }

    public void setLoc(Location loc) {
        this.loc = loc;
    }

    public String getTargetID() {
        return targetID;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTargetID(String targetID) {
        this.targetID = targetID;
    }

    public void setFormup(String formup) {
        this.formup = formup;
    }

    @Override
    public void draw(PGraphics pg, float x, float y) {

        // Every type except "text" is drawn as a dot; type must be non-null here.
        if (!hidden && !(type.equalsIgnoreCase("text"))) {

            pg.pushStyle();

            pg.strokeWeight(strokeWeight);
            // Selected markers use the highlight colors and the larger sizeh diameter.
            if (selected) {
                pg.fill(highlightColor);
                pg.stroke(highlightStrokeColor);
                pg.ellipse(x, y, sizeh, sizeh);
            } else {

                pg.fill(0, 255, 0);
                pg.stroke(strokeColor);
                pg.ellipse(x, y, size, size);
            }
            pg.imageMode(PConstants.CENTER);
            // Restores the style before the info box, so the fill and stroke set below stay in
            // effect after draw returns.
            pg.popStyle();
            if (selected && type != null) {
                if (font != null) {
                    pg.textFont(font);
                }

                pg.fill(255, 255, 255);
                pg.stroke(0, 0, 0);
                // A white box 250 pixels wide and fontSize*5+12 = 72 pixels high, anchored just
                // right of and above the point.
                pg.rect(x + 5, y - fontSize + strokeWeight / 2 - space, 250, (fontSize * 5) + 12);
                pg.fill(0, 0, 0);
                pg.text(type, Math.round(x + space + 5), Math.round(y + strokeWeight / 2 - space * 0.75f));
                // For takeoff, a time containing ':' is shown as a delay; any other value is shown
                // as a distance from the airfield in metres.
                if (type.equalsIgnoreCase("takeoff") && time != null) {
                    if (time.contains(":")) {
                        pg.fill(255, 0, 0);
                        pg.text("Delayed by " + time + " Hour", Math.round(x + 50), Math.round(y + strokeWeight / 2 - space * 0.75f));
                        pg.fill(0, 0, 0);
                    } else {
                        pg.fill(255, 0, 0);
                        pg.text("if EA is within " + time + " m from airfield", Math.round(x + 50), Math.round(y + strokeWeight / 2 - space * 0.75f));
                        pg.fill(0, 0, 0);
                    }

                }

                if (alt != null) {

                    // alt must be an integer string in metres, converted with 3.281 ft per metre:
                    // "1000" shows as 3281 ft.
                    pg.text("Altitude:   " + alt + " m" + "  / " + Math.round((Integer.parseInt(alt)) * 3.281) + " ft", Math.round(x + space + 5), Math.round(y + 8));
                    if (time != null) {
                        pg.text("Time: " + time, Math.round(x + space + 5), Math.round(y + 36));
                    }
                    // Time, target and speed rows appear only when alt is non-null, each on its
                    // own fixed y offset.
                    if (targetID != null) {
                        pg.text("Target:   " + targetID, Math.round(x + space + 5), Math.round(y + 48));
                    }
                    // Speed is read as metres per second, so "100" shows as 360 kph and 224 MPH;
                    // values containing '%' are skipped because they would not parse.
                    if (speed != null && !speed.contains("%")) {
                        pg.text("Speed: " + Math.round(Integer.parseInt(speed) * 3.6f) + " kph" + "  / " + Math.round(Integer.parseInt(speed) * 2.237) + " MPH", Math.round(x + space + 5), Math.round(y + 22));
                    }

                }

            }

        }

        // A "text" marker draws a green box sized to the text width of distance + " km" plus
        // 4*space = 24 pixels.
        if (!hidden && type.equalsIgnoreCase("text")) {

            pg.pushStyle();

            if (font != null) {
                pg.textFont(font);
            }

            pg.fill(0, 180, 0);
            pg.stroke(0, 0, 0);
            pg.rect(x, y - 14 + strokeWeight / 2 - space, pg.textWidth(distance + " km") + space * 4, 14 + space);
            pg.fill(0, 0, 0);
            // Size 14 is set only after the box width was measured, so the width uses the font
            // size in effect before this call.
            pg.textSize(14);
            pg.text(distance + " km", Math.round(x + space * 0.75f + strokeWeight / 2), Math.round(y + strokeWeight / 2 - space * 0.75f));

            pg.popStyle();
        }

    }

    public void setLon(String longit) {
        lon = longit;
    }

    /**
     * Expects the setLat format. "N48*30'0.0000\"" becomes "48;30;0.0000;", and split drops the
     * trailing empty piece, giving 48 + 30/60 + 0/3600 = 48.5; a missing piece throws.
     */
    public double getDLat() {
        String out = lat.replace("N", "");
        out = out.replace("*", ";");
        out = out.replace("'", ";");
        out = out.replace("\"", ";");
        String[] outstr = out.split(";");
        int stupne = Integer.parseInt(outstr[0]);
        double min = Double.parseDouble(outstr[1]) / 60;
        double sek = Double.parseDouble(outstr[2]) / 3600;
        double output = stupne + min + sek;
        // Truncates to six decimals through an int, so 48.1234567 becomes 48.123456; the int cast
        // limits this to values below about 2147.
        output *= 1000000;
        int o = (int) output;
        output = o / 1000000d;
        return output;
    }

    public double getDLon() {
        // Any first character other than 'E' is treated as west and makes the result negative.
        char sign = lon.charAt(0);
        int east;
        if (sign == 'E') {
            east = 1;
        } else {
            east = -1;
        }
        String out = lon.replace("E", "");
        out = out.replace("W", "");
        out = out.replace("*", ";");
        out = out.replace("'", ";");
        out = out.replace("\"", ";");
        String[] outstr = out.split(";");
        int stupne = Integer.parseInt(outstr[0]);
        double min = Double.parseDouble(outstr[1]) / 60;
        double sek = Double.parseDouble(outstr[2]) / 3600;
        double output = stupne + min + sek;
        output *= 1000000;
        int o = (int) output;
        output = o / 1000000d;
        output *= east;
        return output;
    }

    /**
     * Builds one XML Waypoint element whose attributes depend on type. A type matching none of the
     * branches returns "". lat and lon contain '"', so it is escaped as &quot; to stay inside the
     * attribute value.
     */
    public String outStr() {
        String out = "";
        String typ = type;
        if (typ.equalsIgnoreCase("altitude") || typ.equalsIgnoreCase("turn") || typ.equalsIgnoreCase("endloop") || typ.equalsIgnoreCase("landing") || typ.equalsIgnoreCase("EscortedDetach") || typ.equalsIgnoreCase("EscortingPoint") || typ.equalsIgnoreCase("EscortingDetach")) {
            out = String.format("<Waypoint Type=\"%s\" Speed=\"%s\" IsWarpable=\"%s\" Lat=\"%s\" Lon=\"%s\" Alt=\"%s\"/>\n", type, speed, warp, lat.replace("\"", "&quot;"), lon.replace("\"", "&quot;"), alt);
        }
        if (typ.equalsIgnoreCase("SearchIntercept") || typ.equalsIgnoreCase("bombing")) {
            out = String.format("<Waypoint Type=\"%s\" Speed=\"%s\" FormUp=\"%s\" IsWarpable=\"%s\" Lat=\"%s\" Lon=\"%s\" Alt=\"%s\"/>\n", type,speed, "waypoint", warp, lat.replace("\"", "&quot;"), lon.replace("\"", "&quot;"), alt);
        }
        // znacka picks the form: 0 writes FormUp only, 1 adds Time, and 2 writes the time field as
        // Outerdistance. Any other value leaves out as "".
        if (typ.equalsIgnoreCase("takeoff")) {
            
            switch (znacka) {
                case 0:
                out = String.format("<Waypoint Type=\"%s\" IsWarpable=\"%s\" Lat=\"%s\" Lon=\"%s\" FormUp=\"%s\"/>\n", type, warp, lat.replace("\"", "&quot;"), lon.replace("\"", "&quot;"), formup);
                    break;
                case 1:
                out = String.format("<Waypoint Type=\"%s\" IsWarpable=\"%s\" Lat=\"%s\" Lon=\"%s\" FormUp=\"%s\" Time=\"%s\"/>\n", type, warp, lat.replace("\"", "&quot;"), lon.replace("\"", "&quot;"), formup, time);
                    break;
                case 2:
                out = String.format("<Waypoint Type=\"%s\" IsWarpable=\"%s\" Lat=\"%s\" Lon=\"%s\" FormUp=\"%s\" Outerdistance=\"%s\"/>\n", type, warp, lat.replace("\"", "&quot;"), lon.replace("\"", "&quot;"), formup, time);
                    break;
                default:
                    break;
            }
            
        }
        if (typ.equalsIgnoreCase("SearchBombing") || typ.equalsIgnoreCase("AllWeapons")) {
            // targetID must be non-null for these types; an empty one omits the TargetID
            // attribute.
            if (targetID.isEmpty()) {
                out = String.format("<Waypoint Type=\"%s\" Speed=\"%s\" FormUp=\"%s\" IsWarpable=\"%s\" Lat=\"%s\" Lon=\"%s\" Alt=\"%s\"/>\n", type,speed, "waypoint", warp, lat.replace("\"", "&quot;"), lon.replace("\"", "&quot;"), alt);
            } else {
                out = String.format("<Waypoint Type=\"%s\" TargetID=\"%s\" Speed=\"%s\" FormUp=\"%s\" IsWarpable=\"%s\" Lat=\"%s\" Lon=\"%s\" Alt=\"%s\"/>\n", type, targetID, speed, "waypoint", warp, lat.replace("\"", "&quot;"), lon.replace("\"", "&quot;"), alt);
            }
        }
        if (typ.equalsIgnoreCase("startloop") || typ.equalsIgnoreCase("loiter")) {
            out = String.format("<Waypoint Type=\"%s\" Speed=\"%s\" IsWarpable=\"%s\" Lat=\"%s\" Lon=\"%s\" Alt=\"%s\" Time=\"%s\"/>\n", type, speed, warp, lat.replace("\"", "&quot;"), lon.replace("\"", "&quot;"), alt, time);
        }
        if (typ.equalsIgnoreCase("EscortingRendezvous") || typ.equalsIgnoreCase("EscortedRendezvous")) {
            out = String.format("<Waypoint Type=\"%s\" Speed=\"%s\" IsWarpable=\"%s\" TargetID=\"%s\" Lat=\"%s\" Lon=\"%s\" Alt=\"%s\" Time=\"%s\"/>\n", type, speed, warp, targetID, lat.replace("\"", "&quot;"), lon.replace("\"", "&quot;"), alt, time);
        }
        return out;
    }

    /**
     * Hit test is a 12-pixel square around the point, with strict bounds, independent of the drawn
     * dot size.
     */
    @Override
    protected boolean isInside(float checkX, float checkY, float x, float y) {
        return checkX > x - 6 && checkX < x + 6 && checkY > y - 6 && checkY < y + 6;
    }

}
