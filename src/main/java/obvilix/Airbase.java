/*
 * Holds an airbase's name, squadron, aircraft array, type, designation and morale as values set in
 * the constructor and changed through setters, with no logic of its own.
 */
package obvilix;

public class Airbase  {
    
    private String name;
    private String sqd;
    private String[] ac;
    private String type;
    private String designation;
    private String morale;

    public Airbase(String name,String sqd,String[] ac, String type, String designation, String morale) {
        this.name = name;
        // The array reference is stored as passed, so later changes to its elements by the caller
        // show through getAc.
        this.ac = ac;
        this.sqd = sqd;
        this.type = type;
        this.designation=designation;
        this.morale=morale;
    }
    
    public void setName(String name) {
     this.name = name;   
    }
     
    public String getName() {
       return name;
    }
    
    public String getSqd() {
       return sqd;
    }
     
    public void setSqd(String sqd) {
        this.sqd=sqd;
    }
    
    public void setAc(String[] ac) {
        this.ac = ac;
    }
    
    /**
     * Returns the stored array itself, so callers that change its elements change this airbase.
     */
    public String[] getAc() {
        return ac;
    }
    
    public String getType() {
        return type;
    }
    
    public String getDesignation() {
        return designation;
    }
    
    public String getMorale() {
        return morale;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public void setDesignation(String designation) {
       this.designation = designation;
    }
    
    public void setMorale(String morale) {
       this.morale = morale;   
    }
}
