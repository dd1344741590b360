/*
 * Lists every note from my_note sorted by datetime descending and reloads in each onResume, so
 * notes added elsewhere appear on return. Tapping a row sends its id, title, content and time to
 * ShowOneActivity as extras. The image button just closes the screen. The database opens in
 * onCreate and closes in onDestroy.
 */
package com.mironor.noteasd;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.mironor.adapter.MyBaseAdapter;
import com.mironor.model.MyTextView;
import com.mironor.sqlitehelper.MyLiteHelper;

import java.util.ArrayList;
import java.util.List;

//这个界面就是一个listView可用
public class ListActivity extends Activity {

	private SQLiteDatabase db;
	/**
	 * Rebuilt in each onResume; adapter positions index directly into it.
	 */
	private List<MyTextView> data;
	private BaseAdapter adapter;
	private ImageButton imgb;
	private ListView listv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		imgb=(ImageButton) findViewById(R.id.imgbut);
		listv=(ListView) findViewById(R.id.list_view);
		db=new MyLiteHelper(ListActivity.this).getWritableDatabase();
		imgb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns to the previous screen; nothing else is saved or passed back.
				ListActivity.this.finish();
			}
		});
		// 点击某一项时打开显示这条日记的界面
		listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
						Intent intenta = new Intent(ListActivity.this,ShowOneActivity.class);
						// position is valid for data because the adapter shown was built from this
						// same list.
						intenta.putExtra("com.mironor.note.id", data.get(position).getId());
						intenta.putExtra("com.mironor.note.tit",data.get(position).getTit());
						intenta.putExtra("com.mironor.note.cont",data.get(position).getCont());
						intenta.putExtra("com.mironor.note.datetime", data.get(position).getWr_time());
						startActivity(intenta);
			}
		});
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and on every return, so the query sees the latest rows.
		super.onResume();
		// 把数据库的数据全部读出来显示到listView中
		data = new ArrayList<MyTextView>();
		// Newest-first depends on the stored datetime text sorting in time order.
		String sql = "select * from my_note order by datetime desc ";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			// 得到整数值，以0位第一列，1为第二列。依次增大
			MyTextView mtv = new MyTextView(cursor.getInt(0),cursor.getString(1), cursor.getString(2),cursor.getString(3));// 四个参数
			data.add(mtv);
		}
		cursor.close();// 关闭游标
		adapter = new MyBaseAdapter(ListActivity.this, data);
		listv.setAdapter(adapter);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
}
