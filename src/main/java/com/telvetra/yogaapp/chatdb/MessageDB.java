/*
 * Stores chat messages in a private on-device SQLite database, with one table per chat room named
 * from the room id. add writes one ChatMessage as a row and find reads one page of rows back as
 * ChatMessage objects, oldest first within the page. Both call createTable first, so a room's
 * table is made on first use, and both get the table name from tableName. The one database handle
 * opened by the constructor serves every method until close releases it.
 */
package com.telvetra.yogaapp.chatdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvetra.yogaapp.chat.data.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageDB {
	// 数据库操作类
	private SQLiteDatabase db;
	private static final String DB_NAME = "message.db";
	private static final String COL_MESSAGE_ID = "msg_id";
	private static final String COL_MY_ID = "src_user_id";
	private static final String COL_FRIEND_ID = "dst_user_id";
	private static final String COL_MSG = "msg";
	private static final String COL_READ = "flag";
	private static final String COL_MSG_TYPE = "msg_type";
	private static final String COL_FILEURL = "fileurl";
	private static final String COL_MSG_DATE = "create_time";
	/**
	 * The friend's picture and name go in the src_* columns while COL_MY_ID is also src_*; add
	 * names these columns as literals in its insert, so renaming a constant also means editing
	 * that statement.
	 */
	private static final String COL_FRIEND_PIC = "src_user_headpic";
	private static final String COL_FRIEND_NAME = "src_user_name";
	private static final String COL_MY_PIC = "dst_user_headpic";
	private static final String COL_MY_NAME = "dst_user_name";

	public MessageDB(Context context) {
		// 数据库不存在，将会被创建
		db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
	}

	/**
	 * 保存单条消息记录
	 * 
	 * @param roomId
	 * @param mData
	 */
	public void add(String roomId, ChatMessage mData) {
		// 表格不存在，则创建表格
		createTable(roomId);
		// The twelve values bind to the placeholders by position, so the array must follow the
		// column list in the statement; _id is left out and filled by AUTOINCREMENT.
		db.execSQL(
				"insert into "
						+ tableName(roomId)
						+ " (msg_id,src_user_id,dst_user_id,msg,fileurl,create_time,msg_type,flag,src_user_headpic,src_user_name,dst_user_headpic,dst_user_name) values(?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { mData.getMsg_id(), mData.getMyId(),
						mData.getFriendId(), mData.getMessage(),
						mData.getFileurl(), mData.getMsg_time(),
						mData.getMsg_type(), mData.getisRead(),
						mData.getFriendHead(), mData.getFriend_name(),
						mData.getMyHead(), mData.getMyName() });
	}

	public List<ChatMessage> find(String roomId, int pageIndex, int pageSize) {
		List<ChatMessage> mLists = new ArrayList<ChatMessage>();
		// 表格不存在，则创建表格
		createTable(roomId);
		// limit第一个参数跳过的记录数， 第二个 返回记录数
		int offset = (pageIndex - 1) * pageSize;
		int limit = pageSize;
		// Sorting by _id descending puts the latest inserts first, so paging counts back from the
		// newest message.
		String sql = "select * from " + tableName(roomId) + " order by _id " + " desc "
				+ " limit  " + offset + " , " + limit;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			String msgId = cursor.getString(cursor
					.getColumnIndex(COL_MESSAGE_ID));
			String myId = cursor.getString(cursor.getColumnIndex(COL_MY_ID));
			String friendId = cursor.getString(cursor
					.getColumnIndex(COL_FRIEND_ID));
			String msg = cursor.getString(cursor.getColumnIndex(COL_MSG));
			String isRead = cursor.getString(cursor.getColumnIndex(COL_READ));
			String fileUrl = cursor.getString(cursor.getColumnIndex(COL_FILEURL));
			String msgDate = cursor
					.getString(cursor.getColumnIndex(COL_MSG_DATE));
			String msgType = cursor.getString(cursor.getColumnIndex(COL_MSG_TYPE));

			String friendHead = cursor.getString(cursor
					.getColumnIndex(COL_FRIEND_PIC));
			String friendName = cursor.getString(cursor
					.getColumnIndex(COL_FRIEND_NAME));
			String myHead = cursor.getString(cursor.getColumnIndex(COL_MY_PIC));
			String myName = cursor.getString(cursor.getColumnIndex(COL_MY_NAME));

			// Arguments follow the ChatMessage constructor order, which is not the table's column
			// order: isRead comes before fileUrl and friendHead before msgType.
			ChatMessage mData = new ChatMessage(msgId, myId, friendId, msg,
					isRead, fileUrl, msgDate, friendHead, msgType, friendName,
					myHead, myName);

			mLists.add(mData);
		}
		// 要将数据反转一下，让第0条在最上面
		Collections.reverse(mLists);
		// 查询后关闭游标
		cursor.close();
		return mLists;
	}

	/**
	 * 创建表
	 * 
	 * @param roomId
	 */
	private void createTable(String roomId) {
		// IF NOT EXISTS makes this do nothing once the table exists, which is why add and find can
		// call it every time; _id gives the insertion order that find sorts by.
		db.execSQL("CREATE table IF NOT EXISTS "
				+ tableName(roomId)
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ COL_MESSAGE_ID
				+ " TEXT, "
				+ COL_MY_ID
				+ " text ,"
				+ COL_FRIEND_ID
				+ " text ,"
				+ COL_MSG
				+ " text ,"
				+ COL_FILEURL
				+ " text ,"
				+ COL_MSG_DATE
				+ " text ,"
				+ COL_MSG_TYPE
				+ " text ,"
				+ COL_FRIEND_PIC
				+ " text ,"
				+ COL_FRIEND_NAME
				+ " text ,"
				+ COL_MY_PIC
				+ " text ,"
				+ COL_MY_NAME
				+ " text ,"
				+ COL_READ + " text); ");
	}

	/**
	 * Prefixes the room id with an underscore, wraps it in double quotes and doubles any quote
	 * inside, so any id becomes one quoted name: room 42 gives "_42", a"b gives "_a""b", and a
	 * null id gives the table _null.
	 */
	private static String tableName(String roomId) {
		return "\"_" + String.valueOf(roomId).replace("\"", "\"\"") + "\"";
	}

	public void close() {
		// The check lets close be called more than once; after it, add and find can no longer use
		// this instance.
		if (db != null && db.isOpen())
			db.close();
	}
}
