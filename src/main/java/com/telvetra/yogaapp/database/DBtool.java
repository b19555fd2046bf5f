/*
 * SQLite open helper that opens the database named in DataBaseConstDefine at its version and
 * creates the four app tables.
 */
package com.telvetra.yogaapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBtool extends SQLiteOpenHelper implements DataBaseConstDefine {

	public DBtool(Context context) {
		super(context, DataBaseConstDefine.DATABASE_NAME, null,	DataBaseConstDefine.VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The statements run in order inside one try, so an exception stops the later tables from
		// being created and is discarded here.
		try {
			db.execSQL(DataBaseConstDefine.DEVICE_INFO_CREATE_SQL);
			db.execSQL(DataBaseConstDefine.FRIENDS_INFO_CREATE_SQL);
			db.execSQL(DataBaseConstDefine.CHAT_INFO_CREATE_SQL);
			db.execSQL(DataBaseConstDefine.SYSTEM_INFO_CREATE_SQL);

		} catch (Exception e) {
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Rerunning the IF NOT EXISTS statements only adds missing tables and leaves existing
		// tables and their rows as they are.
		onCreate(db);
	}
	

	
}
