/*
 * Holds the mutable base address that xiaoshuo.GetTagDataByTagid prefixes to its request.
 */
package Xs.APP.C.Lib.Model;

public class AppJkHelper {
    public static String HostString="http://appapi.novels.example";
}
