/*
 * Holds the sixteen values of one page-view report, each a String that is set one by one and read
 * back unchanged. The class adds no defaults, checks or formatting, so any field left unset is
 * still null when ReportSender reads it.
 */
package com.letv.leso.model;

/**
 * Page-view (pgv) report: ReportBuilder fills it and ReportSender writes each value as a query
 * parameter. Every value is a String.
 */
public class PvReportModel {

    /**
     * Stored as text; nothing here compares or parses it as a number.
     */
    private String ver;

    private String p1;

    private String p2;

    private String p3;

    /**
     * uid and uuid are two separate fields; setting one leaves the other untouched.
     */
    private String uid;

    private String uuid;

    private String lc;

    private String ct;

    private String kw;

    /**
     * The underscore is kept in the name, so its accessors are getCur_url and setCur_url.
     */
    private String cur_url;

    private String ref;

    private String auid;

    private String ilu;

    private String weid;

    private String ch;

    /**
     * A one-letter field like the others it is passed through unchanged; nothing here generates or
     * checks its value.
     */
    private String r;

    /**
     * Plain accessors follow, one getter and one setter per field, with no side effects and no
     * copying.
     */
    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public String getP3() {
        return p3;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public String getCur_url() {
        return cur_url;
    }

    public void setCur_url(String cur_url) {
        this.cur_url = cur_url;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getIlu() {
        return ilu;
    }

    public void setIlu(String ilu) {
        this.ilu = ilu;
    }

    public String getWeid() {
        return weid;
    }

    public void setWeid(String weid) {
        this.weid = weid;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }
}
