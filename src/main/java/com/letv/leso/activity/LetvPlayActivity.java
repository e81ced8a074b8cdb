/*
 * Plays a video by its mms id and moves on to the next episode of the same album when playback
 * ends. onCreate adds a title overlay and reads the mms id, name and album id from the intent. It
 * then requests the album detail through scheduleSeek and the play URL through trySeekOnProgress.
 * albumId and currentAlbum are static, so they are shared by every instance of the activity and
 * persist between launches. onCompletion walks the cached album's video list to find the entry
 * after the current mms id. It fails over to release-and-finish when no next entry exists.
 */
package com.letv.leso.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.util.StringUtils;
import com.letv.leso.LesoApplication;
import com.letv.leso.R;
import com.letv.leso.http.parameter.DetailParameter;
import com.letv.leso.http.parameter.LetvPlayUrlParameter;
import com.letv.leso.http.request.DetailRequest;
import com.letv.leso.http.request.LetvPlayUrlRequest;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.play.activity.LesoPlayActivity;
import com.letv.leso.util.LeServiceStarter;
import com.letv.leso.view.CustomToast;
import com.letv.pp.url.PlayUrl;

import java.util.regex.Pattern;

public class LetvPlayActivity extends LesoPlayActivity {
    /**
     * Static and shared by all instances of this activity.
     */
    static final String[] definitions = new String[] { "720p", "1300", "1000", "800", "350", "1080p", "1080p6m", "4k" };
    /**
     * Static cache of the album detail. It is cleared whenever the album id changes, so a new
     * launch for the same album can reuse it.
     */
    static AlbumNewDataBean currentAlbum = null;
    private View redirectView;
    private TextView redirectTitle;
    private String mmsId;
    private static String albumId = null;
    private String playName;
    String linkShellUrl;

    /**
     * A non-numeric album id only drops the cache. A numeric id sends a detail request for that
     * album with a second argument of 1, handled by PlayAlbumCallback.
     */
    private void scheduleSeek() {
        if (StringUtils.isNumeric(albumId) == false) {
            currentAlbum = null;
        } else {
            new DetailRequest(this, new PlayAlbumCallback(this)).execute(new DetailParameter(Integer.parseInt(albumId), Integer.parseInt("1")).combineParams());
        }
    }

    /**
     * Shows the overlay with "playing <name>" when a name is known, and a generic goto-play text
     * otherwise.
     */
    private void refreshMaxProgress() {
        if (!StringUtils.isEmpty(playName)) {
            redirectTitle.setText(getString(
           R.string.web_play_redirection_playing, playName));
        } else {
            redirectTitle.setText(getString(R.string.web_play_redirection_goto_play));
        }
        redirectView.setVisibility(View.VISIBLE);
    }
    
    /**
     * An empty mms id cannot be requested, so the activity shows an error toast and closes.
     * Otherwise it requests the play URL, handled by PlayUrlCallback.
     */
    private void trySeekOnProgress() {
        if (StringUtils.isEmpty(mmsId)) {
            CustomToast.makeTextFromResource(this, R.string.web_play_redirection_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        new LetvPlayUrlRequest(this, new PlayUrlCallback(this)).execute(new LetvPlayUrlParameter(mmsId).combineParams());
    }

    /** 通过 LinkShell 解析地址后播放，解析失败则提示并退出 */
    void playFromLinkShell() {
        // Resolves linkShellUrl through the application's link-shell lookup. The result is then
        // wrapped in a PlayUrl on the local service port before playing.
        String url = LesoApplication.getInstance().getURLFromLinkShell(linkShellUrl);
        if (StringUtils.isEmpty(url)) {
            CustomToast.makeTextFromResource(this, R.string.web_play_redirection_error, Toast.LENGTH_LONG).show();
            finish();
        } else {
            playUrl(new PlayUrl(LeServiceStarter.getServicePort(), url, "", "").getPlay());
        }
    }

    /**
     * Returns the first comma-separated part that is made only of digits after trimming, or null
     * if there is none. For example, " ,abc, 123 ,45" gives "123".
     */
    private static String firstNumericId(String id) {
        if (id == null) {
            return null;
        }
        String[] ids = id.split(",");
        for (int i = 0; i < ids.length; ++i) {
            String testType = ids[i].trim();
            if (StringUtils.isEmpty(testType) || Pattern.compile("[0-9]{1,}").matcher(testType).matches() == false) {
                continue;
            }
            return testType;
        }
        return null;
    }

    @Override
    public void onCompletion(MediaPlayer played) {
        boolean foundNext = false;
        // Advancing needs a cached album with at least one video and a current mms id. Without
        // these, playback simply ends.
        if (currentAlbum != null && currentAlbum.getVideoList() != null && currentAlbum.getVideoList().size() != 0 && !StringUtils.isEmpty(mmsId)) {
            boolean isFound = false;
            for (DetailVideoInfo a : currentAlbum.getVideoList()) {
                if (a != null) {
                    // isFound is set on the entry whose first numeric mid matches the current mms
                    // id, so the next non-null entry is the one played. Mids "11", "22,33", "44"
                    // with current "22" move to "44".
                    if (isFound) {
                        mmsId = firstNumericId(a.getMid());
                        playName = a.getName();
                        refreshMaxProgress();
                        trySeekOnProgress();
                        foundNext = true;
                        break;
                    }
                    if (mmsId.equals(firstNumericId(a.getMid()))) {
                        isFound = true;
                    }
                }
            }
        }
        // No match, or a match on the last entry, releases the player and closes the activity.
        if (foundNext == false) {
            playView.release();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // The overlay is added on top of the player's content view and hidden until
        // refreshMaxProgress shows it.
        redirectView = getLayoutInflater().inflate(R.layout.activity_web_play_redirection, null);
        redirectTitle = (TextView) redirectView.findViewById(R.id.title);
        content.addView(redirectView);
        content.bringChildToFront(redirectView);
        redirectView.setVisibility(View.GONE);
        mmsId = firstNumericId(getIntent().getStringExtra("letv_play_mms_id"));
        playName = getIntent().getStringExtra("letv_play_name");
        String id = getIntent().getStringExtra("letv_play_album_id");
        if (StringUtils.isEmpty(id) == false) {
            // A new or different album id resets the cache and fetches again. The same id is
            // refetched only if a cached album exists whose aid differs. With the same id and no
            // cached album, nothing is fetched.
            if (StringUtils.isEmpty(albumId) || !id.equals(albumId)) {
                albumId = id;
                currentAlbum = null;
                scheduleSeek();
            } else if (currentAlbum != null && albumId.equals(currentAlbum.getAid()) == false) {
                currentAlbum = null;
                scheduleSeek();
            }
        } else {
            albumId = null;
            currentAlbum = null;
        }
        refreshMaxProgress();
        trySeekOnProgress();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
        // The overlay is hidden once the stream is ready, and playback starts at that point.
        redirectView.setVisibility(View.INVISIBLE);
        mp.start();
    }
}
