/*
 * Gives the current local time as yyyy-MM-dd HH:mm:ss text, which is always 19 characters, and
 * uses Locale.US so the digits stay ASCII.
 */
package Xs.APP.C.Lib.Tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ToolHepler {
    //当前时间，写入 DATETIME 列的文本格式
    public static String GetNowDateTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
