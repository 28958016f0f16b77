/*
 * Fetches a URL with a plain HttpURLConnection GET and reads the whole body as UTF-8 text. Any
 * exception, including the one getInputStream throws for an error status, gives an empty string.
 * The connection is disconnected in finally whenever it was opened.
 */
package Xs.APP.C.Lib.Tool;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebRequest {
    /**
     * GET 请求，返回 UTF-8 文本；请求失败时返回空文本，调用方由此得到 null。
     */
    public static String readStringFromUrl(String url, Context context) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in 4 KB chunks until read returns -1, so the body length need not be known
                // in advance.
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception ex) {
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
