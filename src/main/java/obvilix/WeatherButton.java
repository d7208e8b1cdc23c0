/*
 * Shows a small undecorated, always-on-top frame with one "Weather Manager" button. A click opens
 * a WindMod window only when the mission's weather parameter contains "OFFDynamic", filling it
 * through readWeather and logging the first three values read. When the weather flag on the
 * Map_Applet passed to the constructor is also set, the click unhides every ImageMarker whose type
 * is background or foreground.
 */
package obvilix;

import de.fhpotsdam.unfolding.marker.Marker;

import java.util.List;

public class WeatherButton extends javax.swing.JFrame {

    WindMod wm;
    String[] pocasi;
    /**
     * Static, so the last constructed instance's Map_Applet is shared by all instances and by
     * main.
     */
    static Map_Applet ma;

    public WeatherButton(Map_Applet ma) {
        WeatherButton.ma = ma;
        initComponents();

    }

    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        // Closing does nothing, so with no title bar the frame stays until disposed from code.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setAlwaysOnTop(true);
        setLocation(ma.width - 100, ma.height - 600);
        setLocationByPlatform(true);
        setUndecorated(true);

        jButton1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jButton1.setText("Weather Manager");
        jButton1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jButton1, javax.swing.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jButton1, javax.swing.GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE)
        );

        pack();
    }

    private void jButton1MouseClicked(java.awt.event.MouseEvent evt) {

        // Does nothing when the weather parameter lacks "OFFDynamic", whichever way the weather
        // flag is set.
        if (!ma.weather && ma.miss.getParams().getWeather().contains("OFFDynamic")) {
            ma.log.println("****Weather mod routine started");
            wm = new WindMod(false);
            pocasi = wm.readWeather(ma);
            // readWeather must return at least three elements, or this log line throws
            // ArrayIndexOutOfBoundsException.
            ma.log.println("pocasi = " + pocasi[0] + " " + pocasi[1] + " " + pocasi[2]);
            wm.setLocation(ma.width / 2 - 100, ma.height / 2 - 100);

            wm.setVisible(true);

        } else if (ma.weather && ma.miss.getParams().getWeather().contains("OFFDynamic")) {
            wm = new WindMod(false);

            // This position is replaced by the setLocation call before the window is shown.
            wm.setLocation(ma.displayWidth - 100, 150);
            pocasi = wm.readWeather(ma);
            ma.log.println("pocasi = " + pocasi[0] + " " + pocasi[1] + " " + pocasi[2]);
            wm.setLocation(ma.width / 2 - 100, ma.height / 2 - 100);
            wm.setVisible(true);
            List<Marker> mrkers = ma.map.getMarkers();
            for (Marker mrker : mrkers) {
                if (mrker != null && mrker instanceof ImageMarker) {
                    ImageMarker imrker = (ImageMarker) mrker;
                    // Only these two marker types are unhidden; getType must be non-null for each
                    // ImageMarker.
                    if (imrker.getType().equalsIgnoreCase("background") || imrker.getType().equalsIgnoreCase("foreground")) {
                        imrker.setHidden(false);
                    }
                }
            }

        }

    }

    public static void main(String args[]) {

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(WeatherButton.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(WeatherButton.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(WeatherButton.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(WeatherButton.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Uses the static Map_Applet, which is null unless a WeatherButton was constructed
                // earlier; initComponents reads its width, so a null value throws here.
                new WeatherButton(ma).setVisible(true);
            }
        });
    }

    private javax.swing.JButton jButton1;

}
