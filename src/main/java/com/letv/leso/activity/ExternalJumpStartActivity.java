/*
 * Re-sends the launching intent as a broadcast within this app, under the desktop receiver action,
 * and closes at once.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;

public class ExternalJumpStartActivity extends LesoBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		// Clearing the component makes delivery depend on the action and package set below.
		i.setComponent(null);
		i.setAction("com.letv.leso.desktop.receiver");
		i.setPackage(getPackageName());
		sendBroadcast(i);
		finish();
	}

}
