/*
 * Robolectric tests for scene modes. QingJingActivity lists my_qingjing, and QingJingListActivity
 * creates or edits its rows and queues a broadcast to MyBroadReceiver. The receiver then sets the
 * AudioManager ringer mode from the type text it receives. Time picking and table checks reuse the
 * AlarmsTest helpers.
 */
package com.mironor.noteasd;

import static com.mironor.noteasd.AlarmsTest.pickTime;
import static com.mironor.noteasd.AlarmsTest.rows;
import static com.mironor.noteasd.AlarmsTest.scheduledAt;
import static com.mironor.noteasd.AlarmsTest.scheduledAtSavedTime;
import static com.mironor.noteasd.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import com.mironor.sqlitehelper.MyQingJingHelper;
import com.veldara.chao.receiver.MyBroadReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

	private Context context = RuntimeEnvironment.getApplication();
	/**
	 * Taken from the test application's context, so it reads the ringer state the receiver sets.
	 */
	private AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	private ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	@Test
	public void newSceneModeSwitchesTheRingerAtThePickedTime() throws Exception {
		QingJingActivity list = Robolectric.buildActivity(QingJingActivity.class).setup().get();
		list.findViewById(R.id.addAlarm).performClick();
		QingJingListActivity add = Robolectric.buildActivity(QingJingListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		pickTime(add, R.id.qj_image_but_checktime, 7, 40);
		// qj_radio_two stores 震动模式, which the receiver turns into vibrate mode.
		add.findViewById(R.id.qj_radio_two).performClick();
		add.findViewById(R.id.qj_button_ok).performClick();
		assertTrue(add.isFinishing());
		assertEquals("0,震动模式,7,40;", rows(new MyQingJingHelper(context).getWritableDatabase(), "my_qingjing"));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		ShadowPendingIntent operation = scheduledAt(alarm, 7, 40);
		// Unlike an alarm, a scene mode queues a broadcast, and its request code equals num 0.
		assertTrue(operation.isBroadcastIntent());
		assertEquals(0, operation.getRequestCode());
		// Sending the operation delivers the broadcast, and idling runs the receiver before the
		// mode is read.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		// A second mode saved without a picked time must be queued at what its row with num 1
		// stores.
		list.findViewById(R.id.addAlarm).performClick();
		add = Robolectric.buildActivity(QingJingListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		add.findViewById(R.id.qj_button_ok).performClick();
		scheduledAtSavedTime(alarms.getNextScheduledAlarm(), new MyQingJingHelper(context).getWritableDatabase(), "my_qingjing", 1);
	}

	@Test
	public void storedSceneModeOpensFromTheListAndIsUpdatedOrDeleted() {
		SQLiteDatabase db = new MyQingJingHelper(context).getWritableDatabase();
		db.execSQL("insert into my_qingjing(num,type,hours,minute) values(5,'静音模式',22,10)");
		db.execSQL("insert into my_qingjing(num,type,hours,minute) values(6,'震动模式',6,0)");
		QingJingActivity list = Robolectric.buildActivity(QingJingActivity.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.myListAlarm);
		shadowOf(Looper.getMainLooper()).idle();
		// As with alarms, the later row is listed first with unpadded numbers.
		assertEquals("6时0分", text(listView.getChildAt(0).findViewById(R.id.alarm_time)));
		shadowOf(listView).performItemClick(0);
		Intent edit = shadowOf(list).getNextStartedActivity();

		QingJingListActivity scene = Robolectric.buildActivity(QingJingListActivity.class, edit).setup().get();
		assertTrue(text(scene.findViewById(R.id.qj_my_text)).startsWith("你选定的时间是6时0分"));
		assertTrue(((RadioButton) scene.findViewById(R.id.qj_radio_two)).isChecked());
		pickTime(scene, R.id.qj_image_but_checktime, 6, 30);
		// qj_radio_three switches the type to 静音模式. The row with num 6 takes both the new time and
		// the new type, and the queued intent carries the type as an extra.
		scene.findViewById(R.id.qj_radio_three).performClick();
		scene.findViewById(R.id.qj_button_ok).performClick();
		assertEquals("5,静音模式,22,10;6,静音模式,6,30;", rows(db, "my_qingjing"));
		ShadowPendingIntent operation = scheduledAt(alarms.peekNextScheduledAlarm(), 6, 30);
		assertEquals(6, operation.getRequestCode());
		assertEquals("静音模式", operation.getSavedIntent().getStringExtra("type"));

		scene = Robolectric.buildActivity(QingJingListActivity.class, edit).setup().get();
		// Deleting must remove only that row and cancel its broadcast.
		scene.findViewById(R.id.qj_my_exit).performClick();
		assertEquals("5,静音模式,22,10;", rows(db, "my_qingjing"));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	/**
	 * Sends an explicit broadcast with only the type extra, and runs the receiver at once by
	 * idling the looper.
	 */
	private void receive(String type) {
		context.sendBroadcast(new Intent(context, MyBroadReceiver.class).putExtra("type", type));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void receiverSetsEachRingerModeAndIgnoresOtherTexts() {
		// Read before any change, so it is the volume that normal mode must restore.
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_RING);
		// Silent must also drop the ring volume to 0, and normal must raise it back to max.
		receive("静音模式");
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
		receive("常规模式");
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_RING));
		receive("震动模式");
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		// An unknown text must leave the mode and the volume as the previous call set them.
		receive("会议模式");
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_RING));
	}
}
