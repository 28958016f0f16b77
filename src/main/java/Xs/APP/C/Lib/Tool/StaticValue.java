/*
 * Two app-wide mutable statics: the app package name and a flag that starts true.
 */
package Xs.APP.C.Lib.Tool;

public class StaticValue {
    public static String  BaoName="org.prirefen.www.bookapp";

    public static boolean  baitian=true;
}
