package obvilix;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Dialog helpers that queue a JOptionPane on the Swing event thread and return at once.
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
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				retVal = JOptionPane.showConfirmDialog( null, infoMessage, titleBar, JOptionPane.YES_NO_OPTION );
			}
		});         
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
