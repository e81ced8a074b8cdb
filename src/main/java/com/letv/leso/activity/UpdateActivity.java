/*
 * Shows the app update dialog for the model held by UpdateManager and downloads the update APK.
 * onCreate closes at once with a toast when no model is available. A status of 5 sets forceUpdate,
 * which hides the skip button and makes back exit the whole app. The update and retry buttons
 * check the network, start the download with this activity as DownloadListener and show the
 * progress layout. Failure states swap that layout for the retry layout, success installs the APK
 * and closes, and the four buttons share one click handler and one focus handler.
 */
package com.letv.leso.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.util.DownloadListener;
import com.letv.core.util.DownloadManager;
import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.leso.LesoApplication;
import com.letv.leso.R;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.model.UpdateTerminalModel;
import com.letv.leso.util.ApkInstaller;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;
import com.letv.leso.util.UpdateManager;
import com.letv.leso.view.CustomToast;

public class UpdateActivity extends LesoBaseActivity implements OnClickListener, OnFocusChangeListener,DownloadListener {
	
	private final Logger logger = new Logger("UpdateActivity");
	
	private UpdateTerminalModel updateInfo;
	
	/**
	 * 是否是强制升级
	 */
	private boolean forceUpdate;
	
	/**
	 * 最新版本信息
	 */
	private TextView newVersionText;
	
	private TextView updateButton;
	
	private TextView noUpdateButton;
	
	/**
	 * 下载进度
	 */
	private ProgressBar progressBar ;
	
	private TextView progressText ;
	
	private View progressLayout;
	
	/**
	 * 升级文字描述
	 */
	private TextView describeText;
	
	private String networkErrorMessage;
	
	private String spaceLimitMessage;
	
	private String downloadErrorMessage;
	
	/**
	 *下载失败的重试按钮相关控件
	 */
	private View retryLayout;
	
	private TextView retryButton;
	
	private TextView exitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_dialog);
		voiceReceiverEnabled = false;
		networkErrorMessage = getResources().getString(R.string.main_network_error_tip);
		retryLayout = findViewById(R.id.update_retry_layout);
		retryButton = (TextView) findViewById(R.id.retry);
		exitButton = (TextView) findViewById(R.id.exit_app);
		updateButton = (TextView) findViewById(R.id.update);
		noUpdateButton = (TextView) findViewById(R.id.noupdate);
		newVersionText = (TextView) findViewById(R.id.new_version);
		progressText = (TextView) findViewById(R.id.progresstext);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressLayout = findViewById(R.id.progress_layout);
		describeText = (TextView) findViewById(R.id.update_describe_text);
		spaceLimitMessage =  getResources().getString(R.string.update_space_limit);
		downloadErrorMessage = getResources().getString(R.string.update_dowanfile_error);
		updateButton.setOnFocusChangeListener(this);
		noUpdateButton.setOnFocusChangeListener(this);
		retryButton.setOnFocusChangeListener(this);
		exitButton.setOnFocusChangeListener(this);
		updateButton.setOnClickListener(this);
		noUpdateButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		updateInfo  = UpdateManager.getInstance().getTerminalModel();
		// Without a model there is nothing to show, so the screen closes; the return keeps the
		// rest of onCreate from reading updateInfo.
		if(null == updateInfo){
			CustomToast.makeTextWithDuration(this, "update error", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		if (updateInfo.getStatus() == 5) {
			forceUpdate =true;
		}
		String updateMessage = updateInfo.getMessage();
		if (!TextUtils.isEmpty(updateMessage)) {
			newVersionText.setText(updateMessage);
		}
		String describe = updateInfo.getDescription();
		if(!StringUtils.isEmpty(describe)){
			describeText.setText(Html.fromHtml(describe));
		}
		if (forceUpdate) {
			noUpdateButton.setVisibility(View.GONE);
		}else{
			noUpdateButton.setVisibility(View.VISIBLE);
		}
		
		updateButton.requestFocus();
		PvReportModel pvReportModel = ReportBuilder.getInstance().buildPvReport(false,"6640009", null);
		ReportSender.getInstance().sendPvReport(pvReportModel);
	}

	/**
	 * 开始下载文件
	 */
	private void startDownload(){
		// An empty update URL starts no download.
		String updateUrl = UpdateManager.getInstance().getUpdateUrl();
		if(!TextUtils.isEmpty(updateUrl))
		    DownloadManager.getInstance().requestG3Urls(updateUrl, "leso.apk", this);
	}
	
	/**
	 * Swaps progress for retry only while the progress layout is visible, so a failure report that
	 * arrives after the swap does not move focus again.
	 */
	private void isOpen(){
		if(progressLayout.getVisibility() == View.VISIBLE){
			retryLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.INVISIBLE);
			retryButton.requestFocus();
		}
	}

	@Override
	public final void onProgress(int progress) {
		progressText.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
		progressBar.setProgress(progress);
	}

	/**
	 * State 0 installs the APK at apkPath and finishes unless the activity is destroyed; states 1
	 * to 4 switch to the retry layout, and states 2 to 4 also show a toast.
	 */
	@Override
	public final void onStateChanged(int stateCode, String apkPath) {
		logger.debug("Download stateCode:" + stateCode);
		switch (stateCode) {
		case 0:
			if(!destroyed){
				ApkInstaller.installApk(apkPath);
				finish();
			}
			break;
		case 1:
			isOpen();
			break;
		case 2:
			isOpen();
			CustomToast.makeTextWithDuration(this, networkErrorMessage,Toast.LENGTH_SHORT).show();
			break;
		case 3:
			isOpen();
			CustomToast.makeTextWithDuration(this, spaceLimitMessage,Toast.LENGTH_SHORT).show();
			break;
		case 4:
			isOpen();
			CustomToast.makeTextWithDuration(this, downloadErrorMessage,Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * With forceUpdate, backing out exits the whole app; otherwise only this screen closes.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (forceUpdate) {
			LesoApplication.exitApp();
		}else {
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update:
			// Without a network, only a toast is shown and the buttons stay as they are.
			if(SystemUtil.isNetworkAvailable(this)){
				startDownload();
				progressLayout.setVisibility(View.VISIBLE);
				updateButton.setVisibility(View.GONE);
				noUpdateButton.setVisibility(View.GONE);
			}else{
				CustomToast.makeTextWithDuration(this, networkErrorMessage, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.noupdate:
			finish();
			break;
		// Retry shows progress and hides the retry layout before starting, so isOpen can swap back
		// on another failure.
		case R.id.retry:
			if(SystemUtil.isNetworkAvailable(this)){
				progressLayout.setVisibility(View.VISIBLE);
				retryLayout.setVisibility(View.GONE);
				startDownload();
			}else{
				CustomToast.makeTextWithDuration(this, networkErrorMessage, Toast.LENGTH_SHORT).show();
			}
			
			break;
		// Exit closes the whole app, not just this screen.
		case R.id.exit_app:
			LesoApplication.exitApp();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each of the four buttons gets a solid highlight color while focused and a transparent
	 * background otherwise.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			v.setBackgroundColor(getResources().getColor(R.color.color_1292ff));
		}else{
			v.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
