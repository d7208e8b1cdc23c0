/*
 * Loads one ace's record from a per-country registry text file and, on request, counts the ace's
 * kills up to a given date and loads the ace's photo. The constructor finds the registry file
 * through acePath, which also stores the install root in WOFFPath; getKills builds its path from
 * that stored value, so it relies on the constructor having run first. Each lookup scans the text
 * file line by line. Every error is logged, and the method then returns whatever it has read so
 * far.
 */
package obvilix;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class PilotAce {

    private String ID;
    private String fName;
    private String sName;
    private String country;
    private String fileName;
    private String eDay;
    private String eMonth;
    private String eYear;
    private String dYear;
    private String dDay;
    private String dMonth;
    private String killFile;
    private String craftFile;
    private String rank;
    private String photoFile;
    private String WOFFPath;
    /**
     * The reference date. Kills dated after it are not counted by getKills.
     */
    private Date currDate;

    public PilotAce(String ID, String country, Date currDate) {
        this.ID = ID;   // ID of an ace
        this.country = country;
        this.currDate = currDate;
        // Only these four country names select a registry file; any other value leaves fileName
        // null.
        switch (country) {
            case "Britain":
                fileName = "BritainAces.txt";
                break;
            case "Germany":
                fileName = "GermanyAces.txt";
                break;
            case "France":
                fileName = "FranceAces.txt";
                break;
            case "USA":
                fileName = "USAAces.txt";
                break;
        }

        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(acePath(fileName)));
        } catch (FileNotFoundException ex) {
            Logger.getLogger(PilotAce.class.getName()).log(Level.SEVERE, null, ex);
        }
        String radek = "";
        if (br != null) {
            try {
                // The scan keeps reading after a match, so if an ID appears more than once, the
                // last record wins.
                while ((radek = br.readLine()) != null) {    // cycling trough text file

                    // A record starts with a line equal to the ID, ignoring case. The ID is
                    // followed by fixed-order lines: first name, surname, the e-date as
                    // day/month/year, the d-date as day/month/year, kill file, craft file, five
                    // ignored lines, rank and photo file.
                    if (radek.equalsIgnoreCase(ID)) {

                        radek = br.readLine();
                        fName = radek;
                        sName = br.readLine();
                        eDay = br.readLine();
                        eMonth = br.readLine();
                        eYear = br.readLine();
                        dDay = br.readLine();
                        dMonth = br.readLine();
                        dYear = br.readLine();
                        killFile = br.readLine();
                        craftFile = br.readLine();
                        // These five lines are read only to move the reader forward to the rank
                        // line; their content is discarded.
                        br.readLine();
                        br.readLine();
                        br.readLine();
                        br.readLine();
                        br.readLine();
                        rank = br.readLine();
                        photoFile = br.readLine();
                        System.out.println(rank + " " + fName + " " + sName);
                    }
                }
            } catch (IOException ex) {
                Logger.getLogger(PilotAce.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    br.close();
                } catch (IOException ex) {
                    Logger.getLogger(PilotAce.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    public int getKills() {

        BufferedReader br = null;
        int kills = 0;
        String radek;
        String[] text = new String[800];
        // A kill file whose name starts with "xx" is treated as having no kill list, so the method
        // returns 0.
        if (killFile != null && !killFile.startsWith("xx")) {
            try {
                // WOFFPath is not read from the registry again here; it holds the value that
                // acePath stored during construction.
                br = new BufferedReader(new FileReader(WOFFPath + File.separator + "campaigns" + File.separator + "CampaignData" + File.separator + "Aces" + File.separator + killFile));
                try {
                    int counter = 0;
                    while ((radek = br.readLine()) != null) {
                        text[counter] = radek;  // saving kill file lines to String text []
                        counter++;
                    }
                } catch (IOException ex) {
                    Logger.getLogger(PilotAce.class.getName()).log(Level.SEVERE, null, ex);
                }

                try {
                    br.close();
                } catch (IOException ex) {
                    Logger.getLogger(PilotAce.class.getName()).log(Level.SEVERE, null, ex);
                }

                int noKills = Integer.parseInt(text[0]);
                int blockLen = Integer.parseInt(text[1]);
                System.out.println(killFile + " " + noKills + " " + blockLen);
                outer1:
                for (int blok = 0; blok < noKills; blok++) {
                    int pozice = 3 + blok * blockLen;
                    // A block whose day or month is "null" is skipped without counting it and
                    // without ending the loop.
                    if (!text[pozice].equalsIgnoreCase("null")) {
                        if (!text[pozice + 1].equalsIgnoreCase("null")) {

                            int ds = Integer.parseInt(text[pozice]);
                            int ms = Integer.parseInt(text[pozice + 1]);
                            int ys = Integer.parseInt(text[pozice + 2]);
                            // The deprecated Date(int, int, int) constructor treats the year as an
                            // offset from 1900 and the month as 0-based, so the file must store
                            // them in that form to compare correctly with currDate.
                            Date startDate = new Date(ys, ms, ds);
                            // The count stops at the first kill dated after currDate, which
                            // assumes the blocks are in chronological order.
                            if (currDate.compareTo(startDate) < 0) {
                                break outer1;
                            } else {
                                kills++;
                            }
                        }
                    }
                }
            } catch (FileNotFoundException ex) {
                Logger.getLogger(PilotAce.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return kills;
    }

    /**
     * @return the fName
     */
    public String getfName() {
        return fName;
    }

    /**
     * @return the sName
     */
    public String getsName() {
        return sName;
    }

    /**
     * @return the eDay
     */
    public String geteDay() {
        return eDay;
    }

    /**
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return the dYear
     */
    public String getdYear() {
        return dYear;
    }

    /**
     * @return the dDay
     */
    public String getdDay() {
        return dDay;
    }

    /**
     * @return the dMonth
     */
    public String getdMonth() {
        return dMonth;
    }

    /**
     * @return the killFile
     */
    public String getKillFile() {
        return killFile;
    }

    /**
     * @return the craftFile
     */
    public String getCraftFile() {
        return craftFile;
    }

    /**
     * @return the rank
     */
    public String getRank() {
        return rank;
    }

    /**
     * @return the image from photoFile, or Blank.bmp if it does not exist
     */
    public Image getPhotoFile() {
        // Re-reads the registry through acePath. Returns null
        // when reading fails or when ImageIO has no reader for the file.
        String path = acePath("");
        Image im2 = null;
        // acePath("") ends with a separator, so this gives the install root followed by campaigns,
        // CampaignData, Aces and then the photo file name.
        File photo = new File(path.concat("Aces" + File.separator + photoFile));
        if (photo.exists()) {
            try {
                im2 = ImageIO.read(photo);
            } catch (IOException ex) {
                Logger.getLogger(PilotAce.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // When the photo is missing, Blank.bmp from the same Aces folder is used instead.
            try {
                im2 = ImageIO.read(new File(path.concat("Aces" + File.separator + "Blank.bmp")));
            } catch (IOException ex) {
                Logger.getLogger(PilotAce.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return im2;
    }

    /**
     * @return the eMonth
     */
    public String geteMonth() {
        return eMonth;
    }

    /**
     * @return the eYear
     */
    public String geteYear() {
        return eYear;
    }

    /**
     * Reads the WOFF path from the registry and builds the path to given file.
     *
     * @param file String name of file
     * @return String path + name to given file
     */
    public String acePath(String file) {

        try {
            // The value is read from the current user's settings key under the name CFS3Path and
            // is stored in a field so that getKills can reuse it.
            WOFFPath = WinRegistry.readString(
                    Map_Applet.HKEY_CURRENT_USER,
                    Map_Applet.SETTINGS_KEY,
                    "CFS3Path");
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ex) {
            Logger.getLogger(Map_Applet.class.getName()).log(Level.SEVERE, null, ex);
            // After a failure, WOFFPath keeps its previous value, and the path is still built and
            // returned.
            MessageBox.infoBox("WOFF installation not found", "WARNING");

        }
        return WOFFPath + File.separator + "campaigns" + File.separator + "CampaignData" + File.separator + file;
    }
}
