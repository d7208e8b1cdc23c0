/*
 * Stand-in for the Unfolding map library, which no package registry here serves: the base of the
 * editor's point markers. The map projects getLocation() and hands the screen point to the
 * subclass's draw and isInside.
 */
package de.fhpotsdam.unfolding.marker;

import de.fhpotsdam.unfolding.UnfoldingMap;
import de.fhpotsdam.unfolding.geo.Location;

import java.util.HashMap;

import processing.core.PGraphics;
import processing.core.PVector;

public abstract class AbstractMarker implements Marker {

    protected Location location;
    protected boolean selected;
    protected boolean hidden;
    protected int color = 0xFFFF0000;
    protected int strokeColor = 0xFF000000;
    protected int strokeWeight = 1;
    protected int highlightColor = 0xFFFFCC00;
    protected int highlightStrokeColor = 0xFF000000;
    protected HashMap<String, Object> properties = new HashMap<String, Object>();
    protected String id;

    public AbstractMarker() {
    }

    public AbstractMarker(Location location) {
        this.location = location;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void setStrokeWeight(int weight) {
        this.strokeWeight = weight;
    }

    @Override
    public boolean isInside(UnfoldingMap map, float checkX, float checkY) {
        Location l = getLocation();
        if (l == null) {
            return false;
        }
        PVector p = map.getScreenPosition(l);
        return isInside(checkX, checkY, p.x, p.y);
    }

    /**
     * Unlike Unfolding, which returns early for a hidden marker, this stub draws at the projected
     * location whatever the hidden flag, so a subclass's draw(pg, x, y) must check it.
     */
    @Override
    public void draw(UnfoldingMap map) {
        Location l = getLocation();
        if (l != null) {
            PVector p = map.getScreenPosition(l);
            draw(map.getGraphics(), p.x, p.y);
        }
    }

    public abstract void draw(PGraphics pg, float x, float y);

    protected abstract boolean isInside(float checkX, float checkY, float x, float y);
}
