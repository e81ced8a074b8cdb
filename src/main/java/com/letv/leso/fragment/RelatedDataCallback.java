/*
 * Delivers the related-content response to the fragment. On result code 0 the payload is cast to
 * CommonResponse, and its data is cast to RelationModel and handed to updateRelation.
 */
package com.letv.leso.fragment;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.bean.RelationModel;

final class RelatedDataCallback implements ResponseCallback {
    final DetailRelatedFragment fragment;

    RelatedDataCallback(DetailRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void callback(int resultCode, String error, String result, Object data) {
        // Nonzero codes are ignored, so the fragment keeps whatever relation data it already had.
        if (resultCode == 0) {
            CommonResponse common = (CommonResponse) data;
            RelationModel relation = (RelationModel) common.getData();
            fragment.updateRelation(relation);
        }
    }
}
