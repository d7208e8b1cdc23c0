/*
 * Stand-in for the G4P GUI library, which no package registry here serves: the settings the
 * editor's forms call. The controls are drawn with Processing on the sketch they are built on.
 */
package g4p_controls;

public class G4P {

    public static final int SCROLLBARS_NONE = 0;

    static boolean messages = true;
    static int globalScheme;

    public static void messagesEnabled(boolean enabled) {
        messages = enabled;
    }

    public static void setGlobalColorScheme(int scheme) {
        globalScheme = scheme;
    }

    public static void setCursor(int cursorType) {
    }
}
