/*
 * Home screen with four image buttons, each of which starts Write_Activity, ListActivity,
 * AlarmListActivity or QingJingActivity.
 */
package com.mironor.noteasd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.mironor.sqlitehelper.MyLiteHelper;

public class TextMainActivity extends Activity implements View.OnClickListener {
	private ImageButton imgbut1, imgbut2, imgbut3, imgbut4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_main);
		imgbut4 = (ImageButton) findViewById(R.id.img4);
		imgbut1 = (ImageButton) findViewById(R.id.img1);
		imgbut2 = (ImageButton) findViewById(R.id.img2);
		imgbut3 = (ImageButton) findViewById(R.id.img3);
		// 确保数据库已创建
		new MyLiteHelper(this).getWritableDatabase().close();
		imgbut4.setOnClickListener(this);
		imgbut1.setOnClickListener(this);
		imgbut2.setOnClickListener(this);
		imgbut3.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// img1 to img4 map in order to Write_Activity, ListActivity, AlarmListActivity and
		// QingJingActivity.
		switch (v.getId()) {
		case R.id.img1:
			Intent intent1 = new Intent(this, Write_Activity.class);
			startActivity(intent1);
			break;
		case R.id.img2:
			Intent intent2 = new Intent(this, ListActivity.class);
			startActivity(intent2);
			break;
		case R.id.img3:
			Intent intent3 = new Intent(this, AlarmListActivity.class);
			startActivity(intent3);
			break;
		case R.id.img4:
			Intent intent4 = new Intent(this, QingJingActivity.class);
			startActivity(intent4);
			break;
		}
		
	}

}
