/*
 * Saves a reading bookmark for one novel in the local shujia table through DbOpenHelper, and
 * replaces any earlier row for that novel so each novel keeps a single bookmark.
 */
package Xs.APP.C.Lib.BLL;

import Xs.APP.C.Lib.Tool.DbOpenHelper;
import Xs.APP.C.Lib.Tool.ToolHepler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class PhoneDb {

	public void JiaruShuqian(Context context, int xsid,int bq_newzjid,String bq_newzjname,int zjTableId){
		String sqlStr; 		
		try{
			DbOpenHelper helper = new DbOpenHelper(context); 
			SQLiteDatabase db = helper.getWritableDatabase();	
			// shujia.xsid is the primary key, so the old row must be deleted first or the insert
			// below would break uniqueness.
			sqlStr=String.format("delete from shujia where xsid=%d;",xsid);
			db.execSQL(sqlStr);
			sqlStr="INSERT INTO shujia (xsid,zjid,zjname,createTime,zjTableId)VALUES (?,?,?,?,?);";
		    // The parameter order matches the column list: book, chapter id, chapter name, current
		    // time, zjTableId.
		    db.execSQL(sqlStr,new Object[]{xsid,bq_newzjid,bq_newzjname,ToolHepler.GetNowDateTimeString(),zjTableId});
		   	db.close();
		}catch (Exception ex){
			ex.getMessage();
		}	
	}

	
}
