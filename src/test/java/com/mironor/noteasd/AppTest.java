/*
 * Robolectric tests for navigation: the launch intent, exiting by back press, the buttons and menu
 * items that open screens, and the about screen. The other test classes share the helpers opened
 * and text.
 */
package com.mironor.noteasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Takes the next started intent off the queue, so each call checks one more launch. It throws
	 * NullPointerException if nothing was started.
	 */
	static String opened(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Throws ClassCastException for a view that is not a TextView.
	 */
	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void launchIntentOpensMainActivityWhosePicmakOpensTextMain() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		main.findViewById(R.id.picmak).performClick();
		assertEquals(TextMainActivity.class.getName(), opened(main));
	}

	@Test
	public void backFinishesOnlyAtASecondPressWithinTwoSeconds() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onBackPressed();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出程序"));
		Thread.sleep(2100);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void textMainButtonsOpenTheirScreens() {
		TextMainActivity textMain = Robolectric.buildActivity(TextMainActivity.class).setup().get();
		int[] buttons = { R.id.img1, R.id.img2, R.id.img3, R.id.img4 };
		Class<?>[] screens = { Write_Activity.class, ListActivity.class, AlarmListActivity.class, QingJingActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			textMain.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), opened(textMain));
		}
	}

	@Test
	public void mainMenuItemsOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Class<?>[] screens = { Write_Activity.class, AlarmListActivity.class, QingJingActivity.class, AboutUsActivity.class };
		// Menu ids 2 to 5 map in order onto screens, so item 2 opens Write_Activity and item 5
		// opens AboutUsActivity.
		for (int item = 2; item <= 5; item++) {
			shadowOf(main).clickMenuItem(item);
			assertEquals(screens[item - 2].getName(), opened(main));
		}
	}

	@Test
	public void aboutUsShowsItsTwoTexts() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertTrue(text(about.findViewById(R.id.about_text)).contains("本软件仅用于测试"));
		assertTrue(text(about.findViewById(R.id.my_text)).contains("QQ"));
	}
}
