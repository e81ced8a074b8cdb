/*
 * Gathers the server paths used for the search, detail, star, player, playback, update and
 * reporting calls, plus the domains they run against. The path constants are fixed at compile
 * time, while the domains, domain IP lists and report URLs are mutable statics that stay null
 * until init stores them. Call init before any code reads those values; a later call replaces all
 * of them.
 */
package com.letv.leso.http.dao;

public final class GlobalUrlConfig {
	/**
	 * 客户端配置 API
	 */
	public final static String CONFIG_URL = "/iptv/api/client/config.json";
	/**
	 * 公共API域名
	 */
	public static String LETV_COMMON_DOMAIN;
	/**
	 * 静态数据API域名
	 */
	public static String LETV_STATIC_DOMAIN;

	/**
	 * Set only by init, which stores the caller's array itself, so later changes to that array
	 * show up here.
	 */
	public static String[] letvCommonDomainIps;

	public static String[] letvStaticDomainIps;
	/**
	 * 上报服务地址
	 */
	public static String QUERY_REPORT_URL;

	/**
	 * Like QUERY_REPORT_URL, this and the next two fields are built in init from the report
	 * domain.
	 */
	public static String ENV_REPORT_URL;

	public static String PV_REPORT_URL;
	
	public static String ACTION_REPORT_URL;

	/**
	 * 猜你喜欢 API
	 */
	public final static String GUESS_YOU_LIKE_BASE_URL = "iptv/api/v2/search/searchMayBeLike.json?";

	/**
	 * 更新服务域名
	 */
	public final static String LETV_UPDATE_DOMAIN = "http://api.itv.example/";

	/**
	 * 拉取视频列表 API
	 */
	public final static String SEARCH_BASE_URL = "iptv/api/v2/search/sresult_v2.json?";

	/**
	 * 检索条件 API
	 */
	public static final String SEARCH_CATEGORY_BASE_URL = "iptv/api/v2/search/getSearchCategory.json?";

	/**
	 * 关联词 API
	 */
	public static final String SUGGEST_BASE_URL = "iptv/api/v2/search/getSuggestList.json?";

	/**
	 * 升级接口url
	 */
	public static final String LETV_UPDATE_BASE_URL = "iptv/api/terminal/terminalEnter.json?";

	/**
	 * 明星资料 API
	 */
	public static final String STAR_PROFILE_BASE_URL = "iptv/api/v2/search/getStarById.json?";

	/**
	 * 明星作品 API
	 */
	public static final String STAR_WORKS_BASE_URL = "iptv/api/v2/search/getStarByName.json?";
	/**
	 * 明星作品列表 API
	 */
	public static final String STAR_WORKS_LIST_URL = "iptv/api/v2/search/getStarWorks.json?";

	/**
	 * 播放器资料 API
	 */
	public static final String PLAYER_PROFILE_BASE_URL = "iptv/api/v2/search/getPlayerById.json?";

	/**
	 * 获取播放器视频 API
	 */
	public static final String PLAYER_VIDEOS_BASE_URL = "iptv/api/v2/search/getPlayerDetailById.json?";

	/**
	 * 详情页数据 API
	 */
	public static final String DETAIL_URL = "iptv/api/v2/search/webSiteAlbumDetail.json?";

	/**
	 * 播放地址 API
	 */
	public static final String LETV_PLAY_URL = "/iptv/api/new/video/all/play/get.json?";

	/**
	 * 获取服务器时间 API
	 */
	public static final String GET_SERVERTIME_URL = "iptv/api/v2/message/walltime.json?";

	/**
	 * 详情页数据 API
	 */
	public static final String DETAIL_WEB_URL = "iptv/api/v2/search/website.json?";

	/**
	 * 详情页信息 API
	 */
	public static final String DETAIL_WEBINFO_URL = "iptv/api/v2/search/series.json?";

	/**
	 * 详情页选集数据 API
	 */
	public static final String DETAIL_WEBSITE_URL = "iptv/api/v2/search/website.json?";

	/**
	 * 详情页多信息猜你喜欢 API
	 */
	public static final String DETAIL_GUESS_URL = "iptv/api/v2/album/maybelike.json?";

	/**
	 * 详情页猜你喜欢 API
	 */
	public static final String DETAIL_SEARCHVIDEO_URL = "iptv/api/v2/album/maybelike.json?";

	/**
	 * 世界杯比赛列表数据
	 */
	public static final String WORDCUP_URL = "/iptv/api/v2/search/getMatches.json?type=1";

	/**
	 * 搜索页卡数据
	 */
	public static final String GET_CARD_URL = "iptv/api/v2/search/getCardData.json?";

	/**
	 * 全部卡片接口路径
	 */
	public final static String DEFINE_CARD_URL = "iptv/api/v2/search/getAllCards.json";

	public static final String BULL_DOG_URL = "iptv/api/new/m/bulldog.json?";

	/**
	 * 视频流检查接口
	 */
	public static final String JS_CHECK_URL = "/iptv/api/new/video/stream/check.json?";

	/**
	 * 球队比赛列表
	 */
	public static final String SPORT_TEAM_URL = "/iptv/api/v2/search/getMatchByTeamId.json?";

	/**
	 * IP定位
	 */
	public static final String IP_LOCATION = "/iptv/api/new/location";

	/**
	 * 专辑关联接口
	 */
	public final static String RELATION = "iptv/api/album/relation.json";

	/**
	 * Private and empty, so the class cannot be instantiated and all access is through static
	 * members.
	 */
	private GlobalUrlConfig() {
	}

	/**
	 * Parameters are stored without checks. A null domain stays null, and a null reportDomain
	 * turns into the text null at the start of each report URL, since Java string concatenation
	 * writes null as that word.
	 */
	public static void init(String commonDocmain, String staticDocmain, String reportDomain, String[] letvCommonDomainIps,
			String[] letvStaticDomainIps) {
		LETV_COMMON_DOMAIN = commonDocmain;
		LETV_STATIC_DOMAIN = staticDocmain;
		// The report domain is joined to each suffix with no separator added, so it must already
		// end with one: a domain d ending in a slash yields d followed by qy/?, and likewise for
		// env, pgv and op.
		QUERY_REPORT_URL = reportDomain + "qy/?";
		ENV_REPORT_URL = reportDomain + "env/?";
		PV_REPORT_URL = reportDomain + "pgv/?";
		ACTION_REPORT_URL = reportDomain + "op/?";
		// Qualified by the class name because the parameters shadow these static fields; a bare
		// name would assign each parameter to itself.
		GlobalUrlConfig.letvCommonDomainIps = letvCommonDomainIps;
		GlobalUrlConfig.letvStaticDomainIps = letvStaticDomainIps;
	}
}
