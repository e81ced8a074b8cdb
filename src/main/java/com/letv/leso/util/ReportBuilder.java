/*
 * Assembles report models for action, environment, page-view and search events from login state,
 * device MAC, search source and current time, putting "-" in place of missing values.
 * ReportSender's methods turn these models into query strings. Only buildPvReport is an instance
 * method, because it keeps lastUrl between calls on the shared singleton; the other builders are
 * static and hold no state.
 */
package com.letv.leso.util;

import android.content.Context;

import com.letv.core.util.BrowserUtils;
import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.leso.search.SearchSource;
import com.letv.leso.model.ActionReportModel;
import com.letv.leso.model.EnvReportModel;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.model.QueryReportModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.login.manager.LoginManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

public class ReportBuilder {
    /**
     * URL of the previous page-view report; it becomes the ref of the next one.
     */
    private String lastUrl;
    public final String typeKey = "type";
    public final String posKey = "pos";
    private final String emptyValue = "-";
    /**
     * ct values sent when cache support is on and off respectively.
     */
    private final int ctOn = 4;
    private final int ctOff = 2;
    private final String separator = "_";

    /**
     * ilu flag values: 0 when logged in, 1 otherwise.
     */
    private final int zeroValue = 0, oneValue = 1;

    private static ReportBuilder instance = null;

    private ReportBuilder() {

    }

    /**
     * Double-checked lazy creation; the lock is taken only while instance is still null.
     */
    public static ReportBuilder getInstance() {
        if (instance == null) {
            synchronized (ReportBuilder.class) {
                if (instance == null) {
                    instance = new ReportBuilder();
                }
            }
        }
        return instance;
    }

