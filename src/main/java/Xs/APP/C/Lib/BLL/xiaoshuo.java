/*
 * Fetches novel, chapter and chapter-content data from the remote HTTP API as JSON, turns it into
 * model objects with Gson, and flattens those objects into key-value maps for SimpleAdapter rows.
 * Each fetch reads the whole body synchronously through WebRequest.readStringFromUrl on the
 * calling thread. Gson yields null for a null or empty body, so callers must check the result
 * before use. The map keys chosen here are the keys the activities bind to their row views.
 */
package Xs.APP.C.Lib.BLL;

import Xs.APP.C.Lib.Model.AppJkHelper;
import Xs.APP.C.Lib.Model.ZjInfo;
import Xs.APP.C.Lib.Model.xiaoshuoInfo;
import Xs.APP.C.Lib.Tool.WebRequest;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class xiaoshuo {
    /**
     * Builds one map per book and stops after top entries: with top=5 and eight books, only the
     * first five maps come back, in list order. The author and latest-chapter values get display
     * prefixes, so the maps are for showing, not for reading raw data back.
     */
    public static List<HashMap<String,Object>> ConvortHashMap(List<xiaoshuoInfo> list,int top){
        List<HashMap<String,Object>>hashMaplst=new ArrayList<HashMap<String,Object>>();
        int i=0;
        for(xiaoshuoInfo xs: list) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("id", xs.id);
            item.put("name", xs.name);
            item.put("zuozhe","作者："+ xs.zuozhe);
            item.put("newZjid", xs.newZjid);
            item.put("newZjname", "最新章节："+xs.newZjname);
            item.put("newZjUpdateTime", xs.newZjUpdateTime);
            item.put("jianjie", xs.jianjie);
            hashMaplst.add(item);
            i++;
            if(i>=top) break;
        }
        return hashMaplst;
    }


    //获取推荐列表信息
    public static List<xiaoshuoInfo> GetTagDataByTagid(String tagid, Context context) {
        // Only this fetch builds its address from AppJkHelper.HostString, and the tag id is
        // appended to the query as given.
        String url = AppJkHelper.HostString+"/api/xiaoshuo/GetTagDataByTagid?tagid="+tagid;
        String json=WebRequest.readStringFromUrl(url,context);
        Gson gson =new Gson();
        List<xiaoshuoInfo> list= gson.fromJson(json, new TypeToken<List<xiaoshuoInfo>>(){}.getType());

        return list;
    }

    //从接口获取小说信息
    public static List<xiaoshuoInfo> GetXsinfoByids(String xsids, Context context) {
        String url = "http://api.novels.example/api/xiaoshuo/GetXsinfoByids?xsids="+xsids;
        String json= WebRequest.readStringFromUrl(url,context);
        Gson gson =new Gson();
        List<xiaoshuoInfo> list= gson.fromJson(json, new TypeToken<List<xiaoshuoInfo>>(){}.getType());

        return list;
    }

    //获取章节列表信息
    public static List<ZjInfo> GetXsZjList(int xsid, Context context) {
        String url = "http://appapi.novels.example/api/xiaoshuo/GetZjListByXsid?xsid="+xsid;
        String json= WebRequest.readStringFromUrl(url,context);
        Gson gson =new Gson();
        List<ZjInfo> list= gson.fromJson(json, new TypeToken<List<ZjInfo>>(){}.getType());

        return list;
    }
    /**
     * Maps every chapter with no cap. The book-name field of ZjInfo is not copied.
     */
    public static List<HashMap<String,Object>> ZjConvortHashMap(List<ZjInfo> list){
        List<HashMap<String,Object>>hashMaplst=new ArrayList<HashMap<String,Object>>();
        for(ZjInfo zj: list) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("id", zj.id);
            item.put("xsid", zj.xsid);
            item.put("zjid", zj.zjid);
            item.put("zishu", zj.zishu);
            item.put("name", zj.name);
            item.put("neirong", zj.neirong);
            item.put("BeforeId", zj.BeforeId);
            item.put("AfterId", zj.AfterId);

            hashMaplst.add(item);
        }
        return hashMaplst;
    }

    //从接口获取章节详细信息
    public static ZjInfo GetSingleZj(int xsid, int zjid, Context context){
        // The zjid argument is sent as the id query parameter, and Gson reads a single object here
        // rather than a list.
        String url = "http://appapi.novels.example/api/xiaoshuo/GetZjNeirongByZjid?xsid="+xsid+"&id="+zjid;
        String json= WebRequest.readStringFromUrl(url,context);
        Gson gson =new Gson();
        ZjInfo zjinfo= gson.fromJson(json, new TypeToken<ZjInfo>(){}.getType());
        return zjinfo;
    }
}
