/*
 * Lists saved alarms from my_alarm_time, highest id first. It rebuilds the list in every onResume,
 * so changes made in AlarmActivity show on return. The add button opens AlarmActivity with type 2.
 * Tapping a row opens it with type 1 and that row's id, time, type and num, so the editor reuses
 * the same schedule code. The options menu opens the other screens.
 */
package com.mironor.noteasd;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.mironor.adapter.MyAlarmAdapter;
import com.mironor.model.MyAlarm;
import com.mironor.sqlitehelper.MyAlarmHelper;

import java.util.ArrayList;
import java.util.List;

public class AlarmListActivity extends Activity {

	/**
	 * Rebuilt in onResume; list positions index straight into it because the adapter is made from
	 * it.
	 */
	private List<MyAlarm> data;//记录数据库所有闹铃表
	private ListView lv;
	private ImageButton imageButton;
	/**
	 * Opened in init and closed in onDestroy.
	 */
	private SQLiteDatabase sqldb;
	private MyAlarmAdapter myAlarmAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_list);
		init();
	}

	private void init() {
		lv = (ListView) findViewById(R.id.myListAlarm);
		imageButton=(ImageButton) findViewById(R.id.addAlarm);
		sqldb = new MyAlarmHelper(AlarmListActivity.this)
				.getWritableDatabase();
		imageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {//点击添加按钮会 跳转到一个创建闹铃界面
				Intent  intent=new Intent(AlarmListActivity.this,AlarmActivity.class);
				intent.putExtra("MY_ALARM_TYPE", 2);//标志当前为添加闹铃则显示时间当前时间
				startActivity(intent);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent aintent=new Intent(AlarmListActivity.this,AlarmActivity.class);
				aintent.putExtra("MY_ALARM_TYPE", 1);
				aintent.putExtra("id", data.get(position).getId());
				aintent.putExtra("hours", data.get(position).getHours());
				aintent.putExtra("minute", data.get(position).getMinute());
				aintent.putExtra("type", data.get(position).getType());
				// Passing num lets the editor rebuild and replace or cancel this alarm's
				// PendingIntent.
				aintent.putExtra("num", data.get(position).getNum());
				Log.e("num", data.get(position).getNum()+"");
				startActivity(aintent);
			}
			
		});
		
	}

	@Override
	protected void onResume() {
		data=new ArrayList<MyAlarm>();
		String sql="select * from my_alarm_time order by id desc";
		Cursor cursor=sqldb.rawQuery(sql, null);
		while(cursor.moveToNext()){
			// Columns are read by index, so the table's column order must match these positions.
			MyAlarm ma=new MyAlarm(cursor.getInt(0), cursor.getString(2), cursor.getInt(1), cursor.getInt(3), cursor.getInt(4));
			data.add(ma);
		}
		cursor.close();
		myAlarmAdapter=new MyAlarmAdapter(AlarmListActivity.this, data);
		lv.setAdapter(myAlarmAdapter);
		super.onResume();
	}
	//菜单初始化
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The third argument is display order, so items show as ids 2, 3, 4, 5; the ids are what
		// onOptionsItemSelected matches.
		menu.add(0, 2, 1, "添加日记");
		menu.add(0,4,3,"定制情景模式");
		menu.add(0,3,2,"添加闹铃");
		menu.add(0,5,5,"关于我们");
		return true;
	}
	//菜单点击事件
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			Intent intent1=new Intent(AlarmListActivity.this,Write_Activity.class);
			startActivity(intent1);
			break;
		case 3:
			// Opens a fresh instance of this same list screen.
			Intent intent2=new Intent(AlarmListActivity.this,AlarmListActivity.class);
			startActivity(intent2);
			break;
		case 4:
			Intent intent3=new Intent(AlarmListActivity.this,QingJingActivity.class);
			startActivity(intent3);
			break;
		case 5:
			Intent intent4=new Intent(AlarmListActivity.this,AboutUsActivity.class);
			startActivity(intent4);
			break;

		default:
			break;
		}
		// Returns false even after handling an item.
		return false;
	}

	@Override
	protected void onDestroy() {
		sqldb.close();
		super.onDestroy();
	}
}
