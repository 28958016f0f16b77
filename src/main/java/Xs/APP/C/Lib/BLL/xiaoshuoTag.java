/*
 * Loads the shelves for one page from the remote API, each a tag with its books, and deserializes
 * the JSON array with Gson. It returns null for an empty body. The model class has the same name,
 * hence the fully qualified type.
 */
package Xs.APP.C.Lib.BLL;

import Xs.APP.C.Lib.Tool.WebRequest;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class xiaoshuoTag {
    public static List<Xs.APP.C.Lib.Model.xiaoshuoTag> GetTagByPageId(String PageId, Context context) {
        String url = "http://appapi.novels.example/api/xiaoshuo/GetTagDataByPageid?pageid="+PageId;
        String json= WebRequest.readStringFromUrl(url,context);
        Gson gson =new Gson();
        List<Xs.APP.C.Lib.Model.xiaoshuoTag> list= gson.fromJson(json, new TypeToken<List<Xs.APP.C.Lib.Model.xiaoshuoTag>>(){}.getType());

        return list;
    }
}
