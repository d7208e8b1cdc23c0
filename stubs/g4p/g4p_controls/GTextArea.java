/* Stand-in for the G4P GUI library, which no package registry here serves: a text box of several lines. */
package g4p_controls;

import processing.core.PApplet;

public class GTextArea extends GTextField {

    public GTextArea(PApplet app, float x, float y, float width, float height, int scrollbars) {
        super(app, x, y, width, height, scrollbars);
    }

    @Override
    protected void enter() {
        text = text + "\n";
        fireEvent(GEvent.CHANGED);
    }
}
