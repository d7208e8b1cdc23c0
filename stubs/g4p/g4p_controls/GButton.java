/* Stand-in for the G4P GUI library, which no package registry here serves: a push button. */
package g4p_controls;

import processing.core.PApplet;
import processing.core.PGraphics;

public class GButton extends GAbstractControl {

    public GButton(PApplet app, float x, float y, float width, float height) {
        super(app, x, y, width, height);
    }

    @Override
    protected void drawControl(PGraphics g) {
        g.stroke(OUTLINE);
        g.fill(fillFor(scheme));
        g.rect(left(), top(), width, height, 4);
        drawText(g, text, left(), width);
    }

    @Override
    protected void clicked(float mx, float my) {
        fireEvent(GEvent.CLICKED);
    }
}