    public static ActionReportModel buildActionReport(String key, String value, String type, String cid, String pid, String vid, String url) {
        // auid falls back to "-" when the MAC string is one character or shorter.
        String uid = SystemUtil.getMacAddress().length() > 1 ? SystemUtil.getMacAddress() : "-";
        ActionReportModel actionReport = new ActionReportModel();
        actionReport.setAcode(key);
        actionReport.setAr(0);
        actionReport.setAuid(uid);
        actionReport.setCid(StringUtils.isEmpty(cid) ? "-" : cid);
        actionReport.setIlu(LoginManager.isLoggedIn() ? 0 : 1);
        actionReport.setP1(String.valueOf(6));
        actionReport.setP2(String.valueOf(64));
        actionReport.setP3(SearchSource.getSourceType());
        actionReport.setPid(StringUtils.isEmpty(pid) ? "-" : pid);
        actionReport.setR(String.valueOf(System.currentTimeMillis()));
        actionReport.setTargeturl(StringUtils.isEmpty(null) ? "-" : null);
        actionReport.setUid(StringUtils.isEmpty(LoginManager.getUid()) ? "-" : LoginManager.getUid());
        actionReport.setVer("2.0");
        actionReport.setVid(StringUtils.isEmpty(vid) ? "-" : vid);
        // uuid pairs auid with a timestamp from a separate clock read, so it can differ slightly
        // from r.
        actionReport.setUuid(uid + "_" + System.currentTimeMillis());
        actionReport.setCh(SearchSource.getCurrentKeyword());
        try {
            // If encoding fails, cur_url and ap stay unset. ap encodes the pair: type "pos" and
            // value "3" give "pos%3D3".
            actionReport.setCur_url(URLEncoder.encode(url, "UTF-8"));
            actionReport.setAp(URLEncoder.encode(type + "=" + value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return actionReport;
    }

    public static EnvReportModel buildEnvReport(Context context, String ch) {
        EnvReportModel envReport = new EnvReportModel();
        String auid = SystemUtil.getMacAddress().length() > 1 ? SystemUtil.getMacAddress() : "-";
        String uid = StringUtils.isEmpty(LoginManager.getUid()) ? "-" : LoginManager.getUid();
        envReport.setP1(6);
        envReport.setP2(64);
        envReport.setP3(SearchSource.getSourceType());
        // lc joins auid and uid, giving "-_-" when neither a MAC nor a login is available.
        envReport.setLc(auid + "_" + uid);
        envReport.setUuid(auid + "_" + System.currentTimeMillis());
        envReport.setIp(SystemUtil.getLocalIpAddress() != null ? SystemUtil.getLocalIpAddress() : "-");
        envReport.setMac(auid);
        envReport.setNt(SystemUtil.getNetworkTypeName(context));
        envReport.setApp(SystemUtil.getVersionName(context));
        // bd receives the ch parameter, while the ch field below is taken from SearchSource.
        envReport.setBd(ch);
        envReport.setXh(StringUtils.isEmpty(BrowserUtils.getUserAgent()) ? "-" : BrowserUtils.getUserAgent());
        envReport.setR(System.currentTimeMillis());
        envReport.setCh(SearchSource.getCurrentKeyword());
        return envReport;
    }

    /**
     * Returns the text before the first comma, so "12,34" gives "12"; text without a comma is
     * returned whole.
     */
    private static String firstId(String ids) {
        if (ids.contains(",")) {
            String[] idArr = ids.split(",");
            return idArr[0];
        } else {
            return ids;
        }
    }

    /**
     * 构建pv上报请求
     *
     * @param url url
     * @param ch  搜索关键词
     * @return pv上报实体
     */
    public final PvReportModel buildPvReport(boolean supportCache, String url, String ch) {
        String auid = SystemUtil.getMacAddress().length() > 1 ? SystemUtil.getMacAddress() : "-";
        PvReportModel pvReport = new PvReportModel();
        pvReport.setAuid(auid);
        pvReport.setCt(String.valueOf(supportCache ? ctOn : ctOff));
        pvReport.setIlu(String.valueOf(LoginManager.isLoggedIn() ? zeroValue : oneValue));
        // kw carries the ch argument, while the ch field below comes from SearchSource.
        pvReport.setKw(StringUtils.isEmpty(ch) ? emptyValue : ch);
        pvReport.setLc(emptyValue);
        pvReport.setP1(String.valueOf(6));
        pvReport.setP2(String.valueOf(64));
        pvReport.setP3(SearchSource.getSourceType());
        pvReport.setR(String.valueOf(System.currentTimeMillis()));
        pvReport.setUid(StringUtils.isEmpty(LoginManager.getUid()) ? emptyValue : LoginManager.getUid());
        pvReport.setUuid(auid + separator + System.currentTimeMillis());
        pvReport.setVer("2.0");
        pvReport.setCh(SearchSource.getCurrentKeyword());
        try {
            // weid holds the url, URL-encoded like cur_url and ref.
            pvReport.setWeid(URLEncoder.encode(url, "UTF-8") + separator + System.currentTimeMillis());
            pvReport.setCur_url(URLEncoder.encode(url, "UTF-8"));
            // ref is the url of the previous buildPvReport call on this instance, or "-" for the
            // first call; calling with A and then B gives B the encoded A.
            pvReport.setRef(URLEncoder.encode(StringUtils.isEmpty(lastUrl) ? emptyValue : lastUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // lastUrl is updated after ref is set, and even if encoding failed, so call order fixes
        // each report's ref.
        lastUrl = url;
        return pvReport;
    }

    /**
     * 构建搜索上报请求
     *
     * @param clkPos 点击位置
     * @param cp     当前页
     * @param pk     搜索关键词
     * @param clk    被点击的搜索结果
     * @param sr     搜索结果列表
     * @param type   上报类型
     * @param zid    zid
     * @return 搜索上报实体
     */
    public static QueryReportModel buildQueryReport(int clkPos, int cp, String pk, SearchResultModel clk, ArrayList<SearchResultModel> sr, int type, String zid) {
        QueryReportModel queryReport = new QueryReportModel();
        // uid is stored as returned, without the "-" fallback; ReportSender applies that fallback
        // when serializing.
        queryReport.setUid(LoginManager.getUid());
        String result;
        // Each result becomes aid_vid_categoryId, joined by commas; vid falls back to the first
        // entry of vids, then to "-". Example: aid "10", vids "5,6", category 1, then aid empty,
        // vid "7", category 2 give "10_5_1,-_7_2".
        if (sr != null && sr.size() != 0) {
            StringBuffer builder = new StringBuffer();
            for (int i = 0; i < sr.size(); i++) {
                builder.append(StringUtils.isEmpty(sr.get(i).getAid()) ? "-" : sr.get(i).getAid());
                builder.append("_");
                builder.append(StringUtils.isEmpty(sr.get(i).getVid()) ? (StringUtils.isEmpty(sr.get(i).getVids()) ? "-" : firstId(sr.get(i).getVids())) : sr.get(i).getVid());
                builder.append("_");
                builder.append(sr.get(i).getCategoryId());
                if (i != sr.size() - 1) {
                    builder.append(",");
                }
            }
            result = builder.toString();
        } else {
            // A null or empty list is reported as "-".
            result = "-";
        }
        queryReport.setSearchResult(result);
        // A random non-negative id below Integer.MAX_VALUE, drawn fresh for each report.
        queryReport.setSearchId(new Random().nextInt(Integer.MAX_VALUE));
        queryReport.setRepType(type);
        queryReport.setqKeyword(pk);
        queryReport.setCurPage(cp);
        queryReport.setClkPos("" + clkPos);
        String clkContent;
        if (clk == null) {
            clkContent = "-";
        } else {
            // The clicked item becomes aid_vid_categoryId_sid_liveId, with the same vid fallback
            // as the result list and "-" for each missing part.
            StringBuffer builder = new StringBuffer();
            builder.append(StringUtils.isEmpty(clk.getAid()) ? "-" : clk.getAid());
            builder.append("_").append(
                    StringUtils.isEmpty(clk.getVid()) ? (StringUtils.isEmpty(clk.getVids()) ? "-" : firstId(clk.getVids())) : clk.getVid());
            builder.append("_").append(StringUtils.isEmpty(clk.getCategoryId() + "") ? "-" : clk.getCategoryId());
            builder.append("_").append(StringUtils.isEmpty(clk.getSid()) ? "-" : clk.getSid());
            // liveId is "-" both when there is no live entry and when its id is empty.
            builder.append("_").append(clk.getSearchLive() != null ? StringUtils.isEmpty(clk.getSearchLive().getId()) ? "-" : clk.getSearchLive().getId() : "-");
            clkContent = builder.toString();
        }
        queryReport.setClkContent(clkContent);
        queryReport.setZid(zid);
        return queryReport;
    }
}
