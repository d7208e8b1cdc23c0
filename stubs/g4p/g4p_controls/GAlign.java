/* Stand-in for the G4P GUI library, which no package registry here serves: text alignments. */
package g4p_controls;

public enum GAlign {
    LEFT, CENTER, RIGHT, TOP, MIDDLE, BOTTOM
}
