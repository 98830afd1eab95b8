/*
 * Stores MarcInfo objects in the my_love_book table as Java-serialized BLOBs and reads them back
 * as MyLove entries. saveMarcInfo serializes through an app-private temp file named dbTemp and
 * inserts the bytes. getAll deserializes each row and pairs it with its _id. Each method brackets
 * its database work with open() and close(), with close in finally.
 */
package com.torlevex.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.torlevex.bean.MarcInfo;
import com.torlevex.bean.MyLove;
import com.torlevex.util.DebugLog;
import com.torlevex.util.TorlevexApplication;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class MyLoveDao extends BaseDao{

	private static final String TAG = MyLoveDao.class.getSimpleName();
	private static MyLoveDao instance;
	private static final String[] COLUMNS = { "_id", "bookData" };

	private MyLoveDao() {}

	public static MyLoveDao getInstance(){
		if (instance == null) {
			instance = new MyLoveDao();
		}
		return instance;
	}

	public final boolean deleteById(long id){
		boolean result = false;
		try {
			open();
			// Returns true only when at least one row matched id; a logged SQLException leaves it
			// false.
			result = db.delete("my_love_book", "_id=" + id, null) > 0;
		} catch (SQLException e) {
			DebugLog.logError(TAG, String.valueOf(id), e);
		} finally {
			close();
		}
		return result;
	}


	public final boolean saveMarcInfo(MarcInfo marcInfo){
		try {
			// MODE_PRIVATE overwrites any earlier dbTemp content. MarcInfo must be Serializable,
			// or writeObject throws NotSerializableException, which is caught here as an
			// IOException.
			FileOutputStream out = TorlevexApplication.instance.openFileOutput("dbTemp", Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(marcInfo);
			oos.close();
			//将对象转化为字节数组
			byte[] blob = FileUtils.readFileToByteArray(TorlevexApplication.instance.getFileStreamPath("dbTemp"));
			ContentValues values = new ContentValues();
			values.put("bookData", blob);

			// The database is opened only after serialization succeeds. The finally block's close
			// does nothing when db is still null.
			open();
			// insert returns -1 on failure, which falls through to return false.
			if (db.insert("my_love_book", null, values) != -1) {
				return true;
			}

		} catch (IOException e) {
			DebugLog.logError(TAG, marcInfo.getMarc_rec_no(), e);
		} catch (SQLException e) {
			DebugLog.logError(TAG, marcInfo.getMarc_rec_no(), e);
		} finally {
			close();
		}
		return false;
	}


	public final void deleteAll(){
		try {
			open();
			db.delete("my_love_book", null, null);
		} catch (SQLException e) {
			DebugLog.logError(TAG, "", e);
		} finally {
			close();
		}
	}


	//从数据库里面读取收藏本列表
	public final List getAll(){
		List myLoveBookList = new ArrayList();
		Cursor cursor = null;
		try {
			open();
			// Rows come back sorted by _id, largest first.
			cursor = db.query("my_love_book", COLUMNS, null, null, null, null, "_id desc");
			int count = cursor.getCount();
			cursor.moveToFirst();
			// 获取数据
			for (int i = 0; i < count; i++) {
				// 保存_id
				long id = cursor.getLong(0);
				
				//先取出二进制再把它转为对象
				byte[] blob = cursor.getBlob(1);
				// ClassNotFoundException or a corrupt BLOB here is caught by the generic Exception
				// handler below.
				ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(blob));
				MarcInfo marcInfo = (MarcInfo) ois.readObject();
				
				MyLove myLoveBook = new MyLove();
				myLoveBook.setId(id);
				myLoveBook.setMarcInfo(marcInfo);
				myLoveBookList.add(myLoveBook);
				cursor.moveToNext();
			}
		} catch (SQLException e) {
			DebugLog.logError(TAG, "", e);
			// Any failure returns null rather than a partial list, so callers must handle null as
			// well as the empty list returned for an empty table.
			return null;
		} catch (Exception e) {
			DebugLog.logError(TAG, "", e);
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			close();
		}
		return myLoveBookList;
	}
}
