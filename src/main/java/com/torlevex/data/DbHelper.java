/*
 * Creates the app's SQLite schema with two tables: my_love_book, which holds one BLOB per row, and
 * follow, which holds text columns. Any version upgrade drops both tables and recreates them, so
 * stored rows are lost.
 */
package com.torlevex.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torlevex.util.DebugLog;

final class DbHelper extends SQLiteOpenHelper {
	
	private BaseDao owner; 
	
	DbHelper(BaseDao owner, Context context, String dbName) {
		// Schema version 3; raising this number makes onUpgrade run on existing databases.
		super(context, dbName, null, 3);
		this.owner = owner;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		try {
			//创建收藏本表
			db.execSQL("CREATE TABLE my_love_book (_id INTEGER PRIMARY KEY, bookData BLOB);");
			//创建关注列表表
			db.execSQL("CREATE TABLE follow (_id INTEGER PRIMARY KEY," + 
					"marc_rec_no TEXT," +
					"title TEXT, "+
					"op_time TEXT," +
					"name TEXT," +
					"review TEXT);");
		} catch (SQLException e) {
			// SQL errors are logged and not rethrown, so the caller is not told when table
			// creation fails.
			DebugLog.logError(BaseDao.TAG, "", e);
		}
	}
			
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			db.execSQL("DROP TABLE IF EXISTS my_love_book");
			db.execSQL("DROP TABLE IF EXISTS follow");
			onCreate(db);
		} catch (SQLException e) {
			DebugLog.logError(BaseDao.TAG, "", e);
		}
	}
}
