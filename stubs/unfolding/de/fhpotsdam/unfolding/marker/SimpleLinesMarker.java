/*
 * Stand-in for the Unfolding map library, which no package registry here serves: a line through
 * a list of locations. The list is copied, since callers refill theirs for the next marker.
 */
package de.fhpotsdam.unfolding.marker;

import de.fhpotsdam.unfolding.UnfoldingMap;
import de.fhpotsdam.unfolding.geo.Location;

import java.util.ArrayList;
import java.util.List;

import processing.core.PGraphics;
import processing.core.PVector;

public class SimpleLinesMarker extends AbstractMarker {

    protected List<Location> locations = new ArrayList<Location>();

    public SimpleLinesMarker() {
    }

    public SimpleLinesMarker(List<Location> locations) {
        this.locations.addAll(locations);
        strokeWeight = 2;
    }

    public List<Location> getLocations() {
        return locations;
    }

    /** The mean of the locations, or null for none. */
    public Location getCentroid() {
        if (locations.isEmpty()) {
            return null;
        }
        float lat = 0;
        float lon = 0;
        for (Location l : locations) {
            lat += l.getLat();
            lon += l.getLon();
        }
        return new Location(lat / locations.size(), lon / locations.size());
    }

    @Override
    public Location getLocation() {
        return getCentroid();
    }

    @Override
    public void draw(UnfoldingMap map) {
        if (hidden || locations.size() < 2) {
            return;
        }
        PGraphics pg = map.getGraphics();
        pg.pushStyle();
        pg.noFill();
        pg.stroke(selected ? highlightColor : color);
        pg.strokeWeight(strokeWeight);
        PVector last = null;
        for (Location l : locations) {
            PVector p = map.getScreenPosition(l);
            if (last != null) {
                pg.line(last.x, last.y, p.x, p.y);
            }
            last = p;
        }
        pg.popStyle();
    }

    @Override
    public void draw(PGraphics pg, float x, float y) {
    }

    @Override
    protected boolean isInside(float checkX, float checkY, float x, float y) {
        return false;
    }
}
