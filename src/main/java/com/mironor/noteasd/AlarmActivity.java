/*
 * Creates a new alarm or edits a saved one, depending on the MY_ALARM_TYPE extra: 1 edits and
 * preloads hours, minute, num, type and id, and any other value is treated as new. The time picker
 * records the chosen time and its distance in minutes from the pick moment. OK schedules MyService
 * through AlarmManager with num as the request code, then inserts or updates the my_alarm_time
 * row. New alarms also bump the stored counter. Cancel deletes an edited alarm's row and schedule.
 * The database opens in init and closes in onDestroy.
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

import com.mironor.service.MyService;
import com.mironor.sqlitehelper.MyAlarmHelper;

import java.util.Calendar;

public class AlarmActivity extends Activity implements View.OnClickListener {

	/**
	 * Chosen clock time, written to the table as hours and minute.
	 */
	private int hours, minutes;

	/**
	 * Minutes from the pick moment to the chosen time; stays 0 until the picker is used.
	 */
	private long longtime;
	
	private int id;// 记录 主键
	
	private TextView tv;

	private ImageButton imgbut;

	private RadioGroup rg;

	private Intent myintent;

	private RadioButton radio_one, radio_two;

	/**
	 * 1 rings once, 2 repeats daily; the radio group listener and edit preload both set it.
	 */
	private int my_check = 1;

	private Button but_ok, but_exit;

	private SQLiteDatabase db;

	private Calendar c;

	private int ischeck ;

	private AlarmManager alarmManager;
	private Intent intent;
	private PendingIntent pdintent;

	/**
	 * num is the PendingIntent request code saved with the row; isnew is 1 for edit, 2 for new.
	 */
	private int num,isnew;
	private String type;
	
	
	private SharedPreferences prefs;// 记录已经启动过多少个闹铃服务，num作为PendingIntent的标志，
									// 下次修改或者取消的话，根据num来取消。

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);
		init();
	}

	// 初始化控件
	void init() {
		ischeck = 0;
		radio_one = (RadioButton) findViewById(R.id.radio_one);
		radio_two = (RadioButton) findViewById(R.id.radio_two);
		tv = (TextView) findViewById(R.id.my_text);
		prefs = getSharedPreferences("my_time_count", MODE_PRIVATE);
		// -1 is only returned when the key was never written, so the counter is seeded with 0.
		num = prefs.getInt("my_count", -1);
		// 当拿去到数值为-1的话，就说明是没有记录的第一次进入。则需要重新写入
		if (num == -1) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("my_count", 0);
			edit.commit();
			num = 0;
		}
		c = Calendar.getInstance();
		// A new alarm starts at the current time, the one the picker first shows.
		hours = c.get(Calendar.HOUR_OF_DAY);
		minutes = c.get(Calendar.MINUTE);
		myintent = getIntent();
		// A missing extra defaults to 2, so callers that pass nothing create a new alarm.
		isnew=myintent.getIntExtra("MY_ALARM_TYPE", 2);
		if(isnew==1){//更新旧的闹铃就更新他们的信息到我选择的闹铃  取时间
			 hours=myintent.getIntExtra("hours", 0);
			 minutes=myintent.getIntExtra("minute", 0);
			 c.set(Calendar.HOUR_OF_DAY, hours);
			 c.set(Calendar.MINUTE, minutes);
			 num=myintent.getIntExtra("num", 0);//取旧的标志位
			 type=myintent.getStringExtra("type");//取闹铃类型，对应的闹钟要做相应提示
			 id=myintent.getIntExtra("id", 0);//取主键
			 tv.setText("你选定的时间是" + hours + "时" + minutes +"分"+id);
			 // Only 'one' and 'every' change the radio and my_check; any other type keeps my_check
			 // at 1.
			 if(type.equals("one")){
				 radio_one.setChecked(true);
				 my_check=1;
			 }else if(type.equals("every")){
				 radio_two.setChecked(true);
				 my_check=2;
			 }
		}
		imgbut = (ImageButton) findViewById(R.id.image_but_checktime);
		rg = (RadioGroup) findViewById(R.id.radioGroup_one);
		but_exit = (Button) findViewById(R.id.my_exit);
		but_ok = (Button) findViewById(R.id.button_ok);

		Log.e("我设置的num", num + "");

		// Held open for the activity's life and closed in onDestroy.
		db = new MyAlarmHelper(AlarmActivity.this).getWritableDatabase();
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_one:
					my_check = 1;// 只提醒一次
					break;
				case R.id.radio_two:
					my_check = 2;// 提示每天的时间
					break;
				}

			}
		});
		imgbut.setOnClickListener(this);
		but_ok.setOnClickListener(this);
		but_exit.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.alarm, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {// 根据ID来判断处理
		case R.id.image_but_checktime: // 图片按钮的时间设置
			timeDialog();
			break;
		case R.id.my_exit: // 取消设置时间的按钮
			exitAlarm();
			finish();
			Toast.makeText(AlarmActivity.this, "设置的闹铃已取消", Toast.LENGTH_LONG).show();
			break;
		case R.id.button_ok: // 设置时间的确定按钮
			setAlarm();
			finish();
			Toast.makeText(AlarmActivity.this, "闹铃设置成功！！~", Toast.LENGTH_LONG).show();
			break;
		}

	}

	private void setAlarm() {// 有关闹钟设置的代码
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);// 获得闹铃服务
		intent = new Intent(AlarmActivity.this, MyService.class);// 获得出发闹铃时候的启动服务
		// PendingIntent对比Intent是一个未来操作的意图，大致意思是这个意图不会当场执行，不过估计也是到时候根据情况执行
		// 以num作为请求码获得服务的PendingIntent，已有的同名PendingIntent会先被取消
		pdintent = PendingIntent.getService(AlarmActivity.this, num, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// 出发执行的闹钟设置
		String sql1=null;
		c.set(Calendar.SECOND, 0);// 整分钟响铃，已过的时间顺延到明天
		// Example: picker opened at 09:30 and 10:00 picked gives c 09:30:00 plus 30 minutes, which
		// is 10:00 today. Picking the current minute gives longtime 0, c is not after now, so it
		// rings tomorrow.
		if (c.getTimeInMillis() + longtime * 60 * 1000 <= System.currentTimeMillis()) {
			c.add(Calendar.DATE, 1);
		}
		//我会分两种提示消息 一次 和每天重复
		if (my_check == 1) { // 设置的时候当前都到 longtime分钟的时间才出来执行
			// c is the time read in init or at the pick, or the saved time when editing, and
			// longtime is minutes ahead from the picker. If the picker is never opened, longtime
			// stays 0 and the alarm rings at c itself. A moment already past moves on a day.
			alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+ longtime * 60 * 1000, pdintent);
			//这个就是只处理的闹铃
			if(isnew==2){
			   // num is stored so a later edit or cancel can rebuild the same PendingIntent.
			   sql1 = "insert into my_alarm_time(num,type,hours,minute) values ("
					+ num + ",'one'," + hours + "," + minutes + ") ";
			 }else if(isnew==1){//不新建只是更新 写入数据库
				 // The row keeps its old num, so the same request code replaces the earlier
				 // schedule instead of adding one.
				 sql1="update my_alarm_time set hours="+hours+",minute="+minutes+",type='one' where id="+id;
			 }
			 db.execSQL(sql1);
		} else if (my_check == 2) {// 每天都执行设置
			// The repeat interval is one day.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					c.getTimeInMillis() + longtime * 60 * 1000,
					AlarmManager.INTERVAL_DAY, pdintent);
			 if(isnew==2){
				 sql1 = "insert into my_alarm_time(num,type,hours,minute) values ("
							+ num + ",'every'," + hours + "," + minutes + ") ";
			 }else if(isnew==1){
				 sql1="update my_alarm_time set hours="+hours+",minute="+minutes+",type='every' where id="+id;
			 }
			 db.execSQL(sql1);
		}
		// Each new alarm takes the current counter as its code and stores counter plus one. For
		// example, a counter of 3 schedules with 3 and saves 4.
		if(isnew==2){//如果是新设置闹铃的话会自增记录，如果是修改原来的将不增加num的值
			 ++num;
			 // 再记住启动了几个service
			 SharedPreferences.Editor edit = prefs.edit();
			 edit.putInt("my_count", num);
			 edit.commit();
		}
	}

	// 只在把原来的闹钟取消后会删除
	private void exitAlarm() {
		// For a new alarm there is nothing scheduled or stored yet, so cancel only closes the
		// screen.
		if(isnew==1){  //如果是个老的闹钟的话，就执行删除闹钟动作
			String sql="delete from my_alarm_time where id="+id;
	        Intent inte=new Intent(AlarmActivity.this, MyService.class);
	        // The same service intent and num match the PendingIntent that setAlarm registered,
	        // which is what lets cancel find it.
	        PendingIntent pdi=PendingIntent.getService(AlarmActivity.this, num, inte, PendingIntent.FLAG_CANCEL_CURRENT);
	        AlarmManager am=(AlarmManager) getSystemService(Context.ALARM_SERVICE);
	        am.cancel(pdi);
	        db.execSQL(sql);
	        Log.e("ok?", "删了没"+id);
		}
		
	}

	// 一个设置时间的对话框
	private void timeDialog() {

		// (new TimePickerDialog对象)(设置的上下文 ， 当点击设置获取闹铃设置参数的类 ， 初始化时间设置的）
		AlertDialog dg = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {
					// 选定时间后回调，计算距离闹铃的分钟数
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						hours = hourOfDay;
						minutes = minute;
						// Both times are minutes since midnight.
						long time1 = hours * 60 + minute;//选定的时间
						// c is the clock at the moment of picking, also when an alarm is edited.
						c = Calendar.getInstance();
						long time2 = c.get(Calendar.HOUR_OF_DAY) * 60+ c.get(Calendar.MINUTE);//当前时间
						if (time1 >= time2) {
							longtime = time1 - time2;//得到闹铃到当前时间的时间差
						} else {
							// Wraps past midnight. For example, now 22:00 (1320) and picked 06:30
							// (390) gives 1440 - 1320 + 390 = 510.
							longtime=1440-time2+time1;//得到今天闹钟到明天这个时间还差多少分钟
						}
						tv.setText("你选定的时间是" + hours + "时" + minutes + "分");
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		dg.setTitle("选择闹钟的时间：");
		dg.show();
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
}
