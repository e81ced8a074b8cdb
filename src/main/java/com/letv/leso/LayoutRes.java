/*
 * Gives forty R.layout fields public names of their own. Most constants copy the R.layout field
 * with the same name; two use camelCase names for underscore fields. The class holds no logic,
 * only these static values.
 */
package com.letv.leso;

/**
 * Layouts under the names their callers use.
 */
public final class LayoutRes {
    /**
     * Private, so the class is never instantiated and only its static fields are used.
     */
    private LayoutRes() {
    }

    /**
     * The names are in ASCII order, so a camelCase name sorts before the underscore names that
     * share its start. The order only affects reading and has no effect on any value.
     */
    public static final int activity_detail = R.layout.activity_detail;
    public static final int activity_detail_more_related = R.layout.activity_detail_more_related;
    public static final int activity_detail_more_series = R.layout.activity_detail_more_series;
    public static final int activity_detail_video_source = R.layout.activity_detail_video_source;
    public static final int activity_mobile_only_tip = R.layout.activity_mobile_only_tip;
    public static final int activity_multi_screen_play = R.layout.activity_multi_screen_play;
    public static final int activity_play = R.layout.activity_play;
    public static final int activity_player_details = R.layout.activity_player_details;
    public static final int activity_search_board = R.layout.activity_search_board;
    public static final int activity_star_details = R.layout.activity_star_details;
    public static final int activity_tv_install_tip = R.layout.activity_tv_install_tip;
    public static final int activity_web_play_redirection = R.layout.activity_web_play_redirection;
    public static final int actor_item = R.layout.actor_item;
    public static final int category_list_item = R.layout.category_list_item;
    public static final int custom_toast = R.layout.custom_toast;
    public static final int dated_video_item = R.layout.dated_video_item;
    public static final int detail_list_item = R.layout.detail_list_item;
    public static final int detail_title_item = R.layout.detail_title_item;
    public static final int detail_video_item = R.layout.detail_video_item;
    public static final int episode_badge_item = R.layout.episode_badge_item;
    public static final int episode_number_item = R.layout.episode_number_item;
    public static final int layout_recognize_voice = R.layout.layout_recognize_voice;
    public static final int loading_dialog = R.layout.loading_dialog;
    public static final int match_item = R.layout.match_item;
    public static final int message_dialog = R.layout.message_dialog;
    public static final int more_item = R.layout.more_item;
    public static final int play_web_frame = R.layout.play_web_frame;
    public static final int popup_stroke_tips = R.layout.popup_stroke_tips;
    public static final int recommend_video_item = R.layout.recommend_video_item;
    public static final int relation_item = R.layout.relation_item;
    /**
     * The name differs from its field: it reads R.layout.search_video_by_video, which is a
     * separate field from video_by_video_item.
     */
    public static final int searchVideoByVideo = R.layout.search_video_by_video;
    public static final int search_result_album = R.layout.search_result_album;
    public static final int search_result_album_item = R.layout.search_result_album_item;
    public static final int search_result_video = R.layout.search_result_video;
    public static final int search_result_video_item = R.layout.search_result_video_item;
    public static final int suggestion_item = R.layout.suggestion_item;
    /**
     * The name differs from its field: it reads R.layout.video_loading, which is not
     * loading_dialog.
     */
    public static final int videoLoading = R.layout.video_loading;
    public static final int video_by_video_item = R.layout.video_by_video_item;
    public static final int video_card_item = R.layout.video_card_item;
    public static final int website_item = R.layout.website_item;
}
