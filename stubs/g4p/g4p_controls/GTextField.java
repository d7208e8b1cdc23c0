/*
 * Stand-in for the G4P GUI library, which no package registry here serves: a one-line text box.
 * A press on it takes the keyboard (GETS_FOCUS, and LOST_FOCUS for the box that had it); typed
 * keys edit the text (CHANGED), Enter gives ENTERED.
 */
package g4p_controls;

import processing.core.PApplet;
import processing.core.PGraphics;
import processing.event.KeyEvent;

public class GTextField extends GAbstractControl {

    public GTextField(PApplet app, float x, float y, float width, float height, int scrollbars) {
        super(app, x, y, width, height);
        hAlign = GAlign.LEFT;
    }

    public boolean hasFocus() {
        return focused == this;
    }

    @Override
    protected void drawControl(PGraphics g) {
        g.stroke(hasFocus() ? 0xFF3060C0 : OUTLINE);
        g.fill(TEXT_BACKGROUND);
        g.rect(left(), top(), width, height);
        g.fill(0);
        g.textSize(12);
        String shown = text + (hasFocus() && app.frameCount / 30 % 2 == 0 ? "|" : "");
        g.text(shown, left() + 3, top() + 3, width - 6, height - 3);
    }

    @Override
    protected void pressed(float mx, float my) {
        if (over(mx, my) && !hasFocus()) {
            GAbstractControl old = focused;
            focused = this;
            if (old != null) {
                old.fireEvent(GEvent.LOST_FOCUS);
            }
            fireEvent(GEvent.GETS_FOCUS);
        } else if (!over(mx, my) && hasFocus()) {
            focused = null;
            fireEvent(GEvent.LOST_FOCUS);
        }
    }

    @Override
    public void keyEvent(KeyEvent e) {
        if (!hasFocus() || e.getAction() != KeyEvent.TYPE) {
            return;
        }
        char c = e.getKey();
        if (c == BACKSPACE) {
            if (!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
                fireEvent(GEvent.CHANGED);
            }
        } else if (c == '\n' || c == '\r') {
            enter();
        } else if (c >= ' ' && c != 127) {
            text = text + c;
            fireEvent(GEvent.CHANGED);
        }
    }

    protected void enter() {
        fireEvent(GEvent.ENTERED);
    }
}
