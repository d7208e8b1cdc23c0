/* Stand-in for the G4P GUI library, which no package registry here serves: control events. */
package g4p_controls;

public enum GEvent {
    CHANGED, ENTERED, GETS_FOCUS, LOST_FOCUS, CLICKED, SELECTED, DESELECTED
}
