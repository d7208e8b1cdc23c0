/*
 * Stand-in for the Unfolding map library, which no package registry here serves: a geographic
 * position in degrees, written from what the editor calls.
 */
package de.fhpotsdam.unfolding.geo;

/**
 * A plain pair of degrees that cannot be changed after construction; unlike Unfolding's Location,
 * which extends PVector, this stub cannot be passed where a PVector is wanted.
 */
public class Location {

    private static final double EARTH_RADIUS_KM = 6371.0;

    private final float lat;
    private final float lon;

    public Location(float lat, float lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public Location(double lat, double lon) {
        this((float) lat, (float) lon);
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    /**
     * Great-circle distance in km (haversine).
     */
    public double getDistance(Location other) {
        double dLat = Math.toRadians(other.lat - lat);
        double dLon = Math.toRadians(other.lon - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(other.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) {
            return false;
        }
        Location l = (Location) o;
        return Float.compare(lat, l.lat) == 0 && Float.compare(lon, l.lon) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(lat) + Float.hashCode(lon);
    }

    @Override
    public String toString() {
        return "(" + lat + ", " + lon + ")";
    }
}
