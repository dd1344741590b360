/*
 * Lets the user write a note with a title and body and saves it as a row in the my_note table,
 * stamped with the current local time. The row goes through one writable database that is opened
 * in onCreate and closed in onDestroy. The options menu opens other screens.
 */
package com.mironor.noteasd;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.mironor.sqlitehelper.MyLiteHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Write_Activity extends Activity implements View.OnClickListener {
	private ImageButton imgbut1, imgbut2,houtui;
	private EditText w_tit, w_cont;

	/**
	 * Opened once in onCreate and shared by every save; onDestroy closes it, so nothing may use it
	 * after the activity is destroyed.
	 */
	private SQLiteDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write);
		imgbut1 = (ImageButton) findViewById(R.id.imgbut1);
		imgbut2 = (ImageButton) findViewById(R.id.imgbut2);
		houtui=(ImageButton) findViewById(R.id.houtui);
		w_tit = (EditText) findViewById(R.id.w_tit);
		w_cont = (EditText) findViewById(R.id.w_cont);
		db = new MyLiteHelper(this).getWritableDatabase();

		imgbut1.setOnClickListener(this);
		imgbut2.setOnClickListener(this);
		houtui.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Items are listed by their order argument, not by insertion, so the menu reads add note,
		// alarm, scene mode, about; onOptionsItemSelected matches the ids FIRST+1 to FIRST+4.
		menu.add(Menu.NONE, Menu.FIRST + 1, 1, "添加日记");
		menu.add(Menu.NONE, Menu.FIRST + 3, 3, "定制情景模式");
		menu.add(Menu.NONE, Menu.FIRST + 2, 2, "添加闹钟");
		menu.add(Menu.NONE, Menu.FIRST + 4, 5, "关于我们");

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case Menu.FIRST + 1:// 添加日记
			// Starts a new copy of this same screen on top, so the text in the current one stays
			// below it.
			Intent i = new Intent(Write_Activity.this, Write_Activity.class);
			startActivity(i);
			break;
		case Menu.FIRST + 2:// 添加闹钟
			Intent intent = new Intent(this, AlarmListActivity.class);
			startActivity(intent);
			break;
		case Menu.FIRST + 3:// 定制情景模式
			Intent i3 = new Intent(this, QingJingActivity.class);
			startActivity(i3);
			break;
		case Menu.FIRST + 4:// 关于我们
			Intent i4 = new Intent(this, AboutUsActivity.class);
			startActivity(i4);
			break;
		default:
			break;
		}
		return false;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbut1:
			String tit = w_tit.getText().toString().trim();
			String cont = w_cont.getText().toString().trim();
			// The datetime column is text, so the stored value is this formatted string: year
			// first, 24-hour clock, to the second.
			SimpleDateFormat sim = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
			String now_time = sim.format(new Date());
			String sql = "insert into my_note(title,content,datetime) values(?,?,?)";
			// Bound parameters keep quotes in the user's text from breaking the statement; because
			// both fields are trimmed, a body of only spaces is stored as an empty string.
			db.execSQL(sql, new Object[] { tit, cont, now_time });
			Toast.makeText(this, "保存成功。", Toast.LENGTH_LONG).show();
			// after saving, falls through to close the screen
		case R.id.houtui:
			this.finish();
			break;
		case R.id.imgbut2:
			// Only empties the fields; rows already saved are untouched and the screen stays open.
			w_tit.setText("");
			w_cont.setText("");
			Toast.makeText(this, "重新输入", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
}
