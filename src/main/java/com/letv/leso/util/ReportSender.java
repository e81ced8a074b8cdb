/*
 * Serializes report models into "key=value&..." query strings and fires the matching request with
 * the application context. Action and page-view reports are written field by field from their
 * models. Search reports are first copied into a QueryReportBean, which adds fixed version and
 * platform values and send-time fields, then go through buildQueryParams. Only sendEnvReport needs
 * the singleton, for its logger; it logs a null model as an error, while the other senders ignore
 * one.
 */
package com.letv.leso.util;

import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;
import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.leso.search.SearchSource;
import com.letv.leso.http.request.ActionReportRequest;
import com.letv.leso.http.request.EnvReportRequest;
import com.letv.leso.http.request.PVReportRequest;
import com.letv.leso.http.request.QueryReportRequest;
import com.letv.leso.model.ActionReportModel;
import com.letv.leso.model.EnvReportModel;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.model.QueryReportBean;
import com.letv.leso.model.QueryReportModel;
import com.letv.login.manager.LoginManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ReportSender {
    /**
     * Used only by sendEnvReport, which is why that method is an instance method.
     */
    private final Logger logger = new Logger("CountReportUtils");
    private final String emptyValue = "-";

    private static ReportSender instance = null;

    private ReportSender() {

    }

    /**
     * Unsynchronized fast check; creation itself goes through the synchronized createInstance,
     * which checks again.
     */
    public static ReportSender getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    /**
     * Fields that may be empty go through orDash, while numeric fields are appended as they are.
     * If URL encoding throws, the string built so far is returned, without the later keys.
     */
    private static String buildQueryParams(QueryReportBean playReport) {
        StringBuffer content = new StringBuffer();
        try {
            content.append("ver=").append(orDash(playReport.getVer())).append("&");
            content.append("p1=").append(playReport.getP1()).append("&");
            content.append("p2=").append(playReport.getP2()).append("&");
            content.append("p3=").append(playReport.getP3()).append("&");
            content.append("sid=").append(playReport.getSid()).append("&");
            content.append("ty=").append(playReport.getTy()).append("&");
            content.append("pos=").append(orDash(playReport.getPos())).append("&");
            content.append("clk=").append(orDash(playReport.getClk())).append("&");
            content.append("uid=").append(orDash(playReport.getUid())).append("&");
            content.append("uuid=").append(orDash(playReport.getUuid())).append("&");
            content.append("lc=").append(orDash(playReport.getLc())).append("&");
            content.append("auid=").append(orDash(playReport.getAuid())).append("&");
            // ch is given "-" before encoding, so an empty keyword is sent as "-".
            content.append("ch=").append(encodeValue(orDash(playReport.getCh()))).append("&");
            content.append("ilu=").append(playReport.getIlu()).append("&");
            // An empty query is sent as "q=&" with no value, unlike the other fields, which get
            // "-".
            if (StringUtils.isEmpty(playReport.getQ())) {
                content.append("q=&");
            } else {
                // The query is URL-encoded here, while clk and rt are appended unencoded, as
                // ReportBuilder joined them.
                content.append("q=").append(orDash(URLEncoder.encode(playReport.getQ(), "UTF-8"))).append("&");
            }
            content.append("p=").append(playReport.getP()).append("&");
            content.append("zid=").append(orDash(playReport.getZid())).append("&");
            content.append("rt=").append(orDash(playReport.getRt()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Maps null or empty to "-", the placeholder used across these reports.
     */
    private static String orDash(String value) {
        return StringUtils.isEmpty(value) ? "-" : value;
    }

    /**
     * String.valueOf turns null into the text "null", which is then encoded and sent; on an
     * encoding failure the raw value is returned.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * 上报action事件
     *
     * @param queryReport 行为上报实体
     */
    public static void sendActionReport(ActionReportModel queryReport) {
        // A null model is dropped without logging.
        if (queryReport != null) {
            StringBuffer content = new StringBuffer();
            // Values are appended as they are, except ch; cur_url and ap were URL-encoded in
            // ReportBuilder.
            content.append("ver=").append(queryReport.getVer()).append("&");
            // p1, p2 and p3 are the platform and source values set by buildActionReport.
            content.append("p1=").append(queryReport.getP1()).append("&");
            content.append("p2=").append(queryReport.getP2()).append("&");
            content.append("p3=").append(queryReport.getP3()).append("&");
            content.append("acode=").append(queryReport.getAcode()).append("&");
            content.append("ap=").append(queryReport.getAp()).append("&");
            content.append("ar=").append(queryReport.getAr()).append("&");
            content.append("cid=").append(queryReport.getCid()).append("&");
            content.append("pid=").append(queryReport.getPid()).append("&");
            content.append("vid=").append(queryReport.getVid()).append("&");
            content.append("uid=").append(queryReport.getUid()).append("&");
            content.append("cur_url=").append(queryReport.getCur_url()).append("&");
            content.append("ilu=").append(queryReport.getIlu()).append("&");
            content.append("auid=").append(queryReport.getAuid()).append("&");
            content.append("uuid=").append(queryReport.getUuid()).append("&");
            content.append("targeturl=").append(queryReport.getTargeturl()).append("&");
            // ch is encoded here because ReportBuilder stores the raw keyword from SearchSource.
            content.append("ch=").append(encodeValue(queryReport.getCh())).append("&");
            // r is the millisecond timestamp taken when the model was built, not at send time.
            content.append("r=").append(queryReport.getR());
            // The request takes the finished query string; nothing is returned to the caller.
            new ActionReportRequest(AppContext.getContext(), null,
                    content.toString()).execute(null, false);
        }
    }

    /**
     * 上报pv事件
     *
     * @param pvReport pv上报实体
     */
    public static void sendPvReport(PvReportModel pvReport) {
        if (pvReport != null) {
            StringBuffer content = new StringBuffer();
            content.append("ver=").append(pvReport.getVer()).append("&");
            content.append("p1=").append(pvReport.getP1()).append("&");
            content.append("p2=").append(pvReport.getP2()).append("&");
            content.append("p3=").append(pvReport.getP3()).append("&");
            // uid, lc and auid arrive from buildPvReport already defaulted to "-".
            content.append("uid=").append(pvReport.getUid()).append("&");
            content.append("uuid=").append(pvReport.getUuid()).append("&");
            content.append("lc=").append(pvReport.getLc()).append("&");
            content.append("ct=").append(pvReport.getCt()).append("&");
            // kw is the search keyword passed to buildPvReport, and is encoded here, unlike the
            // pre-encoded URL fields.
            content.append("kw=").append(encodeValue(pvReport.getKw())).append("&");
            content.append("cur_url=").append(pvReport.getCur_url()).append("&");
            // cur_url, ref and weid were already URL-encoded by buildPvReport.
            content.append("ref=").append(pvReport.getRef()).append("&");
            content.append("auid=").append(pvReport.getAuid()).append("&");
            content.append("ilu=").append(pvReport.getIlu()).append("&");
            // weid ends with "_" and a timestamp after the encoded url.
            content.append("weid=").append(pvReport.getWeid()).append("&");
            content.append("ch=").append(encodeValue(pvReport.getCh())).append("&");
            content.append("r=").append(pvReport.getR());
            new PVReportRequest(AppContext.getContext(), null,
                    content.toString()).execute(null, false);
        }
    }

    /**
     * 上报搜索事件
     *
     * @param playReport 查询上报实体
     */
    public static void sendQueryReport(QueryReportModel playReport) {
        // The fixed values ver 2.0, p1 6 and p2 64 match those ReportBuilder puts in the other
        // reports.
        if (playReport != null) {
            // Copies the model into the bean that is sent, adding values the model does not hold.
            QueryReportBean queryReport = new QueryReportBean();
            queryReport.setVer("2.0");
            queryReport.setP1(6);
            queryReport.setP2(64);
            queryReport.setP3(SearchSource.getSourceType());
            // sid is the random search id drawn in buildQueryReport.
            queryReport.setSid(playReport.getSearchId());
            queryReport.setTy(playReport.getRepType());
            queryReport.setPos(playReport.getClkPos());
            queryReport.setClk(playReport.getClkContent());
            queryReport.setUid(playReport.getUid());
            String auid = SystemUtil.getMacAddress().length() > 1 ? SystemUtil.getMacAddress() : "-";
            // uuid and r use the send time, not the time the model was built.
            queryReport.setUuid(auid + "_" + System.currentTimeMillis());
            // lc joins auid and uid, using "-" for a missing uid, so no MAC and no login give
            // "-_-".
            queryReport.setLc(auid + "_" + orDash(playReport.getUid()));
            // Login state is read again here rather than taken from the model.
            queryReport.setIlu(LoginManager.isLoggedIn() ? 0 : 1);
            queryReport.setQ(playReport.getqKeyword());
            queryReport.setP(playReport.getCurPage());
            queryReport.setRt(playReport.getSearchResult());
            queryReport.setZid(playReport.getZid());
            queryReport.setR(System.currentTimeMillis());
            queryReport.setAuid(auid);
            // ch is the keyword current at send time, a separate read from the q captured when the
            // model was built.
            queryReport.setCh(SearchSource.getCurrentKeyword());

            String content = buildQueryParams(queryReport);

            // The request takes the finished query string; nothing is reported back to the caller.
            new QueryReportRequest(AppContext.getContext(), null, content).execute(null, false);
        }
    }

    /**
     * Synchronized and rechecks null, so concurrent first calls create only one instance.
     */
    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new ReportSender();
        }
    }

    /**
     * 上报env事件
     *
     * @param envReport 环境上报实体
     */
    public final void sendEnvReport(EnvReportModel envReport) {
        // Unlike the static senders, a null model is logged as an error.
        if (envReport == null) {
            logger.error("env report model is null");
        } else {
            try {
                StringBuffer content = new StringBuffer();
                content.append("p1=").append(envReport.getP1()).append("&");
                content.append("p2=").append(envReport.getP2()).append("&");
                content.append("p3=").append(envReport.getP3()).append("&");
                content.append("lc=").append(envReport.getLc()).append("&");
                content.append("uuid=").append(envReport.getUuid()).append("&");
                // ip and app may be empty and get "-", while lc, uuid, mac and nt are sent as the
                // model holds them.
                content.append("ip=").append(orDash(envReport.getIp())).append("&");
                content.append("mac=").append(envReport.getMac()).append("&");
                content.append("nt=").append(envReport.getNt()).append("&");
                content.append("app=").append(orDash(envReport.getApp())).append("&");
                content.append("ch=").append(encodeValue(orDash(envReport.getCh()))).append("&");
                // bd and xh are encoded with URLEncoder directly, without the "-" fallback; an
                // encoding failure here skips the request entirely.
                content.append("bd=").append(URLEncoder.encode(envReport.getBd(), "UTF-8")).append("&");
                content.append("xh=").append(URLEncoder.encode(envReport.getXh(), "UTF-8")).append("&");
                content.append("r=").append(envReport.getR());

                new EnvReportRequest(AppContext.getContext(), null, content.toString()).execute(null, false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
