package obvilix;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.lang.reflect.Field;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import processing.core.PApplet;

/**
 * Opens the editor on a fresh copy of the stand-in game folder for each test, and reaches the
 * private Swing controls of the frames the way a click does.
 */
public abstract class Editor {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected Map_Applet ma;

    @Before
    public void openEditor() throws Exception {
        ma = open(tmp);
    }

    @After
    public void closeEditor() {
        close(ma);
    }

    static Map_Applet open(TemporaryFolder tmp) throws Exception {
        File root = tmp.newFolder("game");
        FileUtils.copyDirectory(new File(System.getProperty("basedir", "."), "stubs/game"), root);
        System.setProperty(WinRegistry.FILE_PROPERTY, new File(root, "registry.properties").getPath());
        Map_Applet ma = new Map_Applet();
        PApplet.runSketch(new String[] {"Map_Applet"}, ma);
        long end = System.currentTimeMillis() + 60000;
        while (ma.frameCount < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        if (ma.frameCount < 2) {
            throw new IllegalStateException("the editor did not start");
        }
        return ma;
    }

    /** Stops the sketch and closes every window it opened. */
    static void close(Map_Applet ma) {
        ma.getSurface().stopThread();
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    static Document mission(Map_Applet ma) throws Exception {
        return Map_Applet.parse(ma.missionFile());
    }

    static Document weather(Map_Applet ma) throws Exception {
        return Map_Applet.parse(ma.weatherFile());
    }

    /** The elements of that name, the n-th one's attribute. */
    static String attr(Document doc, String tag, int n, String name) {
        return ((Element) doc.getElementsByTagName(tag).item(n)).getAttribute(name);
    }

    static NodeList all(Document doc, String tag) {
        return doc.getElementsByTagName(tag);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** Presses and clicks the control as the mouse does, through its own listeners. */
    static void click(Object owner, String control) throws Exception {
        Component c = field(owner, control);
        MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1);
        for (MouseListener l : c.getMouseListeners()) {
            l.mousePressed(e);
            l.mouseClicked(e);
        }
    }
}
