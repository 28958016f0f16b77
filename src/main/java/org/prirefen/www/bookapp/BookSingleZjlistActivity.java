/*
 * Shows the chapter list of one novel, using the xsid, xsname and optional zjid extras of the
 * starting intent. DataOnLoad fetches the chapters over the network each time it runs. It
 * optionally reverses them, binds their names to the ListView, scrolls to the chapter whose id
 * equals zjid and sets the click handler. The reverse button flips isZhengxu and reruns
 * DataOnLoad. Tapping a chapter opens ZhangjieActivity with that chapter's xsid and id, then
 * closes this screen.
 */
package org.prirefen.www.bookapp;

import Xs.APP.C.Lib.BLL.xiaoshuo;
import Xs.APP.C.Lib.Model.ZjInfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BookSingleZjlistActivity extends AppCompatActivity {

    public ListView listView_zjList;

    public int xsid;
    public String xsname = "";
    /**
     * Always holds the chapters in displayed order, so a row position indexes it directly.
     */
    public List<ZjInfo> zjlist;
    public ImageButton daoxu;
    public boolean isZhengxu=true;//true:正序 false 倒序
    /**
     * Stays 0 when the extra is absent, because Bundle.getInt defaults to 0, and that skips the
     * scroll. BooklistShouyeActivity sends no zjid.
     */
    public int zjid=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Under this thread policy, disk and network access on the main thread is only logged. The
        // VM policy ends the process on a leaked SQLite or closable object.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_single_zjlist);
        Intent i = getIntent();
        Bundle data=i.getExtras();
        xsid=data.getInt("xsid");
        xsname=data.getString("xsname");
        zjid=data.getInt("zjid");

        listView_zjList=(ListView) findViewById(R.id.sz_zjList);

        daoxu=(ImageButton)findViewById(R.id.sz_daoxu);

        DataOnLoad();
        daoxuOnClick();

        //返回一个上级页面
        ImageButton btn_fanhui = (ImageButton) findViewById(R.id.sz_fanhui);
        btn_fanhui.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                finish();
            }
        });

    }

    //倒序按钮事件
    public void daoxuOnClick(){
        daoxu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The label names the order the next tap switches to, so it reads 正序 while the
                // list is reversed.
                if (isZhengxu) {
                    isZhengxu=false;
                    TextView daoxu_text=(TextView)findViewById(R.id.sz_daoxu_text);
                    daoxu_text.setText("正序");
                }else{
                    isZhengxu=true;
                    TextView daoxu_text=(TextView)findViewById(R.id.sz_daoxu_text);
                    daoxu_text.setText("倒叙");
                }
                // Refetches instead of reversing the held list again. The reverse is applied to
                // fresh data each time, so two taps return to the API order.
                DataOnLoad();
            }
        });


    }

    public void DataOnLoad() {

        TextView tv = (TextView) findViewById(R.id.sz_xsname);
        tv.setText(xsname);

        zjlist = xiaoshuo.GetXsZjList(xsid,BookSingleZjlistActivity.this);
        // A failed request or an empty body gives null; the screen then shows no chapters.
        if (zjlist == null) {
            zjlist = new ArrayList<ZjInfo>();
        }

        //如果是倒序，就反转
        if(!isZhengxu) {
            // The reverse happens before the adapter is built, so rows and zjlist stay aligned.
            // With 120 chapters, row 0 becomes the last chapter.
            Collections.reverse(zjlist);
        }

        //使用SimpleAdapter把数据展示在页面上
        List<HashMap<String,Object>>listItem_zjlist=xiaoshuo.ZjConvortHashMap(zjlist);
        SimpleAdapter mSimpleAdapter_zjList=new SimpleAdapter(BookSingleZjlistActivity.this,listItem_zjlist,//数据来源
                R.layout.zjlist, //listItem 的XML实现
                new String[]{"name"},//动态数组中对应的子项
                new int[]{R.id.sz_zjList_name});//listItem的XML文件中的id

        //添加并且显示
        listView_zjList.setAdapter(mSimpleAdapter_zjList);
        // setSelection runs for every match with no break, so the last matching row is the one
        // scrolled to. Matching uses ZjInfo.id, not ZjInfo.zjid.
        if(zjid>0) {
            //滚动到当前章节
            int n=0;
            for (ZjInfo zj: zjlist) {
                if(zj.id==zjid){
                    listView_zjList.setSelection(n);
                }
                n++;
            }
            listView_zjList.getSelectedView();

        }
        // Runs on every load. Setting the listener again replaces the earlier one, so handlers
        // don't pile up.
        ListOnClick();
    }


    private void ListOnClick()
    {
        listView_zjList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                // The position indexes the current zjlist, which matches the displayed order after
                // any reversal.
                ZjInfo zj=zjlist.get(position);
                Intent i =new Intent(BookSingleZjlistActivity.this,ZhangjieActivity.class);
                Bundle b= new Bundle();
                b.putInt("xsid",zj.xsid);
                b.putInt("zjid",zj.id);
                i.putExtras(b);
                startActivity(i);
                // Finishing after the chapter view starts keeps this list off the back stack.
                finish();
            }

        });

    }
}
