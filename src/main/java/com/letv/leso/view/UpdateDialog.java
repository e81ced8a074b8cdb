/*
 * Update prompt dialog that shows new-version text and a description, then switches between the
 * update choice, a download-progress panel and a retry panel. The constructor inflates the layout,
 * sets up focus support, wires click and focus listeners on the four buttons, and sends a
 * page-view report. Decisions go back to the IndexListener as index 1 to start updating and 2 to
 * skip. showUpdateInfo is what calls show(). forceUpdate, set by type 5, hides the skip button and
 * makes Back exit the app.
 */
package com.letv.leso.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.util.FocusUtil;
import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.leso.LesoApplication;
import com.letv.leso.R;
import com.letv.leso.listener.IndexListener;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.model.UpdateTerminalModel;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;

public final class UpdateDialog extends Dialog implements
		View.OnClickListener, View.OnFocusChangeListener {

	private View dialogView;
	private final Context context;
	private View retryLayout;
	private TextView retryButton;
	private TextView exitButton;
	private TextView updateButton;
	private TextView noUpdateButton;
	private final IndexListener callback;
	private TextView newVersionText;
	private TextView progressText;
	private String networkErrorTip;
	private ProgressBar progressBar;
	private View progressLayout;
	private TextView describeText;
	private boolean forceUpdate;

	public UpdateDialog(Context context, UpdateTerminalModel updateModel,
			IndexListener callback) {
		super(context, R.style.networkerror);
		this.context = context;
		this.updateModel = updateModel;
		this.callback = callback;
		dialogView = LayoutInflater.from(this.context).inflate(
				R.layout.update_dialog, null);
		// FocusUtil receives the inflated root cast to RelativeLayout, so the update_dialog root
		// must be one.
		FocusUtil.createFocusView(this.context, (RelativeLayout) dialogView);
		setContentView(dialogView);
		networkErrorTip = this.context.getResources().getString(R.string.main_network_error_tip);
		initViews();
		// The report is built and sent each time a dialog is constructed, whether or not it is
		// later shown.
		PvReportModel model = ReportBuilder.getInstance().buildPvReport(false,
				"6640009", null);
		ReportSender.getInstance().sendPvReport(model);
	}

	private void initViews() {
		retryLayout = (View) dialogView.findViewById(R.id.update_retry_layout);
		retryButton = (TextView) dialogView.findViewById(R.id.retry);
		exitButton = (TextView) dialogView.findViewById(R.id.exit_app);
		updateButton = (TextView) dialogView.findViewById(R.id.update);
		noUpdateButton = (TextView) dialogView.findViewById(R.id.noupdate);
		newVersionText = (TextView) dialogView.findViewById(R.id.new_version);
		progressText = (TextView) dialogView.findViewById(R.id.progresstext);
		progressBar = (ProgressBar) dialogView.findViewById(R.id.progressbar);
		progressLayout = (View) dialogView.findViewById(R.id.progress_layout);
		describeText = (TextView) dialogView
				.findViewById(R.id.update_describe_text);
		updateButton.setOnFocusChangeListener(this);
		noUpdateButton.setOnFocusChangeListener(this);
		retryButton.setOnFocusChangeListener(this);
		exitButton.setOnFocusChangeListener(this);
		updateButton.setOnClickListener(this);
		noUpdateButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	public final void showRetryLayout() {
		// Switches to the retry panel only while the progress panel is visible; in any other state
		// the call does nothing.
		if (progressLayout.getVisibility() == View.VISIBLE) {
			retryLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.INVISIBLE);
			retryButton.requestFocus();
		}
	}

	private final UpdateTerminalModel updateModel;

	public final void showUpdateInfo(int type) {
		// Only type 5 sets forceUpdate, and this class never clears it, so a later call with
		// another type keeps it set.
		if (type == 5) {
			forceUpdate = true;
		}
		String newV = updateModel.getMessage();
		if (!TextUtils.isEmpty(newV)) {
			newVersionText.setText(newV);
		}
		String description = updateModel.getDescription();
		if (!StringUtils.isEmpty(description)) {
			// The description is rendered as HTML markup.
			describeText.setText(Html.fromHtml(description));
		}
		if (forceUpdate) {// 强制更新隐藏取消更新
			noUpdateButton.setVisibility(View.GONE);
		} else {
			noUpdateButton.setVisibility(View.VISIBLE);
		}
		show();
		// Focus is requested after show(), so the update button starts focused.
		updateButton.requestFocus();
	}

	public final void updateProgress(int prg) {
		// The value is shown as given, so 42 displays "42%"; ProgressBar itself clamps the bar to
		// its own range.
		progressText.setText(prg + "%");
		progressBar.setProgress(prg);
	}

	@Override
	public final void onBackPressed() {
		// super cancels the dialog when it is cancelable. The branches then choose what follows:
		// during a download or a forced update the app exits. When offline, a toast shows and the
		// Activity finishes. Otherwise the callback receives 2, meaning skip.
		super.onBackPressed();
		if (progressLayout.getVisibility() == View.VISIBLE) {
			LesoApplication.exitApp();
		} else if (forceUpdate) {
			LesoApplication.exitApp();
		}else if (!SystemUtil
				.isNetworkAvailable(context)) {
			// A toast shows and the owning Activity finishes; context must be an Activity for the
			// cast.
			CustomToast.makeTextWithDuration(
					context,
					networkErrorTip,
					Toast.LENGTH_SHORT).show();
			((Activity) context).finish();
		}else if (callback != null) {
			callback.onIndex(2);
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.update:
			if (!SystemUtil
					.isNetworkAvailable(context)) {
				CustomToast.makeTextWithDuration(
						context,
						networkErrorTip,
						Toast.LENGTH_SHORT).show();
				((Activity) context).finish();
			} else {
				// The UI switches to the progress panel only when a callback exists; without one
				// the click changes nothing.
				if (callback != null) {
					callback.onIndex(1);
					progressLayout.setVisibility(View.VISIBLE);
					updateButton.setVisibility(View.GONE);
					noUpdateButton.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.noupdate:
			if (!SystemUtil
					.isNetworkAvailable(context)) {
				CustomToast.makeTextWithDuration(
						context,
						networkErrorTip,
						Toast.LENGTH_SHORT).show();
				((Activity) context).finish();
			} else {
				if (callback != null) {
					callback.onIndex(2);
				}
			}
			break;
		case R.id.retry:
			// Offline, retry only shows a toast and keeps the dialog open, whereas offline update
			// and skip also finish the Activity.
			if (SystemUtil.isNetworkAvailable(context)) {
				progressLayout.setVisibility(View.VISIBLE);
				retryLayout.setVisibility(View.GONE);
				if (callback != null) {
					callback.onIndex(1);
				}
			} else {
				CustomToast.makeTextWithDuration(
						context,
						networkErrorTip,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.exit_app:
			LesoApplication.exitApp();
			break;

		default:
			break;
		}
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// A focused button gets the highlight color; an unfocused one gets color 0, a transparent
		// background that replaces whatever background the layout set.
		if (hasFocus) {
			v.setBackgroundColor(context.getResources().getColor(
					R.color.color_1292ff));
		} else {
			v.setBackgroundColor(0);
		}
	}
}
