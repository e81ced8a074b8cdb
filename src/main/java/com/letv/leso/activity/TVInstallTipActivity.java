/*
 * Offers to download and install a TV player APK. onCreate wires the three buttons, and when the
 * "web_play_url" extra is missing it hides cancel and later and shows an alternate tip. Install
 * swaps the buttons for a progress display and starts a DownloadManager download with this
 * activity as listener. onProgress updates the bar and the percent text, while onStateChanged
 * either installs the finished APK and closes or shows an error toast and calls isOpen to restore
 * the buttons. Cancel, and later when a web URL exists, pass the original launch intent to
 * WebPlayLauncher and close.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.util.BrowserUtils;
import com.letv.core.util.DownloadListener;
import com.letv.core.util.DownloadManager;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.util.ApkInstaller;
import com.letv.leso.util.WebPlayLauncher;
import com.letv.leso.view.CustomToast;

/*
 * 引导安装电视播放应用的页面
 */
public class TVInstallTipActivity extends LesoBaseActivity implements OnClickListener, DownloadListener{
	private View installButton;
	
	private View cancelButton;
	
	private View laterButton;
	
	private ProgressBar progressBar;
	
	private TextView progressText;
	
	private Intent launchIntent;
	
	private View progressGroup;
	
	
	private TextView tipText;
	
	private String webPlayUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		launchIntent = getIntent();
		setContentView(LayoutRes.activity_tv_install_tip);
		installButton = findViewById(IdRes.tv_install_confirm);
		cancelButton = findViewById(IdRes.tv_install_cancel);
		laterButton = findViewById(IdRes.tv_install_later);
		progressBar = (ProgressBar) findViewById(IdRes.tv_install_progress_bar);
		progressText = (TextView) findViewById(IdRes.tv_install_progress_text);
		progressGroup = findViewById(IdRes.tv_install_progress_group);
		tipText = (TextView) findViewById(IdRes.tv_install_tip);
		installButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		laterButton.setOnClickListener(this);
		
		webPlayUrl = launchIntent.getStringExtra("web_play_url");
		if(StringUtils.isEmpty(webPlayUrl)){
			cancelButton.setVisibility(View.GONE);
			laterButton.setVisibility(View.GONE);
			tipText.setText(StringRes.tv_install_tip_no_web) ;
		}
	}
	
	/**
	 * Returns from the progress display to the button state after a failed download, showing
	 * cancel and later again only when a web URL exists, as onCreate does.
	 */
	private void isOpen(){
		installButton.setVisibility(View.VISIBLE);
		if(!StringUtils.isEmpty(webPlayUrl)){
			cancelButton.setVisibility(View.VISIBLE);
			laterButton.setVisibility(View.VISIBLE);
		}
		progressBar.setVisibility(View.GONE);
		progressGroup.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
	}

	@Override
	public final void onProgress(int progress) {
		progressBar.setProgress(progress);
		progressText.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
	}

	/**
	 * State 0 installs the file at apkPath and finishes; states 1 to 4 each show their own toast
	 * and restore the buttons so the user can try again; other codes are ignored. Nothing happens
	 * once the activity is destroyed.
	 */
	@Override
	public final void onStateChanged(int stateCode, String apkPath) {
		if(!destroyed){
			switch (stateCode) {
			case 0:
				if(!destroyed){
					ApkInstaller.installApk(apkPath);
					finish();
				}
				break;
			case 1:
				CustomToast.makeTextFromResource(this, StringRes.tv_install_download_failed,0).show();
				isOpen();
				break;
			case 2:
				CustomToast.makeTextFromResource(this, StringRes.tv_install_network_error,0).show();
				isOpen();
				break;
			case 3:
				CustomToast.makeTextFromResource(this, StringRes.tv_install_space_limit,0).show();
				isOpen();
				break;
			case 4:
				CustomToast.makeTextFromResource(this, StringRes.tv_install_file_error,0).show();
				isOpen();
				break;
			default:
				break;
			}
		}
		
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if(v == installButton){
			installButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			laterButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			progressGroup.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			// The download address is chosen by BrowserUtils.isTvDevice, and either file is saved
			// as tv_player.apk.
			boolean isTV = BrowserUtils.isTvDevice();
			String tvUrl = "http://download.example/tv/player_common_release.apk";
			String pcUrl = "http://download.example/tv/player_release.apk";
			DownloadManager.getInstance().downloadFile(isTV?tvUrl:pcUrl, "tv_player.apk", this);
		}else if(v==cancelButton){
			launchInstaller();
		}else if(v == laterButton){
			// The later choice is stored under ignore_tv_install_tip before the screen is left.
			SharedPreferencesManager.putBoolean("ignore_tv_install_tip",true);
			if(!StringUtils.isEmpty(webPlayUrl)){
				launchInstaller();
			}
		}
	
	}

	/**
	 * Hands the intent that started this screen to WebPlayLauncher, then closes this screen.
	 */
	private void launchInstaller(){
		WebPlayLauncher.launchWebRedirect(launchIntent);
		finish();
	}
}
