/*
 * Chapter record that Gson fills from API JSON.
 */
package Xs.APP.C.Lib.Model;

public class ZjInfo {
    public int id;
    public int xsid;
    public String xsname;
    public int zjid;
    public int zishu;
    public String name;
    public String neirong;
    public int BeforeId;
    public int AfterId;

    /**
     * Gson uses this no-argument constructor, so fields missing from the JSON stay 0 or empty
     * strings instead of null.
     */
    public ZjInfo(){
        id=0;
        xsid=0;
        xsname="";
        zjid=0;
        zishu=0;
        name="";
        neirong="";
        BeforeId=0;
        AfterId=0;
    }
}
