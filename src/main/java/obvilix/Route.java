package obvilix;

import java.util.ArrayList;
import java.util.List;

/**
 * The route of one air formation: its ID and its waypoints in flying order.
 */
public class Route {

    private String Id;
    private List<Waypoint> wpts = new ArrayList<Waypoint>();

    public Route(String id) {
        this.Id = id;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public List<Waypoint> getWaypoints() {
        return wpts;
    }

    public Waypoint getWpt(int i) {
        return wpts.get(i);
    }

    /**
     * Inserts w at index i; i may be the size of the list to append.
     */
    public void addWpt(int i, Waypoint w) {
        wpts.add(i, w);
    }

    public void delWpts() {
        wpts.clear();
    }

    public String outStr() {
        String out = String.format("<Route ID=\"%s\">\n", Id);
        for (Waypoint w : wpts) {
            out = out.concat(w.outStr());
        }
        return out.concat("</Route>\n");
    }
}
