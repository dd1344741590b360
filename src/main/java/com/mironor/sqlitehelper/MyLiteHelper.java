/*
 * Creates and opens my_note.db at schema version 1. On first open, onCreate builds my_note with an
 * auto-increment id, required title and datetime text, and optional content; upgrades do nothing.
 */
package com.mironor.sqlitehelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyLiteHelper extends SQLiteOpenHelper {
	private String CREATE_TABLE = "create table my_note(id integer primary key autoincrement,title text not null,content text,datetime text not null)";

	public MyLiteHelper(Context context) {
		super(context, "my_note.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	public void execSQL() {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
