/*
 * Home screen that fetches the shelves for page 1 and fills three lists, one per shelf, with at
 * most five books each. The tags field is set once in onCreate and read by DataLoad. DataLoad's
 * click handlers look books up in the xsList fields by row position. Tapping any book goes through
 * TiaozhuanSingleBook, which opens BookSingleZjlistActivity with the book's xsid and xsname. No
 * zjid is sent, so that screen does not scroll to a chapter.
 */
package org.prirefen.www.bookapp;

import Xs.APP.C.Lib.BLL.xiaoshuo;
import Xs.APP.C.Lib.Model.xiaoshuoInfo;
import Xs.APP.C.Lib.Model.xiaoshuoTag;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

public class BooklistShouyeActivity extends AppCompatActivity {

    public ListView listView_Remen;
    public ListView listView_Xinshu;
    public ListView listView_Wanben;

    /**
     * These hold each shelf's full book list, while the list views show only the first five.
     */
    public List<xiaoshuoInfo> xsList_Remen;
    public List<xiaoshuoInfo> xsList_Xinshu;
    public List<xiaoshuoInfo> xsList_Wanben;
    public List<xiaoshuoTag> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same StrictMode setup as the chapter list. It is set before the network fetch below so
        // the fetch runs under it.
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
        setContentView(R.layout.activity_booklist_shouye);



        ImageView ch=(ImageView)findViewById(R.id.blsy_chaxun);
        // Opens the search screen without finishing this one, so Back returns here.
        ch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i =new Intent(BooklistShouyeActivity.this,BooklistChaxunActivity.class);
                startActivity(i);

            }
        });

        listView_Remen=(ListView) findViewById(R.id.shouyeList_Remen);
        listView_Xinshu=(ListView) findViewById(R.id.shouyeList_Xinshu);
        listView_Wanben=(ListView) findViewById(R.id.shouyeList_Wanben);



        ScrollView scrollView = (ScrollView) findViewById(R.id.scrol);
        scrollView.setNestedScrollingEnabled(false);

        // The page id is sent as the string 1. The order of the response decides which shelf fills
        // which list.
        tags = Xs.APP.C.Lib.BLL.xiaoshuoTag.GetTagByPageId("1",BooklistShouyeActivity.this);

        // A failed request or an empty body gives null tags; the lists then stay empty.
        if (tags != null) {
            DataLoad();
        }

    }


    //数据读取
    public void DataLoad() {

        // DataLoad expects at least three shelves and maps them by index: 0 to Remen, 1 to Xinshu,
        // 2 to Wanben.
        xsList_Remen= tags.get(0).books;
        //使用SimpleAdapter把数据展示在页面上
        List<HashMap<String,Object>>listItem_Remen= xiaoshuo.ConvortHashMap(xsList_Remen,5);
        SimpleAdapter mSimpleAdapter_Remen=new SimpleAdapter(BooklistShouyeActivity.this,listItem_Remen,//数据来源
                R.layout.listitem, //listItem 的XML实现
                new String[]{"name","zuozhe","newZjname"},//动态数组中对应的子项
                new int[]{R.id.listitemshuming,R.id.listitemzuozhe,R.id.listitemxinzhang});//listItem的XML文件中的id

        //添加并且显示
        listView_Remen.setAdapter(mSimpleAdapter_Remen);
        listView_Remen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                xiaoshuoInfo xs=xsList_Remen.get(position);

                TiaozhuanSingleBook(xs);
            }

        });

        // Second shelf, bound the same way with the same five-row cap and position-to-index
        // mapping.
        xsList_Xinshu= tags.get(1).books;
        //使用SimpleAdapter把数据展示在页面上
        List<HashMap<String,Object>>listItem_Xinshu= xiaoshuo.ConvortHashMap(xsList_Xinshu,5);
        SimpleAdapter mSimpleAdapter_Xinshu=new SimpleAdapter(BooklistShouyeActivity.this,listItem_Xinshu,//数据来源
                R.layout.listitem, //listItem 的XML实现
                new String[]{"name","zuozhe","newZjname"},//动态数组中对应的子项
                new int[]{R.id.listitemshuming,R.id.listitemzuozhe,R.id.listitemxinzhang});//listItem的XML文件中的id

        //添加并且显示
        listView_Xinshu.setAdapter(mSimpleAdapter_Xinshu);
        listView_Xinshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                xiaoshuoInfo xs=xsList_Xinshu.get(position);

                TiaozhuanSingleBook(xs);
            }

        });

        // Third shelf. All three shelves share the listitem layout and the name, zuozhe and
        // newZjname keys.
        xsList_Wanben= tags.get(2).books;
        //使用SimpleAdapter把数据展示在页面上
        List<HashMap<String,Object>>listItem_Wanben= xiaoshuo.ConvortHashMap(xsList_Wanben,5);
        SimpleAdapter mSimpleAdapter_Wanben=new SimpleAdapter(BooklistShouyeActivity.this,listItem_Wanben,//数据来源
                R.layout.listitem, //listItem 的XML实现
                new String[]{"name","zuozhe","newZjname"},//动态数组中对应的子项
                new int[]{R.id.listitemshuming,R.id.listitemzuozhe,R.id.listitemxinzhang});//listItem的XML文件中的id

        //添加并且显示
        listView_Wanben.setAdapter(mSimpleAdapter_Wanben);
        listView_Wanben.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                xiaoshuoInfo xs=xsList_Wanben.get(position);
                TiaozhuanSingleBook(xs);
            }

        });

    }

    //跳转到对应小说的页面
    private void TiaozhuanSingleBook(xiaoshuoInfo xs) {
        // Only the id and name are passed on, and the chapter screen fetches the chapters itself
        // using xsid.
        int xsid=xs.id;
        String xsname=xs.name;

        Intent i =new Intent(BooklistShouyeActivity.this,BookSingleZjlistActivity.class);
        Bundle b= new Bundle();
        b.putString("xsname",xsname);
        b.putInt("xsid",xsid);
        i.putExtras(b);
        startActivity(i);
    }
}
