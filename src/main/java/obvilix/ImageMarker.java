/*
 * Draws one Unfolding map marker: an image centred on its screen position, plus a label box while
 * the marker is selected. The constructor used decides which optional pieces are set: a second
 * image, a wind image with a direction text, or the Map_Applet whose airbase list is read. In
 * draw, the type string picks the label. "background" and "foreground" markers add the wind image
 * and a two-line label built from name, idt and wDir. Other types get a highlight circle and a
 * name box, and "airbase" markers also list every Airbase in ma.airbases whose name matches.
 * isInside hit-tests against the image bounds.
 */
package obvilix;

import de.fhpotsdam.unfolding.geo.Location;
import de.fhpotsdam.unfolding.marker.AbstractMarker;

import java.util.ArrayList;

import processing.core.PConstants;
import processing.core.PFont;
import processing.core.PGraphics;
import processing.core.PImage;

public class ImageMarker extends AbstractMarker {
	PImage img;
	PImage eImg;
	PImage wndI;
	protected String name;
	/**
	 * size is the diameter of the highlight circle drawn under a selected marker's label; space is
	 * the padding unit that sizes and offsets the label boxes.
	 */
	protected float size=3.0f; 
	protected float sizeh=10.0f; 
	protected int space=8;
	protected String type;
	protected String idt;
	protected Map_Applet ma; 
	protected String wDir;	
	private PFont font;
	public void setImg(PImage img) {this.img = img;}
	public void setName(String name) {this.name = name;}
	public void setSize(float size) {this.size = size;}
	public void setSizeh(float sizeh) {this.sizeh = sizeh;}
	public void setSpace(int space) {this.space = space;}
	public void setType(String type) {this.type = type;}
	public void setMa(Map_Applet ma) {this.ma = ma;}
	public void setFont(PFont font) {this.font = font;}
	public void setFontSize(float fontSize) {this.fontSize = fontSize;}
	public PImage getImg() {return img;}
	public float getSize() {return size;}
	public float getSizeh() {return sizeh;}
	public int getSpace() {return space;}
	public Map_Applet getMa() {return ma;}
	public PFont getFont() {return font;}
	public float getFontSize() {return fontSize;}
	private float fontSize = 14.0f;
	

	
	/**
	 * Leaves ma, wndI and wDir unset; set them with setMa, setWndI and setwDir before drawing a
	 * marker whose type needs them.
	 */
	public ImageMarker(Location location, PImage img, String name, String type, String idt) {
		super(location);
		this.img=img;
		this.name=name;
		this.type=type;
		this.idt=idt;
	}
	
	public ImageMarker(Location location, PImage img, String name, String type, String idt, Map_Applet ma) {
		super(location);
		this.img=img;
		this.name=name;
		this.type=type;
		this.idt=idt;
		this.ma = ma;	
	}
	
	/**
	 * Fills wndI and wDir, the two extra pieces that "background" and "foreground" markers draw.
	 */
	public ImageMarker(Location location, PImage img, String name, String type, String idt, PImage wndI, String wDir) {
		super(location);
		this.img=img;
		this.name=name;
		this.type=type;
		this.idt=idt;
		this.wndI=wndI;
		this.wDir=wDir;
	}
	
	public ImageMarker(Location location, PImage img, PImage eImg, String name, String type, String idt, Map_Applet ma) {
		super(location);
		this.img=img;
		this.eImg=eImg;
		this.name=name;
		this.type=type;
		this.idt=idt;
		this.ma = ma;	
	}
	
	public Location getLocation() {
		return location;
	}
	
	public void setWndI(PImage wndI) {
		this.wndI=wndI;
	}
	
	public void setwDir(String wDir) {
		this.wDir=wDir;
	}
	
