/*
 * Shows a small window where the user picks a vertical separation in metres between an A-flight
 * and a B-flight on a slider, with the current value mirrored in a label. Pressing OK treats the
 * first formation in the shared Map_Applet's list as the B-flight and gives each matching A-flight
 * a new route. That route keeps the A-flight's route ID but holds cloned B-flight waypoints with
 * the separation added to their altitudes. It then sets the applet's altSep flag, calls its Save
 * and hides the window. The Map_Applet is held in a static field that the constructor sets and
 * main reuses.
 */
package obvilix;

import java.awt.event.InputMethodEvent;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;

public class AltSelector extends javax.swing.JFrame  {

       
    /**
     * Separation read from the slider when OK is clicked, then added to each copied waypoint
     * altitude.
     */
    int alt;
    
    
    /**
     * Static, so every AltSelector and main share one applet reference, and each constructor call
     * overwrites it.
     */
    public static Map_Applet ma;
    
    public AltSelector (Map_Applet ma) {
    
        AltSelector.ma=ma;
        // The handlers use the components created here, so this must run before the window is
        // shown.
        initComponents();
    }
    
    
    /** 
     * Creates the components of the altitude separation form 
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jSlider1 = new javax.swing.JSlider();
        jLabel3 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();

        setTitle("Altitude separation");
        setAlwaysOnTop(true);
        setResizable(false);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Set vertical separation between A-flight and B-flight [m]");

        // Snapping to ticks with minor spacing 50 makes the value move in 50 m steps across -1000
        // to 1000, e.g. releasing near 137 gives 150.
        jSlider1.setMajorTickSpacing(200);
        jSlider1.setMaximum(1000);
        jSlider1.setMinimum(-1000);
        jSlider1.setMinorTickSpacing(50);
        jSlider1.setPaintLabels(true);
        jSlider1.setPaintTicks(true);
        jSlider1.setSnapToTicks(true);
        jSlider1.setToolTipText("");
        jSlider1.setValue(0);
        // The change, mouse-release and caret listeners all refresh jLabel3, so the label follows
        // the slider while dragging as well as after.
        jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });
        jSlider1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jSlider1MouseReleased(evt);
            }
        });
        jSlider1.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
                jSlider1CaretPositionChanged(evt);
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
            }
        });

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // The label starts at 0, the slider's initial value.
        jLabel3.setText( String.valueOf(jSlider1.getValue()));

        jButton1.setText("OK");
        // The copy runs from a mouse click on the button, through jButton1MouseClicked.
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });

        jLabel5.setText("A-flight is below");

        jLabel6.setText("A-flight is above");

        // GroupLayout puts the title, then the slider with the value label to its right, then the
        // below/above captions under the slider ends, then the OK button.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabel5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel6))
                    .addComponent(jSlider1, javax.swing.GroupLayout.PREFERRED_SIZE, 329, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(43, 43, 43)
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 329, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(174, 174, 174)
                .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSlider1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        // Sizes the window to the preferred sizes set in the layout.
        pack();
    }                                                  

    private void jSlider1CaretPositionChanged(InputMethodEvent evt) {                                              
        try {
            System.out.println("slider = " + String.valueOf(jSlider1.getValue()));
            jLabel3.setText(String.valueOf(jSlider1.getValue()));
          
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }                                             

    private void jButton1MouseClicked(MouseEvent evt) {                                      
        System.out.println("slider value = " + jSlider1.getValue());
        
        // Negative values lower the copied waypoints, e.g. -200 puts the A-flight 200 m below the
        // B-flight, matching the left-hand caption.
        alt= jSlider1.getValue();
        
         // Loops over all formations; the identity check below skips the B-flight at index 0
         // itself.
         for (AirFormation aform:ma.afs)   {
            
                 // The first formation in ma.afs acts as the B-flight. Another formation matches
                 // when its squad minus -A equals the B squad minus -B, ignoring case, e.g. Red-A
                 // against Red-B. Nothing is copied when the B-flight directive contains the
                 // lower-case word escort.
                 if (aform != ma.afs.get(0) && ma.afs.get(0).getSquad().replaceAll("-B","").equalsIgnoreCase(aform.getSquad().replaceAll("-A","")) && ma.afs.get(0).getDirective().contains("escort") == false) {
                     
                     // A fresh route replaces the A-flight's route, and setId then gives it the
                     // A-flight's previous route ID, so that ID is what this code carries over
                     // from the old route. The A-flight must already have a route.
                     Route rou = new Route("5900"); 
                     
                     // find A-flight route and replace basic informations
                     System.out.println("rid before = " + aform.getRoute().getId());
                     rou.setId(aform.getRoute().getId());
                     aform.setRoute(rou);
                     System.out.println("rid after = " + aform.getRoute().getId());
                     ma.log.println("Route of B flight copied to A flight succesfully");                 
                 
                     rou = null;
                     
                     // copy B-flight waypoints, shifted by the selected altitude separation
                     int size = ma.afs.get(0).getRoute().getWaypoints().size();
                     // The B-flight waypoint count is read once, and each copy is inserted at the
                     // same index s, so the copies keep the B-flight's order.
                     for (int s=0;s<size;s++) {
                         Waypoint wap = null;
                        try {
                            // Cloning gives the A-flight its own waypoint objects; if cloning
                            // throws, the error is logged and wap stays null when added.
                            wap=(Waypoint) ma.afs.get(0).getRoute().getWpt(s).clone();
                        } catch (CloneNotSupportedException ex) {
                            Logger.getLogger(Map_Applet.class.getName()).log(Level.SEVERE, null, ex);
                        }
                         aform.getRoute().addWpt(s, wap);
                         
                         // Waypoints with no altitude are copied unchanged; others must hold an
                         // integer string, e.g. "1500" with alt -200 becomes "1300", while a value
                         // like "1500.0" makes parseInt throw NumberFormatException.
                         if (aform.getRoute().getWpt(s).getAlt() != null)  {
                             int altt = alt + Integer.parseInt(aform.getRoute().getWpt(s).getAlt());
                             aform.getRoute().getWpt(s).setAlt(String.valueOf(altt));
                             System.out.println("alt = " + altt);
                         }
                      }    
                 }   
             }
         
        // The flag is set and Save runs whether or not any A-flight matched.
        ma.altSep=true;
     
        ma.Save();
       
        // Hiding keeps the frame and its slider value, so the same window can be shown again.
        this.setVisible(false);
        
        
    }                                     

    private void jSlider1MouseReleased(MouseEvent evt) {                                       
        try {
            // Same label refresh as the change listener, run when the mouse button is released
            // over the slider.
            jLabel3.setText(String.valueOf(jSlider1.getValue()));
            
        } 
        catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }                                      

    
    private void jSlider1StateChanged(ChangeEvent evt) {                                      
        try {
            // Fires on every value change, including during a drag.
            jLabel3.setText(String.valueOf(jSlider1.getValue()));
            
        } 
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }                                     

    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
        // Nimbus is used only if installed; otherwise the current look and feel stays, and any
        // failure is logged before the window is still created.
        for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {
                javax.swing.UIManager.setLookAndFeel(info.getClassName());
                break;
            }
        }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AltSelector.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AltSelector.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AltSelector.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AltSelector.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Passes the static ma, so the window gets whatever applet was last assigned
                // there.
                new AltSelector(ma).setVisible(true);
            }
        });
    }

   
    /**
     * Declared here but created in initComponents; they are null until it runs.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JSlider jSlider1;
}
