/*
 * Stand-in for the G4P GUI library, which no package registry here serves: a second sketch
 * window. Controls are built on its public papplet; the window opens the first time it is made
 * visible, and closing it only hides it.
 */
package g4p_controls;

import java.lang.reflect.Method;

import processing.core.PApplet;

public class GWindow {

    public final PApplet papplet;
    private final String title;
    private final int x, y, w, h;
    private final String renderer;
    private boolean resizable = true;
    private boolean started;
    private Object drawObject;
    private Method drawHandler;

    public GWindow(PApplet parent, String title, int x, int y, int w, int h, boolean noFrame, String renderer) {
        this.title = title;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.renderer = renderer == null ? PApplet.JAVA2D : renderer;
        papplet = new Window();
    }

    private class Window extends PApplet {

        @Override
        public void settings() {
            size(w, h, renderer);
        }

        @Override
        public void setup() {
            surface.setTitle(title);
            surface.setResizable(resizable);
            surface.setLocation(x, y);
        }

        @Override
        public void draw() {
            background(230);
            if (drawHandler != null) {
                try {
                    drawHandler.invoke(drawObject, this, null);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }

        /** Closing the window hides it; the program goes on. */
        @Override
        public void exit() {
            surface.setVisible(false);
        }
    }

    /** The handler is (PApplet, data); a name with no such method draws nothing. */
    public void addDrawHandler(Object obj, String methodName) {
        for (Method m : obj.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterCount() == 2 && m.getParameterTypes()[0] == PApplet.class) {
                drawObject = obj;
                drawHandler = m;
            }
        }
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    /** Closing always hides the window, whatever the action. */
    public void setActionOnClose(int action) {
    }

    public void setVisible(boolean visible) {
        if (visible && !started) {
            started = true;
            PApplet.runSketch(new String[] {title}, papplet);
        } else if (started && papplet.getSurface() != null) {
            papplet.getSurface().setVisible(visible);
        }
    }
}
