/*
 * Plays a live stream whose address comes from the "p2p_url" extra. onCreate runs the address
 * through three steps: it appends fixed playback query parameters, resolves the result through
 * LinkShellUtils, and wraps it in a PlayUrl on the local service port. The final URL goes to the
 * video view. Each step returns null on empty input, so a failure at any point leaves nothing to
 * play. The activity finishes itself in onStop, so it does not stay in the back stack once hidden.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.util.StringUtils;
import com.letv.leso.R;
import com.letv.leso.util.LeServiceStarter;
import com.letv.leso.util.LinkShellUtils;
import com.letv.leso.view.CustomToast;
import com.letv.leso.view.MyVideoView;
import com.letv.pp.url.PlayUrl;

/**
 * 直播 p2p 协议播放
 * 
 */
public class P2PLivePlayActivity extends LesoBaseActivity {
    private final Logger logger = new Logger("P2PLivePlayActivity");
    private MyVideoView videoView;
    private String p2pUrl;
    View liveInfoView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_live_play);
        videoView = (MyVideoView) findViewById(R.id.videoview);
        // Held package-visible, presumably for P2PPreparedListener; its handling is outside this
        // class.
        liveInfoView = findViewById(R.id.live_play_info);
        
        videoView.setOnPreparedListener(new P2PPreparedListener(this));

        Intent intent = getIntent();
        if (null != intent) {
            p2pUrl = intent.getStringExtra("p2p_url");
        }

        // finish() does not stop onCreate, so the steps below still run. An empty p2pUrl gives
        // null at the first step and null at every later step, so playback never starts.
        if (StringUtils.isEmpty(p2pUrl)) {
            CustomToast.makeTextWithDuration(this, getResources().getString(R.string.searchhot_noresult_tip1), Toast.LENGTH_SHORT).show();
            finish();
        }
        
        // 第一步拼接播放参数
        String url = getUrlWithParamter(p2pUrl);
        // 第二步通过 LinkShell 解析地址
        url = getUrlFromLinkShell(url);
        // 第三步获取 P2P 播放地址
        url = getP2PUrl(url);
        
        if (!StringUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    private String getUrlFromLinkShell(String codeUrl) {
        String url = null;

        if (StringUtils.isEmpty(codeUrl)) {
            logger.log("getUrlFromLinkShell url is null");
            return null;
        }

        url = LinkShellUtils.getUrlFromLink(codeUrl);

        return url;
    }

    private String getUrlWithParamter(String codeUrl) {
        String url = null;
        if (StringUtils.isEmpty(codeUrl)) {
            logger.log("getUrlWithParamter url is null");
            return null;
        }
        // The URL is appended with a leading "&", so the incoming p2pUrl is expected to already
        // contain a query string.
        url = codeUrl + "&platid=10&splatid=1020&termid=4&playid=1&play=0&ostype=android&hwtype=X60";

        return url;
    }

    private String getP2PUrl(String codeUrl) {
        String url = null;
        if (StringUtils.isEmpty(codeUrl)) {
            logger.log("getP2PUrl url is null");
            return null;
        }
        // The two trailing empty strings are passed unchanged, just as LetvPlayActivity does when
        // building its play URL.
        PlayUrl p2pPlayUrl = new PlayUrl(LeServiceStarter.getServicePort(), codeUrl, "", "");
        url = p2pPlayUrl.getPlay();
        return url;
    }

    @Override
    protected void onStop() {
    	super.onStop();
    	// Leaving the screen ends the activity, so returning to it requires a new launch with a
    	// fresh URL.
    	finish();
    }
    
}
