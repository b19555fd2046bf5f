/*
 * Thin wrapper over an already open SQLiteDatabase. It turns parallel column and value arrays into
 * ContentValues for insert and update, and passes query, delete and transaction calls through
 * unchanged.
 */
package com.telvetra.yogaapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 对一个已打开的数据库做增删改查，列名和值按位置对应
 */
public class SQLiteDataBaseHelper {
	private SQLiteDatabase db;

	/** db：DBtool打开的数据库 */
	public SQLiteDataBaseHelper(SQLiteDatabase db, Context context) {
		this.db = db;
	}

	/** 查询，selection为null时查全表 */
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
		// groupBy, having and orderBy are passed as null, so rows come back in whatever order
		// SQLite returns them.
		return db.query(table, columns, selection, selectionArgs, null, null, null);
	}

	/** 插入一行，失败时抛出异常 */
	public long insert(String table, String[] columns, String[] values) {
		return db.insertOrThrow(table, null, toContentValues(columns, values));
	}

	/** 更新符合条件的行 */
	public int update(String table, String[] columns, String[] values, String whereClause,
			String[] whereArgs) {
		return db.update(table, toContentValues(columns, values), whereClause, whereArgs);
	}

	/** 删除符合条件的行 */
	public int delete(String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}

	public void beginTransaction() {
		db.beginTransaction();
	}

	/**
	 * Must be called between beginTransaction and endTransaction; if it is skipped, endTransaction
	 * rolls back every change made inside the transaction.
	 */
	public void transactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void endTransaction() {
		db.endTransaction();
	}

	private ContentValues toContentValues(String[] columns, String[] values) {
		ContentValues cv = new ContentValues();
		// The loop is driven by columns.length. If values is shorter, an
		// ArrayIndexOutOfBoundsException is thrown; extra values are ignored, and every value is
		// stored as a string.
		for (int i = 0; i < columns.length; i++) {
			cv.put(columns[i], values[i]);
		}
		return cv;
	}
}
