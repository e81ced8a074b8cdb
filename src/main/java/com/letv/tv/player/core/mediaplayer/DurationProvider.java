/*
 * Implements IndexProvider for the view by taking getIndex from its renderListener.
 */
package com.letv.tv.player.core.mediaplayer;

import com.letv.tv.player.core.listener.IndexProvider;

final class DurationProvider implements IndexProvider {

    final BaseLetvPlayView view;

    DurationProvider(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @Override
    public final int getIndex() {
        // 未设置监听时返回默认值
        return view.renderListener != null ? view.renderListener.getIndex() : 0x249;
    }
}
