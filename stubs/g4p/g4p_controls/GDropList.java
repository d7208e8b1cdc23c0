/*
 * Stand-in for the G4P GUI library, which no package registry here serves: shows its selected
 * item; a click opens the list below it and a click on an item selects it (SELECTED).
 */
package g4p_controls;

import processing.core.PApplet;
import processing.core.PGraphics;

public class GDropList extends GAbstractControl {

    private String[] items = new String[0];
    private int selected;
    private final int maxShown;

    public GDropList(PApplet app, float x, float y, float width, float height, int maxShown) {
        super(app, x, y, width, 20);
        this.maxShown = maxShown;
        hAlign = GAlign.LEFT;
    }

    /** A selection outside the list is taken as its nearest end. */
    public void setItems(String[] items, int selected) {
        this.items = items.clone();
        this.selected = Math.max(0, Math.min(selected, items.length - 1));
        text = getSelectedText();
    }

    public String getSelectedText() {
        return items.length == 0 ? null : items[selected];
    }

    public int getSelectedIndex() {
        return selected;
    }

    @Override
    protected void drawControl(PGraphics g) {
        g.stroke(OUTLINE);
        g.fill(fillFor(scheme));
        g.rect(left(), top(), width, height);
        drawText(g, String.valueOf(getSelectedText()), left(), width - 16);
        g.fill(0);
        g.triangle(left() + width - 13, top() + 7, left() + width - 3, top() + 7, left() + width - 8, top() + 14);
        if (open == this) {
            for (int i = 0; i < Math.min(items.length, maxShown); i++) {
                g.stroke(OUTLINE);
                g.fill(i == selected ? 0xFFC8D8F0 : TEXT_BACKGROUND);
                g.rect(left(), top() + height * (i + 1), width, height);
                g.fill(0);
                g.text(items[i], left() + 3, top() + height * (i + 1) + 15);
            }
        }
    }

    @Override
    public void mouseEvent(processing.event.MouseEvent e) {
        if (open == this && e.getAction() == processing.event.MouseEvent.CLICK) {
            int row = (int) ((e.getY() - top()) / height) - 1;
            open = null;
            if (e.getX() >= left() && e.getX() <= left() + width && row >= 0 && row < Math.min(items.length, maxShown)) {
                selected = row;
                text = items[row];
                fireEvent(GEvent.SELECTED);
            }
            return;
        }
        super.mouseEvent(e);
    }

    @Override
    protected void clicked(float mx, float my) {
        open = this;
        // drawn last while open, so the list lies over the controls below it
        app.unregisterMethod("draw", this);
        app.registerMethod("draw", this);
    }
}
