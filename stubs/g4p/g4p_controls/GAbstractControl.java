/*
 * Stand-in for the G4P GUI library, which no package registry here serves: the base of every
 * control. It registers draw, mouse and key events with the sketch it is built on and calls the
 * handler named in addEventHandler, (control, GEvent), by reflection; a handler that fails is
 * reported.
 */
package g4p_controls;

import java.lang.reflect.Method;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PGraphics;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

public abstract class GAbstractControl {

    /** The text control that has the keyboard, in any window. */
    static GAbstractControl focused;
    /** An open drop list takes every click in its window until it closes. */
    static GAbstractControl open;

    protected final PApplet app;
    protected float x, y, width, height;
    protected GAbstractControl parent;
    protected String text = "";
    protected boolean visible = true;
    protected boolean opaque;
    protected boolean bold;
    protected int scheme = G4P.globalScheme;
    protected GAlign hAlign = GAlign.CENTER;
    private Object handlerObject;
    private Method handler;

    GAbstractControl(PApplet app, float x, float y, float width, float height) {
        this.app = app;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        app.registerMethod("draw", this);
        app.registerMethod("mouseEvent", this);
        app.registerMethod("keyEvent", this);
    }

    public void addEventHandler(Object obj, String methodName) {
        for (Method m : obj.getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals(methodName) && p.length == 2 && p[0].isInstance(this) && p[1] == GEvent.class) {
                handlerObject = obj;
                handler = m;
                return;
            }
        }
        if (G4P.messages) {
            System.out.println("G4P: no method " + methodName + "(" + getClass().getSimpleName() + ", GEvent)");
        }
    }

    protected void fireEvent(GEvent event) {
        if (handler != null) {
            try {
                handler.invoke(handlerObject, this, event);
            } catch (ReflectiveOperationException ex) {
                // reported, and the window goes on, as a failing handler must not end the sketch
                System.err.println("G4P: handler " + handler.getName() + " failed");
                (ex.getCause() != null ? ex.getCause() : ex).printStackTrace();
            }
        }
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setTextAlign(GAlign horizontal, GAlign vertical) {
        // The vertical argument is ignored in this stub, and drawText always places text about
        // mid-height, whereas G4P applies both alignments.
        hAlign = horizontal;
    }

    public void setTextBold() {
        bold = true;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void setLocalColorScheme(int scheme) {
        this.scheme = scheme;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    protected float left() {
        return parent == null ? x : parent.left() + x;
    }

    protected float top() {
        return parent == null ? y : parent.top() + y;
    }

    protected boolean shown() {
        return visible && (parent == null || parent.shown());
    }

    protected boolean over(float mx, float my) {
        return mx >= left() && mx <= left() + width && my >= top() && my <= top() + height;
    }

    public void draw() {
        if (shown()) {
            PGraphics g = app.g;
            g.pushStyle();
            drawControl(g);
            g.popStyle();
        }
    }

    protected abstract void drawControl(PGraphics g);

    protected void drawText(PGraphics g, String s, float left, float w) {
        g.fill(0);
        g.textSize(12);
        float tx = left + 3;
        if (hAlign == GAlign.CENTER) {
            tx = left + (w - g.textWidth(s)) / 2;
        } else if (hAlign == GAlign.RIGHT) {
            tx = left + w - g.textWidth(s) - 3;
        }
        g.text(s, tx, top() + height / 2 + 5);
        if (bold) {
            g.text(s, tx + 0.6f, top() + height / 2 + 5);
        }
    }

    public void mouseEvent(MouseEvent e) {
        if (!shown() || (open != null && open != this && open.app == app)) {
            return;
        }
        if (e.getAction() == MouseEvent.PRESS) {
            pressed(e.getX(), e.getY());
        } else if (e.getAction() == MouseEvent.CLICK && over(e.getX(), e.getY())) {
            clicked(e.getX(), e.getY());
        }
    }

    protected void pressed(float mx, float my) {
    }

    protected void clicked(float mx, float my) {
    }

    public void keyEvent(KeyEvent e) {
    }

    static int fillFor(int scheme) {
        switch (scheme) {
            case 0:
                return 0xFFE08080;
            case 2:
                return 0xFF90C090;
            case 4:
                return 0xFFE0B070;
            case 5:
                return 0xFFFFFFFF;
            default:
                return 0xFF9FB7D9;
        }
    }

    static final int TEXT_BACKGROUND = 0xFFFFFFFF;
    static final int OUTLINE = 0xFF404040;
    static final char BACKSPACE = PConstants.BACKSPACE;
}
