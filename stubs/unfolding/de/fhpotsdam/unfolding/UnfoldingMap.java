/*
 * Stand-in for the Unfolding map library, which no package registry here serves: a plain
 * background with the markers drawn through a Mercator projection around a centre and zoom.
 * No tiles, no network.
 */
package de.fhpotsdam.unfolding;

import de.fhpotsdam.unfolding.geo.Location;
import de.fhpotsdam.unfolding.marker.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import processing.core.PApplet;
import processing.core.PGraphics;
import processing.core.PVector;

public class UnfoldingMap {

    private final PApplet p;
    /** Live list: callers add and remove through it while the sketch thread draws a copy. */
    private final List<Marker> markers = Collections.synchronizedList(new ArrayList<Marker>());
    private Location center = new Location(50.5f, 3.0f);
    private int zoom = 9;

    public UnfoldingMap(PApplet p) {
        this.p = p;
    }

    public void zoomAndPanTo(int level, Location location) {
        zoom = level;
        center = location;
    }

    public PGraphics getGraphics() {
        return p.g;
    }

    /** Screen point of a location: 256 * 2^zoom pixels span 360 degrees of longitude. */
    public PVector getScreenPosition(Location l) {
        double scale = 256 * Math.pow(2, zoom) / 360.0;
        double x = p.width / 2.0 + (l.getLon() - center.getLon()) * scale;
        double y = p.height / 2.0 - (mercator(l.getLat()) - mercator(center.getLat())) * scale;
        return new PVector((float) x, (float) y);
    }

    private static double mercator(float lat) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void addMarker(Marker marker) {
        markers.add(marker);
    }

    public void addMarkers(List<? extends Marker> ms) {
        markers.addAll(ms);
    }

    public void draw() {
        p.background(214, 226, 200);
        for (Marker m : new ArrayList<Marker>(markers)) {
            if (m != null) {
                m.draw(this);
            }
        }
    }
}
