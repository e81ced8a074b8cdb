package com.letv.tv.player.core.mediaplayer;

import com.letv.tv.player.core.listener.CountProvider;

/**
 * 将查询转发给视图设置的监听，未设置时返回0
 */
final class PercentProvider implements CountProvider {

    final BaseLetvPlayView view;

    PercentProvider(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @Override
    public final int getCount() {
        // Returns 0 when no source listener is set, which callers cannot tell from a real 0.
        return view.sourceListener != null ? view.sourceListener.getCount() : 0;
    }
}
