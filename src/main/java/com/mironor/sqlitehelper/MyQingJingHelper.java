/*
 * Creates the my_qingjing table when the database file is first made. onCreate runs only then, so
 * editing CREATE_TABLE leaves an existing database unchanged.
 */
package com.mironor.sqlitehelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens my_qingjing.db at version 1. The columns stay in the order id, num, type, hours, minute,
 * since QingJingActivity reads them by position.
 */
public class MyQingJingHelper extends SQLiteOpenHelper {
	/**
	 * SQLite assigns id. num is written by the caller and can differ from it, as the tests' rows
	 * with num 5 and 6 show.
	 */
	private String CREATE_TABLE = "create table my_qingjing(id integer primary key autoincrement,num integer,type text,hours integer,minute integer)";

	public MyQingJingHelper(Context context) {
		super(context, "my_qingjing.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
