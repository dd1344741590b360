/*
 * Shows an about screen that fills two text views with fixed strings when it is created, and adds
 * its menu from a resource.
 */
package com.mironor.noteasd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

public class AboutUsActivity extends Activity {

	private TextView tv2, tv3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// The views exist only after setContentView, so these lookups must follow it.
		tv2 = (TextView) findViewById(R.id.about_text);
		tv3 = (TextView) findViewById(R.id.my_text);
		tv2.setText("    本软件仅用于测试，如果你看到或者是使用到了，请注意本软件的所有权仅归:示例大学软件工程小组所有，违者必究!");
		tv3.setText("    如有意见或建议请联系      QQ：10000000");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about_us, menu);
		return true;
	}

}
