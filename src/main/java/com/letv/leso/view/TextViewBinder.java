package com.letv.leso.view;

import android.widget.TextView;

/**
 * Callback contract that hands a TextView to an implementer for binding.
 */
public interface TextViewBinder {
	void onBind(TextView text);
}
