/*
 * Hands out a SQLiteDataBaseHelper wrapping a readable or writable database taken from one shared
 * DBtool.
 */
package com.telvetra.yogaapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库工具，本地IO相关
 * 
 */
public class DataBaseUtil implements DataBaseConstDefine {

	private static DBtool tool = null;

	public static SQLiteDataBaseHelper getInStance(Context context, String mode) {

		// The DBtool is built once, from the first caller's context, and reused; later contexts
		// only reach the new helper.
		if (tool == null) {
			tool = new DBtool(context);
		}

		SQLiteDatabase database = null;
		// The mode matches WRITE or READ ignoring case, any other string gets a writable database,
		// and a null mode throws NullPointerException.
		if (mode.equalsIgnoreCase(DataBaseConstDefine.WRITE))
			database = tool.getWritableDatabase();

		else if (mode.equalsIgnoreCase(DataBaseConstDefine.READ))
			database = tool.getReadableDatabase();
		else
			database = tool.getWritableDatabase();

		SQLiteDataBaseHelper helper = new SQLiteDataBaseHelper(database,
				context);
		return helper;
	}

}
