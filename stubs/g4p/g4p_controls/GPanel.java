/*
 * Stand-in for the G4P GUI library, which no package registry here serves: a titled area whose
 * controls are placed relative to it and shown with it.
 */
package g4p_controls;

import processing.core.PApplet;
import processing.core.PGraphics;

public class GPanel extends GAbstractControl {

    public GPanel(PApplet app, float x, float y, float width, float height, String title) {
        super(app, x, y, width, height);
        text = title;
        hAlign = GAlign.LEFT;
    }

    public void setCollapsible(boolean collapsible) {
    }

    public void setDraggable(boolean draggable) {
    }

    public void addControl(GAbstractControl control) {
        control.parent = this;
    }

    @Override
    protected void drawControl(PGraphics g) {
        g.noStroke();
        g.fill(opaque ? 0xFFD8DEE8 : 0x00FFFFFF);
        g.rect(left(), top(), width, height);
        g.fill(fillFor(scheme));
        g.rect(left(), top(), width, 18);
        g.fill(0);
        g.textSize(12);
        g.text(text, left() + 4, top() + 14);
    }
}
