/*
 * Shows a popup form for reviewing and overriding a mission's weather, and mirrors that weather as
 * image markers on the applet's map. readWeather has to run first: it reads the mission weather
 * XML and a campaign list of weather files, and matches the mission's background cloud layers to
 * one of those files through parseWeather. That step fills the shared fields (retVal, windDir,
 * wndSpeed, minAlt, maxAlt, conditions, fogColor) that loadWeatherObjects and the handlers read.
 * loadWeatherObjects then lays a grid of background tiles and one foreground marker per weather
 * object onto the map, picking icons through getImage and the table built by fillWeatherIcons. The
 * apply button converts the form's direction and speeds and writes them, with precipitation, fog
 * color, altitudes and lightning, through the applet's modWind and modWeather calls; the other
 * button only removes the weather markers, and both save the mission when the static save flag is
 * set.
 */
package obvilix;

import de.fhpotsdam.unfolding.geo.Location;
import de.fhpotsdam.unfolding.marker.Marker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import processing.core.PImage;

/**
 * this class represents GUI for weather modification onScreen
 *
 */
public class WindMod extends JFrame {

    /**
     * Creates new form WindMod
     */
    public WindMod(boolean save) {
        // date comes from the applet's static mission date and goes into a static field, so all
        // instances share it; the tests below are plain substring checks on that text.
        date = Map_Applet.missDate;
        // Any of the six abbreviations Oct to Mar turns thunder off, while a date text such as '14
        // Jul' leaves it on. When it is off, initComponents disables the thunder checkbox and
        // bOKMouseClicked writes noLightning whatever the checkbox shows.
        if (date.contains("Oct") || date.contains("Nov") || date.contains("Dec") || date.contains("Jan") || date.contains("Feb") || date.contains("Mar")) {
            thunder = false;
        } else {
            thunder = true;
        }
        // save is a static field, so the flag of the most recently built instance is the one every
        // instance sees when a button handler decides whether to save the mission.
        this.save = save;
        // thunder has to be set before this call, because initComponents reads it to enable or
        // disable the thunder checkbox.
        initComponents();
        // The direction list starts hidden. jButton1MouseClicked shows it and sets wndDir, and
        // only from then on does a list selection decide the direction that bOKMouseClicked
        // applies.
        dirList.setEnabled(true);
        dirList.setVisible(false);
    }

