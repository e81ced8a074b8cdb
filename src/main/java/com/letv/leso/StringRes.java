/*
 * Gives eighty-seven R.string fields public names of their own. Each constant holds the value of
 * the R.string field with exactly the same name; there are no aliases or computed values. Several
 * names differ only in case or underscores, and each of these reads its own separate field. The
 * names are in ASCII order, so camelCase names come before underscore names that share their first
 * letters.
 */
package com.letv.leso;

/**
 * String resources under the names their callers use.
 */
public final class StringRes {
    /**
     * Private, so the class is never instantiated and only its static fields are read, for example
     * as StringRes.appName.
     */
    private StringRes() {
    }

    public static final int actor_format = R.string.actor_format;
    public static final int allCategoryName = R.string.allCategoryName;
    public static final int aorder_format = R.string.aorder_format;
    public static final int appName = R.string.appName;
    public static final int area_category_format = R.string.area_category_format;
    public static final int cannot_play_web_video = R.string.cannot_play_web_video;
    public static final int card_actors = R.string.card_actors;
    public static final int category_album = R.string.category_album;
    public static final int category_person = R.string.category_person;
    public static final int defaultCategoryName = R.string.defaultCategoryName;
    public static final int default_episodes_label = R.string.default_episodes_label;
    public static final int detail_actors = R.string.detail_actors;
    public static final int detail_invalid_params = R.string.detail_invalid_params;
    public static final int detail_loading = R.string.detail_loading;
    public static final int dialog_default_detail = R.string.dialog_default_detail;
    public static final int dialog_detail_format = R.string.dialog_detail_format;
    public static final int director_starring_format = R.string.director_starring_format;
    public static final int duration_format = R.string.duration_format;
    public static final int episode_format = R.string.episode_format;
    public static final int episodes_progress_format = R.string.episodes_progress_format;
    public static final int episodes_total_format = R.string.episodes_total_format;
    public static final int excluded_tag = R.string.excluded_tag;
    public static final int game_score_format = R.string.game_score_format;
    public static final int game_vs_format = R.string.game_vs_format;
    public static final int hundred_million_unit = R.string.hundred_million_unit;
    public static final int install_failed = R.string.install_failed;
    public static final int live_category_channel = R.string.live_category_channel;
    public static final int live_category_event = R.string.live_category_event;
    public static final int live_category_game = R.string.live_category_game;
    public static final int live_category_source_channel = R.string.live_category_source_channel;
    /**
     * loadFailed and load_failed read two different fields, R.string.loadFailed and
     * R.string.load_failed. Swapping one for the other picks a different resource, and nothing in
     * this class ties their values together.
     */
    public static final int loadFailed = R.string.loadFailed;
    public static final int load_failed = R.string.load_failed;
    /**
     * loading, loadingText, loading_message and loading_text are four separate fields that share a
     * prefix. Each reads its own R.string entry, so changing one resource leaves the other three
     * as they are.
     */
    public static final int loading = R.string.loading;
    public static final int loadingText = R.string.loadingText;
    public static final int loading_message = R.string.loading_message;
    public static final int loading_text = R.string.loading_text;
    public static final int match_book = R.string.match_book;
    public static final int match_cancel_reserve = R.string.match_cancel_reserve;
    public static final int match_play = R.string.match_play;
    public static final int match_preview = R.string.match_preview;
    public static final int match_reserve = R.string.match_reserve;
    /**
     * The three match_state fields are separate constants; nothing here maps a number to one of
     * them, so a caller picks one by name.
     */
    public static final int match_state_1 = R.string.match_state_1;
    public static final int match_state_2 = R.string.match_state_2;
    public static final int match_state_3 = R.string.match_state_3;
    public static final int match_today = R.string.match_today;
    public static final int match_watch = R.string.match_watch;
    public static final int more_resources = R.string.more_resources;
    public static final int more_videos = R.string.more_videos;
    public static final int multi_screen_hint_hk = R.string.multi_screen_hint_hk;
    public static final int network_unavailable = R.string.network_unavailable;
    /**
     * pageCountFormat and page_count_format read different fields, and so do pageIndexFormat and
     * page_index_format; page_number_format is a fifth, separate field. Keep to the name a caller
     * already uses, because each one reads its own entry.
     */
    public static final int pageCountFormat = R.string.pageCountFormat;
    public static final int pageIndexFormat = R.string.pageIndexFormat;
    public static final int page_count_format = R.string.page_count_format;
    public static final int page_index_format = R.string.page_index_format;
    public static final int page_number_format = R.string.page_number_format;
    public static final int play_url_empty = R.string.play_url_empty;
    public static final int release_year_format = R.string.release_year_format;
    public static final int series_num_format = R.string.series_num_format;
    /**
     * The only camelCase name in this stretch; it reads R.string.sourceLoadFailed, which is
     * separate from both loadFailed and load_failed.
     */
    public static final int sourceLoadFailed = R.string.sourceLoadFailed;
    /**
     * The five special_ fields are separate constants that share only a prefix; each reads the
     * R.string field of the same name.
     */
    public static final int special_backslash = R.string.special_backslash;
    public static final int special_caret = R.string.special_caret;
    public static final int special_dash = R.string.special_dash;
    public static final int special_pipe = R.string.special_pipe;
    public static final int special_slash = R.string.special_slash;
    public static final int star_details_load_failed = R.string.star_details_load_failed;
    public static final int star_details_page_index = R.string.star_details_page_index;
    public static final int star_profile_page_index = R.string.star_profile_page_index;
    public static final int stream_3d = R.string.stream_3d;
    public static final int stream_4k = R.string.stream_4k;
    public static final int subtitle_format = R.string.subtitle_format;
    public static final int ten_thousand_unit = R.string.ten_thousand_unit;
    /**
     * titleSuffix reads R.string.titleSuffix; like appName, allCategoryName and
     * defaultCategoryName, it keeps its field's camelCase name unchanged.
     */
    public static final int titleSuffix = R.string.titleSuffix;
    public static final int to_play_video = R.string.to_play_video;
    public static final int to_play_video_source = R.string.to_play_video_source;
    public static final int tv_install_download_failed = R.string.tv_install_download_failed;
    public static final int tv_install_file_error = R.string.tv_install_file_error;
    public static final int tv_install_network_error = R.string.tv_install_network_error;
    public static final int tv_install_space_limit = R.string.tv_install_space_limit;
    public static final int tv_install_tip_no_web = R.string.tv_install_tip_no_web;
    public static final int tv_play_launching = R.string.tv_play_launching;
    public static final int video_name_prefix = R.string.video_name_prefix;
    public static final int voice_no_input = R.string.voice_no_input;
    public static final int voice_no_result = R.string.voice_no_result;
    public static final int voice_prompt_listening = R.string.voice_prompt_listening;
    public static final int voice_prompt_start = R.string.voice_prompt_start;
    public static final int web_play_redirecting = R.string.web_play_redirecting;
    public static final int works_format = R.string.works_format;
}
