/*
 * Opens the app's local SQLite file xsAppDb.db at version 1 and builds its five tables the first
 * time the file is created. PhoneDb uses it to write bookmarks into shujia. SQLiteOpenHelper calls
 * onCreate only when the file does not yet exist, so edits to these table definitions reach new
 * installs only.
 */
package Xs.APP.C.Lib.Tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
	 public static String DbName = "xsAppDb.db";
	 public static Integer DbVersion = 1;
	 public static SQLiteDatabase.CursorFactory Dbfactory = null;
	 /**
	  * Overwritten on each construction, so it holds the context of the latest caller.
	  */
	 public static Context Dbcontext = null;
	 
	
	 public DbOpenHelper(Context context) {   
		  //CursorFactory设置为null,使用默认值   
		  super(context, DbName, Dbfactory, DbVersion);  
		  Dbcontext = context;  
	    } 
	  
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql="CREATE TABLE shezhi_zhangjie ("+
                "jiemian_zidaxiao INT, "+
				"jiemian_ziti STRING (50), "+
                "jiemian_hangjianju INT, "+
				"jiemian_beijingyanse STRING (50), "+
                "tingshu_yusu STRING, "+
				"tingshu_nannv STRING"+
                ");";
		db.execSQL(sql);
		// xsid is the primary key, so shujia holds at most one row per novel.
		sql="CREATE TABLE shujia ("+
				"xsid INT PRIMARY KEY, "+
				"zjid BIGINT, "+
				"zjname STRING (250), "+
				"createTime DATETIME,"+
                "zjTableId INT"+
				");";
		db.execSQL(sql);
		sql="CREATE TABLE xiaoshuo ("+
				"xsid INT PRIMARY KEY, "+
				"xsname STRING (50), "+
				"zuozhe STRING (50), "+
				"sql_lianjie INT, "+
				"newzjid BIGINT, "+
				"newzjname STRING (250), "+
				"newzjUpdateTime DATETIME"+
				");";
		db.execSQL(sql);
		sql="CREATE TABLE xitong ("+
				"jiekouyuming STRING, "+
				"banbenhao STRING"+
				");";
		db.execSQL(sql);
		// Chapter rows are keyed by the text column sql_lianjie_id rather than by xsid or zjid.
		sql="CREATE TABLE zhangjie ("+
				"sql_lianjie_id STRING (100) PRIMARY KEY, "+
				"xsid INT, "+
				"zjid BIGINT, "+
				"zjname STRING (250), "+
				"caijitime DATETIME, "+
				"neirong TEXT, "+
				"neirongzishu INT"+
				");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
