/*
 * Reads and writes the follow table through the shared BaseDao helper. Every method wraps its work
 * in open() and close(), with close in finally, and logs SQLException instead of throwing it.
 * saveAll inserts FollowForDB objects in one transaction. getAll reads them back sorted by
 * marc_rec_no and then op_time, and caps the result at 100.
 */
package com.torlevex.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.torlevex.bean.FollowForDB;
import com.torlevex.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class FollowDao extends BaseDao{

	private static final String TAG = FollowDao.class.getSimpleName();
	private static FollowDao instance;
	private static final String[] COLUMNS = { "_id", "marc_rec_no", "title", "op_time", "name", "review" };

	private FollowDao() {}

	/**
	 * Lazily creates the single instance; if no other DAO ran first, this also creates BaseDao's
	 * helper.
	 */
	public static FollowDao getInstance(){
		if (instance == null) {
			instance = new FollowDao();
		}
		return instance;
	}

	public final void deleteBefore(String date) {
		try {
			open();
			// op_time is a TEXT column, so < compares strings; date must use the same format as
			// the stored op_time values for the cut-off to follow time order.
			db.delete("follow", "op_time < ?", new String[] { String.valueOf(date) });
		} catch (SQLException e) {
			DebugLog.logError(TAG, date, e);
		} finally {
			close();
		}
	}

	//可以一次性插入多条数据
	public final void saveAll(List dataList) {
		try {
			open();
			// All inserts share one transaction and are committed together once
			// setTransactionSuccessful is reached.
			db.beginTransaction();
			for (int i = 0; i < dataList.size(); i++) {
				// Elements must be FollowForDB; any other type throws ClassCastException, which
				// this method does not catch.
				FollowForDB follow = (FollowForDB) dataList.get(i);
				ContentValues values = new ContentValues();
				values.put("marc_rec_no", follow.getMarcRecNo());
				values.put("title", follow.getTitle());
				values.put("op_time", follow.getTime());
				values.put("name", follow.getName());
				values.put("review", follow.getReview());
				db.insert("follow", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (SQLException e) {
			DebugLog.logError(TAG, "", e);
		} finally {
			close();
		}
	}


	public final void deleteByMarcRecNo(String marcRecNo) {
		try {
			open();
			db.delete("follow", "marc_rec_no = ?", new String[] { String.valueOf(marcRecNo) });
		} catch (SQLException e) {
			DebugLog.logError(TAG, marcRecNo, e);
		} finally {
			close();
		}
	}

	public final void deleteAll() {
		try {
			open();
			db.delete("follow", null, null);
		} catch (SQLException e) {
			DebugLog.logError(TAG, "", e);
		} finally {
			close();
		}
	}
	
	//查询 关注列表
	public final List getAll(){
		List followList = new ArrayList();
		Cursor cursor = null;
		try {
			open();
			// Sorted by marc_rec_no and then by op_time, both descending and both compared as
			// text.
			cursor = db.query("follow", COLUMNS, null, null, null, null, "marc_rec_no desc,op_time desc");
			int count = cursor.getCount();
			// Only the first 100 rows are read. With 150 rows, the 50 with the lowest marc_rec_no
			// are dropped, and within a tie the oldest op_time goes first.
			if(count > 100){
				count = 100;
			}
			cursor.moveToFirst();
			// 获取数据
			for (int i = 0; i < count; i++) {
				// Columns are read by position, so the order in COLUMNS must match the argument
				// order used here.
				followList.add(new FollowForDB(cursor.getLong(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5)));
				cursor.moveToNext();
			}
		} catch (SQLException e) {
			DebugLog.logError(TAG, "", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			close();
		}
		return followList;
	}
}
