/*
 * Home screen where the image button opens TextMainActivity. The options menu matches
 * AlarmListActivity's, with items 2, 3, 4 and 5 opening the write, alarm list, profile and about
 * screens. Back must be pressed twice within two seconds to leave.
 */
package com.mironor.noteasd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

public class MainActivity extends Activity implements View.OnClickListener {
	// 记录按back键的第一个时间
	private long firsttime = 0;
	private ImageButton imgbut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		imgbut = (ImageButton) findViewById(R.id.picmak);
		imgbut.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 2, 1, "添加日记");
		menu.add(0, 4, 3, "定制情景模式");
		menu.add(0, 3, 2, "添加闹铃");
		menu.add(0, 5, 5, "关于我们");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			Intent intent1 = new Intent(MainActivity.this, Write_Activity.class);
			startActivity(intent1);
			break;
		case 3:
			Intent intent2 = new Intent(MainActivity.this, AlarmListActivity.class);
			startActivity(intent2);
			break;
		case 4:
			Intent intent3 = new Intent(MainActivity.this, QingJingActivity.class);
			startActivity(intent3);
			break;
		case 5:
			Intent intent4 = new Intent(MainActivity.this, AboutUsActivity.class);
			startActivity(intent4);
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MainActivity.this, TextMainActivity.class);
		startActivity(intent);
	}
	
	// 时间可以通过计算两次的时间差来判断
	@Override
	public void onBackPressed() {
		long secondtime = System.currentTimeMillis();
		// Example: a press at t, then again at t + 1500, exits; the second press at t + 2500
		// prompts again and restarts the window.
		if (secondtime - firsttime > 2000) {   //这里是为了点击一次back，显示提示跳出信息，再按back才是退出app
			Toast.makeText(this, "再按一次退出程序" + secondtime, Toast.LENGTH_LONG).show();
			firsttime = secondtime;
		} else {
			finish();
			// finish is followed by the default back handling.
			super.onBackPressed();
		}

	}

}
