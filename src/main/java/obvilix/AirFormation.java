/*
 * Holds an air formation's text attributes, its list of units and one route, and writes them out
 * as an XML-like element. outStr emits the opening tag with all attributes, then each unit's own
 * outStr in list order, then the route's outStr and the closing tag. Units can be added, removed
 * by object or by ID (case-insensitive), and looked up by ID or by index. getUnitID and getAc both
 * read the first unit, and clrRoute and outStr both call into the route directly, so these need a
 * non-empty unit list and a set route.
 */
package obvilix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Airformation encapsulates units/objects in 3D Airspace.
 * 
 */


public class AirFormation {
     
    // fields corresponding to airformation attributes
    protected String Id;
    protected String directive;
    protected String country;
    protected String squad;
    protected String skill;
    protected String morale;
    protected String payload;
    protected String formace;
    protected String scaleFactor;
    /**
     * Starts as an empty synchronized list, but the full constructor and setArrayList replace it
     * with the caller's list as given.
     */
    protected List<Unit> units = Collections.synchronizedList(new ArrayList<Unit>());	// Unitpoints
    protected Route rte;		// 1 pc of Route
    
      /**
     *  Constructs a  Airformation with all fields (Unitpoints and Route) 
     * @param Id
     * @param directive
     * @param country
     * @param squad
     * @param skill
     * @param morale
     * @param payload
     * @param formace
     * @param scaleFactor
     * @param units
     * @param route
     */
    // constructor for airform with route
    public AirFormation(String Id, String directive, String country, String squad, String skill, String morale, String payload, String formace, String scaleFactor, List<Unit> units, Route route) {
     
        // Stores the given units list and route by reference, so later changes the caller makes to
        // that list show up in this formation.
        this.Id=Id;
        this.country=country;
        this.directive=directive;
        this.formace=formace;
        this.morale=morale;
        this.payload=payload;
        this.rte=route;
        this.scaleFactor=scaleFactor;
        this.skill=skill;
        this.squad=squad;
        this.units=units;
              
        
    }
    
    
    // constructor for airform without route
     public AirFormation(String Id, String directive, String country, String squad, String skill, String morale, String payload, String formace, String scaleFactor) {
     
        // The route stays null and units keeps its initial empty list, so a route must be set
        // before clrRoute or outStr are called.
        this.Id=Id;
        this.country=country;
        this.directive=directive;
        this.formace=formace;
        this.morale=morale;
        this.payload=payload;
        this.scaleFactor=scaleFactor;
        this.skill=skill;
        this.squad=squad;
              
        
    }
    
    // constructor for airform with only a route and default ID
    public AirFormation (Route route) {
        
        // Every other attribute stays null, which String.format in outStr writes out as the text
        // null.
        this.Id="5000";
        this.rte=route;
    }
    
    
    // GETTERS AND SETTERS
    
    public String getId() {
        return Id;
    }

    public void setId(String num) {
        this.Id = num;
    }

    public String getCountry() {
        return country;
    }
    
    public void setCountry(String zeme) {
        this.country=zeme;
    }
    
     public String getDirective() {
        return directive;
    }
    
    public void setDirective(String dir) {
        this.directive=dir;
    }
    
     public String getFormation() {
        return formace;
    }
    
    public void setFormation(String form) {
        this.formace=form;
    }
    
     public String getMorale() {
        return morale;
    }
    
    
    public void setMorale(String mor) {
        this.morale=mor;
    }
    
     public String getPayload() {
        return payload;
    }
    
    public void setPayload(String pay) {
        this.payload=pay;
    }
   
     public Route getRoute() {
        return rte;
    }
    
     public void setRoute(Route route) {
        this.rte=route;
    }

    public String getScale() {
        return scaleFactor;
    }
    
      
    public void setScale(String sce) {
        this.scaleFactor=sce;
    }
    
    public List<Unit> getUnits() {
        return units; 
    }

    public void setArrayList(ArrayList<Unit> uts) {
       // Replaces the whole unit list; the old list is no longer referenced by this formation.
       this.units=uts; 
    }
    
     public String getSkill() {
        return skill;
    }
    
    public void setSkill(String skl) {
        this.skill=skl;
    }
    
    public String getSquad() {
        return squad;
    }
    
    public void setSquad(String sq) {
        this.squad=sq;
    }
    
    
    /*
     * Method adds/removes units to/from an Airformation
     */
    public void addUnit(Unit u) {
       units.add(u);
    }
    
    public void delUnit(Unit u) {
        units.remove(u);
    }
    
    public void delUnit(String uid) {
        // Removing through the iterator lets matching units be dropped while looping without a
        // ConcurrentModificationException, and every unit whose ID matches is removed, not just
        // the first.
        for (Iterator<Unit> it = units.iterator(); it.hasNext();) {
            // Each unit's Id must be non-null here; a null uid simply matches nothing.
            if (it.next().Id.equalsIgnoreCase(uid))
                it.remove();
        }
    }
    
   /** 
     * Method clears all waypoints from route of an airformer
     */
    public void clrRoute() {
       
       // Delegates to the route, so rte must not be null.
       rte.delWpts();
    }

    /**
     * Get formation unit by ID
     * @param uid 
     */
    public Unit getUnit(String uid) {
       Unit un = null;

          // The loop does not stop at a match, so with duplicate IDs the last matching unit is
          // returned; null means no unit matched.
          for (Unit u:units) {
              if (u.Id.equalsIgnoreCase(uid)) {
                 un = u; 
              }
            }
       return un;
    }
    
    public String getUnitID() {
        // Uses the first unit as the formation's representative and throws
        // IndexOutOfBoundsException when the list is empty, as getAc below does too.
        Unit u = units.get(0);
        return u.getId();
    }
    
        
     /**
     * Get formation unit by number of unit in airform node
     * @param unit
     * @return Unit 
     */
    public Unit getUnit(int unit) {       
       // Zero-based index into the unit list, e.g. 0 is the lead unit, and out-of-range values
       // throw.
       return units.get(unit);
    }
    
     
     
     
     
     public String getAc() {
         Unit u = units.get(0);
        return u.getacType();
    }
     
     
     public int getNumAc() {
         return units.size();
     }
     
    
    public String outStr() {
		
		String out = "";
		String  outunit= "";
		String output ="";

                // Null attributes appear as null, e.g. a formation built from a route alone gives
                // ID="5000" Directive="null".
                out = String.format("<AirFormation ID=\"%s\" Directive=\"%s\" Country=\"%s\" SquadName=\"%s\" Skill=\"%s\" Morale=\"%s\" Payload=\"%s\" FormType=\"%s\" OffsetScaleFactor=\"%s\">\n",
                        this.Id, this.directive, this.country, this.squad, this.skill, this.morale, this.payload, this.formace, this.scaleFactor);
                output = output.concat(out);
                
                // Units are written in list order, each element coming from the unit's own outStr.
                for (Unit u:units) {
                    outunit = u.outStr();
                    output = output.concat(outunit);
                    }              
                
               // The route element always follows the units, so rte must be set before output.
               output = output.concat(rte.outStr());
               output = output.concat("</AirFormation>\n"); 
                
          
               return output;
	}

    
}
