/*
 * Base for the DAOs: one static SQLiteOpenHelper is shared by all subclasses, and each instance
 * keeps a db handle that open fills and close releases.
 */
package com.torlevex.data;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torlevex.util.TorlevexApplication;

public class BaseDao {

	final static String 				TAG	= BaseDao.class.getSimpleName();
	private static SQLiteOpenHelper 	helper;		//只会被初始化一次
	protected SQLiteDatabase db;
	
	
	/**
	 * Only the first DAO constructed creates the helper; later ones reuse it.
	 */
	protected BaseDao() {
		if (helper == null){
			helper = new DbHelper(this, TorlevexApplication.instance, "torlevex.db");
		}
	}


	//重要！每一个数据库操作用open开始,用close结束
	public final void open(){
		db = helper.getWritableDatabase();
	}
	public final void close(){
		if(db != null){
			db.close();
			db=null;
		}
	}
}
