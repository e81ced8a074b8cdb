/*
 * Offers to download and install a browser package before web playback, or lets the user skip
 * straight to playback. onCreate keeps the launching intent and hides the skip buttons when
 * BrowserUtils reports installation as required. onClick either starts a download with this
 * activity as the listener, or forwards the kept intent to WebPlayLauncher. Download callbacks
 * then drive the progress views, and on a failure state isOpen restores the buttons so the user
 * can try again.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.util.BrowserUtils;
import com.letv.core.util.DownloadListener;
import com.letv.core.util.DownloadManager;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.leso.R;
import com.letv.leso.util.ApkInstaller;
import com.letv.leso.util.WebPlayLauncher;
import com.letv.leso.view.CustomToast;

public class BrowserInstallTipActivity extends LesoBaseActivity implements View.OnClickListener, DownloadListener {

    private View downloadButton;
    private View laterButton;
    private View neverButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private View progressHint;
    
    /**
     * Launching intent, kept so that both skip paths can hand it unchanged to WebPlayLauncher.
     */
    private Intent intent;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        intent = getIntent();
        
        setContentView(R.layout.browser_install_tip);
        
        downloadButton = findViewById(R.id.downloadButton);
        laterButton = findViewById(R.id.laterButton);
        neverButton = findViewById(R.id.neverButton);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressText = (TextView) findViewById(R.id.progressText);
        progressHint = findViewById(R.id.progressHint);
        
        downloadButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        neverButton.setOnClickListener(this);
        
        // When installation is required, only the download button stays visible, so the user has
        // no way to bypass it from this screen.
        if(BrowserUtils.isInstallRequired()) {
            laterButton.setVisibility(View.GONE);
            neverButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        
        // Swaps the buttons for the progress views before the download starts, so the download
        // cannot be started twice while it runs.
        if(v == downloadButton) {
            downloadButton.setVisibility(View.GONE);
            laterButton.setVisibility(View.GONE);
            neverButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressHint.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            DownloadManager.getInstance().downloadFile("http://www.ifacetv.com/download.php?type=leso", "feishi.apk", this);
            
        } else if(v == laterButton) {
            
            WebPlayLauncher.launchPlayActivity(intent);
            
        } else if(v == neverButton) {
            
            // Persists the opt-out under ignore_browser_install_tip, then continues to playback
            // the same way as the later button does.
            SharedPreferencesManager.putBoolean("ignore_browser_install_tip", true);
            WebPlayLauncher.launchPlayActivity(intent);
            
        }
    }

    @Override
    public final void onProgress(int progress) {
        progressBar.setProgress(progress);
        // Shows the value as a percentage, e.g. a progress of 42 is displayed as "42%".
        progressText.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
    }

    @Override
    public final void onStateChanged(int state, String desc) {
        
        // Callbacks that arrive after the activity is destroyed are dropped, so no toast or view
        // change touches a dead screen.
        if(destroyed) {
            return;
        }
        
        switch (state) {
        
        // State 0 passes desc to the installer and closes this screen; states 1 to 4 each show
        // their own error toast and reset the screen; any other value is ignored.
        case 0:
            ApkInstaller.installApk(desc);
            finish();
            break;

        case 1:
            CustomToast.makeTextFromResource(this, R.string.download_failed, Toast.LENGTH_SHORT).show();
            isOpen();
            break;

        case 2:
            CustomToast.makeTextFromResource(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            isOpen();
            break;

        case 3:
            CustomToast.makeTextFromResource(this, R.string.storage_error, Toast.LENGTH_SHORT).show();
            isOpen();
            break;

        case 4:
            CustomToast.makeTextFromResource(this, R.string.install_failed, Toast.LENGTH_SHORT).show();
            isOpen();
            break;
            
        default:
            break;
        }
    }
    
    /**
     * Reverses the download-click layout: the download button returns, the skip buttons return
     * only when installation isn't required, and the progress views are hidden.
     */
    private void isOpen() {

        downloadButton.setVisibility(View.VISIBLE);
        
        if(!BrowserUtils.isInstallRequired()) {
            laterButton.setVisibility(View.VISIBLE);
            neverButton.setVisibility(View.VISIBLE);
        }
        
        progressBar.setVisibility(View.GONE);
        progressHint.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

}
