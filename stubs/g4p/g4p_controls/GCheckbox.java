/* Stand-in for the G4P GUI library, which no package registry here serves: a tick box. */
package g4p_controls;

import processing.core.PApplet;
import processing.core.PGraphics;

public class GCheckbox extends GAbstractControl {

    private boolean selected;

    public GCheckbox(PApplet app, float x, float y, float width, float height) {
        super(app, x, y, width, height);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    protected void drawControl(PGraphics g) {
        g.stroke(OUTLINE);
        g.fill(TEXT_BACKGROUND);
        g.rect(left() + 2, top() + height / 2 - 6, 12, 12);
        if (selected) {
            g.line(left() + 4, top() + height / 2, left() + 8, top() + height / 2 + 4);
            g.line(left() + 8, top() + height / 2 + 4, left() + 13, top() + height / 2 - 5);
        }
        drawText(g, text, left() + 14, width - 14);
    }

    @Override
    protected void clicked(float mx, float my) {
        selected = !selected;
        fireEvent(selected ? GEvent.SELECTED : GEvent.DESELECTED);
    }
}
