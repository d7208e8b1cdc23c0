package obvilix;

/**
 * Plain holder for one pilot record. Every value is kept exactly as the string it was given,
 * numeric ones included, with no parsing or checks, so callers must convert and validate
 * themselves.
 */
public class Pilot {

    private String rank;
    private String fName;
    private String sName;
    private String claims;
    private String kills;
    private String status;
    private String wounded;
    private String onleave;
    private String reputation;
    private String skill;
    private String morale;
    private String bDay;
    private String bMonth;
    private String bYear;
    private String descr;
    private String photo;
    private String missions;
    private String enlisted;
    private String birthPlace;
    private String medal1;
    private String medal2;
    private String medal3;
    private String medal4;
    private String medal5;
    private String medal6;
    private String flminutes;
    private String prestige;    // never set, prestige is not saved
    private boolean isPlayer;
    private boolean isWingman;

    /**
     * Twenty-six positional strings followed by two flags. A swapped argument still compiles, so
     * keep call sites in this exact order. wounded, onleave, flminutes, isPlayer and isWingman
     * have no setters, so this is the only place they are assigned.
     */
    public Pilot(String rank, String fName, String sName, String claims, String kills, String status, String wounded, String onleave, String reputation, String skill, String morale, String bDay, String bMonth, String bYear, String descr, String photo, String missions, String enlisted, String birthPlace, String medal1, String medal2, String medal3, String medal4, String medal5, String medal6, String flminutes, boolean isPlayer, boolean isWingman) {
        this.rank = rank;
        this.fName = fName;
        this.sName = sName;
        this.claims = claims;
        this.kills = kills;
        this.status = status;
        this.wounded = wounded;
        this.onleave = onleave;
        this.reputation = reputation;
        this.skill = skill;
        this.morale = morale;
        this.bDay = bDay;
        this.bMonth = bMonth;
        this.bYear = bYear;
        this.descr = descr;
        this.photo = photo;
        this.missions = missions;
        this.enlisted = enlisted;
        this.birthPlace = birthPlace;
        this.medal1 = medal1;
        this.medal2 = medal2;
        this.medal3 = medal3;
        this.medal4 = medal4;
        this.medal5 = medal5;
        this.medal6 = medal6;
        this.flminutes = flminutes;
        this.isPlayer = isPlayer;
        this.isWingman = isWingman;
    }

    /**
     * Returns a new six-slot array on each call, so callers may change it freely. medal1 stands
     * for the whole set: if it reads "Null" in any case, all six slots stay null. For example,
     * medal1 "NULL" gives six nulls even when medal2 holds a value.
     */
    public String[] getMedals() {
        String[] mdls = new String[6];
        // Only medal1 is tested. medal2 to medal6 are copied as they are, so a "Null" text in
        // those slots reaches the caller unchanged. A null medal1 throws NullPointerException
        // here.
        if (!getMedal1().equalsIgnoreCase("Null")) {
            mdls[0] = getMedal1();
            mdls[1] = getMedal2();
            mdls[2] = getMedal3();
            mdls[3] = getMedal4();
            mdls[4] = getMedal5();
            mdls[5] = getMedal6();
        }
        return mdls;
    }

    /**
     * @return the rank
     */
    public String getRank() {
        return rank;
    }

    /**
     * @return the flminutes
     */
    public String getFlminutes() {
        return flminutes;
    }

