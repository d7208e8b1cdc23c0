/*
 * Stand-in for the Windows registry reader (no Windows registry here). readString looks up
 * "key\valueName" in the properties file named by the system property obvilix.registry; "${dir}"
 * in a value stands for that file's folder.
 */
package obvilix;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

public class WinRegistry {

    public static final String FILE_PROPERTY = "obvilix.registry";

    public static String readString(int hkey, String key, String valueName)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        String name = System.getProperty(FILE_PROPERTY);
        if (name == null) {
            throw new IllegalArgumentException("no registry file: set -D" + FILE_PROPERTY);
        }
        File file = new File(name).getAbsoluteFile();
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException ex) {
            throw new InvocationTargetException(ex);
        }
        String value = values.getProperty(key + "\\" + valueName);
        return value == null ? null : value.replace("${dir}", file.getParent());
    }
}
