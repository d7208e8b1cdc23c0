/*
 * Stand-in for the Unfolding map library, which no package registry here serves: what the map
 * and the editor call on a marker.
 */
package de.fhpotsdam.unfolding.marker;

import de.fhpotsdam.unfolding.UnfoldingMap;
import de.fhpotsdam.unfolding.geo.Location;

public interface Marker {

    Location getLocation();

    String getId();

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isHidden();

    void setHidden(boolean hidden);

    void setStrokeWeight(int weight);

    /** True when the screen point (checkX, checkY) lies on this marker as the map shows it. */
    boolean isInside(UnfoldingMap map, float checkX, float checkY);

    void draw(UnfoldingMap map);
}
