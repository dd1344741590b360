/*
 * Robolectric tests that drive the alarm screens end to end. They click through AlarmListActivity
 * and AlarmActivity, then check the rows of my_alarm_time and the alarms queued in the shadow
 * AlarmManager. They also start MyService with shadow media players. The static helpers rows,
 * pickTime, scheduledAt and scheduledAtSavedTime are reused by ScenesTest for my_qingjing. The
 * tests rely on each one starting with empty tables, no preferences and no queued alarms.
 */
package com.mironor.noteasd;

import static com.mironor.noteasd.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import com.mironor.service.MyService;
import com.mironor.sqlitehelper.MyAlarmHelper;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

	private Context context = RuntimeEnvironment.getApplication();

	/**
	 * getNextScheduledAlarm on this shadow returns the earliest queued alarm and removes it.
	 * peekNextScheduledAlarm returns it without removing it.
	 */
	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Serialises the table as num,type,hours,minute; per row in id order. One string comparison
	 * then checks both the contents and the insertion order. An empty table gives an empty string.
	 */
	static String rows(SQLiteDatabase db, String table) {
		StringBuilder rows = new StringBuilder();
		Cursor cursor = db.rawQuery("select num, type, hours, minute from " + table + " order by id", null);
		while (cursor.moveToNext()) {
			rows.append(cursor.getInt(0)).append(',').append(cursor.getString(1)).append(',').append(cursor.getInt(2)).append(',').append(cursor.getInt(3)).append(';');
		}
		cursor.close();
		return rows.toString();
	}

	/** Opens the time picker by its button and sets hours and minute in it. */
	static void pickTime(Activity activity, int button, int hours, int minute) {
		// The click must make a TimePickerDialog the newest dialog. Its positive button passes the
		// time to the activity's listener, and idling the main looper runs whatever that posted.
		activity.findViewById(button).performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hours, minute);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The alarm's PendingIntent, after checking that the alarm rings at the next hours:minute. */
	static ShadowPendingIntent scheduledAt(ShadowAlarmManager.ScheduledAlarm alarm, int hours, int minute) {
		// Hour, minute and second are compared in the default time zone, so the trigger must land
		// on a whole minute. For example, a picked 8:30 must read 8:30:0.
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(hours + ":" + minute + ":0", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND));
		// The trigger must fall within the next 24 hours. A time that has already passed today
		// must therefore move to tomorrow, not be set in the past.
		long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
		assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
		return shadowOf(alarm.operation);
	}

	/** Checks that the alarm rings at the next hours:minute saved in the table's row with this num. */
	static void scheduledAtSavedTime(ShadowAlarmManager.ScheduledAlarm alarm, SQLiteDatabase db, String table, int num) {
		// The expected time is whatever the activity stored for that num, so this also covers a
		// save made without picking a time. The assertion fails if no row has the num.
		Cursor row = db.rawQuery("select hours, minute from " + table + " where num=?", new String[] { String.valueOf(num) });
		assertTrue(row.moveToFirst());
		scheduledAt(alarm, row.getInt(0), row.getInt(1));
		row.close();
	}

	@Test
	public void newAlarmsRingOnceOrEveryDayAtThePickedTime() {
		SQLiteDatabase db = new MyAlarmHelper(context).getWritableDatabase();
		AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		// Pass 0 keeps the default radio choice. It must give a one-shot alarm with interval 0 and
		// a row typed one. Pass 1 checks radio_two and must give a daily repeat typed every.
		for (int num = 0; num < 2; num++) {
			list.findViewById(R.id.addAlarm).performClick();
			AlarmActivity add = Robolectric.buildActivity(AlarmActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
			pickTime(add, R.id.image_but_checktime, 8 + num, 30);
			if (num == 1) {
				add.findViewById(R.id.radio_two).performClick();
			}
			add.findViewById(R.id.button_ok).performClick();
			assertTrue(add.isFinishing());
			ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
			ShadowPendingIntent operation = scheduledAt(alarm, 8 + num, 30);
			assertEquals(num == 0 ? 0 : AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
			assertTrue(operation.isServiceIntent());
			assertEquals(MyService.class.getName(), operation.getSavedIntent().getComponent().getClassName());
			// The request code equals num, and my_count counts the saved alarms. After the second
			// save it holds 2.
			assertEquals(num, operation.getRequestCode());
			assertEquals(num + 1, context.getSharedPreferences("my_time_count", 0).getInt("my_count", -1));
		}
		assertEquals("0,one,8,30;1,every,9,30;", rows(db, "my_alarm_time"));
		// A third alarm saved without a picked time must still be queued, at the time stored in
		// its row with num 2.
		list.findViewById(R.id.addAlarm).performClick();
		AlarmActivity unpicked = Robolectric.buildActivity(AlarmActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		unpicked.findViewById(R.id.button_ok).performClick();
		scheduledAtSavedTime(alarms().getNextScheduledAlarm(), db, "my_alarm_time", 2);
	}

	@Test
	public void editedAlarmRingsAtTheNextTurnOfItsStoredOrPickedTime() {
		Calendar now = Calendar.getInstance();
		SQLiteDatabase db = new MyAlarmHelper(context).getWritableDatabase();
		for (int hours = -2; hours <= 2; hours += 4) {
			// Inserts two rows at the current minute, one two hours back and one two hours ahead.
			// 24 is added before the modulo so that at 1 o'clock the earlier row becomes 23 rather
			// than -1.
			db.execSQL("insert into my_alarm_time(num,type,hours,minute) values(0,'one',?,?)", new Object[] { (now.get(Calendar.HOUR_OF_DAY) + 24 + hours) % 24, now.get(Calendar.MINUTE) });
		}
		AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.myListAlarm);
		shadowOf(Looper.getMainLooper()).idle();
		// The list shows the latest row first, so position 1 is the row two hours back. Saving it
		// unchanged must queue it for tomorrow at that time.
		shadowOf(listView).performItemClick(1);
		Robolectric.buildActivity(AlarmActivity.class, shadowOf(list).getNextStartedActivity()).setup().get().findViewById(R.id.button_ok).performClick();
		scheduledAt(alarms().getNextScheduledAlarm(), (now.get(Calendar.HOUR_OF_DAY) + 22) % 24, now.get(Calendar.MINUTE));
		// Position 0 is the row two hours ahead. Picking one hour ahead must win over the stored
		// time.
		shadowOf(listView).performItemClick(0);
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		pickTime(alarm, R.id.image_but_checktime, (now.get(Calendar.HOUR_OF_DAY) + 1) % 24, now.get(Calendar.MINUTE));
		alarm.findViewById(R.id.button_ok).performClick();
		scheduledAt(alarms().getNextScheduledAlarm(), (now.get(Calendar.HOUR_OF_DAY) + 1) % 24, now.get(Calendar.MINUTE));
	}

	@Test
	public void storedAlarmOpensFromTheListAndIsUpdatedOrDeleted() {
		SQLiteDatabase db = new MyAlarmHelper(context).getWritableDatabase();
		// The num values 3 and 4 differ from the ids 1 and 2. This shows that edit intents and
		// request codes follow num, not id.
		db.execSQL("insert into my_alarm_time(num,type,hours,minute) values(3,'one',7,5)");
		db.execSQL("insert into my_alarm_time(num,type,hours,minute) values(4,'every',21,45)");
		AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.myListAlarm);
		shadowOf(Looper.getMainLooper()).idle();
		// The later row is listed first, with unpadded numbers such as 21时45分.
		assertEquals("21时45分", text(listView.getChildAt(0).findViewById(R.id.alarm_time)));
		assertEquals("every", text(listView.getChildAt(0).findViewById(R.id.alarm_type)));
		shadowOf(listView).performItemClick(0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(4, edit.getIntExtra("num", -1));

		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, edit).setup().get();
		// The edit screen is filled from the row: its text starts with the stored time, and type
		// every checks radio_two.
		assertTrue(text(alarm.findViewById(R.id.my_text)).startsWith("你选定的时间是21时45分"));
		assertTrue(((RadioButton) alarm.findViewById(R.id.radio_two)).isChecked());
		pickTime(alarm, R.id.image_but_checktime, 6, 15);
		alarm.findViewById(R.id.button_ok).performClick();
		// Only the row with num 4 changes, and it keeps its type. Peek leaves the rescheduled
		// alarm queued, so the delete below can be checked to cancel it.
		assertEquals("3,one,7,5;4,every,6,15;", rows(db, "my_alarm_time"));
		assertEquals(4, scheduledAt(alarms().peekNextScheduledAlarm(), 6, 15).getRequestCode());

		// Reopening with the same intent and pressing my_exit must delete the row and cancel its
		// alarm.
		alarm = Robolectric.buildActivity(AlarmActivity.class, edit).setup().get();
		alarm.findViewById(R.id.my_exit).performClick();
		assertEquals("3,one,7,5;", rows(db, "my_alarm_time"));
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void serviceRingsAndShowsTheDialogWhoseButtonStopsIt() throws Exception {
		// Records every player the service creates and makes each one report a 3000 ms length. The
		// copy-on-write list tolerates players being added from another thread while the test
		// polls. EMULATE makes calls made in an invalid state behave as the shadow's device
		// emulation does.
		List<MediaPlayer> players = new CopyOnWriteArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			players.add(player);
		});
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// The service is created and started once, then started twice more. Each start must show a
		// new dialog titled 时间到了 and start a player.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		for (int start = 2; start <= 3; start++) {
			service.startCommand(0, start);
			// Polls up to 500 times at 10 ms, about five seconds, until any player is STARTED.
			for (int wait = 0; wait < 500 && players.stream().noneMatch(player -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED); wait++) {
				Thread.sleep(10);
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("时间到了", shadowOf(dialog).getTitle().toString());
			// On the third start the looper first runs three seconds, the reported media length.
			// The button is then pressed after that length as well as before it.
			if (start == 3) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			}
			// The button must leave every player in END and make the service stop itself.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			for (MediaPlayer player : players) {
				assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
			}
			assertTrue(shadowOf(service.get()).isStoppedBySelf());
		}
	}
}
