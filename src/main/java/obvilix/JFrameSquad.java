/*
 * Lists the player's squadron so an airman can be put into the pilot form. setSqd must run before
 * any click: it stores the pilot, ace and observer lists and the form, then updateSqd builds the
 * rows. The rows always come in the same order: pilots first, aces next, observers last. A row is
 * marked when its name matches a unit of the flight being edited. A click maps the row index back
 * through that same order. Pilot rows index squad directly, ace rows are offset by squad.size(),
 * and observer rows fall outside both ranges and do nothing.
 */
package obvilix;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Roster of the player's squadron to pick new flight members from: its pilots, its aces (surname
 * followed by " (HA)") and its observers. Rows already in the flight are marked with "*". A click
 * on a pilot or ace row fills the pilot form.
 */
public class JFrameSquad extends JFrame {

    /**
     * The same list object the caller passed in; row positions are counted against its current
     * size.
     */
    private List<Pilot> squad;
    private PilotGUI pg;
    private List<Unit> totalUnits;
    private List<PilotAce> aces;
    private List<Observer> observers;
    Map_Applet ma;

    public JFrameSquad() {
        initComponents();
    }

    private void initComponents() {
        lSquad = new JLabel();
        model = new DefaultListModel<String>();
        lRoster = new JList<String>(model);

        setTitle("Squadron roster");
        setAlwaysOnTop(true);
        lSquad.setFont(new Font("Tahoma", 1, 12));
        lRoster.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lRoster.setToolTipText("Click a pilot or ace to put him in the pilot form");
        lRoster.setVisibleRowCount(16);
        lRoster.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lRosterMouseClicked(evt);
            }
        });
        getContentPane().add(lSquad, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(lRoster), BorderLayout.CENTER);
        pack();
    }

    public void setSqd(List<Pilot> squad, PilotGUI pg, String country, String squadName, List<Unit> totalUnits,
            List<PilotAce> aces, List<Observer> observers, Map_Applet ma) {
        this.squad = squad;
        this.pg = pg;
        this.aces = aces;
        this.observers = observers;
        this.ma = ma;
        // Leading space keeps the heading off the frame edge.
        lSquad.setText(" " + squadName + ", " + country);
        updateSqd(totalUnits);
    }

    /**
     * Lists the roster again, marking the airmen of totalUnits.
     */
    public void updateSqd(List<Unit> totalUnits) {
        this.totalUnits = totalUnits;
        // Before setSqd has run there is nothing to list, so only the unit list is kept.
        if (squad == null) {
            return;
        }
        // The model is rebuilt from scratch so that row indices keep matching the pilot, ace and
        // observer order that lRosterMouseClicked relies on.
        model.clear();
        for (Pilot p : squad) {
            model.addElement(mark(p.getfName(), p.getsName()) + p.getRank() + " " + p.getfName() + " " + p.getsName() + " - " + p.getStatus());
        }
        for (PilotAce a : aces) {
            // The " (HA)" suffix is added to the surname for matching, the same way a click passes
            // an ace's surname into the pilot form.
            model.addElement(mark(a.getfName(), a.getsName() + " (HA)") + a.getRank() + " " + a.getfName() + " " + a.getsName() + " (HA)");
        }
        for (Observer o : observers) {
            model.addElement(mark(o.getfName(), o.getsName()) + "Observer " + o.getRank() + " " + o.getfName() + " " + o.getsName() + " - " + o.getStatus());
        }
    }

    /**
     * Returns "* " on the first unit whose first name and surname both match, ignoring case, and
     * three spaces otherwise. A null first name never matches, and totalUnits must already be set.
     */
    private String mark(String fName, String sName) {
        for (Unit u : totalUnits) {
            if (fName != null && fName.equalsIgnoreCase(u.getfName()) && sName.equalsIgnoreCase(u.getsName())) {
                return "* ";
            }
        }
        return "   ";
    }

    private void lRosterMouseClicked(MouseEvent evt) {
        // JList gives -1 only when the list is empty; a click below the last row maps to the
        // nearest row.
        int row = lRoster.locationToIndex(evt.getPoint());
        // The aircraft currently chosen in the form's drop-down goes along with the picked airman.
        String ac = pg.dropListAC.getSelectedText();
        if (row >= 0 && row < squad.size()) {
            Pilot p = squad.get(row);
            pg.fillNewPilot(p.getfName(), p.getsName(), p.getMorale(), p.getSkill(), ac);
        } else if (row >= squad.size() && row < squad.size() + aces.size()) {
            PilotAce a = aces.get(row - squad.size());
            // An ace gets the morale and skill of the flight being edited (ma.aif), not values of
            // his own.
            pg.fillNewPilot(a.getfName(), a.getsName() + " (HA)", ma.aif.getMorale(), ma.aif.getSkill(), ac);
        }
    }

    private JLabel lSquad;
    private DefaultListModel<String> model;
    private JList<String> lRoster;
}
