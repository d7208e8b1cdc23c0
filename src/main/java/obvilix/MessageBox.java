package obvilix;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Dialog helpers that queue a JOptionPane on the Swing event thread and return at once; the
 * yes/no question waits for its answer.
 */
public class MessageBox {	
	public static int retVal;
	public static void infoBox(final String infoMessage, final String titleBar)
    {
        SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// A null parent centres the dialog on the screen.
				JOptionPane.showMessageDialog( null, infoMessage, titleBar, JOptionPane.WARNING_MESSAGE );
			}
		});  
    }
	
	public static int infoBox_YN(final String infoMessage, final String titleBar)
    {
		Runnable ask = new Runnable() {
			@Override
			public void run() {
				retVal = JOptionPane.showConfirmDialog( null, infoMessage, titleBar, JOptionPane.YES_NO_OPTION );
			}
		};
		// Returns the user's answer: asks at once on the Swing event thread, else waits for it there.
		if (SwingUtilities.isEventDispatchThread()) {
			ask.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(ask);
			} catch (InterruptedException | InvocationTargetException ex) {
				Logger.getLogger(MessageBox.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return retVal;
    }
	
	public static void infoBoxNorm(final String infoMessage, final String titleBar)
    {
        SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Same as infoBox, but with the information icon instead of the warning icon.
				JOptionPane.showMessageDialog( null, infoMessage, titleBar, JOptionPane.INFORMATION_MESSAGE );
			}
		});  
    }
}
