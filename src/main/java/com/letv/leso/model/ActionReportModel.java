/*
 * Plain holder of 18 values, each with a getter and setter that store and return it unchanged.
 * Sixteen are Strings and stay null until set; ar and ilu are ints and stay 0. Nothing here checks
 * a value, so whatever the builder sets, including null, reaches the sender as it is.
 */
package com.letv.leso.model;

/**
 * Action (op) report: ReportBuilder fills it and ReportSender writes each value as a query
 * parameter.
 */
public class ActionReportModel {

    private String ver;

    private String p1;

    private String p2;

    private String p3;

    private String acode;

    private String ap;

    /**
     * One of the two int fields, with ilu; an unset ar is 0, not null.
     */
    private int ar;

    private String cid;

    private String pid;

    private String vid;

    private String uid;

    /**
     * The underscore stays in the accessor names too, as getCur_url and setCur_url.
     */
    private String cur_url;

    private int ilu;

    private String auid;

    private String uuid;

    private String targeturl;

    private String ch;

    /**
     * A String here, while EnvReportModel keeps its r as a long.
     */
    private String r;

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

    public String getAcode() {
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public int getAr() {
        return ar;
    }

    public void setAr(int ar) {
        this.ar = ar;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCur_url() {
        return cur_url;
    }

    public void setCur_url(String cur_url) {
        this.cur_url = cur_url;
    }

    public int getIlu() {
        return ilu;
    }

    public void setIlu(int ilu) {
        this.ilu = ilu;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTargeturl() {
        return targeturl;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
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
