/* Stand-in for the G4P GUI library, which no package registry here serves: a line of text. */
package g4p_controls;

import processing.core.PApplet;
import processing.core.PGraphics;

public class GLabel extends GAbstractControl {

    public GLabel(PApplet app, float x, float y, float width, float height) {
        super(app, x, y, width, height);
    }

    @Override
    protected void drawControl(PGraphics g) {
        if (opaque) {
            g.noStroke();
            g.fill(fillFor(scheme));
            g.rect(left(), top(), width, height);
        }
        drawText(g, text, left(), width);
    }
}
