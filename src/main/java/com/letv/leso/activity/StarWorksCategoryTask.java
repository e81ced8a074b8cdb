/*
 * Runnable that sends one works-list request for a single category and data type of the current
 * star. The callback gets this task back so it can find which category the answer belongs to.
 */
package com.letv.leso.activity;

import com.letv.leso.http.parameter.StarWorksListParameter;
import com.letv.leso.http.request.StarWorksListRequest;

final class StarWorksCategoryTask implements Runnable {
    final StarDetailsActivity activity;
    String category;
    String dataType;

    public StarWorksCategoryTask(StarDetailsActivity activity, String category, String dataType) {
        this.activity = activity;
        this.category = category;
        this.dataType = dataType;
    }

    /**
     * The activity's starId is read when the task runs, not when it is built.
     */
    @Override
    public final void run() {
        (new StarWorksListRequest(activity, new StarWorksListCallback(this))).execute((new StarWorksListParameter(activity.starId, category, dataType)).combineParams());
    }
}
