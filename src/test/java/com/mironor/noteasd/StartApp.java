/*
 * Runs the launcher activity under Robolectric and prints its view tree to standard output. start
 * resolves the class from the launch intent and builds it through the full setup lifecycle. It
 * then passes the content root to print, which walks the tree recursively.
 */
package com.mironor.noteasd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (mvn -q test -Dtest=StartApp): starts the app by its launch intent, as a
 * launcher does, and prints the activity shown and the id and text of each view on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Class.forName throws if the launch target cannot be found, and asSubclass throws if it
		// is not an Activity, which fails the run.
		Class<? extends Activity> shown = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(shown, intent).setup().get();
		System.out.println("shown: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
		print(activity.findViewById(android.R.id.content));
	}

	private void print(View view) {
		// Views without an id, and the content root itself, are not printed, but their children
		// are still visited. Nested views with ids therefore print in depth-first order.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " ("
					+ view.getClass().getSimpleName() + ")" + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
