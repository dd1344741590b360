package com.mironor.noteasd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Only shows the activity_show_alarm layout. It reads no extras and keeps no state.
 */
public class ShowAlarmActivity extends Activity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_alarm);
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show_alarm, menu);
		return true;
	}

}
