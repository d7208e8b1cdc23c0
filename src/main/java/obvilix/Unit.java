/*
 * Holds one unit's attributes as strings and renders them as a single self-closing Unit XML line
 * through outStr. The three constructors cover a player aircraft (payload, ammo and fuel, no crew)
 * and a crewed aircraft without or with fuel and ammo. The widest constructor delegates to the
 * crewed one and then adds fuel and ammo. Fields a constructor does not set stay null until a
 * setter fills them.
 */
package obvilix;

/**
 * One aircraft of an air formation with its crew. Id and isPlayer ("y" or "n") are read directly
 * by callers; any other value may be null and is then left out of outStr.
 */
public class Unit {

    protected String Id;
    /**
     * Stays "n" for both crewed constructors; the player constructor overwrites it with whatever
     * it is given, null included.
     */
    protected String isPlayer = "n";
    private String acType;
    private String fName;
    private String sName;
    private String skill;
    private String morale;
    private String payload;
    private String ammo;
    private String fuel;

    /** The player's aircraft: no crew names, skill or morale. */
    public Unit(String id, String acType, String isPlayer, String payload, String ammo, String fuel) {
        this.Id = id;
        this.acType = acType;
        this.isPlayer = isPlayer;
        this.payload = payload;
        this.ammo = ammo;
        this.fuel = fuel;
    }

    /**
     * Fuel and ammo stay null here, so outStr leaves out the Ammo and Fuel attributes.
     */
    public Unit(String id, String acType, String fName, String sName, String skill, String morale, String payload) {
        this.Id = id;
        this.acType = acType;
        this.fName = fName;
        this.sName = sName;
        this.skill = skill;
        this.morale = morale;
        this.payload = payload;
    }

    /**
     * Parameter order is fuel, ammo, payload, which is the reverse of the player constructor's
     * payload, ammo, fuel order.
     */
    public Unit(String id, String acType, String fName, String sName, String skill, String morale, String fuel, String ammo, String payload) {
        this(id, acType, fName, sName, skill, morale, payload);
        this.fuel = fuel;
        this.ammo = ammo;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getacType() {
        return acType;
    }

    public void setacType(String acType) {
        this.acType = acType;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getskill() {
        return skill;
    }

    public void setskill(String skill) {
        this.skill = skill;
    }

    public String getmorale() {
        return morale;
    }

    public void setmorale(String morale) {
        this.morale = morale;
    }

    public String getpayload() {
        return payload;
    }

    public void setpayload(String payload) {
        this.payload = payload;
    }

    public String getammo() {
        return ammo;
    }

    public void setammo(String ammo) {
        this.ammo = ammo;
    }

    public String getfuel() {
        return fuel;
    }

    public void setfuel(String fuel) {
        this.fuel = fuel;
    }

    public String getisPlayer() {
        return isPlayer;
    }

    public void setplayer(String isPlayer) {
        this.isPlayer = isPlayer;
    }

    /**
     * Maps the flag to "y" or "n", whereas setplayer stores any string as given.
     */
    public void setPl(boolean player) {
        isPlayer = player ? "y" : "n";
    }

    /**
     * ID, Type and IsPlayer are always written, and a null among them prints as the text "null".
     * The optional attributes follow in a fixed order and are inserted as given. Example: the
     * player constructor with ("1", "SPAD7", "y", "Standard", null, "100") gives <Unit ID="1"
     * Type="SPAD7" IsPlayer="y" Payload="Standard" Fuel="100"/> followed by a newline.
     */
    public String outStr() {
        return String.format("<Unit ID=\"%s\" Type=\"%s\" IsPlayer=\"%s\"%s%s%s%s%s%s%s/>\n", Id, acType, isPlayer,
                attr("FirstName", fName), attr("SurName", sName), attr("Skill", skill), attr("Morale", morale),
                attr("Payload", payload), attr("Ammo", ammo), attr("Fuel", fuel));
    }

    /**
     * Only null is dropped; an empty string still gives the attribute with an empty value.
     */
    private static String attr(String name, String value) {
        return value == null ? "" : String.format(" %s=\"%s\"", name, value);
    }
}
