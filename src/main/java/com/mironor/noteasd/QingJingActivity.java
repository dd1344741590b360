/*
 * Shows the saved scene-mode entries from the my_qingjing table as a list and opens
 * QingJingListActivity to add a new entry or edit a tapped one. init finds the views, opens one
 * writable database through MyQingJingHelper and registers the click listeners. onResume rebuilds
 * the list from a fresh query each time the screen comes back, so changes made in the editor
 * appear at once. The database handle stays open from init until onDestroy.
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
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.mironor.adapter.MyAlarmAdapter;
import com.mironor.model.MyAlarm;
import com.mironor.sqlitehelper.MyQingJingHelper;

import java.util.ArrayList;
import java.util.List;

public class QingJingActivity extends Activity {
	/**
	 * Replaced by a new list in each onResume; the row-click listener reads whichever list is
	 * current, so it always matches the adapter built from it.
	 */
	private List<MyAlarm> data;
	private ListView lv;
	private ImageButton imgbut;
	private ImageView imgview;
	private SQLiteDatabase db;
	private BaseAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_list);
		init();
	}
	//加载布局，初始化控件，事件侦听；
	private void init() {
		lv=(ListView)findViewById(R.id.myListAlarm);//从布局文件找到ListView;
		imgview=(ImageView)findViewById(R.id.addImage);
		imgbut=(ImageButton)findViewById(R.id.addAlarm);
		imgbut.setImageResource(R.drawable.addqj);
		imgview.setImageResource(R.drawable.qj);
		// Shared by every onResume query and closed only in onDestroy.
		db = new MyQingJingHelper(this).getWritableDatabase();//创建数据库；
		imgbut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent intent=new Intent(QingJingActivity.this,QingJingListActivity.class);//转到QingJingListActivity(新建模块)；
				 // 2 tells QingJingListActivity to insert a new row and take the next num from its
				 // counter.
				 intent.putExtra("MY_ALARM_TYPE", 2);//添加
				 QingJingActivity.this.startActivity(intent);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent aintent=new Intent(QingJingActivity.this,QingJingListActivity.class);//转到QingJingListActivity(修改模块)；
			    aintent.putExtra("MY_ALARM_TYPE", 1);//修改
				// position is also the index into data, because the adapter is built from that same
				// list.
				aintent.putExtra("id", data.get(position).getId());
				// These extras let the editor show the entry's values, and id and num let it
				// update, delete or reschedule that same entry.
				aintent.putExtra("hours", data.get(position).getHours());
				aintent.putExtra("minute", data.get(position).getMinute());
				aintent.putExtra("type", data.get(position).getType());
				aintent.putExtra("num", data.get(position).getNum());
				Log.e("num", data.get(position).getNum()+"");
				QingJingActivity.this.startActivity(aintent);
			}
		});
	}
	/**
	 * 数据被修改或增加时应立即显示 
	 * 所以在onResume方法中进行添加数据源的操作
	 */
	@Override
	protected void onResume() {
		data=new ArrayList<MyAlarm>();//创建数据集合
		// Highest id first, so the most recently added entry is at the top of the list.
		String sql="select * from my_qingjing order by id desc";//数据倒序排列
		Cursor cursor=db.rawQuery(sql, null);//查询所有数据
		while(cursor.moveToNext()){//遍历数据源
			// Columns are read by position from select *, so the table's column order must match
			// these indexes; a different order would put values into the wrong MyAlarm fields.
			MyAlarm ma=new MyAlarm(cursor.getInt(0),
					cursor.getString(2),cursor.getInt(1),cursor.getInt(3),cursor.getInt(4));
			data.add(ma);
		}
		// The rows are already copied into MyAlarm objects, so the cursor can be closed before the
		// adapter is built.
		cursor.close();
		adapter=new MyAlarmAdapter(QingJingActivity.this,data);//构建适配器对象
		lv.setAdapter(adapter);//给ListView加载适配器
		super.onResume();
	}
	//载入menu菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item ids 2 to 5 are the cases onOptionsItemSelected switches on, and the third
		// argument sets display order, so 添加闹钟 (order 2) shows before 定制情景模式 (order 3) even though
		// it is added after it.
		menu.add(0, 2, 1, "添加日记");
		menu.add(0, 4, 3, "定制情景模式");
		menu.add(0, 3, 2, "添加闹钟");
		
		menu.add(0, 5, 5, "关于我们");	
		return true;
	}
	//处理menu中click事件
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case 2:
			Intent intent1=new Intent(this,Write_Activity.class);
			startActivity(intent1);			
			break;
		case 3:
			Intent intent2=new Intent(this,AlarmListActivity.class);
			startActivity(intent2);			
			break;
		case 4:
			// Item 4 starts this same activity class again.
			Intent intent3=new Intent(this,QingJingActivity.class);
			startActivity(intent3);		
			break;
		case 5:
			Intent intent4=new Intent(this,AboutUsActivity.class);
			startActivity(intent4);
			break;
		}
		return false;		
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
}
