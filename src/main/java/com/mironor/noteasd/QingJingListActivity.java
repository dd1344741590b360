/*
 * Edits one scene-mode entry: the user picks a time and one of three modes, and OK schedules a
 * broadcast to MyBroadReceiver through AlarmManager and writes the row to my_qingjing.
 * MY_ALARM_TYPE picks the action: 1 loads an existing row from the intent extras, and 2, the
 * default, starts a new entry at the current time. A counter num, kept in SharedPreferences under
 * my_count, is both the stored num column and the PendingIntent request code, so cancelling needs
 * the same num that scheduled the broadcast. Calendar c carries the chosen time from init and the
 * picker into ok().
 */
package com.mironor.noteasd;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.mironor.sqlitehelper.MyQingJingHelper;
import com.veldara.chao.receiver.MyBroadReceiver;

import java.util.Calendar;

public class QingJingListActivity extends Activity implements View.OnClickListener {
	private ImageButton imgbut;
	private RadioGroup radiogroup;
	private RadioButton radioone;
	private RadioButton radiotwo;
	private RadioButton radiothree;
	private TextView tv;
	private Button but_exit;
	private Button but_ok;
	private SQLiteDatabase db;
	private Intent intent;
	private Intent aintent;
	/**
	 * 1 means edit and 2 means new; 2 is used when the extra is absent.
	 */
	private int isnew;
	/**
	 * num is the request code that ties a stored row to its scheduled broadcast.
	 */
	private int id, num, hours, minutes, my_check;
	private String type;
	private AlarmManager alarmManager;
	private PendingIntent pintent;
	private Calendar c;
	private SharedPreferences prefs;

