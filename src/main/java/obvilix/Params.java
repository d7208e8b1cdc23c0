/*
 * Holds the mission-wide settings as Strings and turns them into one self-closing XML Params
 * element through outStr. Each value is written out as given.
 */
package obvilix;

public class Params {
	protected String version = "4.0";
	protected String directive;
	protected String country;
	protected String aircraft;
	protected String abase;
	protected String date;
	protected String time;
	protected String weather;
	protected String mp = "y";
	protected String mponly = "n";
	
	/**
	 * Assigns all ten fields, so the initial values of version, mp and mponly are replaced on
	 * every construction, even by null.
	 */
	public Params(String version, String  directive, String  country, String  aircraft, String  abase, String  date, String  time, String  weather,
			String  mp,	String mponly)
	{
		this.abase = abase;
		this.aircraft = aircraft;
		this.country = country;
		this.date = date;
		this.directive = directive;
		this.mp = mp;
		this.mponly = mponly;
		this.time = time;
		this.version = version;
		this.weather = weather;
	}
	
	public String getWeather() {
		return weather;
	}
	
	/**
	 * getDirect, setDirect and setDirective all read or write the same directive field.
	 */
	public String getDirect()
	{
		return directive;
	}
	
	public void setDirect(String dr)
	{
		this.directive = dr;
	}
	
	public String getCountry()
	{
		return country;
	}
	
	public String getAircraft()
	{
		return aircraft;
	}
	
	public String getAbase()
	{
		return abase;
	}
	
	public String getDate()
	{
		return date;
	}
	
	public String getTime()
	{
		return time;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDirective(String directive) {
		this.directive = directive;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setAircraft(String aircraft) {
		this.aircraft = aircraft;
	}

	public void setAbase(String abase) {
		this.abase = abase;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public void setMp(String mp) {
		this.mp = mp;
	}

	public void setMponly(String mponly) {
		this.mponly = mponly;
	}

	/**
	 * Attributes come out in a fixed order, Version first and MultiplayerOnly last, and a null
	 * field appears as the text null.
	 */
	public String outStr()
	{
		String out = "";
		out = String.format("<Params Version=\"%s\" Directive=\"%s\" Country=\"%s\" Aircraft=\"%s\" "
				+ "Airbase=\"%s\" Date=\"%s\" Time=\"%s\" Weather=\"%s\" Multiplayer=\"%s\" "
				+ "MultiplayerOnly=\"%s\"/>\n", version, directive, country, aircraft, abase, date, time, weather, mp, mponly);
		return out;
	}
}