    /**
     * @return the prestige
     */
    public String getPrestige() {
        // Always null, because neither the constructor nor any setter assigns prestige. Callers
        // must handle null.
        return prestige;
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
     * @return the claims
     */
    public String getClaims() {
        return claims;
    }

    /**
     * @return the kills
     */
    public String getKills() {
        return kills;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the reputation
     */
    public String getReputation() {
        return reputation;
    }

    /**
     * @return the skill
     */
    public String getSkill() {
        return skill;
    }

    /**
     * @return the morale
     */
    public String getMorale() {
        return morale;
    }

    /**
     * @return the bDay
     */
    public String getbDay() {
        return bDay;
    }

    /**
     * @return the bMonth
     */
    public String getbMonth() {
        return bMonth;
    }

    /**
     * @return the bYear
     */
    public String getbYear() {
        return bYear;
    }

    /**
     * @return the descr
     */
    public String getDescr() {
        return descr;
    }

    /**
     * @return the photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @return the wounded
     */
    public String getWounded() {
        return wounded;
    }

    /**
     * @return the onleave
     */
    public String getOnleave() {
        return onleave;
    }

    /**
     * @return the missions
     */
    public String getMissions() {
        return missions;
    }

    /**
     * @return the enlisted
     */
    public String getEnlisted() {
        return enlisted;
    }

    /**
     * @return the birthPlace
     */
    public String getBirthPlace() {
        return birthPlace;
    }

    /**
     * @return the medal1
     */
    public String getMedal1() {
        return medal1;
    }

    /**
     * @return the medal2
     */
    public String getMedal2() {
        return medal2;
    }

    /**
     * @return the medal3
     */
    public String getMedal3() {
        return medal3;
    }

    /**
     * @return the medal4
     */
    public String getMedal4() {
        return medal4;
    }

    /**
     * @return the medal5
     */
    public String getMedal5() {
        return medal5;
    }

    /**
     * @return the medal6
     */
    public String getMedal6() {
        return medal6;
    }

    /**
     * @param rank the rank to set
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * @param fName the fName to set
     */
    public void setfName(String fName) {
        this.fName = fName;
    }

    /**
     * @param sName the sName to set
     */
    public void setsName(String sName) {
        this.sName = sName;
    }

    /**
     * @param claims the claims to set
     */
    public void setClaims(String claims) {
        this.claims = claims;
    }

    /**
     * @param kills the kills to set
     */
    public void setKills(String kills) {
        this.kills = kills;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param reputation the reputation to set
     */
    public void setReputation(String reputation) {
        this.reputation = reputation;
    }

    /**
     * @param skill the skill to set
     */
    public void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * @param morale the morale to set
     */
    public void setMorale(String morale) {
        this.morale = morale;
    }

    /**
     * @param bDay the bDay to set
     */
    public void setbDay(String bDay) {
        this.bDay = bDay;
    }

    /**
     * @param bMonth the bMonth to set
     */
    public void setbMonth(String bMonth) {
        this.bMonth = bMonth;
    }

    /**
     * @param bYear the bYear to set
     */
    public void setbYear(String bYear) {
        this.bYear = bYear;
    }

    /**
     * @param descr the descr to set
     */
    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * @param photo the photo to set
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * @param missions the missions to set
     */
    public void setMissions(String missions) {
        this.missions = missions;
    }

    /**
     * @param enlisted the enlisted to set
     */
    public void setEnlisted(String enlisted) {
        this.enlisted = enlisted;
    }

    /**
     * @param birthPlace the birthPlace to set
     */
    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    /**
     * @param medal1 the medal1 to set
     */
    public void setMedal1(String medal1) {
        this.medal1 = medal1;
    }

    /**
     * @param medal2 the medal2 to set
     */
    public void setMedal2(String medal2) {
        this.medal2 = medal2;
    }

    /**
     * @param medal3 the medal3 to set
     */
    public void setMedal3(String medal3) {
        this.medal3 = medal3;
    }

    /**
     * @param medal4 the medal4 to set
     */
    public void setMedal4(String medal4) {
        this.medal4 = medal4;
    }

    /**
     * @param medal5 the medal5 to set
     */
    public void setMedal5(String medal5) {
        this.medal5 = medal5;
    }

    /**
     * @param medal6 the medal6 to set
     */
    public void setMedal6(String medal6) {
        this.medal6 = medal6;
    }

    /**
     * @return the isPlayer
     */
    public boolean isIsPlayer() {
        return isPlayer;
    }

    /**
     * @return the isWingman
     */
    public boolean isIsWingman() {
        return isWingman;
    }
}
