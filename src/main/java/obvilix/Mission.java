/*
 * Holds one mission's texts, parameters, air formations, frontline text and facilities, and outStr
 * writes them out as one XML document. The formation and facility lists grow through the add
 * methods, and setFrontline appends rather than replaces. outStr calls Params.outStr,
 * AirFormation.outStr and Facility.outStr in a fixed order inside a Mission element, so setParams
 * must be called first.
 */
package obvilix;

import java.util.ArrayList;

public class Mission {
	private String title;
	private String subtit;
	private String ovw;
	private String succes;
	private String fail;
	private Params par;
	private ArrayList<AirFormation> afm = new ArrayList<AirFormation>();
	/**
	 * Starts empty so the first setFrontline appends to "" rather than to null.
	 */
	private String frontline = "";
	private ArrayList<Facility> fac = new ArrayList<Facility>();
	
	public Mission(String title)
	{
		this.title = title;
	}
	
	public void setTitle(String ttl)
	{
		this.title = ttl;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setSubttl(String sub)
	{
		this.subtit = sub;
	}
	
	public String getSubttl()
	{
		return subtit;
	}
	
	public void setOvw(String ov)
	{
		this.ovw = ov;
	}
	
	public String getOvw()
	{
		return ovw;
	}
	
	public void setSucc(String suc)
	{
		this.succes = suc;
	}
	
	public String getSucc()
	{
		return succes;
	}
	
	public void setFail(String fl)
	{
		this.fail = fl;
	}
	
	public String getFail()
	{
		return fail;
	}
	
	public void setParams(Params pr)
	{
		this.par = pr;
	}
	
	public Params getParams()
	{
		return par;
	}
	
	public void addAirForm(AirFormation af)
	{
		afm.add(af);
	}
	
	/**
	 * Each call appends frl and a newline, so repeated calls build up several lines.
	 */
	public void setFrontline(String frl)
	{
		frontline = frontline.concat(frl);
		frontline = frontline.concat("\n");
	}
	
	public void addFacility(Facility fc)
	{
		fac.add(fc);
	}
	
	public ArrayList<AirFormation> getAfm()
	{
		return afm;
	}
	
	public void deleteAF(AirFormation af)
	{
		// ArrayList.remove(Object) drops only the first entry equal to af and does nothing if none
		// matches.
		afm.remove(af);
	}
	
	public void addAF(AirFormation af)
	{
		afm.add(af);
	}
	
	public String outStr()
	{
		String out = "";
		out = out.concat("<!--Over Flanders Fields mission-->\n");
		out = out.concat("<Mission>\n");
		// String.format inserts values unchanged, and a field never set prints as "null".
		out = out.concat(String.format("<Title>%s</Title>\n", title));
		out = out.concat(String.format("<SubTitle>%s</SubTitle>\n", subtit));
		out = out.concat(String.format("<Overview>%s</Overview>\n", ovw));
		out = out.concat(String.format("<SuccessMessage>%s</SuccessMessage>\n", succes));
		out = out.concat(String.format("<FailureMessage>%s</FailureMessage>\n", fail));
		// Throws NullPointerException if setParams was never called.
		out = out.concat(par.outStr());
		
		for(AirFormation aff: afm)
		{
			out = out.concat(aff.outStr());
		}
		
		// Frontline lines go in as stored, between the formations and the Facilities element.
		out = out.concat(frontline);
		out = out.concat("<Facilities>\n");
		for(Facility facc: fac)
		{
			out = out.concat(facc.outStr());
		}
		out = out.concat("</Facilities>\n");
		
		out = out.concat("</Mission>\n");
		
		
		
		return out;
	}
}
