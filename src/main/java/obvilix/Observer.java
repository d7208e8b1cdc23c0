/*
 * Holds one observer's record: name, rank, scores, status, personal details, up to four medals,
 * flight time and a player flag. Every field except playerObs is a String, kept exactly as passed,
 * with nothing parsed or checked. The getters and setters each read or replace a single field.
 * getMedals is the only method with logic: it gathers the four medal fields into an array, but
 * only when the first one is not the text "Null".
 */
package obvilix;

public class Observer {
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
	private String flminutes;
	private String prestige;
	/**
	 * The only non-String field; it is set only through the constructor, and no setter changes it.
	 */
	private boolean playerObs;
	
	/**
	 * Stores each argument unchanged, so null values pass straight through to the getters.
	 */
	public Observer(String rank, String fName, String sName, String claims, String kills, String status, String wounded, String onleave, String reputation, String skill,
			String morale, String bDay, String bMonth, String bYear,  String descr, String photo, String missions, String enlisted, String birthPlace,
			String medal1, String medal2, String medal3, String medal4, String flminutes, boolean playerObs)
	{
		this.rank = rank;
		this.fName = fName;
		this.sName = sName;
		this.claims = claims;
		this.kills = kills;
		this.status = status;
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
		this.flminutes = flminutes;
		this.wounded = wounded;
		this.onleave = onleave;
		this.playerObs = playerObs;
	}
	
	public boolean isPlayerObs() {
		return playerObs;
	}

	/**
	 * Returns a four-slot array. If medal1 is "Null" in any case, every slot stays null; otherwise
	 * the four medal fields are copied in order, nulls included.
	 */
	public String[] getMedals()
	{
		String[] mdls = new String[4];
		// getMedal1() must not be null, or equalsIgnoreCase throws NullPointerException. Only
		// medal1 is tested, so "Null" in medal2 to medal4 is copied as that text.
		if(!getMedal1().equalsIgnoreCase("Null"))
		{
			mdls[0]=getMedal1();
			mdls[1]=getMedal2();
			mdls[2]=getMedal3();
			mdls[3]=getMedal4();
		}
		
		return mdls;
	}
	
	public String getRank() {
		return rank;
	}

	public String getFlminutes() {
		return flminutes;
	}

	public String getPrestige() {
		return prestige;
	}



	public String getfName() {
		return fName;
	}



	public String getsName() {
		return sName;
	}



	public String getClaims() {
		return claims;
	}



	public String getKills() {
		return kills;
	}



	public String getStatus() {
		return status;
	}



	public String getReputation() {
		return reputation;
	}



	public String getSkill() {
		return skill;
	}



	public String getMorale() {
		return morale;
	}



	public String getbDay() {
		return bDay;
	}



	public String getbMonth() {
		return bMonth;
	}



	public String getbYear() {
		return bYear;
	}



	public String getDescr() {
		return descr;
	}



	public String getPhoto() {
		return photo;
	}



	public String getWounded() {
		return wounded;
	}



	public String getOnleave() {
		return onleave;
	}



	public String getMissions() {
		return missions;
	}



	public String getEnlisted() {
		return enlisted;
	}



	public String getBirthPlace() {
		return birthPlace;
	}



	public String getMedal1() {
		return medal1;
	}



	public String getMedal2() {
		return medal2;
	}



	public String getMedal3() {
		return medal3;
	}



	public String getMedal4() {
		return medal4;
	}



	public void setRank(String rank) {
		this.rank = rank;
	}



	public void setfName(String fName) {
		this.fName = fName;
	}



	public void setsName(String sName) {
		this.sName = sName;
	}



	public void setClaims(String claims) {
		this.claims = claims;
	}



	public void setKills(String kills) {
		this.kills = kills;
	}



	public void setStatus(String status) {
		this.status = status;
	}



	public void setReputation(String reputation) {
		this.reputation = reputation;
	}



	public void setSkill(String skill) {
		this.skill = skill;
	}



	public void setMorale(String morale) {
		this.morale = morale;
	}



	public void setbDay(String bDay) {
		this.bDay = bDay;
	}



	public void setbMonth(String bMonth) {
		this.bMonth = bMonth;
	}



	public void setbYear(String bYear) {
		this.bYear = bYear;
	}



	public void setDescr(String descr) {
		this.descr = descr;
	}



	public void setPhoto(String photo) {
		this.photo = photo;
	}



	public void setMissions(String missions) {
		this.missions = missions;
	}



	public void setEnlisted(String enlisted) {
		this.enlisted = enlisted;
	}



	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}



	public void setMedal1(String medal1) {
		this.medal1 = medal1;
	}



	public void setMedal2(String medal2) {
		this.medal2 = medal2;
	}



	public void setMedal3(String medal3) {
		this.medal3 = medal3;
	}



	public void setMedal4(String medal4) {
		this.medal4 = medal4;
	}
}
