/*
 * Shows a small borderless, always-on-top Swing window with six radio buttons, one per route type,
 * for filtering flight paths on the map. Selecting or clearing a button sets the matching public
 * boolean flag and then calls loadWpts on the Map_Applet given to the constructor. No ButtonGroup
 * joins the buttons, so each toggles on its own and any number of flags can be true at once. The
 * constructor stores the applet before building the controls, and the flags are the only state
 * this window holds for other code.
 */
package obvilix;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class flPathFilter extends JFrame 
{
    
    /**
     * ma is assigned before initComponents so the handlers wired there have the applet to call as
     * soon as they can fire.
     */
    public flPathFilter(Map_Applet ma) 
    {
        this.ma = ma;
      
    	initComponents();
       
    }
                       
    /**
     * Builds and lays out the controls; no button is selected here, so no item event fires during
     * construction, every flag stays false and loadWpts is not called until a user changes a
     * button.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jRBomb = new JRadioButton();
        jRCap = new JRadioButton();
        jREscort = new JRadioButton();
        jRGai = new JRadioButton();
        jRRec = new JRadioButton();
        jRStrike = new JRadioButton();

        // Keeps the filter window above the map window even when the map has focus.
        setAlwaysOnTop(true);
        setMinimumSize(new Dimension(170, 170));
        // Removes the title bar and frame controls; Swing only allows this before the frame
        // becomes displayable, so it must stay ahead of any pack or setVisible call.
        setUndecorated(true);

        // Style 1 is Font.BOLD, so the heading is bold 12 point.
        jLabel1.setFont(new Font("Tahoma", 1, 12));
        jLabel1.setText("Select route:");

        jRBomb.setText("Bombardment");
        // Handlers are wired to item listeners, so a selection changed by mouse, keyboard or
        // setSelected updates the matching flag and reloads waypoints.
        jRBomb.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBombItemStateChanged(evt);
            }
        });

        jRCap.setText("Combat Air Patrol");
        jRCap.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRCapItemStateChanged(evt);
            }
        });

        jREscort.setText("Escort");
        jREscort.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jREscortItemStateChanged(evt);
            }
        });

        jRGai.setText("Ground to Air Intercept");
        jRGai.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRGaiItemStateChanged(evt);
            }
        });

        jRRec.setText("Reconnaissance");
        jRRec.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRRecItemStateChanged(evt);
            }
        });

        jRStrike.setText("Strike mission");
        jRStrike.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRStrikeItemStateChanged(evt);
            }
        });

        // All seven components share one column; each may stretch to Short.MAX_VALUE wide, and
        // several ask for a preferred width of 151.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                    .addComponent(jRBomb, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jRCap, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jREscort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jRGai, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                    .addComponent(jRStrike, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                    .addComponent(jRRec, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The components stack in the order label, Bombardment, Combat Air Patrol, Escort, Ground
        // to Air Intercept, Strike, Reconnaissance, which differs from the order they are created;
        // the gap before Reconnaissance may grow without limit, so extra height collects above the
        // last button.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRBomb)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRCap)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jREscort)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRGai)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRStrike)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jRRec)
                .addContainerGap())
        );

        // The content pane holds just the panel, which fills the width but is held at its
        // preferred height because its minimum and maximum vertical sizes are both PREFERRED_SIZE.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }

    /**
     * Each handler copies the button's current selection into its flag and then calls
     * ma.loadWpts(). The flag is set first, so anything loadWpts reads from these flags already
     * reflects the change. Both branches reload, so every change triggers a reload whether it
     * selects or deselects.
     */
    private void jRBombItemStateChanged(ItemEvent evt) 
    {                                    

    	// The state is read from the button rather than from evt, so the flag matches what the
    	// button shows when the handler runs.
    	if(jRBomb.isSelected())
    	{
    		bomb = true;
    		ma.loadWpts();
    	}
    	
    	else
    	{
    		bomb = false;
    		ma.loadWpts();
    	}
    }                                   

    private void jRCapItemStateChanged(ItemEvent evt) {                                   

    	if(jRCap.isSelected())
    	{
    		cap = true;
    		ma.loadWpts();
    	}
    	
    	else
    	{
    		cap = false;
    		ma.loadWpts();
    	}
    }                                  

    private void jREscortItemStateChanged(ItemEvent evt) 
    {
    	if(jREscort.isSelected())
    	{
    		escort = true;
    		ma.loadWpts();
    	}
    	
    	else
    	{
    		escort = false;
    		ma.loadWpts();
    	}
    }                                    

    private void jRGaiItemStateChanged(ItemEvent evt)
    {                                   
    	if(jRGai.isSelected())
    	{
    		gai = true;
    		ma.loadWpts();
    		// Of the six handlers, only this one prints its flag, and only after the reload has
    		// returned.
    		System.out.println("gai = " + gai);
    	}
    	
    	else
    	{
    		gai = false;
    		ma.loadWpts();
    		System.out.println("gai = " + gai);
    	}  
    }                                  

    private void jRRecItemStateChanged(ItemEvent evt) {                                   

    	if(jRRec.isSelected())
    	{
    		recce = true;
    		ma.loadWpts();
    	}
    	
    	else
    	{
    		recce = false;
    		ma.loadWpts();
    	}  
    	
    }                                  

    private void jRStrikeItemStateChanged(ItemEvent evt) {                                     

    	if(jRStrike.isSelected())
    	{
    		strike = true;
    		ma.loadWpts();
    	}
    	
    	else
    	{
    		strike = false;
    		ma.loadWpts();
    	}
    }

    /**
     * Each flag starts false to match its unselected button and changes only inside its handler.
     */
    public boolean bomb = false;
    public boolean cap = false;
    public boolean escort = false;
    public boolean gai = false;
    public boolean recce = false;
    public boolean strike = false;
	
    /**
     * Package-private reference to the applet whose loadWpts every handler calls after updating
     * its flag.
     */
    Map_Applet ma;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JRadioButton jRBomb;
    private JRadioButton jRCap;
    private JRadioButton jREscort;
    private JRadioButton jRGai;
    private JRadioButton jRRec;
    private JRadioButton jRStrike;
}
