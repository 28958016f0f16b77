/*
 * Book summary filled by Gson. String fields absent from the JSON stay null.
 */
package Xs.APP.C.Lib.Model;

public class xiaoshuoInfo {

    public int id;
    public String name;
    public String zuozhe;
    public String jianjie;
    public int newZjid;
    public String newZjname;
    public String newZjUpdateTime;
    public String tupian;
}