    /**
     * method to compile weather from files
     *
     * @param ma
     * @return weather forecast data loaded by the applet
     */
    public String[] readWeather(Map_Applet ma) {
        // readWeather must run before the form is used: it sets ma, which the button and list
        // handlers read, and fills the shared weather fields in a fixed order. backgW is replaced
        // on each call, so cloud names from an earlier call are dropped.
        backgW = new String[10];
        weath = null;
        this.ma = ma;
        // The weather type is the second word of the Name attribute of the mission's Weather
        // element; it names the campaign list file below and is the key of the switch that sets
        // the default wind range.
        weather = getWeather("Weather", "Name", ma);
        // Example: with weather 'Medium' the list is read from
        // campaigns/CampaignData/Weather/Medium.txt under fullPath.
        String cesta = ma.fullPath + File.separator + "campaigns" + File.separator + "CampaignData" + File.separator + "Weather" + File.separator + weather + ".txt";
        // wList holds the full paths of the candidate weather files, one per line of the list
        // after its count line.
        wList = loadWList(cesta);
        // getBackgWeather also refills the static cloudcounts array, which parseWeather compares
        // alongside backgW layer by layer.
        backgW = getBackgWeather(ma);
        // 'blank' marks a mission whose first CloudLayer does not sit under BackgroundWeather.
        // Nulling it makes parseWeather count zero layers and fall back to the clear-sky file.
        if (backgW[0].equalsIgnoreCase("blank")) {
            backgW[0] = null;
        }
        // parseWeather sets retVal, windDir, minAlt, maxAlt, wndSpeed, skyboxCloudType, precipType
        // and conditions; loadWeatherObjects and the texts below read these fields, so this call
        // has to come before them.
        fogColor = parseWeather(backgW, wList);
        ma.log.println("wList[0] = " + wList[0]);
        // weath comes from the applet: weath[1] is the forecast text shown in the overview, and
        // weath[0] must parse as an integer or a NumberFormatException leaves this method.
        weath = ma.loadWeather();

        int wnd = Integer.parseInt(weath[0]);
        // The icon table must be filled before loadWeatherObjects, whose getImage calls look bare
        // file names up in weathFiles.
        fillWeatherIcons();
        // loadWeatherObjects adds background tiles and foreground weather objects to wos and to
        // the map, and sets backWindDir, which is read further down.
        loadWeatherObjects();
        // Each marker in the static wos list is unhidden; before the next one, the loop waits in
        // steps of ma.delay(2) for as long as the applet reports isBusy.
        for (Marker wo : wos) {
            wo.setHidden(false);
            while (ma.isBusy) {
                ma.delay(2);
            }
        }
        ma.log.println("weather = " + weather);
        // Each known weather type sets the label and a default speed range in wind. These defaults
        // fill the two text fields and stay in effect on apply when a field is left empty; an
        // unlisted type leaves wind and the label as they were.
        switch (weather) {
            case "Good":
                lWind.setText("Good - some Clouds");
                wind[0] = 0;
                wind[1] = 4;
                break;
            case "Light":
                lWind.setText("Light Clouds");
                wind[0] = 4;
                wind[1] = 6;
                break;
            case "Medium":
                lWind.setText("Scattered clouds");
                wind[0] = 6;
                wind[1] = 10;
                break;
            case "Heavy":
                lWind.setText("Heavy clouds");
                wind[0] = 8;
                wind[1] = 12;
                break;
            case "Variable":
                lWind.setText("Changeable weather");
                wind[0] = 8;
                wind[1] = 12;
                break;
            case "SPrecip":
                lWind.setText("Precipitation");
                wind[0] = 8;
                wind[1] = 12;
                break;
            case "WPrecip":
                lWind.setText("Snowing in Places");
                wind[0] = 8;
                wind[1] = 12;
                break;
        }

        String sped;

        // wndSpeed is the random 0 to 6 value from parseWeather. Here 3 or 4 gives Moderate, 5 or
        // 6 Strong and 0 to 2 Light; loadWeatherObjects and the radio handlers put the Strong line
        // at other values.
        int wnd2 = Integer.parseInt(wndSpeed);
        ma.log.println("wndSpeed = " + wndSpeed);
        if (wnd2 > 2 && wnd2 < 5) {
            sped = "Moderate";
        } else if (wnd2 > 4) {
            sped = "Strong";
        } else {
            sped = "Light";
        }
        // The radio text uses windDir[0], the direction read from the matched weather file, while
        // the overview text below uses backWindDir from the mission file, so the two can name
        // different directions.
        rWndSpeed.setText(sped + " wind from " + getDirFromDeg(windDir[0]));
        // The text fields show the default range before the halving that apply performs.
        lWindA.setText(String.valueOf(wind[0]));
        lWindB.setText(String.valueOf(wind[1]));

        String dir = "";

        // wndDir is false until the direction selector has been toggled on, so a first call
        // describes the mission file's own direction.
        if (wndDir) {
            dir = dirList.getSelectedValue();
            ma.log.println("dir = " + dir);
        } else {
            dir = getDirFromDeg(Integer.parseInt(backWindDir));
            ma.log.println("dir = " + dir);
        }
        // conditions is the matched weather file's name with its prefix cut off by parseWeather.
        jTextArea1.setText("Today's Forecast: " + weath[1] + ".\nWind direction - " + dir + ".\nCurrent Conditions: " + conditions);
        // wdir keeps the file-based direction so jButton1MouseClicked can restore this text when
        // the selector is hidden again.
        this.wdir = dir;
        return weath;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Generated form setup: the components are created here, styled and wired below, then
        // placed by the two GroupLayouts.
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        lWind = new JLabel();
        lWindA = new JTextField();
        bOK = new JButton();
        bCancel = new JButton();
        Direction = new JScrollPane();
        dirList = new JList<>();
        lWindB = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jHorizRadio = new JRadioButton();
        jButton1 = new JButton();
        jLabel8 = new JLabel();
        rWndSpeed = new JRadioButton();
        rManWnd = new JRadioButton();
        jLabel9 = new JLabel();
        jSeparator2 = new JSeparator();
        jLabel10 = new JLabel();
        jScrollPane3 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jRadioThunder = new JRadioButton();

        // Closing the window only disposes this frame; no handler in this class runs then, so no
        // weather is written and the markers stay on the map.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The popup stays above the applet window and keeps the size computed by pack at the end.
        setAlwaysOnTop(true);
        setLocationByPlatform(true);
        setResizable(false);
        setType(Window.Type.POPUP);

        jLabel2.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("WEATHER MANAGER");

        jLabel1.setFont(new Font("Tahoma", 2, 10)); // NOI18N
        jLabel1.setText("Historical weather:");

        jLabel4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("Select wind :");

        lWind.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        lWind.setHorizontalAlignment(SwingConstants.LEFT);
        lWind.setMinimumSize(new Dimension(50, 20));

        lWindA.setFont(new Font("Dialog", 1, 11)); // NOI18N
        lWindA.setHorizontalAlignment(JTextField.CENTER);
        lWindA.setToolTipText("Set new wind speed");
        lWindA.setMinimumSize(new Dimension(50, 20));
        lWindA.setPreferredSize(new Dimension(50, 20));

        bOK.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        bOK.setText("Apply changes");
        bOK.setToolTipText("Apply BB weather changes and save");
        bOK.setBorder(BorderFactory.createBevelBorder(0));
        // Both buttons react to mouseClicked rather than to an action listener, so they run only
        // for a press and release of the mouse on the button; keyboard activation does not run
        // them.
        bOK.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                bOKMouseClicked(evt);
            }
        });

        bCancel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        bCancel.setText("Use WOFF Default");
        bCancel.setToolTipText("Keep default WOFF weather settings");
        bCancel.setBorder(BorderFactory.createBevelBorder(0));
        bCancel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                bCancelMouseClicked(evt);
            }
        });

        Direction.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        Direction.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        dirList.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        dirList.setModel(new AbstractListModel<String>() {
            // Sixteen compass points in the same order as the bands in getDirFromDeg and the
            // switch in bOKMouseClicked; each entry also names the arrow image, such as NW.png,
            // loaded when it is clicked.
            String[] strings = {"SSW", "SW", "WSW", "W", "WNW", "NW", "NNW", "N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S"};

            public int getSize() {
                return strings.length;
            }

            public String getElementAt(int i) {
                return strings[i];
            }
        });
        dirList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        dirList.setToolTipText("Click to select wind direction");
        dirList.setAutoscrolls(false);
        // Index 3 is W, so a direction is selected from the start and the non-null check in
        // bOKMouseClicked passes even if the list is never touched.
        dirList.setSelectedIndex(3);
        dirList.setVerifyInputWhenFocusTarget(false);
        dirList.setVisibleRowCount(10);
        // A click on the list updates the overview text and the wind arrows on the map at once;
        // the choice is used on apply only while wndDir is true.
        dirList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                dirListMouseClicked(evt);
            }
        });
        Direction.setViewportView(dirList);

        lWindB.setFont(new Font("Dialog", 1, 11)); // NOI18N
        lWindB.setHorizontalAlignment(JTextField.CENTER);
        lWindB.setMinimumSize(new Dimension(50, 20));
        lWindB.setPreferredSize(new Dimension(50, 20));
        lWindB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lWindBActionPerformed(evt);
            }
        });

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("from");

        jLabel6.setText("to");

        jHorizRadio.setSelected(true);
        jHorizRadio.setText("SampleUser's Horizon Fog fix");
        jHorizRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jHorizRadioActionPerformed(evt);
            }
        });

        jButton1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jButton1.setText("Manual wind direction toggle");
        jButton1.setToolTipText("Click to enable wind direction selector panel");
        jButton1.setBorder(BorderFactory.createBevelBorder(0));
        jButton1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });

        jLabel8.setText("kts");

        rWndSpeed.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        // rWndSpeed gets no text here; readWeather writes the derived speed class and direction
        // into it.
        rWndSpeed.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                rWndSpeedMouseClicked(evt);
            }
        });

        rManWnd.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        rManWnd.setText("Manually");
        rManWnd.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                rManWndMouseClicked(evt);
            }
        });

        jLabel9.setFont(new Font("Tahoma", 3, 10)); // NOI18N
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setText("or");

        jLabel10.setFont(new Font("Tahoma", 3, 10)); // NOI18N
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setText("either");

        // Read-only overview area painted in the panel's background colour; readWeather and the
        // handlers replace its whole text each time.
        jTextArea1.setEditable(false);
        jTextArea1.setBackground(jPanel1.getBackground());
        jTextArea1.setColumns(1);
        jTextArea1.setFont(new Font("Serif", 0, 12)); // NOI18N
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(3);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setAutoscrolls(false);
        jTextArea1.setBorder(BorderFactory.createTitledBorder("Weather overview:"));
        jScrollPane3.setViewportView(jTextArea1);

        // The checkbox starts from the applet's static disableThunder flag and is enabled only
        // when the mission date allows thunder.
        jRadioThunder.setSelected(Map_Applet.disableThunder);
        jRadioThunder.setText("Disable thunder and lightning");
        jRadioThunder.setToolTipText("Disable thunder and lightning where available");
        jRadioThunder.setEnabled(thunder);
        jRadioThunder.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioThunderActionPerformed(evt);
            }
        });

        // Horizontal layout: the title and the Select wind label span the width; below them one
        // column holds the overview, the manual speed row, the toggle button, the direction list,
        // the default-speed radio, the separator, the fog and thunder options and the two buttons.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(rWndSpeed, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jScrollPane3, GroupLayout.Alignment.TRAILING)
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addComponent(bOK, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(bCancel, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel1)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(lWind, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addComponent(Direction)
                                    .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 257, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(rManWnd)
                                        .addGap(18, 18, 18)
                                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(lWindA, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel6)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(lWindB, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel8))
                                    .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jHorizRadio, GroupLayout.PREFERRED_SIZE, 257, GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jRadioThunder, GroupLayout.PREFERRED_SIZE, 257, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        // Vertical order from top to bottom; the overview area is fixed at 110 px and the
        // direction list at 37 px, so only a small part of the list shows at a time and it
        // scrolls.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lWind, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel10)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rManWnd)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6)
                    .addComponent(lWindB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lWindA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Direction, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel9)
                .addGap(7, 7, 7)
                .addComponent(rWndSpeed)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jHorizRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRadioThunder)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bOK, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bCancel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The panel fills the content pane; pack then sizes the frame to the panel's preferred
        // size.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>                        

    /**
     * applies the chosen wind, precipitation, fog and lightning settings to the
     * mission weather and optionally saves the mission
     */
    private void bOKMouseClicked(MouseEvent evt) {
        // Reads the form, turns direction and speeds into the values the weather files use, writes
        // them through ma.modWind and ma.modWeather, then disposes the frame and, when save is
        // set, saves and opens the scenery selector.
        ma.log.println("Weather loaded bOKMouseClicked = " + weather);
        int min = 0;
        int max = 0;
        int[] range = new int[2];
        String dir = "";
        ma.log.println("dirList.getSelectedValue() = " + dirList.getSelectedValue());
        ma.log.println("rWndSpeed.isSelected() = " + rWndSpeed.isSelected());
        ma.log.println("rManWnd.isSelected() = " + rManWnd.isSelected());
        // Apply needs a list selection and at least one of the two speed radios. The radios are
        // not grouped, so both can be selected; the default-speed branch below then takes
        // precedence.
        if (dirList.getSelectedValue() != null && (rWndSpeed.isSelected() || rManWnd.isSelected())) {
            ma.log.println("wndDir = " + wndDir);
            // The list decides the direction only after the selector has been toggled on;
            // otherwise the matched weather file's windDir[0] is turned back into a compass point.
            if (wndDir) {
                dir = dirList.getSelectedValue();
                ma.log.println("dir = " + dir);
            } else {
                dir = getDirFromDeg(windDir[0]);
                ma.log.println("dir = " + dir);
            }
            // Each point maps to a band on the +180 scale used by getDirFromDeg; a string not
            // listed leaves min and max at 0, which gives a range of -180 to -180.
            switch (dir) {
                case "SSW":
                    min = 191;
                    max = 213;
                    break;
                case "SW":
                    min = 213;
                    max = 236;
                    break;
                case "WSW":
                    min = 236;
                    max = 258;
                    break;
                case "W":
                    min = 258;
                    max = 281;
                    break;
                case "WNW":
                    min = 281;
                    max = 303;
                    break;
                case "NW":
                    min = 303;
                    max = 326;
                    break;
                case "NNW":
                    min = 326;
                    max = 348;
                    break;
                case "N":
                    min = 348;
                    max = 371;
                    break;
                case "NNE":
                    min = 371;
                    max = 394;
                    break;
                case "NE":
                    min = 394;
                    max = 416;
                    break;
                case "ENE":
                    min = 416;
                    max = 439;
                    break;
                case "E":
                    min = 439;
                    max = 461;
                    break;
                case "ESE":
                    min = 461;
                    max = 484;
                    break;
                case "SE":
                    min = 484;
                    max = 506;
                    break;
                case "SSE":
                    min = 506;
                    max = 529;
                    break;
                case "S":
                    min = 529;
                    max = 539;
                    break;
            }
            // Taking off the 180 offset gives the windDir range written below. Example: W maps to
            // 258..281, so the range is 78..101; N maps to 348..371, so the range is 168..191.
            range[0] = min - 180;
            range[1] = max - 180;
            // An empty field keeps the default set in readWeather; text that is not an integer
            // becomes 0 and is logged.
            if (!lWindA.getText().isEmpty()) {
                try {
                    wind[0] = Integer.parseInt(lWindA.getText());
                } catch (NumberFormatException e) {
                    ma.log.println("Wrong wind speed, setting wind speed to 0");
                    wind[0] = 0;
                }
            }
            if (!lWindB.getText().isEmpty()) {
                try {
                    wind[1] = Integer.parseInt(lWindB.getText());
                } catch (NumberFormatException e) {
                    ma.log.println("Wrong wind speed, setting wind speed to 0");
                    wind[1] = 0;
                }
            }
            // The maximum is raised to the minimum when it is not larger. Example: from 10 to 6
            // becomes 10 to 10.
            if (wind[0] >= wind[1]) {
                wind[1] = wind[0];
            }
            // Precipitation follows the weather type, and WPrecip keeps the precipType read from
            // the matched file. A type not listed leaves precip as it was, which is null on a
            // first apply.
            switch (weather) {
                case "Good":
                case "Light":
                    precip = "NoRain";
                    break;
                case "Medium":
                case "Variable":

                    precip = "LightRain";
                    break;
                case "Heavy":
                case "SPrecip":

                    precip = "HeavyRain";
                    break;
                case "WPrecip":

                    precip = precipType;
                    break;
            }
            // Form speeds are halved with integer division before they are written: 8 to 12
            // becomes 4 to 6, and 5 becomes 2. The log line near the end reports these halved
            // values.
            wind[0] = wind[0] / 2;
            wind[1] = wind[1] / 2;

            // The matched weather file's bare name. retVal is empty when nothing matched; the name
            // is then empty too and takes the general branch.
            String wfName = retVal.substring(retVal.lastIndexOf(File.separator) + 1);
            ma.log.println("wfName = " + wfName);

            // Any of the nine mist and fog files skips the general branch and gets the fixed
            // settings of the else part below.
            if (!wfName.equalsIgnoreCase("OFF_BB Mist.xml")
                    && !wfName.equalsIgnoreCase("OFF_BB Cloud and Fog.xml")
                    && !wfName.equalsIgnoreCase("OFF_BB Cloud and Fog Low.xml")
                    && !wfName.equalsIgnoreCase("OFF_BB Fog.xml")
                    && !wfName.equalsIgnoreCase("OFF_BB Fog Heavy.xml")
                    && !wfName.equalsIgnoreCase("OFF_BB Mist and Clouds.xml")
                    && !wfName.equalsIgnoreCase("OFF_BB Cirrus Clouds with Thick Haze.xml")
                    && !wfName.equalsIgnoreCase("OFF_BB High Overcast with Scattered Clouds.xml")
                    && !wfName.equalsIgnoreCase("OFF_BB Overcast with Light Saturated Clouds.xml")) {
                // Manual path: the halved values from the fields go to both BackgroundWeather and
                // WeatherObject.
                if (!rWndSpeed.isSelected()) {
                    ma.log.println("defaultWndSpeed.isSelected() = " + rWndSpeed.isSelected());
                    ma.modWind("BackgroundWeather", "Windspeed", wind);
                    ma.modWind("WeatherObject", "Windspeed", wind);
                } else {
                    ma.log.println("DefaultWndSpeed.isSelected() = " + rWndSpeed.isSelected());
                    ma.log.println("wndSpeed = " + wndSpeed);
                    // The default path rebuilds the range around wndSpeed. Example: wndSpeed 5
                    // gives 5/2 = 2, minus 1 = 1, and a maximum of 2 + 1 = 3, so 1 to 3; wndSpeed
                    // 0 or 1 gives 0 to 1.
                    wind[0] = Integer.parseInt(wndSpeed) / 2;
                    if (wind[0] > 0) {
                        wind[0] = wind[0] - 1;
                    }
                    ma.log.println("wind[0] = " + wind[0]);
                    wind[1] = Integer.parseInt(wndSpeed) / 2 + 1;
                    ma.log.println("wind[1] = " + wind[1]);
                    ma.modWind("BackgroundWeather", "Windspeed", wind);
                    ma.modWind("WeatherObject", "Windspeed", wind);
                }
                ma.log.println("******* ");
                // The same precipitation value goes to both node types.
                ma.modWeather("BackgroundWeather", "precipType", precip);
                ma.modWeather("WeatherObject", "precipType", precip);
                ma.log.println("jRadioThunder.isSelected() = " + jRadioThunder.isSelected());
                ma.log.println("thunder = " + thunder);
                // Lightning is switched off when the checkbox is set or the date falls in Oct to
                // Mar; otherwise the file's own lightning setting is left alone.
                if (jRadioThunder.isSelected() || thunder == false) {
                    ma.modWeather("CloudLayer", "Lightning", "noLightning");
                }
                ma.log.println("*******2**** ");
                ma.log.println("thunderEnabled = " + thunder);
                ma.log.println("windDir = " + range[0] + " - " + range[1]);
                // nextInt(100) returns 0..99, so the values 0..80 write the matched file's
                // fogColor, 81 chances in 100; the other 19 keep the mission's current fog colour.
                Random randomGenerator = new Random();
                int randomInt = randomGenerator.nextInt(100);
                if (randomInt <= 80) {
                    ma.modWeather("BackgroundWeather", "fogColor", fogColor);
                    ma.log.println("fogColor changed to value " + fogColor);
                } else {
                    ma.log.println("fogColor unchanged");
                }
            } else {
                // mist and fog weather files: calm wind and fixed altitudes
                wind[0] = 0;
                // This branch also gives the weather objects the matched file's MinAltitude and
                // MaxAltitude, and fogColor is written without the random choice.
                wind[1] = 1;
                // HeavyRain is set for both node types here, whatever the weather type is.
                ma.modWeather("BackgroundWeather", "precipType", "HeavyRain");
                ma.modWeather("WeatherObject", "precipType", "HeavyRain");
                ma.modWind("BackgroundWeather", "Windspeed", wind);
                ma.modWind("WeatherObject", "Windspeed", wind);
                ma.modWeather("BackgroundWeather", "fogColor", fogColor);
                ma.modWeather("WeatherObject", "MinAltitude", minAlt);
                ma.modWeather("WeatherObject", "MaxAltitude", maxAlt);

                ma.log.println("jRadioThunder.isSelected() = " + jRadioThunder.isSelected());
                ma.log.println("thunder = " + thunder);
                if (jRadioThunder.isSelected() || thunder == false) {
                    ma.modWeather("CloudLayer", "Lightning", "noLightning");
                }
                ma.log.println("*******2**** ");
                ma.log.println("thunderEnabled = " + thunder);
                ma.log.println("***SampleUser's mist and fog fix applied***");
            }

            // The altitudes copied to BackgroundWeather come from the first entry of wos. When wos
            // started empty, readWeather fills it with the background tiles first, and those carry
            // maxAlt and minAlt.
            WeatherObject wo = (WeatherObject) wos.get(0);

            ma.modWeather("BackgroundWeather", "MaxAltitude", wo.getMaxAlt());
            ma.modWeather("BackgroundWeather", "MinAltitude", wo.getMinAlt());
            ma.modWeather("BackgroundWeather", "skyboxCloudType", skyboxCloudType);
            // The direction range goes to both node types, whichever speed path and branch was
            // taken.
            ma.modWind("BackgroundWeather", "windDir", range);
            ma.modWind("WeatherObject", "windDir", range);
            // A lightning file is copied on each successful apply, also when lightning has been
            // switched off above.
            copyLightningFile();

            // Background and foreground markers get the applied direction, recomputed from
            // range[0] by getDirFromDeg, and are hidden once the weather is written.
            List<Marker> mrkers = ma.map.getMarkers();
            for (Marker mrker : mrkers) {
                if (mrker != null && mrker instanceof ImageMarker) {
                    ImageMarker imrker = (ImageMarker) mrker;
                    if (imrker.getType().equalsIgnoreCase("background") || imrker.getType().equalsIgnoreCase("foreground")) {
                        imrker.setwDir(getDirFromDeg(range[0]));
                        imrker.setHidden(true);
                    }
                }
            }

            MessageBox.infoBoxNorm("Weather changes saved succesfully.", "Congrats");
            ma.log.println("windSpd = " + wind[0] + " - " + wind[1] + " m/s");

            ma.log.println("****Weather saved, Weather mod routine finished");
            // The frame is disposed before saving; the handler keeps running on the event thread.
            this.dispose();
            if (save) {
                // With save set, the mission is saved with SaveFinal, and the scenery selector
                // opens centred on the applet's display using its own packed size.
                ma.SaveFinal();
                JOptionPane.showMessageDialog(null, "Mission saved. Enjoy your f(l)ight!", "Congrats", JOptionPane.INFORMATION_MESSAGE);
                ScenerySelector ss = new ScenerySelector(ma);
                ss.setLocation((ma.displayWidth / 2) - (ss.getWidth() / 2), (ma.displayHeight / 2) - (ss.getHeight() / 2));
                ss.setVisible(true);
            }
        } else {
            // Warning path: nothing is written and the frame stays open for another try.
            ma.log.println(" ***////***if routine entered");
            ma.log.println("dirList.getSelectedValue() = " + dirList.getSelectedValue());
            JOptionPane.showMessageDialog(this, "Please select min and max wind speed values\n or click 'Use default wind speed...'", "WARNING", JOptionPane.WARNING_MESSAGE);
        }
        // The applet's weather flag is set on both paths, the warning path included.
        ma.weather = true;
    }

    private void bCancelMouseClicked(MouseEvent evt) {
        // Removes each background, foreground and background_old image marker from the list
        // returned by getMarkers, going through its iterator; each removal waits until the applet
        // is no longer busy.
        List<Marker> mrkers = ma.map.getMarkers();
        Iterator<Marker> iter = mrkers.iterator();
        while (iter.hasNext()) {
            Marker mrker = iter.next();
            if (mrker != null && mrker instanceof ImageMarker) {
                ImageMarker imrker = (ImageMarker) mrker;
                // background_old markers are the background tiles that loadWeatherObjects hid
                // under foreground objects, so they are removed as well.
                if (imrker.getType().equalsIgnoreCase("background") || imrker.getType().equalsIgnoreCase("foreground") || imrker.getType().equalsIgnoreCase("background_old")) {
                    while (ma.isBusy) {
                        ma.delay(3);
                    }
                    iter.remove();
                }
            }
        }
        // No weather value is written on this path; with save set, the mission is saved with Save
        // rather than SaveFinal.
        this.dispose();
        if (save) {
            ma.Save();
            MessageBox.infoBoxNorm("Mission saved. Enjoy your f(l)ight!", "Congrats");
        }
    }

    private void lWindBActionPerformed(ActionEvent evt) {
    }

    private void jHorizRadioActionPerformed(ActionEvent evt) {
    }

    private void jButton1MouseClicked(MouseEvent evt) {
        // Toggles the direction selector. Showing it sets wndDir so apply uses the list; hiding it
        // clears wndDir and restores the text to wdir, the file-based direction stored by
        // readWeather.
        if (dirList.isVisible() != true) {
            dirList.setVisible(true);
            // weath has to be filled, so this handler depends on readWeather having run.
            jTextArea1.setText("Today's Forecast: " + weath[1] + ".\nWind direction - " + dirList.getSelectedValue() + ".\nCurrent Conditions: " + conditions);
            Direction.setVisible(true);
            wndDir = true;
        } else {
            dirList.setVisible(false);
            Direction.setVisible(false);
            wndDir = false;
            jTextArea1.setText("Today's Forecast: " + weath[1] + ".\nWind direction - " + wdir + ".\nCurrent Conditions: " + conditions);
        }
    }

    private void dirListMouseClicked(MouseEvent evt) {
        // Rewrites the overview with the clicked direction, then gives each background and
        // foreground marker the matching arrow image and direction name and unhides it.
        jTextArea1.setText("Today's Forecast: " + weath[1] + ".\nWind direction - " + dirList.getSelectedValue() + ".\nCurrent Conditions: " + conditions);
        List<Marker> mrkers = ma.map.getMarkers();
        String direct = dirList.getSelectedValue();
        // The image is named after the point, for example NW.png; it is scaled to 64 by 64 pixels
        // once and the same image goes to every matching marker.
        PImage wndI = ma.loadImage(direct + ".png");
        wndI.resize(64, 64);
        for (Marker mrker : mrkers) {
            if (mrker != null && mrker instanceof ImageMarker) {
                ImageMarker imrker = (ImageMarker) mrker;

                if (imrker.getType().equalsIgnoreCase("background") || imrker.getType().equalsIgnoreCase("foreground")) {
                    imrker.setWndI(wndI);
                    imrker.setwDir(direct);
                    imrker.setHidden(false);
                }
            }
        }
    }

    private void rWndSpeedMouseClicked(MouseEvent evt) {
        // For the nine fog and mist files the default speed counts as 0, so the markers show Light
        // wind, in line with the calm 0 to 1 written on apply.
        String wfName = retVal.substring(retVal.lastIndexOf(File.separator) + 1);
        String speed = "";
        List<Marker> mrkers = ma.map.getMarkers();
        if (wfName.equalsIgnoreCase("OFF_BB Mist.xml")
                || wfName.equalsIgnoreCase("OFF_BB Cloud and Fog.xml")
                || wfName.equalsIgnoreCase("OFF_BB Cloud and Fog Low.xml")
                || wfName.equalsIgnoreCase("OFF_BB Fog.xml")
                || wfName.equalsIgnoreCase("OFF_BB Fog Heavy.xml")
                || wfName.equalsIgnoreCase("OFF_BB Mist and Clouds.xml")
                || wfName.equalsIgnoreCase("OFF_BB Cirrus Clouds with Thick Haze.xml")
                || wfName.equalsIgnoreCase("OFF_BB High Overcast with Scattered Clouds.xml")
                || wfName.equalsIgnoreCase("OFF_BB Overcast with Light Saturated Clouds.xml")) {
            speed = "0";
        } else {
            speed = wndSpeed;
        }
        // mouseClicked runs after the radio has toggled, so this block runs only when the click
        // has just selected it.
        if (rWndSpeed.isSelected()) {
            String windType;
            // Thresholds here: 0 to 2 Light, 3 to 5 Moderate, 6 Strong. Example: wndSpeed 5 gives
            // Moderate here but Strong in the radio text written by readWeather.
            if (Integer.parseInt(speed) <= 2) {
                windType = "Light wind";
            } else if (Integer.parseInt(speed) > 5) {
                windType = "Strong wind";
            } else {
                windType = "Moderate wind";
            }
            // The arrow follows the file direction windDir[0], not the list selection; each marker
            // is hidden, updated with label, arrow and direction, then unhidden.
            String smer = getDirFromDeg(windDir[0]);
            PImage wdr = ma.loadImage(smer + ".png");
            wdr.resize(64, 64);

            for (Marker mrker : mrkers) {
                if (mrker != null && mrker instanceof ImageMarker) {
                    ImageMarker imrker = (ImageMarker) mrker;
                    if (imrker.getType().equalsIgnoreCase("foreground") || imrker.getType().equalsIgnoreCase("background")) {
                        imrker.setHidden(true);
                        imrker.setIdt(windType);
                        imrker.setWndI(wdr);
                        imrker.setwDir(smer);
                        imrker.setHidden(false);
                    }
                }
            }
            jTextArea1.setText("Today's Forecast: " + weath[1] + ".\nWind direction - " + smer + ".\nCurrent Conditions: " + conditions);
        }
    }

    private void rManWndMouseClicked(MouseEvent evt) {
        List<Marker> mrkers = ma.map.getMarkers();
        // Reads and clamps the fields in the same way as bOKMouseClicked and stores them in wind,
        // here only to pick the marker label; the halving happens on apply.
        if (rManWnd.isSelected()) {
            if (!lWindA.getText().isEmpty()) {
                try {
                    wind[0] = Integer.parseInt(lWindA.getText());
                } catch (NumberFormatException e) {
                    ma.log.println("Wrong wind speed, setting wind speed to 0");
                    wind[0] = 0;
                }
            }
            if (!lWindB.getText().isEmpty()) {
                try {
                    wind[1] = Integer.parseInt(lWindB.getText());
                } catch (NumberFormatException e) {
                    ma.log.println("Wrong wind speed, setting wind speed to 0");
                    wind[1] = 0;
                }
            }
            if (wind[0] >= wind[1]) {
                wind[1] = wind[0];
            }
            String windType;
            // The class comes from the maximum before halving. Example: fields 3 and 7 give
            // Strong, and 3 and 4 give Moderate.
            if (wind[1] <= 2) {
                windType = "Light wind";
            } else if (wind[1] > 5) {
                windType = "Strong wind";
            } else {
                windType = "Moderate wind";
            }

            // As in the default-speed handler, the arrow follows windDir[0] from the matched file
            // rather than the list selection.
            String smer = getDirFromDeg(windDir[0]);
            PImage wdr = ma.loadImage(smer + ".png");
            wdr.resize(64, 64);
            for (Marker mrker : mrkers) {
                if (mrker != null && mrker instanceof ImageMarker) {
                    ImageMarker imrker = (ImageMarker) mrker;
                    if (imrker.getType().equalsIgnoreCase("foreground") || imrker.getType().equalsIgnoreCase("background")) {
                        imrker.setHidden(true);
                        imrker.setIdt(windType);
                        imrker.setWndI(wdr);
                        imrker.setwDir(smer);
                        imrker.setHidden(false);
                    }
                }
            }
            jTextArea1.setText("Today's Forecast: " + weath[1] + ".\nWind direction - " + smer + ".\nCurrent Conditions: " + conditions);
        }
    }

    private void jRadioThunderActionPerformed(ActionEvent evt) {
        // Selecting writes noLightning at once and sets the applet flag; clearing only resets the
        // flag, and a noLightning already written stays until the weather is written again.
        if (jRadioThunder.isSelected()) {
            ma.modWeather("CloudLayer", "Lightning", "noLightning");
            ma.disableThunder = true;

        } else if (!jRadioThunder.isSelected()) {
            ma.disableThunder = false;
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Picks the Nimbus look and feel when it is installed; a failure is logged and the
            // default look stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(WindMod.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(WindMod.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(WindMod.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(WindMod.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built with the static save flag and shown; readWeather is not
                // called here.
                new WindMod(save).setVisible(true);
            }
        });
    }

    /**
     * method reads desired attribute from OFFDynamicMissionWeather.xml file
     *
     * @param node
     * @param attribute
     * @param ma
     * @return weather type taken from the attribute value
     */
    public static String getWeather(String node, String attribute, Map_Applet ma) {
        // Returns null when parsing fails with a SAX or I/O error; a missing element or attribute
        // makes the chained lookups throw NullPointerException instead.
        String weather = null;
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = null;
            try {
                docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                docBuilder = docFactory.newDocumentBuilder();
            } catch (ParserConfigurationException ex) {
                Logger.getLogger(Map_Applet.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The mission weather sits at weather/OFFDynamicMissionWeather.xml under fullPath and
            // is parsed afresh on each call.
            Document doc = docBuilder.parse(ma.fullPath + File.separator + "weather" + File.separator + "OFFDynamicMissionWeather.xml");
            Node parent = doc.getElementsByTagName(node).item(0);
            ma.log.println("parent = " + parent);
            NamedNodeMap attr = parent.getAttributes();
            Node eff = attr.getNamedItem(attribute);
            ma.log.println("getNamed item: " + eff);
            ma.log.println("get old value = " + eff.getNodeValue());
            // Only the second space-separated word is kept. Example: 'Alpha Medium' returns
            // Medium; a value without a space throws ArrayIndexOutOfBoundsException.
            String[] value = eff.getNodeValue().split(" ");
            weather = value[1];
        } catch (SAXException ex) {
            Logger.getLogger(WindMod.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(WindMod.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        return weather;
    }

    /**
     * method reads and returns a CloudLayers representing a background weather
     *
     * @param ma
     * @return File names of cloud files.
     */
    public static String[] getBackgWeather(Map_Applet ma) {
        // Both arrays have ten slots; the static cloudcounts is replaced on each call and keeps
        // the same index as the returned cloud files.
        String[] weather = new String[10];
        cloudcounts = new String[10];
        String node = "CloudLayer";   //name of the xml node to parse
        String attribute = "cloudfile";// name of the node attribute to parse
        int u = 0;
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = null;
            try {
                docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                docBuilder = docFactory.newDocumentBuilder();
            } catch (ParserConfigurationException ex) {
                Logger.getLogger(Map_Applet.class.getName()).log(Level.SEVERE, null, ex);
            }
            Document doc = docBuilder.parse(ma.fullPath + File.separator + "weather" + File.separator + "OFFDynamicMissionWeather.xml");
            // getElementsByTagName lists every CloudLayer in document order, background layers and
            // weather object layers alike.
            NodeList CloudLayers = doc.getElementsByTagName(node);
            // Slot 0 is read before the loop, so it holds a cloud file even when the first layer
            // is not a background layer; the loop overwrites it for a background layer.
            Node parent = CloudLayers.item(u);
            NamedNodeMap attr = parent.getAttributes();
            Node eff = attr.getNamedItem(attribute);
            weather[u] = eff.getNodeValue();
            ma.log.println("parent = " + parent);
            ma.log.println("getNamed item: " + eff);
            ma.log.println("get old value = " + eff.getNodeValue());
            ma.log.println("parent.getLocalName() = " + parent.getNodeName());
            // Collects layers while each sits directly under BackgroundWeather; the first layer
            // under another parent ends the loop. Example: two background layers followed by a
            // weather object layer give two names and u = 2.
            while (parent.getNodeName().equalsIgnoreCase("CloudLayer") && parent.getParentNode().getNodeName().equalsIgnoreCase("BackgroundWeather")) {
                attr = parent.getAttributes();
                eff = attr.getNamedItem(attribute);
                weather[u] = eff.getNodeValue();
                ma.log.println("parent = " + parent);
                ma.log.println("getNamed item: " + eff);
                ma.log.println("get old value = " + eff.getNodeValue());
                Node cld = attr.getNamedItem("CloudCount");
                cloudcounts[u] = cld.getNodeValue();
                u++;
                parent = CloudLayers.item(u);
            }
            ma.log.println("weather[]size = " + u);
            // u is 0 only when the first CloudLayer does not sit under BackgroundWeather;
            // readWeather turns this marker back into null.
            if (u == 0) {
                    weather[0] = "blank";
                }
        } catch (SAXException ex) {
            Logger.getLogger(WindMod.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(WindMod.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        return weather;
    }

    /**
     * method reads and returns background weather file names from .txt
     *
     * @param pth path of chosen weather file
     * @return String array of cloud/weather file names
     */
    public static String[] loadWList(String pth) {
        // The list file has a count on its first line and one file name per line after it.
        // Example: a first line of 3 reads the next three lines into a three-element array.
        String[] retVal = null;
        BufferedReader br = null;
        int records = 0;

        try {

            br = new BufferedReader(new FileReader(pth));
            try {
                // An I/O error while reading the count is logged and leaves records at 0, giving
                // an empty array; a count that is not an integer throws NumberFormatException
                // after the finally block closes the reader.
                records = Integer.parseInt(br.readLine());
            } catch (IOException ex) {
                Logger.getLogger(WindMod.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
            retVal = new String[records];
            for (int i = 0; i < records; i++) {
                try {
                    // Each name is joined to fullPath/weather. A list shorter than its count
                    // yields entries ending in null, since readLine returns null at end of file.
                    retVal[i] = Map_Applet.fullPath + File.separator + "weather" + File.separator + br.readLine();
                } catch (IOException ex) {
                    Logger.getLogger(WindMod.class
                            .getName()).log(Level.SEVERE, null, ex);
                }

            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(WindMod.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                br.close();
            } catch (IOException ex) {
                Logger.getLogger(WindMod.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }
        return retVal;
    }

    /**
     * method finds the weather file from wList whose cloud layers match backgW
     * files and stores its path in retVal
     *
     * @param backgW
     * @param wList
     * @return fogColor value of the matched background weather
     */
    public String parseWeather(String[] backgW, String[] wList) {
        String node = "CloudLayer";   //name of the xml node to parse
        String attribute = "cloudfile";// name of the node attribute to parse
        String ccount = "CloudCount";   //name of the node attribute to parse
        Document doc = null;
        // retVal is reset first, so a failed match leaves it empty and later name checks treat it
        // as no file.
        retVal = "";
        int size = 0;      //size of backgW string array
        // size is one past the highest non-null slot, not a count of non-null slots; readWeather's
        // nulling of 'blank' makes it 0.
        for (int s = 0; s < 10; s++) {
            if (backgW[s] != null) {
                size = s + 1;
            }
        }
        ma.log.println("backgW CloudLayer size = " + size);
        if (size != 0) {
            // The outer loop runs once, for slot 0 only; the nested checks below compare the
            // deeper slots.
            for (int i = 0; i < 1; i++) {  //parse list of backgW weathers
                if (backgW[i] != null) {
                    // Each candidate file in wList is parsed in turn, and the first one that
                    // matches ends the search with break.
                    for (int w = 0; w < wList.length; w++) { //parse list of weather files
                        try {
                            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                            DocumentBuilder docBuilder = null;
                            try {
                                docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                                docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                                docBuilder = docFactory.newDocumentBuilder();
                            } catch (ParserConfigurationException ex) {
                                Logger.getLogger(Map_Applet.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // doc keeps the last file parsed. When nothing matches, retVal stays
                            // "" and the BackgroundWeather values below come from the last file in
                            // wList. A file that fails to parse is skipped.
                            doc = docBuilder.parse(wList[w]);
                        } catch (SAXException | IOException ex) {
                            Logger.getLogger(WindMod.class
                                    .getName()).log(Level.SEVERE, null, ex);
                            continue;
                        }
                        // The count includes every CloudLayer in the candidate, under whatever
                        // parent it sits.
                        NodeList CloudLayers = doc.getElementsByTagName(node);
                        // A candidate qualifies only with exactly as many CloudLayer elements in
                        // total as the mission has background layers.
                        if (size == CloudLayers.getLength()) {  //if background weather size equals size of wList file cloudlayer
                            ma.log.println("CloudLayers length = " + CloudLayers.getLength());
                            Node parent = CloudLayers.item(0);
                            NamedNodeMap attr = parent.getAttributes();
                            Node eff = attr.getNamedItem(attribute);
                            Node cct = attr.getNamedItem(ccount);

                            // Layers are compared pairwise by cloudfile and CloudCount, both
                            // ignoring case, one level deeper for each further layer. Example with
                            // size 2: layer 0 matches and size > 1, so layer 1 is checked; size >
                            // 2 fails, and the else-if matches layer 1 again with size == 2.
                            if (eff.getNodeValue().equalsIgnoreCase(backgW[0]) && cct.getNodeValue().equalsIgnoreCase(cloudcounts[0]) && size > 1) {
                                parent = CloudLayers.item(1);
                                attr = parent.getAttributes();
                                eff = attr.getNamedItem(attribute);
                                cct = attr.getNamedItem(ccount);
                                if (eff.getNodeValue().equalsIgnoreCase(backgW[1]) && cct.getNodeValue().equalsIgnoreCase(cloudcounts[1]) && size > 2) {
                                    parent = CloudLayers.item(2);
                                    attr = parent.getAttributes();
                                    eff = attr.getNamedItem(attribute);
                                    cct = attr.getNamedItem(ccount);
                                    if (eff.getNodeValue().equalsIgnoreCase(backgW[2]) && cct.getNodeValue().equalsIgnoreCase(cloudcounts[2]) && size > 3) {
                                        parent = CloudLayers.item(3);
                                        attr = parent.getAttributes();
                                        eff = attr.getNamedItem(attribute);
                                        cct = attr.getNamedItem(ccount);
                                        if (eff.getNodeValue().equalsIgnoreCase(backgW[3]) && cct.getNodeValue().equalsIgnoreCase(cloudcounts[3]) && size > 4) {
                                            parent = CloudLayers.item(4);
                                            attr = parent.getAttributes();
                                            eff = attr.getNamedItem(attribute);
                                            cct = attr.getNamedItem(ccount);
                                            if (eff.getNodeValue().equalsIgnoreCase(backgW[4]) && cct.getNodeValue().equalsIgnoreCase(cloudcounts[4])) {
                                                // With five or more layers a match of the first five
                                                // is enough; later layers are not compared.
                                                retVal = wList[w];
                                                break;
                                            }
                                        } else if (eff.getNodeValue().equalsIgnoreCase(backgW[3]) && cct.getNodeValue().equalsIgnoreCase(cloudcounts[3]) && size == 4) {
                                            retVal = wList[w];
                                            break;
                                        }
                                    } else if (eff.getNodeValue().equalsIgnoreCase(backgW[2]) && cct.getNodeValue().equalsIgnoreCase(cloudcounts[2]) && size == 3) {
                                        retVal = wList[w];
                                        break;
                                    }
                                } else if (eff.getNodeValue().equalsIgnoreCase(backgW[1]) && cct.getNodeValue().equalsIgnoreCase(cloudcounts[1]) && size == 2) {
                                    retVal = wList[w];
                                    break;
                                }
                            } else if (eff.getNodeValue().equalsIgnoreCase(backgW[0]) && cct.getNodeValue().equalsIgnoreCase(cloudcounts[0]) && size == 1) {
                                // Single-layer case: layer 0 alone has to match.
                                retVal = wList[w];
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // No background layers: the fixed clear-sky file in the weather folder is parsed and
            // becomes retVal.
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = null;
            try {
                docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                docBuilder = docFactory.newDocumentBuilder();
            } catch (ParserConfigurationException ex) {
                Logger.getLogger(WindMod.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
            try {
                doc = docBuilder.parse(ma.fullPath + File.separator + "weather" + File.separator + "Off_Clear Sky2.xml");
            } catch (SAXException | IOException ex) {
                Logger.getLogger(WindMod.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
            retVal = ma.fullPath + File.separator + "weather" + File.separator + "Off_Clear Sky2.xml";
        }
        ma.log.println("****Background weather = " + retVal + " ****");
        // The first BackgroundWeather element of doc supplies the direction, altitudes, skybox
        // type, precipitation and fog colour kept in fields.
        NodeList backW = doc.getElementsByTagName("BackgroundWeather");
        // windDir keeps the file's integer direction in both slots; readWeather, apply and the
        // radio handlers pass windDir[0] to getDirFromDeg.
        windDir[0] = Integer.parseInt(backW.item(0).getAttributes().getNamedItem("windDir").getNodeValue());
        windDir[1] = windDir[0];
        ma.log.println("**** Weather file windDir value = " + windDir[0] + " ****");
        // minAlt and maxAlt stay text here; loadWeatherObjects parses them as integers and the fog
        // branch of apply writes them unchanged.
        minAlt = backW.item(0).getAttributes().getNamedItem("MinAltitude").getNodeValue();
        maxAlt = backW.item(0).getAttributes().getNamedItem("MaxAltitude").getNodeValue();
        // Math.random in [0,1) times 6, rounded, gives 0 to 6; 0 and 6 come from half-width
        // intervals, so each is half as likely as any of 1 to 5.
        int ws = (int) Math.round(Math.random() * 6);
        ma.log.println("****Windspeed = " + ws + " m/s   ****");
        wndSpeed = String.valueOf(ws);
        skyboxCloudType = backW.item(0).getAttributes().getNamedItem("skyboxCloudType").getNodeValue();
        precipType = backW.item(0).getAttributes().getNamedItem("precipType").getNodeValue();
        // conditions comes from the Name of the first Weather element in the same file.
        NodeList wth = doc.getElementsByTagName("Weather");
        conditions = wth.item(0).getAttributes().getNamedItem("Name").getNodeValue();
        // Example: 'BB Fog' drops three characters and becomes 'Fog'; a name whose second and
        // third characters are FF, such as 'XFF_Fog', drops four and also becomes 'Fog'. Very
        // short names throw StringIndexOutOfBoundsException.
        if (conditions.charAt(0) == 'B' && conditions.charAt(1) == 'B') {
            conditions = conditions.substring(3);
        } else if (conditions.charAt(1) == 'F' && conditions.charAt(2) == 'F') {
            conditions = conditions.substring(4);
        }
        // The fogColor attribute text is returned unchanged and stored by readWeather for apply.
        return backW.item(0).getAttributes().getNamedItem("fogColor").getNodeValue();
    }

    /**
     * method returns string eq. of wind direction for given integer degree
     * value
     *
     * @param deg
     * @return ONE of strings representing wind direction
     */
    public String getDirFromDeg(int deg) {
        // The input is shifted by 180 and placed in one of sixteen bands, each open at the bottom
        // and closed at the top. Example: 90 becomes 270 and falls in 258..281, giving W.
        deg += 180;
        String ret = "";
        if (deg > 191 && deg <= 213) {
            ret = "SSW";
        } else if (deg > 213 && deg <= 236) {
            ret = "SW";
        } else if (deg > 236 && deg <= 258) {
            ret = "WSW";
        } else if (deg > 258 && deg <= 281) {
            ret = "W";
        } else if (deg > 281 && deg <= 303) {
            ret = "WNW";
        } else if (deg > 303 && deg <= 326) {
            ret = "NW";
        } else if (deg > 326 && deg <= 348) {
            ret = "NNW";
        } else if (deg > 348 && deg <= 371) {
            ret = "N";
        } else if (deg > 371 && deg <= 394) {
            ret = "NNE";
        } else if (deg > 394 && deg <= 416) {
            ret = "NE";
        } else if (deg > 416 && deg <= 439) {
            ret = "ENE";
        } else if (deg > 439 && deg <= 461) {
            ret = "E";
        } else if (deg > 461 && deg <= 484) {
            ret = "ESE";
        } else if (deg > 484 && deg <= 506) {
            ret = "SE";
        } else if (deg > 506 && deg <= 529) {
            ret = "SSE";
        } else {
            // Anything outside 191..529 after the shift lands here, so S covers inputs up to 11
            // and from 350 up, negatives included; 0 becomes 180 and gives S.
            ret = "S";
        }
        return ret;
    }

    /**
     * method initiates and adds appropriate WeatherObjects and their icons to
     * map
     *
     */
    public void loadWeatherObjects() {
        // Parses the mission file, lays the background grid, then walks the WeatherObject elements
        // in order, matching each one's cloud layers to a weather file and adding a foreground
        // marker at its centroid; background markers at that exact spot are retired.
        String node = "WeatherObject";   //name of the xml node to parse
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = null;
            try {
                docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                docBuilder = docFactory.newDocumentBuilder();
            } catch (ParserConfigurationException ex) {
                ma.log.println("docBuilder failed to create");
                Logger.getLogger(Map_Applet.class.getName()).log(Level.SEVERE, null, ex);
            }
            String Lat1 = null;
            String Lon1 = null;
            String Lat2 = null;
            String Lon2 = null;
            String Lat3 = null;
            String Lon3 = null;
            String Lat4 = null;
            String Lon4 = null;
            String p1 = null;
            String p2 = null;
            String p3 = null;
            String p4 = null;
            String cloud = null;
            // The mission file is parsed once here, and every lookup below walks this one
            // document.
            Document doc = docBuilder.parse(ma.fullPath + File.separator + "weather" + File.separator + "OFFDynamicMissionWeather.xml");
            ma.log.println(doc.getDocumentURI());
            PImage im = null;
            PImage wndI = null;
            String[] cCounts = new String[10];
            String[] wObjFile = new String[3];
            // maxAlt and minAlt come from parseWeather, so it must have run; they decide how the
            // background icon is chosen.
            int mx = Integer.parseInt(maxAlt);
            int mn = Integer.parseInt(minAlt);
            ma.log.println("maxAlt = " + maxAlt);
            ma.log.println("minAlt = " + minAlt);

            im = getImage(weather, retVal, mx, mn);

            // backWindDir is the mission file's BackgroundWeather windDir, kept as text for
            // readWeather's overview and for the background arrows.
            backWindDir = doc.getElementsByTagName("BackgroundWeather").item(0).getAttributes().getNamedItem("windDir").getNodeValue();
            ma.log.println("backWindDir = " + backWindDir);

            Lat1 = doc.getElementsByTagName("Point").item(0).getAttributes().getNamedItem("Lat").getNodeValue();
            Lat3 = doc.getElementsByTagName("Point").item(2).getAttributes().getNamedItem("Lat").getNodeValue();
            ma.log.println("Lat1 = " + Lat1);
            ma.log.println("Lat1Substring = " + Lat1.substring(Lat1.indexOf(" ") + 1));
            // The tile size is the integer after the first space in the Lat of Point 0 minus that
            // of Point 2; fillBackgroundWeatherIcons uses 0.25 degree tiles when it is 15 or less
            // and 0.5 degree tiles otherwise.
            int diff = Integer.parseInt(Lat1.substring(Lat1.indexOf(" ") + 1)) - Integer.parseInt(Lat3.substring(Lat3.indexOf(" ") + 1));
            ma.log.println("Tilesize = " + diff);
            wndI = ma.loadImage(getDirFromDeg(Integer.parseInt(backWindDir)) + ".png");
            wndI.resize(64, 64);
            String windType;
            // Thresholds here: 0 to 2 Light, 3 or 4 Moderate, 5 or 6 Strong; the label goes on
            // each background marker and each foreground marker made below.
            if (Integer.parseInt(wndSpeed) <= 2) {
                windType = "Light wind";
            } else if (Integer.parseInt(wndSpeed) > 4) {
                windType = "Strong wind";
            } else {
                windType = "Moderate wind";
            }

            fillBackgroundWeatherIcons(im, diff, wndI, windType, getDirFromDeg(Integer.parseInt(backWindDir)));
            // size starts as the number of background layers. CloudLayer elements are indexed
            // across the whole file, so this offset skips those layers when an object's layers are
            // read.
            int size = 0;      //size of backgW string array
            for (int i = 0; i < backgW.length; i++) {
                if (backgW[i] != null) {
                    size++;
                }
            }
            int k = 0;
            ArrayList<Marker> frgrndIcons = new ArrayList<>();
            // k counts WeatherObject elements and also selects that object's four Point elements,
            // at 4k to 4k+3.
            Node parent = doc.getElementsByTagName(node).item(k);
            while (parent != null) {
                if (parent.getAttributes() != null) {
                    NamedNodeMap attr = parent.getAttributes();

                    if (attr.getNamedItem("MaxAltitude") != null) {
                        // attr holds object k, so parent moves on to object k + 1 before k
                        // advances; the loop ends once that lookup returns null.
                        parent = doc.getElementsByTagName(node).item(k + 1);
                        // These attribute values belong to object k, read before k advances.
                        Node alt1 = attr.getNamedItem("MaxAltitude");
                        String maxA = alt1.getNodeValue();
                        Node alt2 = attr.getNamedItem("MinAltitude");
                        String minA = alt2.getNodeValue();
                        Node ws1 = attr.getNamedItem("Windspeed");
                        String wSpdA = ws1.getNodeValue();
                        Node wd1 = attr.getNamedItem("windDir");
                        String wD = wd1.getNodeValue();
                        // When Point 4k exists the polygon is rebuilt; otherwise locs still holds
                        // the previous corners.
                        if (doc.getElementsByTagName("Point").item(4 * k + 0) != null) {
                            locs.clear();

                            Lat1 = doc.getElementsByTagName("Point").item(4 * k + 0).getAttributes().getNamedItem("Lat").getNodeValue();
                            Lon1 = doc.getElementsByTagName("Point").item(4 * k + 0).getAttributes().getNamedItem("Lon").getNodeValue();
                            p1 = Lat1 + " " + Lon1;

                            Lat2 = doc.getElementsByTagName("Point").item(4 * k + 1).getAttributes().getNamedItem("Lat").getNodeValue();
                            Lon2 = doc.getElementsByTagName("Point").item(4 * k + 1).getAttributes().getNamedItem("Lon").getNodeValue();
                            p2 = Lat2 + " " + Lon2;

                            Lat3 = doc.getElementsByTagName("Point").item(4 * k + 2).getAttributes().getNamedItem("Lat").getNodeValue();
                            Lon3 = doc.getElementsByTagName("Point").item(4 * k + 2).getAttributes().getNamedItem("Lon").getNodeValue();
                            p3 = Lat3 + " " + Lon3;

                            Lat4 = doc.getElementsByTagName("Point").item(4 * k + 3).getAttributes().getNamedItem("Lat").getNodeValue();
                            Lon4 = doc.getElementsByTagName("Point").item(4 * k + 3).getAttributes().getNamedItem("Lon").getNodeValue();
                            p4 = Lat4 + " " + Lon4;

                            // Corners are added as points 0, 1, 3, 2 of the object, in that order.
                            locs.add(Loc(p1));
                            locs.add(Loc(p2));
                            locs.add(Loc(p4));
                            locs.add(Loc(p3));

                            int u = 0;
                            // The object's element is taken as the grandparent of its first Point;
                            // its cloud layers are those whose direct parent is that element.
                            Node woParent = doc.getElementsByTagName("Point").item(4 * k + 0).getParentNode().getParentNode();
                            ma.log.println("woParent = " + woParent.getNodeName());

                            ma.log.println("k = " + k + " u = " + u);
                            ma.log.println("size = " + size);
                            String[] weat = new String[10];
                            // Layers are read from index size upward while they belong to this
                            // object, and size then advances by u. Example: two background layers
                            // and an object with three layers read indexes 2, 3 and 4, and size
                            // becomes 5.
                            while (doc.getElementsByTagName("CloudLayer").item(u + size) != null && doc.getElementsByTagName("CloudLayer").item(u + size).getParentNode() == woParent) {
                                weat[u] = doc.getElementsByTagName("CloudLayer").item(u + size).getAttributes().getNamedItem("cloudfile").getNodeValue();
                                ma.log.println("k = " + k + " u = " + u);
                                ma.log.println("Obj_get value = " + weat[u]);
                                cCounts[u] = doc.getElementsByTagName("CloudLayer").item(u + size).getAttributes().getNamedItem("CloudCount").getNodeValue();
                                u++;
                            }
                            size = size + u;

                            mx = Integer.parseInt(maxA);
                            mn = Integer.parseInt(minA);

                            // The matched file, if any, picks the icon; with bbtest set and both
                            // altitudes found, the file's own altitudes decide between a generic
                            // icon and the table lookup.
                            wObjFile = getWeatherObjectFilename(weat, cCounts, wList);
                            // Without a match the image from the previous object, or from the
                            // background, is kept.
                            if (!wObjFile[0].equalsIgnoreCase("")) {
                                if (bbtest && wObjFile[2] != null && wObjFile[1] != null) {
                                    im = getImage(weather, wObjFile[0], Integer.parseInt(wObjFile[2]), Integer.parseInt(wObjFile[1]));
                                } else {
                                    im = getImage(weather, wObjFile[0], mx, mn);
                                }
                                // The path is cut after the weather folder name and its separator,
                                // leaving the bare file name for the marker label.
                                int index = wObjFile[0].indexOf("weather");
                                wObjFile[0] = wObjFile[0].substring(index + 8);
                            }

                            if (im == null) {
                                im = ma.loadImage("Blank.png", "png");
                            }
                            cloud = doc.getElementsByTagName("CloudLayer").item(0).getAttributes().getNamedItem("CloudType").getNodeValue();
                            // Both values are read again from WeatherObject k, the same element
                            // attr came from, so they equal the values read above.
                            wSpdA = doc.getElementsByTagName("WeatherObject").item(k).getAttributes().getNamedItem("Windspeed").getNodeValue();
                            wD = doc.getElementsByTagName("WeatherObject").item(k).getAttributes().getNamedItem("windDir").getNodeValue();
                        }
                        // k advances only now, so the reads above still use this object's index.
                        k++;
                        WeatherObject wob;
                        // With bbtest set, the object takes the matched file's altitudes, which
                        // are null when no candidate had the right layer count.
                        if (!bbtest) {
                            wob = new WeatherObject(locs, maxA, minA, wSpdA, wD, im, "fg", ma);
                        } else {
                            wob = new WeatherObject(locs, wObjFile[2], wObjFile[1], wSpdA, wD, im, "fg", ma);
                        }
                        // Foreground objects are appended after the background tiles in wos.
                        wos.add(wob);
                        Location newLoc = wob.getCentroid();
                        wndI = ma.loadImage(getDirFromDeg(Integer.parseInt(wD)) + ".png");
                        wndI.resize(64, 64);
                        // The label is the file name with .xml and the prefix tags removed; the
                        // arrow follows this object's own windDir.
                        ImageMarker wth = new ImageMarker(newLoc, im, wObjFile[0].replace(".xml", "").replace("OFF_BB", "").replace("OFF_PR", "").replace("OFF_", "").replace("Off_", ""), "foreground", windType, wndI, getDirFromDeg(Integer.parseInt(wD)));
                        List<Marker> mrkers = ma.map.getMarkers();
                        for (Marker mrker : mrkers) {
                            if (mrker != null && mrker instanceof ImageMarker) {
                                ImageMarker imrker = (ImageMarker) mrker;
                                if (imrker.getType().equalsIgnoreCase("background")) {
                                    // A background tile whose marker sits exactly at this centroid
                                    // is hidden and retyped background_old, so later loops over
                                    // background markers skip it while bCancelMouseClicked still
                                    // removes it.
                                    if (imrker.getLocation().equals(wth.getLocation())) {
                                        imrker.setHidden(true);
                                        imrker.setType("background_old");
                                    }
                                }
                            }
                        }
                        // Foreground markers are gathered and added to the map in one call after
                        // the loop, so the check above compares only against markers already on
                        // the map.
                        frgrndIcons.add(wth);
                    } else {
                        // An object without MaxAltitude is skipped, and so are its cloud layers.
                        size = size + ((Element) parent).getElementsByTagName("CloudLayer").getLength();
                        parent = doc.getElementsByTagName(node).item(++k);
                    }
                }
            }
            // The applet is polled every 3 ms until it is no longer busy before the markers are
            // added.
            while (ma.isBusy) {
                ma.delay(3);
            }
            ma.map.addMarkers(frgrndIcons);

        } catch (SAXException ex) {
            Logger.getLogger(Map_Applet.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Map_Applet.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * method to convert string like "N49 42.93030 E15 30.81660" to a
     * Location in decimal degrees
     *
     * @param p
     * @return location
     */
    public static Location Loc(String p) {
        // Expects four space-separated parts: latitude degrees with an N prefix, latitude minutes,
        // longitude degrees with an E or W prefix, longitude minutes. Example: N49 42.93030 E15
        // 30.81660 gives 49 + 42.9303/60 = 49.7155 and 15 + 30.8166/60 = 15.5136.
        String[] points = p.split(" ");
        // Only N is stripped, so any other latitude prefix makes parseInt throw
        // NumberFormatException.
        float lat1 = Integer.parseInt(points[0].replace("N", ""));
        float min1 = Float.parseFloat(points[1]) / 60;
        float lt1 = lat1 + min1;

        float lon1 = Integer.parseInt(points[2].replace("E", "").replace("W", ""));
        float mn1 = Float.parseFloat(points[3]) / 60;
        float ln1 = lon1 + mn1;
        // W negates the whole longitude, degrees and minutes together: W4 30.0 gives -4.5.
        if (points[2].contains("W")) {
            ln1 *= -1;
        }
        Location loc = new Location(lt1, ln1);
        return loc;
    }

    /**
     * initiates background terrain weather icons
     *
     * @param im
     * @param tilesize
     * @param wndImage
     * @param wSpeed
     * @param wDirection
     */
    public void fillBackgroundWeatherIcons(PImage im, int tilesize, PImage wndImage, String wSpeed, String wDirection) {
        ma.log.println("Background wSpd = " + wSpeed);
        String wObjFile = "";
        // The grid starts at 46.5 N and 4.0 W; each tile has its north edge at lat and its west
        // edge at lon.
        float lat = (float) 46.5;
        float lon = (float) -4.0;
        // Same path cut as in getImage; an empty retVal (no file matched) stays empty.
        int index = retVal.indexOf("weather");
        if (index >= 0) {
            wObjFile = retVal.substring(index + 8);
        }
        ma.log.println("wObjFile = " + wObjFile);
        // Fine grid: 0.25 degree tiles in 35 rows (north edges 46.5 to 55.0) and 57 columns (west
        // edges -4.0 to 10.0), 1995 tiles in all. Steps of 0.25 and 0.5 are exact in float, so the
        // counts do not drift.
        if (tilesize <= 15) {
            while (lat < 55.25) {
                while (lon < 10.25) {
                    locs.clear();
                    Location p1 = new Location(lat, lon);
                    Location p2 = new Location(lat, lon + (float) 0.25);
                    Location p3 = new Location(lat - (float) 0.25, lon + (float) 0.25);
                    Location p4 = new Location(lat - (float) 0.25, lon);

                    locs.add(p1);
                    locs.add(p2);
                    locs.add(p3);
                    locs.add(p4);
                    // lon moves on before the tile is built, but p1 to p4 already hold this tile's
                    // corners.
                    lon = lon + (float) 0.25;
                    // Each tile becomes a bg WeatherObject in wos with the background altitudes,
                    // and a background ImageMarker sits at its centroid.
                    WeatherObject wob = new WeatherObject(locs, maxAlt, minAlt, windA, wdir, im, "bg", ma);
                    wos.add(wob);
                    wob.setStrokeWeight(2);
                    Location newLoc = wob.getCentroid();
                    ImageMarker wth = new ImageMarker(newLoc, im, wObjFile.replace(".xml", "").replace("OFF_BB", "").replace("OFF_PR", "").replace("OFF_", "").replace("Off_", ""), "background", wSpeed, wndImage, wDirection);
                    // Each marker waits until the applet is not busy, is added on its own, and is
                    // also kept in ims.
                    while (ma.isBusy) {
                        ma.delay(3);
                    }
                    ma.map.addMarker(wth);
                    ims.add(wth);
                }
                lat = lat + (float) 0.25;
                lon = (float) -4.0;
            }
        } else {
            // Coarse grid: 0.5 degree tiles in 18 rows and 29 columns over the same area, 522
            // tiles in all.
            while (lat < 55.5) {
                while (lon < 10.5) {
                    locs.clear();
                    Location p1 = new Location(lat, lon);
                    Location p2 = new Location(lat, lon + (float) 0.5);
                    Location p3 = new Location(lat - (float) 0.5, lon + (float) 0.5);
                    Location p4 = new Location(lat - (float) 0.5, lon);

                    locs.add(p1);
                    locs.add(p2);
                    locs.add(p3);
                    locs.add(p4);
                    lon = lon + (float) 0.5;
                    WeatherObject wob = new WeatherObject(locs, maxAlt, minAlt, windA, wdir, im, "bg", ma);
                    wos.add(wob);
                    wob.setStrokeWeight(2);
                    Location newLoc = wob.getCentroid();
                    ImageMarker wth = new ImageMarker(newLoc, im, wObjFile.replace(".xml", "").replace("OFF_BB", "").replace("OFF_PR", "").replace("OFF_", "").replace("Off_", ""), "background", wSpeed, wndImage, wDirection);
                    while (ma.isBusy) {
                        ma.delay(3);
                    }
                    ma.map.addMarker(wth);
                    ims.add(wth);
                }
                lat = lat + (float) 0.5;
                lon = -4;
            }
        }
    }

    /**
     * method to copy a randomly chosen lightning file to lightning.xml
     *
     */
    public void copyLightningFile() {
        Random aRandom = new Random();
        // nextInt(3) returns 0, 1 or 2, picking one of the three names in lightnings with equal
        // chance.
        int x = aRandom.nextInt(3);
        String inFile = lightnings[x];
        ma.log.println("Lightning filename selected: " + inFile);
        // Overwrites lightning.xml at the root of fullPath; both streams close on any outcome.
        try (InputStream in = new FileInputStream(ma.fullPath + File.separator + "weather" + File.separator + inFile);
                OutputStream out = new FileOutputStream(new File(ma.fullPath + File.separator + "lightning.xml"))) {

            // Copies in 1024-byte blocks until read returns -1 at end of file.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException ex) {
            Logger.getLogger(Map_Applet.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * method returns pre-loaded String file name ref. on wea and based on Min/Max altitude levels
     *
     * @param wet
     * @param fname
     * @param max
     * @param min
     * @return Pre-loaded PImage of background terrain type
     */
    PImage getImage(String wet, String fname, int max, int min) {
        System.out.println("fname = " + fname);
        PImage im = null;
        // The name is cut after the first 'weather' and the separator that follows it, 7 letters
        // plus 1. Example: .../weather/X.xml becomes X.xml, the form used as key in weathFiles.
        int index = fname.indexOf("weather");
        // An empty name (no file matched) has no "weather" in it and is kept as it is.
        if (index >= 0) {
            fname = fname.substring(index + 8);
        }
        ma.log.println("fname = " + fname);
        // Differing altitudes pick a generic icon by weather type and name keyword; equal
        // altitudes look the name up in weathFiles. Example: WPrecip, a name containing Snow and
        // altitudes 900 and 300 give Snow.png.
        if (wet.equalsIgnoreCase("WPrecip")) {
            if (fname.contains("Snow")) {
                if (max != min) {
                    im = ma.loadImage("Snow.png", "png");
                } else {
                    im = weathFiles.get(fname);
                }
            } else if (fname.contains("Rain")) {
                if (max != min) {
                    im = ma.loadImage("Sleet.png", "png");
                } else {
                    im = weathFiles.get(fname);
                }
            } else {
                if (max != min) {
                    im = ma.loadImage("Sleet.png", "png");
                } else {
                    im = weathFiles.get(fname);
                }
            }

        } else if (wet.equalsIgnoreCase("SPrecip") || wet.equalsIgnoreCase("Heavy")) {
            // Keywords are tried in order, so a name with both Rain and Shower counts as Rain;
            // with differing altitudes each case here except Shower and Thunder or Storm gives
            // Rain.png.
            if (fname.contains("Rain")) {
                if (max != min) {
                    im = ma.loadImage("Rain.png", "png");
                } else {
                    im = weathFiles.get(fname);
                }
            } else if (fname.contains("Shower")) {
                if (max != min) {
                    im = ma.loadImage("Shower.png", "png");
                } else {
                    im = weathFiles.get(fname);
                }
            } else if (fname.contains("Thunder") || fname.contains("Storm")) {
                if (max != min) {
                    im = ma.loadImage("Storm.png", "png");
                } else {
                    im = weathFiles.get(fname);
                }
            } else if (fname.contains("Mist")) {
                if (max != min) {
                    im = ma.loadImage("Rain.png", "png");
                } else {
                    im = weathFiles.get(fname);
                }
            } else if (fname.contains("Overcast")) {
                if (max != min) {
                    im = ma.loadImage("Rain.png", "png");
                } else {
                    im = weathFiles.get(fname);
                }
            } else if (fname.contains("Mostly Cloudy")) {
                if (max != min) {
                    im = ma.loadImage("Rain.png", "png");
                } else {
                    im = weathFiles.get(fname);
                }
            } else {
                if (max != min) {
                    im = ma.loadImage("Rain.png", "png");
                } else {
                    im = weathFiles.get(fname);
                }
            }

        } else if (max != min) {
            // Any other weather type with differing altitudes shows Shower.png.
            im = ma.loadImage("Shower.png", "png");
        } else {
            im = weathFiles.get(fname);
        }
        // A name not in weathFiles, or any other null image, ends as Blank.png.
        if (im == null) {
            im = ma.loadImage("Blank.png", "png");
        }
        return im;
    }

    /**
     * method returns string array of BG weather cloudfile and min/max altitudes
     *
     * @param backgW
     * @param cCnt
     * @param wList
     * @return string[] of weather object filename plus Min/Maxalt.
     */
    public String[] getWeatherObjectFilename(String[] backgW, String[] cCnt, String[] wList) {
        String node = "CloudLayer";   //name of the xml node to parse
        String attribute = "cloudfile";// name of the node attribute to parse
        String ccount = "CloudCount";   //name of the node attribute to parse
        String minA = "MinAltitude";
        String maxA = "MaxAltitude";
        String minAltitude = null;
        String maxAltitude = null;
        Document doc = null;
        // Slot 0 is the matched file path or empty, slot 1 the MinAltitude and slot 2 the
        // MaxAltitude of a candidate's BackgroundWeather element.
        String[] weathObject = new String[3];
        weathObject[0] = "";
        // size is one past the highest non-null cloud name of this object; the matching below
        // mirrors parseWeather but compares against the object's layers and counts.
        int size = 0;      //size of backgW string array
        for (int s = 0; s < 10; s++) {
            if (backgW[s] != null) {
                size = s + 1;
            }
        }
        ma.log.println("WeatherObject size = " + size);
        if (size != 0) {
            for (int i = 0; i < 1; i++) {  //parse list of backgW weathers
                if (backgW[i] != null) {
                    for (int w = 0; w < wList.length; w++) { //parse list of weather files
                        try {
                            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                            DocumentBuilder docBuilder = null;
                            try {
                                docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                                docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                                docBuilder = docFactory.newDocumentBuilder();
                            } catch (ParserConfigurationException ex) {
                                Logger.getLogger(Map_Applet.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            doc = docBuilder.parse(wList[w]);
                        } catch (SAXException | IOException ex) {
                            Logger.getLogger(WindMod.class
                                    .getName()).log(Level.SEVERE, null, ex);
                            continue;
                        }
                        NodeList CloudLayers = doc.getElementsByTagName(node);
                        NodeList backw = doc.getElementsByTagName("BackgroundWeather"); //find BackgroundWeather node
                        if (size == CloudLayers.getLength()) {  //if background weather size equals size of wList file cloudlayer

                            // Altitudes are read from each candidate with the right layer count
                            // before its layers are compared, so on a match they belong to the
                            // matched file; without a match they hold the last such candidate's
                            // values, or null if there was none.
                            Node bwParent = backw.item(0);
                            NamedNodeMap bwattr = bwParent.getAttributes();
                            minAltitude = bwattr.getNamedItem(minA).getNodeValue();
                            maxAltitude = bwattr.getNamedItem(maxA).getNodeValue();
                            Node parent = CloudLayers.item(0);
                            NamedNodeMap attr = parent.getAttributes();
                            Node eff = attr.getNamedItem(attribute);
                            Node cct = attr.getNamedItem(ccount);
                            if (eff.getNodeValue().equalsIgnoreCase(backgW[0]) && cct.getNodeValue().equalsIgnoreCase(cCnt[0]) && size > 1) {
                                parent = CloudLayers.item(1);
                                attr = parent.getAttributes();
                                eff = attr.getNamedItem(attribute);
                                cct = attr.getNamedItem(ccount);
                                if (eff.getNodeValue().equalsIgnoreCase(backgW[1]) && cct.getNodeValue().equalsIgnoreCase(cCnt[1]) && size > 2) {
                                    parent = CloudLayers.item(2);
                                    attr = parent.getAttributes();
                                    eff = attr.getNamedItem(attribute);
                                    cct = attr.getNamedItem(ccount);
                                    if (eff.getNodeValue().equalsIgnoreCase(backgW[2]) && cct.getNodeValue().equalsIgnoreCase(cCnt[2]) && size > 3) {
                                        parent = CloudLayers.item(3);
                                        attr = parent.getAttributes();
                                        eff = attr.getNamedItem(attribute);
                                        cct = attr.getNamedItem(ccount);
                                        if (eff.getNodeValue().equalsIgnoreCase(backgW[3]) && cct.getNodeValue().equalsIgnoreCase(cCnt[3]) && size > 4) {
                                            parent = CloudLayers.item(4);
                                            attr = parent.getAttributes();
                                            eff = attr.getNamedItem(attribute);
                                            cct = attr.getNamedItem(ccount);

                                            if (eff.getNodeValue().equalsIgnoreCase(backgW[4]) && cct.getNodeValue().equalsIgnoreCase(cCnt[4])) {
                                                weathObject[0] = wList[w];
                                                break;
                                            }
                                        } else if (eff.getNodeValue().equalsIgnoreCase(backgW[3]) && cct.getNodeValue().equalsIgnoreCase(cCnt[3]) && size == 4) {
                                            weathObject[0] = wList[w];
                                            break;
                                        }
                                    } else if (eff.getNodeValue().equalsIgnoreCase(backgW[2]) && cct.getNodeValue().equalsIgnoreCase(cCnt[2]) && size == 3) {
                                        weathObject[0] = wList[w];
                                        break;
                                    }
                                } else if (eff.getNodeValue().equalsIgnoreCase(backgW[1]) && cct.getNodeValue().equalsIgnoreCase(cCnt[1]) && size == 2) {
                                    weathObject[0] = wList[w];
                                    break;
                                }
                            } else if (eff.getNodeValue().equalsIgnoreCase(backgW[0]) && cct.getNodeValue().equalsIgnoreCase(cCnt[0]) && size == 1) {
                                weathObject[0] = wList[w];
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // An object with no layers gets the clear-sky file and null altitudes, which makes
            // loadWeatherObjects choose its icon with the object's own altitudes.
            weathObject[0] = ma.fullPath + File.separator + "weather" + File.separator + "Off_Clear Sky2.xml";
        }
        weathObject[1] = minAltitude;
        weathObject[2] = maxAltitude;

        ma.log.println("WeatherObject = " + weathObject[0] + ", minAlt = " + weathObject[1] + ", maxAlt = " + weathObject[2]);
        return weathObject;
    }

    /**
     * program to fill weatherFiles Hashmap with background weather icon images
     *
     */
    void fillWeatherIcons() {
        // Keys are bare file names as produced by getImage. HashMap lookups are exact and
        // case-sensitive, unlike the case-insensitive layer matching, so a name differing only in
        // case misses and shows Blank.png; each put loads its own copy of the icon.
        weathFiles.put("OFF_BB Cirrus Light Clouds.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("OFF_BB Clear Sky0.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("OFF_BB Feather Clouds2.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("OFF_BB Feather Clouds3.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("OFF_BB Feather Clouds4.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("Off_Clear Sky.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("Off_Clear Sky2.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("Off_Clear Sky3.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("OFF_PR Feather Clouds.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("OFF_PR Light Sheep Clouds2.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("Off_BB_Scattered Small Puffy Clouds Low.xml", ma.loadImage("Clear.png", "png"));
        weathFiles.put("Off_Scattered Small Puffy Clouds.xml", ma.loadImage("Clear.png", "png"));


        // Each group below shares one icon; a weather file shows its own icon only when its exact
        // bare name is listed here.
        weathFiles.put("OFF_BB Cirrus Clouds with Haze.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_BB Cirrus Clouds with Thick Haze.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_BB Cirrus Clouds.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_BB Few Small Cumulus Clouds.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_BB Few Small Clouds.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_BB High Hazy Sky.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_BB Mares Tails.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_BB Scallop Clouds.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_BB Scattered Small Fluffy Clouds Low2.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Few Fluffy Clouds.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Few Large Fluffy Clouds.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Few Wispy Clouds High.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Partial Small Cumulus Clouds Low.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Partial Small Fluffy Clouds Low.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Partial Small Fluffy Clouds2 Low.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Partial Small Saturated Fluffy Clouds Low.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Partial Small Saturated Fluffy Clouds2 Low.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_PR Light Sheep Clouds.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_PR Light Sheep Clouds3.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("OFF_PR Rolling Clouds.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Scattered Small Cumulus Clouds Low.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Scattered Small Fluffy Clouds Low.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Scattered Small Fluffy Clouds2 Low.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Scattered Small  Fluffy Clouds2 Low.xml", ma.loadImage("few-clouds.png", "png"));
        weathFiles.put("Off_Scattered Small Saturated Fluffy Clouds2 Low.xml", ma.loadImage("few-clouds.png", "png"));


        weathFiles.put("OFF_BB Snow Showers.xml", ma.loadImage("Flurries.png", "png"));


        weathFiles.put("OFF_BB Heavy Dark Clouds.xml", ma.loadImage("Overcast.png", "png"));
        weathFiles.put("OFF_BB Heavy Dark Rain Clouds.xml", ma.loadImage("Overcast.png", "png"));
        weathFiles.put("OFF_PR Heavy Rain Clouds.xml", ma.loadImage("Overcast.png", "png"));
        weathFiles.put("OFF_PR Overcast Low.xml", ma.loadImage("Overcast.png", "png"));
        weathFiles.put("OFF_PR Overcast.xml", ma.loadImage("Overcast.png", "png"));

        weathFiles.put("OFF_BB Cloud and Fog Low.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_BB Cloud and Fog.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_BB Fog Heavy.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_BB Fog Light.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_BB Fog Patchy.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_BB Fog.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_BB Mist and Clouds.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_BB Mist.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_PR Cloud and Fog Low.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_PR Cloud and Fog.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_PR Fog Heavy.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_PR Fog Light.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_PR Fog Patchy.xml", ma.loadImage("mist.png", "png"));
        weathFiles.put("OFF_PR Fog.xml", ma.loadImage("mist.png", "png"));

        weathFiles.put("OFF_BB Broken Overcast and High Clouds.xml", ma.loadImage("mostly_cloudy.png", "png"));
        weathFiles.put("Off_Broken Saturated Cumulus Clouds.xml", ma.loadImage("mostly_cloudy.png", "png"));
        weathFiles.put("OFF_PR Partial Overcast Low.xml", ma.loadImage("mostly_cloudy.png", "png"));
        weathFiles.put("OFF_PR Partial Overcast.xml", ma.loadImage("mostly_cloudy.png", "png"));

        weathFiles.put("OFF_BB Few Large Fluffy Clouds2.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("OFF_BB Fluffy White Clouds.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("OFF_BB Fluffy White Scattered Clouds.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("OFF_BB Small Cumulus Clouds Middle.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("OFF_BB Small Cumulus Clouds.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("Off_Broken Fluffy Clouds.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("Off_Partial Fluffy Clouds.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("Off_Partial Large Fluffy Clouds.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("Off_Scattered Fluffy Clouds.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("Off_Scattered Large Fluffy Clouds.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("Off_Scattered Small Saturated Cumulus Clouds Low.xml", ma.loadImage("Half.png", "png"));
        weathFiles.put("Off_Scattered Small Saturated Fluffy Clouds Low.xml", ma.loadImage("Half.png", "png"));

        weathFiles.put("OFF_BB Mostly Cloudy with Rain.xml", ma.loadImage("Rain.png", "png"));
        weathFiles.put("OFF_BB Overcast with Rain.xml", ma.loadImage("Rain.png", "png"));
        weathFiles.put("Off_PR Rain.xml", ma.loadImage("Rain.png", "png"));

        weathFiles.put("OFF_BB Showers.xml", ma.loadImage("Shower.png", "png"));
        weathFiles.put("OFF_PR Showers.xml", ma.loadImage("Shower.png", "png"));

        weathFiles.put("OFF_BB Overcast with Snow.xml", ma.loadImage("Sleet.png", "png"));
        weathFiles.put("OFF_BB Snow.xml", ma.loadImage("Sleet.png", "png"));
        weathFiles.put("OFF_BB Snowstorm.xml", ma.loadImage("Sleet.png", "png"));
        weathFiles.put("OFF_PR Snow Clouds.xml", ma.loadImage("Sleet.png", "png"));
        weathFiles.put("Off_Snowstorm.xml", ma.loadImage("Sleet.png", "png"));

        weathFiles.put("OFF_BB Storm Clouds.xml", ma.loadImage("Storm.png", "png"));
        weathFiles.put("Off_Heavy Rain.xml", ma.loadImage("Storm2.png", "png"));
        weathFiles.put("Off_Thunderstorms.xml", ma.loadImage("Storm2.png", "png"));

        weathFiles.put("OFF_BB Blanket Wispy Clouds.xml", ma.loadImage("Sun_and_Cloud.png", "png"));
        weathFiles.put("OFF_BB Large Fluffy Clouds.xml", ma.loadImage("Sun_and_Cloud.png", "png"));
        weathFiles.put("OFF_BB Partial Saturated Cumulus Clouds.xml", ma.loadImage("Sun_and_Cloud.png", "png"));
        weathFiles.put("OFF_BB Partial Small Saturated Fluffy Clouds Low2.xml", ma.loadImage("Sun_and_Cloud.png", "png"));
        weathFiles.put("OFF_BB Scattered Dark Clouds.xml", ma.loadImage("Sun_and_Cloud.png", "png"));
        weathFiles.put("Off_Broken Large Fluffy Clouds.xml", ma.loadImage("Sun_and_Cloud.png", "png"));
        weathFiles.put("Off_Magestic_clouds.xml", ma.loadImage("Sun_and_Cloud.png", "png"));
        weathFiles.put("Off_Partial Small Saturated Cumulus Clouds Low.xml", ma.loadImage("Sun_and_Cloud.png", "png"));
        weathFiles.put("OFF_PR Blanket Clouds High.xml", ma.loadImage("Sun_and_Cloud.png", "png"));
        weathFiles.put("OFF_PR Blanket Clouds Low.xml", ma.loadImage("Sun_and_Cloud.png", "png"));
        weathFiles.put("OFF_PR Broken Saturated Cumulus Clouds2.xml", ma.loadImage("Sun_and_Cloud.png", "png"));

        weathFiles.put("OFF_BB High Overcast with Scattered Clouds.xml", ma.loadImage("Thick.png", "png"));
        weathFiles.put("OFF_BB Mostly Cloudy Sky.xml", ma.loadImage("Thick.png", "png"));
        weathFiles.put("OFF_BB Mostly Cloudy Sky2.xml", ma.loadImage("Thick.png", "png"));
        weathFiles.put("OFF_BB Overcast and High Clouds.xml", ma.loadImage("Thick.png", "png"));
        weathFiles.put("OFF_BB Overcast with Light Saturated Clouds.xml", ma.loadImage("Thick.png", "png"));
        weathFiles.put("OFF_BB Scattered Saturated Cumulus Clouds.xml", ma.loadImage("Thick.png", "png"));

        weathFiles.put("OFF_PR Haze Heavy.xml", ma.loadImage("Thick.png", "png"));
        weathFiles.put("OFF_PR Hazy Scattered Clouds.xml", ma.loadImage("Thick.png", "png"));

        weathFiles.put("OFF_BB Thunderheads.xml", ma.loadImage("Thunder.png", "png"));
        weathFiles.put("Off_Thunderheads.xml", ma.loadImage("Thunder.png", "png"));
    }
    /**
     * Static, so each constructor call overwrites it for all instances; both button handlers read
     * it to decide whether to save.
     */
    static boolean save = false;
    /**
     * When true, foreground objects take their altitudes from the matched weather file instead of
     * from the mission's WeatherObject element.
     */
    static boolean bbtest = true;
    public static String date;
    /**
     * Set by the constructor from the month test; false forces lightning off on apply and disables
     * the checkbox.
     */
    static boolean thunder;
    /**
     * Source files in the weather folder; copyLightningFile copies one of them to lightning.xml.
     */
    String[] lightnings = {"lightning_low.xml", "lightning_med.xml", "lightning_high.xml"};
    /**
     * Bare weather file name to icon image, filled by fillWeatherIcons and read by getImage when
     * altitudes are equal.
     */
    HashMap<String, PImage> weathFiles = new HashMap<String, PImage>();
    /**
     * Background markers created by fillBackgroundWeatherIcons.
     */
    ArrayList<ImageMarker> ims = new ArrayList<ImageMarker>();
    /**
     * Corner list reused for each polygon and cleared before each tile or object is built.
     */
    ArrayList<Location> locs = new ArrayList<Location>();
    /**
     * Static list of WeatherObjects, background tiles first and then foreground objects;
     * readWeather unhides them and bOKMouseClicked reads entry 0 for the background altitudes.
     */
    public static List<Marker> wos = new ArrayList<Marker>();
    String[] backgW;    //cloud files of the background weather
    String conditions = "";
    /**
     * Full path of the weather file matched by parseWeather, or empty when nothing matched; its
     * bare name selects the fog branch and the background icon.
     */
    String retVal = "";
    String wdir = "";
    /**
     * The mission file's BackgroundWeather windDir as text, set in loadWeatherObjects.
     */
    String backWindDir;
    String skyboxCloudType;
    /**
     * The matched file's windDir, copied into both slots by parseWeather.
     */
    int[] windDir = new int[2];
    /**
     * True while the direction selector is shown.
     */
    boolean wndDir = false;
    /**
     * Static CloudCount values of the background layers, at the same index as backgW.
     */
    static String[] cloudcounts;

    /**
     * fogColor text from the matched file, written on apply.
     */
    String fogColor = "";
    public String[] wList;
    String precip, weather;
    /**
     * Minimum and maximum wind speed from the form or the defaults; halved on apply.
     */
    int[] wind = new int[2];
    String windA, minAlt = "", maxAlt = "", precipType;
    /**
     * Static random speed 0 to 6 as text, set by parseWeather.
     */
    static String wndSpeed = "";
    /**
     * Static forecast data from ma.loadWeather; index 1 is the forecast text.
     */
    static String[] weath = new String[100];
    /**
     * Static applet reference set by readWeather and read by the button and list handlers; a later
     * readWeather call replaces it for all instances.
     */
    public static Map_Applet ma;
    // Variables declaration - do not modify                     
    private static JScrollPane Direction;
    private JButton bCancel;
    private JButton bOK;
    /**
     * Static, so the list built by the latest instance replaces it for every instance.
     */
    private static JList<String> dirList;
    private JButton jButton1;
    private JRadioButton jHorizRadio;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    public static JRadioButton jRadioThunder;
    private JScrollPane jScrollPane3;

    private JSeparator jSeparator2;
    private JTextArea jTextArea1;
    private JLabel lWind;
    private JTextField lWindA;

    private JTextField lWindB;
    private JRadioButton rManWnd;
    private JRadioButton rWndSpeed;
    // End of variables declaration                   
}
