package obvilix;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.JPanel;

public class infoPanel extends JPanel
{
	private int y = 20;
	
	private Vector payload = new Vector();
	
	public infoPanel(Vector pl)
	{
		// Keeps the caller's Vector itself, so addPayload also changes it.
		payload = pl;
	}
	
	public void addPayload(String pld)
	{
		payload.add(pld);
	}
	
	public void paint(Graphics g)
	{
		// Clears the panel before the lines are drawn again.
		super.paint(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		int p = payload.size();

		// one line per payload, 20 px apart
		for(int i = 0; i < p; i++)
		{
			// Lines start at baseline 20 and step 20 px, so payload 2 sits at y = 60.
			g2.drawString("Payload " + i + ": " + payload.get(i), 5, y + i * 20);
		}
	}
}
