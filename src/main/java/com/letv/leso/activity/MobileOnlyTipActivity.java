/*
 * Shows a fixed tip layout and nothing else, with no input handling or reporting of its own.
 */
package com.letv.leso.activity;

import android.os.Bundle;

import com.letv.leso.LayoutRes;

public class MobileOnlyTipActivity extends LesoBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_mobile_only_tip);
	}

}
