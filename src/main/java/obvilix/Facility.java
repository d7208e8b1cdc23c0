package obvilix;

public class Facility {
    
    private String id;
    private String typ;
    private String lat;
    private String lon;
    private String hdg;
    private String ctry;
    private String ishid;
    private String spwn;
    private String oneshot;
    
     public Facility (String id, String typ, String lat, String lon, String hdg, String ctry, String ishid, String spwn, String oneshot) {
     this.ctry=ctry;
     this.hdg=hdg;
     this.id=id;
     this.ishid=ishid;
     this.lat=lat;
     this.lon=lon;
     this.oneshot=oneshot;
     this.spwn=spwn;
     this.typ=typ;
    }
    
    public String outStr() {
        String out = "";
        // Only lat and lon have double quotes escaped as &quot;, and both must be non-null; the
        // other values are written as they are. Each element is self-closing and ends in a
        // newline.
        out = String.format("<Facility ID=\"%s\" Type=\"%s\" Lat=\"%s\" Lon=\"%s\" Heading=\"%s\" Country=\"%s\" IsHidden=\"%s\" Spawns=\"%s\" IsOneShot=\"%s\"/>\n",
                          this.id, this.typ, this.lat.replace("\"","&quot;"), this.lon.replace("\"","&quot;"), this.hdg, this.ctry, this.ishid, this.spwn, this.oneshot);
        
        return out;
    }
}
