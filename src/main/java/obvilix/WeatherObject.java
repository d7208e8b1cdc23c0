/*
 * Holds one weather item's values as text and doubles as an Unfolding line marker that can be
 * drawn on a map. The first constructor only records the ten text fields; the second builds the
 * marker's line from a list of Locations and also keeps an image and the applet reference. convLoc
 * and Loc turn space-separated degree and minute integers into Locations. convLoc also appends
 * every point it builds to the public locations list, so that list is the one piece of state
 * shared across calls.
 */
package obvilix;

import de.fhpotsdam.unfolding.geo.Location;
import de.fhpotsdam.unfolding.marker.SimpleLinesMarker;

import java.util.ArrayList;

import processing.core.PImage;

public class WeatherObject extends SimpleLinesMarker
{
	/**
	 * Set only by the second constructor; stays null for objects built from the ten strings.
	 */
	PImage img;
	
	/**
	 * The four point strings are only stored and returned here; convLoc and Loc take their point
	 * text as a parameter and never read these fields.
	 */
	private String p1;
	private String p2;
	private String p3;
	private String p4;
	private String maxAlt;
	private String minAlt;
	private String wSpd;
	private String wDir;
	private String cloudType;
	private String type;
	
	/**
	 * Assigned only by the second constructor, so it is null on objects made with the text-only
	 * constructor.
	 */
	protected Map_Applet ma;
	
	/**
	 * Each convLoc call appends its points in order and nothing in this class clears the list, so
	 * repeated calls accumulate points; if parsing fails partway, the points built before the
	 * failure stay added.
	 */
	public ArrayList<Location> locations = new ArrayList<Location>();
	
	/**
	 * With no explicit super call, the marker starts with no line locations, and img and ma stay
	 * null.
	 */
	public WeatherObject(String p1, String p2, String p3, String p4,
			String maxAlt, String minAlt, String wSpd, String wDir, 
			String cloudType, String type)
	{		
		this.p1 = p1;
		this.p2 = p2;
		this.p3 = p3;
		this.p4 = p4;
		this.maxAlt = maxAlt;
		this.minAlt = minAlt;
		this.wSpd = wSpd;
		this.wDir = wDir;
		this.cloudType = cloudType;
		this.type = type;
			
	}
	
	/**
	 * The marker's line comes from locs. With this constructor p1..p4 and cloudType stay null.
	 */
	public WeatherObject(ArrayList<Location> locs,
			String maxAlt, String minAlt, String wSpd, String wDir, 
			PImage img, String type, Map_Applet ma)
	{
		super(locs);
		this.maxAlt = maxAlt;
		this.minAlt = minAlt;
		this.wSpd = wSpd;
		this.wDir = wDir;
		this.type = type;
		this.img = img;
		this.ma = ma;
		
	}
	
	/**
	 * Get first point.
	 * @return p1.
	 */
	public String getP1()
	{
		return p1;
	}
	
	/**
	 * Get second point.
	 * @return p2.
	 */
	public String getP2()
	{
		return p2;
	}
	
	/**
	 * Get third point.
	 * @return p3.
	 */
	public String getP3()
	{
		return p3;
	}
	
	/**
	 * Get fourth point.
	 * @return p4.
	 */
	public String getP4()
	{
		return p4;
	}
	
	/**
	 * Get maximum altitude.
	 * @return maximum altitude.
	 */
	public String getMaxAlt()
	{
		return maxAlt;
	}
	
	/**
	 * Get minimum altitude.
	 * @return minimum altitude.
	 */
	public String getMinAlt()
	{
		return minAlt;
	}
	
	/**
	 * Get wind speed.
	 * @return wind speed.
	 */
	public String getwSpd()
	{
		return wSpd;
	}
	
	/**
	 * Get wind direction.
	 * @return wind direction.
	 */
	public String getwDir()
	{
		return wDir;
	}
	
	/**
	 * Get cloud type.
	 * @return cloud type.
	 */
	public String getCloudType()
	{
		return cloudType;
	}
	
	public void setP1(String val1)
	{
		p1 = val1;
	}
	
	public void setP2(String val2)
	{
		p2 = val2;
	}
	
	public void setP3(String val3)
	{
		p3 = val3;
	}
	