	// 创建activity布局并实例化控件；
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qing_jing_list);
		init();
	}

	private void init() {
		imgbut = (ImageButton) findViewById(R.id.qj_image_but_checktime);
		radiogroup = (RadioGroup) findViewById(R.id.qj_rad_ioGroup_one);
		radioone = (RadioButton) findViewById(R.id.qj_radio_one);
		radiotwo = (RadioButton) findViewById(R.id.qj_radio_two);
		radiothree = (RadioButton) findViewById(R.id.qj_radio_three);
		tv = (TextView) findViewById(R.id.qj_my_text);
		but_exit = (Button) findViewById(R.id.qj_my_exit);
		but_ok = (Button) findViewById(R.id.qj_button_ok);
		db = new MyQingJingHelper(this).getWritableDatabase();
		// 利用SharedPreferences储存num值；
		prefs = this.getSharedPreferences("my_time_count",
				Context.MODE_PRIVATE);
		// 获取num值
		num = prefs.getInt("my_count", -1);
		// -1 means the key has never been written, so the first run stores 0 and the first new
		// entry uses request code 0.
		if (num == -1) {
			// 插入数值
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("my_count", 0);
			edit.commit();
			num = 0;
		}
		c = Calendar.getInstance();
		// A new entry starts at the current time, the one the picker first shows.
		hours = c.get(Calendar.HOUR_OF_DAY);
		minutes = c.get(Calendar.MINUTE);
		intent = this.getIntent();
		// 得到要执行的行为
		isnew = intent.getIntExtra("MY_ALARM_TYPE", 2);
		// Default mode when the user never touches the radio group.
		type = "常规模式";
		// 如果是修改，利用从上一个activity传回的值，在本页面显示；
		if (isnew == 1) {
			hours = intent.getIntExtra("hours", 0);
			minutes = intent.getIntExtra("minute", 0);
			// Only hour and minute are replaced; the date stays today's. ok() moves a moment that
			// has already passed on to the next day.
			c.set(Calendar.HOUR_OF_DAY, hours);
			c.set(Calendar.MINUTE, minutes);
			// An edit keeps the row's own num, so the PendingIntent built in ok() has the same
			// request code and FLAG_CANCEL_CURRENT replaces the one scheduled earlier for this
			// entry.
			num = intent.getIntExtra("num", 0);
			type = intent.getStringExtra("type");
			id = intent.getIntExtra("id", 0);
			tv.setText("你选定的时间是" + hours + "时" + minutes + "分" + id);
			// A type matching none of the three leaves every radio unchecked and my_check at 0.
			if (type.equals("常规模式")) {
				radioone.setChecked(true);
				my_check = 1;
			} else if (type.equals("震动模式")) {
				radiotwo.setChecked(true);
				my_check = 2;
			} else if (type.equals("静音模式")) {
				radiothree.setChecked(true);
				my_check = 3;
			}
		}
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 动态设定my_check的值；
				if (radioone.getId() == checkedId) {
					my_check = 1;
					type = "常规模式";
				} else if (radiotwo.getId() == checkedId) {
					my_check = 2;
					type = "震动模式";
				} else if (radiothree.getId() == checkedId) {
					my_check = 3;
					type = "静音模式";
				}
				Toast.makeText(QingJingListActivity.this, type, Toast.LENGTH_LONG).show();
			}
		});
		imgbut.setOnClickListener(this);
		but_exit.setOnClickListener(this);
		but_ok.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.qing_jing_list, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 按钮监听
		case R.id.qj_image_but_checktime:
			dialog();
			break;
		case R.id.qj_my_exit:
			// Exit during an edit does not just discard changes: exit() cancels the broadcast and
			// deletes the row.
			exit();
			finish();
			break;
		case R.id.qj_button_ok:
			ok();
			finish();
			break;
		}
	}

	// dialog选取的值传回tv,并储存选择的时间
	private void dialog() {
		// The picker opens at c's hour and minute, which is the current time, the loaded entry's
		// time or the last time picked, and true selects 24-hour format.
		AlertDialog dg = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						hours = hourOfDay;
						minutes = minute;
						tv.setText("你选定的时间是" + hours + "时" + minutes + "分");
						// c must follow the pick too, because ok() schedules from c while the SQL
						// stores hours and minutes.
						c.set(Calendar.HOUR_OF_DAY, hourOfDay);
						c.set(Calendar.MINUTE, minute);
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		dg.setTitle("请选择时间：");
		dg.show();
	}

	// 不保存退出
	private void exit() {
		// 修改时不保存退出，则取消闹钟并删除该记录；
		if (isnew == 1) {
			String sql = "delete from my_qingjing where id=" + id;
			Intent inte = new Intent(QingJingListActivity.this,
					MyBroadReceiver.class);
			// An intent for the same receiver with the same request code num matches the one ok()
			// scheduled; extras are not part of the match, so this intent needs no type.
			PendingIntent pdi = PendingIntent.getBroadcast(
					QingJingListActivity.this, num, inte,
					PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
			am.cancel(pdi);
			db.execSQL(sql);
			Log.e("ok?", "删了没" + id+num);
		}
	}

	// 保存退出 新建时 插入数据 修改时 更新数据
	private void ok() {
		String sql1 = null;
		alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
		// The type extra is what the receiver gets when the broadcast fires.
		aintent = new Intent(this, MyBroadReceiver.class);
		aintent.putExtra("type", type);
		Toast.makeText(QingJingListActivity.this, type, Toast.LENGTH_LONG).show();
		// 以num作为请求码，区分不同的闹钟
		pintent = PendingIntent.getBroadcast(this, num, aintent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// Example: at 14:30:20 a pick of 14:30 gives 14:30:00, which is not after now, so the
		// broadcast moves to 14:30 the next day.
		c.set(Calendar.SECOND, 0);// 整分钟执行，已过的时间顺延到明天
		if (!c.after(Calendar.getInstance())) {
			c.add(Calendar.DATE, 1);
		}
		// RTC_WAKEUP fires at the wall-clock time even if the device is asleep, and set schedules
		// it once.
		alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pintent);
		if (isnew == 1) {
			// The update leaves num unchanged, keeping the row linked to the request code just
			// used.
			sql1 = "update my_qingjing set hours=" + hours + ",minute="
					+ minutes + ",type='" + type + "' where id=" + id;
		} else if (isnew == 2) {
			// type here is always one of the three fixed mode strings set in init or the radio
			// listener, written between single quotes.
			sql1 = "insert into my_qingjing(num,type,hours,minute) values ("
					+ num + ",'" + type + "'," + hours + "," + minutes + ") ";
			// The counter moves on only after an insert, so the next new entry gets its own
			// request code; with 3 stored, this row gets num 3 and the counter becomes 4.
			num++;
			// 添加时向后移一位；
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("my_count", num);
			edit.commit();
		}
		db.execSQL(sql1);
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
}