	/**
	 * type and img must be non-null, since both are used before any check. A hidden marker draws
	 * nothing, and an unselected one draws only its images.
	 */
	public void draw(PGraphics pg, float x, float y) {
		
		if (!hidden) {
			pg.pushStyle();
			pg.strokeWeight(strokeWeight);
			// CENTER mode makes x, y the middle of the image, matching the bounds that isInside
			// tests.
			pg.imageMode(PConstants.CENTER);
			pg.image(img, x, y);
			
			if(type.equalsIgnoreCase("background") || type.equalsIgnoreCase("foreground"))
			{
				pg.image(wndI, x + 10.0f, y + 32.0f);
			}
			// Drawing img again after wndI keeps the marker icon on top where the wind image,
			// offset by (10, 32), overlaps it.
			pg.image(img, x, y);
			pg.popStyle();

			// A null name suppresses the whole label, the airbase list included.
			if (selected && name!=null) {
			  pg.pushStyle();
			  if(type.equalsIgnoreCase("background") || type.equalsIgnoreCase("foreground"))
			  {
				  pg.fill(50,50,255);
				  pg.stroke(highlightStrokeColor);
				  // The box is sized from the name: a 50-pixel-wide name with space 8 gives a 98
				  // by 22 box at x+15.
				  pg.rect(x+15, y-14+strokeWeight/2-space, pg.textWidth( name )+space*6, 14+space);
				  pg.fill( 255, 255, 255 );
				  pg.textSize( 15 );
				  pg.text( name , Math.round(x+15+2), Math.round( y+strokeWeight/2 - space*0.75f ) );
				  
				  pg.fill(50,50,255);
				  String txt =idt+" from "+wDir;
				  pg.rect(x+20, y+15+strokeWeight/2-space, pg.textWidth( txt )+space*5, 12+space);
				  pg.fill( 255, 255, 255 );
				  pg.textSize( 15 );
				  pg.strokeWeight(2.0f);
				  pg.text( txt , Math.round(x+20+space*0.75f+strokeWeight), Math.round( y+21 ) );
			  }
			  else
			  {
				  // A font set through setFont applies only in this branch; the other branch keeps
				  // the current font.
				  if (font!=null) pg.textFont(this.font);
				  pg.fill(highlightColor);
				  pg.stroke(highlightStrokeColor);
				  pg.ellipse(x, y, this.size, this.size);
				  pg.rect(x+5, y-14+strokeWeight/2-space, pg.textWidth( name )+space*6, 14+space);
				  pg.fill( 255, 255, 255 );
				  pg.textSize( 14 );
				  pg.text( name , Math.round(x+space*0.75f+strokeWeight/2), Math.round( y+strokeWeight/2 - space*0.75f ) );
				  
				  // Airfield populated
				  ArrayList<Airbase> abs = new ArrayList<Airbase>();
				  // Only "airbase" markers read ma, so ma must be set for them.
				  if(type.equalsIgnoreCase("airbase"))
				  {
					  for(Airbase ab: ma.airbases)
					  {
						  // Matches by name ignoring case, so all Airbase entries sharing one
						  // field are listed.
						  if(ab.getName().equalsIgnoreCase(name))	  
						  {
							  abs.add(ab);
						  }
					  }
					  if(abs.size() > 0)
					  {
						  String outStr = "";
						  int length=0;
						  int lastLen=0;
						  for(int i=0;i<abs.size();i++)
						  {
							  // Each base adds a block: squadron, designation with type, aircraft,
							  // morale, then a blank line.
							  outStr=outStr.concat(abs.get(i).getSqd()+"\n");
							  String des = abs.get(i).getDesignation()+", "+abs.get(i).getType();
							  lastLen = des.length();
							  if(lastLen>length)length=lastLen;
							  outStr=outStr.concat( des + "\n");
							  
							  String ac1 = abs.get(i).getAc()[0];
							  String ac2 = abs.get(i).getAc()[1];
							  String ac3 = abs.get(i).getAc()[2];
							  // Equal aircraft names are merged. All three equal gives one name,
							  // the first two equal gives the first and third, and a differing
							  // first two gives just those two.
							  if(ac1.equalsIgnoreCase(ac2) && ac1.equalsIgnoreCase(ac3))
							  {
								  outStr=outStr.concat( ac1 + "\n");
							  }
							  else if(ac1.equalsIgnoreCase(ac2) && !ac1.equalsIgnoreCase(ac3))
							  {
								  lastLen = (ac1 + ", " + ac3).length();
								  if(lastLen>length)length=lastLen;
								  outStr=outStr.concat( ac1 + ", " + ac3 + "\n");
							  }
							  else if(!ac1.equalsIgnoreCase(ac2))
							  {
								  lastLen = (ac1 + ", " + ac2).length();
								  if(lastLen>length)length=lastLen;
								  outStr=outStr.concat( ac1 + ", " + ac2 + "\n");
							  }
							  
							  outStr=outStr.concat( abs.get(i).getMorale()+ "\n\n");
						  }
						  pg.fill( 255, 255, 255 );
						  // The height is 17 × bases × 5, so two bases get 170, while a single
						  // base gets 17 × 4 = 68.
						  if(abs.size()>1)
							  pg.rect(x+2, y+3, pg.textWidth( outStr )+space*1.9f, 17*abs.size()*5);
						  else
							  pg.rect(x+2, y+3, pg.textWidth( outStr )+space*1.9f, 17*abs.size()*4);
						  pg.fill( 0, 0, 0 );
						  pg.textSize( 13 );
						  pg.text(outStr, Math.round(x+space*0.75f+strokeWeight), Math.round(y+14) );
					  }else
					  {
						  // Shown when no Airbase in ma.airbases has this marker's name.
						  String s ="Field not in use";
						  pg.fill( 255, 255, 255 );
						  pg.textSize( 13 );
						  pg.rect(x+5, y+3, pg.textWidth( s )+space*1.5f, 13+space);
						  pg.fill(255,0,220);
						  pg.text(s , Math.round(x+space+strokeWeight), Math.round(y+14) );
					  }
					  abs.clear();
				  }		
			  }		  
			  pg.popStyle();
			}
		}
	}
	public String getName() {
		return name;
	}
	public String getType() {
		return type;
	}
	public void setIdt(String idt) {
		this.idt=idt;
	}
	public String getIdt() {
		return idt;
	}
	
	public void setAirbase(Airbase ab)
	{
		
	}

	/**
	 * Edges are excluded and img.width/2 uses integer division, so a 21-pixel-wide image at x =
	 * 100 accepts checkX strictly between 90 and 110.
	 */
	protected boolean isInside(float checkX, float checkY, float x, float y) {
		return checkX > x-img.width/2 && checkX < x+img.width/2 && checkY > y-img.height/2 && 
		       checkY < y+img.height/2;
	}

}