	public void setP4(String val4)
	{
		p4 = val4;
	}
	
	public void setMaxAlt(String max)
	{
		maxAlt = max;
	}
	
	public void setMinAlt(String min)
	{
		minAlt = min;
	}
	
	public void setwSpd(String spd)
	{
		wSpd = spd;
	}
	
	public void setwDir(String dir)
	{
		wDir = dir;
	}
	
	public void setCloudType(String type)
	{
		cloudType = type;
	}
	
	
	public Location getLoc(String p)
	{
   
	   return null;
		
	}
	
	/**
	 * Expects at least sixteen integers separated by single spaces, read as four
	 * latitude/longitude pairs of whole degrees and minutes, each value being degrees plus minutes
	 * / 60. Fewer tokens throw ArrayIndexOutOfBoundsException, a non-integer or empty token (a
	 * doubled space yields one) throws NumberFormatException, and tokens after the sixteenth are
	 * ignored.
	 */
	public Location[] convLoc(String p)
	{
		
		Location[] locs = new Location[4];
		
	    String[] points = p.split(" ");
	    
	    	// Minutes are divided by 60f, so they keep their fraction: tokens "51 45" give 51 +
	    	// 0.75 = 51.75 rather than a truncated 51.
	    	float lat1 = Integer.parseInt(points[0]);
	    	float min1 = (Integer.parseInt(points[1])) / 60f;
	    	float lt1 = lat1 + min1;	// latitude
	    	
	    	float lon1 = Integer.parseInt(points[2]);
	    	float mn1 = Integer.parseInt(points[3]) / 60f;
	    	float ln1 = lon1 + mn1;	// longitude
	    	
			// Each point goes both into the returned array at its position and onto the shared
			// locations list.
			Location loc1 = new Location(lt1,ln1);
		    locs[0] = loc1;
		    locations.add(loc1);
		      
		    float lat2 = Integer.parseInt(points[4]);
	    	float min2 = (Integer.parseInt(points[5])) / 60f;
	    	float lt2 = lat2 + min2;	// latitude
		    
	    	float lon2 = Integer.parseInt(points[6]);
	    	float mn2 = Integer.parseInt(points[7]) / 60f;
	    	float ln2 = lon2 + mn2;	// longitude
	    	
	    	Location loc2 = new Location(lt2,ln2);
	    	locs[1] = loc2;
	    	locations.add(loc2);
	    	
	    	float lat3 = Integer.parseInt(points[8]);
	    	float min3 = (Integer.parseInt(points[9])) / 60f;
	    	float lt3 = lat3 + min3;	// latitude
		       
	    	float lon3 = Integer.parseInt(points[10]);
	    	float mn3 = Integer.parseInt(points[11]) / 60f;
	    	float ln3 = lon3 + mn3;	// longitude
	    		
	    	Location loc3 = new Location(lt3, ln3);
	    	locs[2] = loc3;
	    	locations.add(loc3);
	    	
	    	float lat4 = Integer.parseInt(points[12]);
	    	float min4 = (Integer.parseInt(points[13])) / 60f;
	    	float lt4 = lat4 + min4;	// latitude
		       
	    	float lon4 = Integer.parseInt(points[14]);
	    	float mn4 = Integer.parseInt(points[15]) / 60f;
	    	float ln4 = lon4 + mn4;	// longitude
	    		
    		Location loc4 = new Location(lt4, ln4);
    		locs[3] = loc4;
    		locations.add(loc4);

	       
	    	return locs;
	    
	}

	/**
	 * Reads only the first four tokens, in the same degrees-then-minutes layout as convLoc, and
	 * leaves locations untouched; for "10 15 20 6" it returns latitude 10.25 and longitude 20.1.
	 */
	public Location Loc(String p)
	{
		String[] points = p.split(" ");
	    
    	float lat1 = Integer.parseInt(points[0]);
    	float min1 = (Integer.parseInt(points[1])) / 60f;
    	float lt1 = lat1 + min1;	// latitude
	       
    	float lon1 = Integer.parseInt(points[2]);
    	float mn1 = Integer.parseInt(points[3]) / 60f;
    	float ln1 = lon1 + mn1;	// longitude
    		
    	Location loc = new Location(lt1, ln1);
    	
    	return loc;
	}	
}
