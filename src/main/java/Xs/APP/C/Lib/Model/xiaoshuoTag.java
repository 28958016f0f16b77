/*
 * One shelf: tag id, name and its books, which start as an empty list.
 */
package Xs.APP.C.Lib.Model;

import java.util.ArrayList;
import java.util.List;

public class xiaoshuoTag {
    public int tagId=0;
    public String tagName="";
    public List<xiaoshuoInfo> books=new ArrayList<xiaoshuoInfo>();
}
