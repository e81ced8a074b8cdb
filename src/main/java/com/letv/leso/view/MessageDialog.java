/*
 * Message dialog with a single button. The constructor inflates the layout, wires focus support
 * and the confirm button, and loads the detail format and default strings. Callers then set the
 * title and detail text. When the dialog is shown, the confirm button takes focus, and clicking it
 * dismisses the dialog.
 */
package com.letv.leso.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.util.FocusUtil;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;

public final class MessageDialog extends Dialog implements
		DialogInterface.OnShowListener, View.OnClickListener {
	private View contentView;
	private TextView confirmButton;
	private TextView titleText;
	private TextView detailText;
	private final Context context;
	private String detailFormat;
	private String defaultDetail;

	public MessageDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		contentView = LayoutInflater.from(this.context).inflate(
				LayoutRes.message_dialog, null);
		setContentView(contentView);
		// The cast requires the context to be an Activity; any other Context type throws
		// ClassCastException here.
		FocusUtil.createFocusView((Activity) this.context, (ViewGroup) contentView);
		setOnShowListener(this);
		confirmButton = (TextView) findViewById(IdRes.dialog_confirm);
		confirmButton.setOnClickListener(this);
		titleText = (TextView) findViewById(IdRes.dialog_title);
		detailText = (TextView) findViewById(IdRes.dialog_detail);

		detailFormat = this.context.getString(StringRes.dialog_detail_format);
		defaultDetail = this.context.getString(StringRes.dialog_default_detail);
	}

	public final void setTitleText(String title) {
		// A null or empty title leaves whatever text the layout already shows.
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
	}

	public final void setDetailText(String detail) {
		// A non-empty detail is substituted into detailFormat; a null or empty detail shows
		// defaultDetail instead.
		if (!StringUtils.isEmpty(detail)) {
			detailText.setText(String
					.format(detailFormat, detail));
		} else {
			detailText.setText(defaultDetail);
		}
	}

	@Override
	public final void onClick(View v) {
		if (v == confirmButton) {
			if (isShowing()) {
				dismiss();
			}
		}
	}

	@Override
	public final void onShow(DialogInterface arg0) {
		if (confirmButton != null) {
			confirmButton.requestFocus();
		}
	}
}
