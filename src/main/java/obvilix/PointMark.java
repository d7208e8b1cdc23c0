/*
 * A map marker for the Unfolding library that draws a point whose size and colour come from an
 * altitude value. When the marker is selected, it also draws a text label. A title of "Periodic"
 * switches the label to plain black text with no star. The remaining members expose the marker's
 * own fields and the state inherited from AbstractMarker.
 */
package obvilix;

import de.fhpotsdam.unfolding.geo.Location;
import de.fhpotsdam.unfolding.marker.AbstractMarker;

import java.util.HashMap;

import processing.core.PConstants;
import processing.core.PFont;
import processing.core.PGraphics;
import processing.core.PImage;

public class PointMark extends AbstractMarker {

    protected Location loc;
    protected String title;
    protected String text;
    protected float alt;
    PImage img;
    protected float size = 5;
    protected float sizeh = 7;
    /**
     * The horizontal offset in pixels between the point and its label text.
     */
    protected int space = 6;
    private PFont font;
    private float fontSize = 12.0f;
    /**
     * The colour of the star and label for markers whose title is not "Periodic". The image
     * constructor leaves all three at 0.
     */
    private int r, g, b;

    public PointMark(Location loc, String title, String text, float alt, int r, int g, int b) {
        super(loc);
        this.loc = loc;
        this.title = title;
        this.text = text;
        this.alt = alt;
        this.r = r;
        this.b = b;
        this.g = g;

    }

    /**
     * This constructor does not set r, g or b, so a selected non-"Periodic" marker built with it
     * draws its star and label in black.
     */
    public PointMark(Location loc, String title, String text, float alt, PImage im) {
        super(loc);
        this.loc = loc;
        this.title = title;
        this.text = text;
        this.alt = alt;
        img = im;
    }

    @Override
    public void draw(PGraphics pg, float x, float y) {
        // Draw pointmark on the map

        pg.pushStyle();
        pg.imageMode(PConstants.CENTER); //set an image mode (center, corner, corners)
        // A higher altitude gives a darker blue and a larger circle. For example, alt 1600 gives a
        // fill of (155, 155, 255) and a diameter of 1600/200 = 8 pixels.
        int colorAlt = (int) (255 - (alt / 16)); //Altitude affects color as well as size
        pg.fill(colorAlt, colorAlt, 255);
        pg.ellipse(x, y, alt / 200, alt / 200);
        // The label text below is drawn after popStyle, so its fill and text size are not reset
        // afterwards.
        pg.popStyle();
        // A selected marker with any title other than "Periodic" gets a 30-point star at the point
        // and a 14-point label drawn space pixels to the right.
        if (selected && !title.equalsIgnoreCase("Periodic")) {
            pg.fill(r, g, b);
            pg.textSize(30);
            pg.text("*", x, y);
            pg.textSize(14);
            pg.text(text, x + space, y);
        } else if (selected && title.equalsIgnoreCase("Periodic")) {
            pg.fill(0, 0, 0);
            pg.textSize(14);
            pg.text(text, x + space, y);
        } 
    }

    public Location getLoc() {
        return loc;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public float getAlt() {
        return alt;
    }

    public int getColor() {
        return color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWeight() {
        return strokeWeight;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getHighlightStrokeColor() {
        return highlightStrokeColor;
    }

    public Location getLocation() {
        return location;
    }

    public HashMap<String, Object> getProperties() {
        return properties;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setLoc(Location loc) {
        this.loc = loc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAlt(float alt) {
        this.alt = alt;
    }

    /**
     * A hit needs the click to be strictly within 6 pixels of the point on both axes, giving an
     * open 12 by 12 box around it.
     */
    public boolean isInside(float checkX, float checkY, float x, float y) {
        // check if mouse pressed is on point
        return (checkX > x - 6 && checkX < x + 6 && checkY > y - 6 && checkY < y + 6);
    }
}
