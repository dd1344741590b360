/*
 * Robolectric tests for notes: writing and clearing in Write_Activity, listing in ListActivity,
 * and editing or deleting in ShowOneActivity. Each test checks the my_note table through notes().
 */
package com.mironor.noteasd;

import static com.mironor.noteasd.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.mironor.sqlitehelper.MyLiteHelper;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	/**
	 * The same database the activities write, opened separately for each test instance.
	 */
	private SQLiteDatabase db = new MyLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();

	/**
	 * Returns the notes as title|content|datetime; in id order, or an empty string when there are
	 * none.
	 */
	private String notes() {
		StringBuilder rows = new StringBuilder();
		Cursor cursor = db.rawQuery("select title, content, datetime from my_note order by id", null);
		while (cursor.moveToNext()) {
			rows.append(cursor.getString(0)).append('|').append(cursor.getString(1)).append('|').append(cursor.getString(2)).append(';');
		}
		cursor.close();
		return rows.toString();
	}

	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void saveStoresTheNoteWithA24HourTimeAndCloses() {
		TimeZone zone = TimeZone.getDefault();
		// a zone where it is now 17 o'clock, which a 12-hour field would store as 05
		int offset = (17 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
		// offset is the whole-hour shift from UTC that makes local time 17, folded into -11..12.
		// For example, at 20 UTC it is (17-20+24)%24 = 21, which becomes GMT-3.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
		// The finally block restores the default zone even when an assertion fails.
		try {
			Write_Activity write = Robolectric.buildActivity(Write_Activity.class).setup().get();
			type(write, R.id.w_tit, " 标题 ");
			type(write, R.id.w_cont, "内容");
			write.findViewById(R.id.imgbut1).performClick();
			// The title's outer spaces must be trimmed, and the stored hour must be 17 in 24-hour
			// form. The failure message prints the stored rows.
			assertTrue(notes(), notes().matches("标题\\|内容\\|\\d{4}年\\d\\d月\\d\\d日 17:\\d\\d:\\d\\d;"));
			assertTrue(write.isFinishing());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void clearEmptiesBothFieldsAndStoresNothing() {
		Write_Activity write = Robolectric.buildActivity(Write_Activity.class).setup().get();
		type(write, R.id.w_tit, "标题");
		type(write, R.id.w_cont, "内容");
		// imgbut2 empties both fields, keeps the screen open and writes no row.
		write.findViewById(R.id.imgbut2).performClick();
		assertEquals("", text(write.findViewById(R.id.w_tit)));
		assertEquals("", text(write.findViewById(R.id.w_cont)));
		assertFalse(write.isFinishing());
		assertEquals("", notes());
	}

	/**
	 * Inserts an earlier and a later note and checks that the list shows the later one first. It
	 * then clicks position and opens ShowOneActivity with the intent the list started. Position 0
	 * is therefore 晚 and position 1 is 早.
	 */
	private ShowOneActivity openFromList(int position, String title) {
		db.execSQL("insert into my_note(title,content,datetime) values('早','早的内容','2026年12月15日 10:00:00')");
		db.execSQL("insert into my_note(title,content,datetime) values('晚','晚的内容','2026年12月15日 14:05:00')");
		ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.list_view);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("晚", text(listView.getChildAt(0).findViewById(R.id.base_item_tit)));
		assertEquals("2026年12月15日 10:00:00", text(listView.getChildAt(1).findViewById(R.id.base_item_time)));
		shadowOf(listView).performItemClick(position);
		Intent intent = shadowOf(list).getNextStartedActivity();
		ShowOneActivity one = Robolectric.buildActivity(ShowOneActivity.class, intent).setup().get();
		assertEquals(title, text(one.findViewById(R.id.w_tit_1)));
		return one;
	}

	@Test
	public void listShowsNewestFirstAndOpensANoteWhoseSaveUpdatesIt() {
		ShowOneActivity one = openFromList(0, "晚");
		assertEquals("晚的内容", text(one.findViewById(R.id.w_cont_1)));
		assertEquals("记录日期为：2026年12月15日 14:05:00", text(one.findViewById(R.id.titview_1)));
		type(one, R.id.w_tit_1, "改过");
		one.findViewById(R.id.imgbut1_1).performClick();
		assertTrue(one.isFinishing());
		// Saving changes only that row's title. Its content and datetime, and the other note, stay
		// as stored.
		assertEquals("早|早的内容|2026年12月15日 10:00:00;改过|晚的内容|2026年12月15日 14:05:00;", notes());
	}

	@Test
	public void deleteRemovesTheNoteAfterOkAndKeepsItAtNo() {
		ShowOneActivity one = openFromList(1, "早");
		// The first pass presses No, and the next pass's count check proves the row stayed. The
		// second pass presses OK, which must delete only 早 and close the screen.
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			assertEquals(2, notes().split(";").length);
			one.findViewById(R.id.imgbut3_1).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("晚|晚的内容|2026年12月15日 14:05:00;", notes());
		assertTrue(one.isFinishing());
	}
}
