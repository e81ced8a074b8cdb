/*
 * Handles the album response for the part fragment. A result code of 0 with a CommonResponse
 * payload stores the payload's data as the fragment's albumData and redraws the album. Any other
 * outcome leaves the fragment unchanged.
 */
package com.letv.leso.fragment;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.AlbumNewDataBean;

final class PartDataCallback implements ResponseCallback {
    final DetailPartFragment fragment;

    PartDataCallback(DetailPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void callback(int resultCode, String error, String result, Object data) {
        if (resultCode == 0) {
            // For a null data, instanceof is false on its own.
            if (data != null && data instanceof CommonResponse) {
                CommonResponse common = (CommonResponse) data;
                fragment.albumData = (AlbumNewDataBean) common.getData();
                // albumData is stored even when the fragment is detached; only the view refresh is
                // skipped.
                if (!fragment.isDetached()) {
                    fragment.refreshAlbum();
                }
            }
        }
    }
}
