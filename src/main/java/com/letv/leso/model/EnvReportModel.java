/*
 * Plain holder of 13 values with getters and setters that store and return them unchanged. p1 and
 * p2 are ints and r a long, all 0 until set; the other ten are Strings and stay null until set.
 * ReportManager is the one shown caller that writes r after the builder.
 */
package com.letv.leso.model;

/**
 * Environment (env) report: ReportBuilder fills it and ReportSender writes each value as a query
 * parameter.
 */
public class EnvReportModel {

    /**
     * An int here, while ActionReportModel keeps p1 and p2 as Strings.
     */
    private int p1;

    private int p2;

    private String p3;

    private String lc;

    private String uuid;

    private String ip;

    private String mac;

    private String nt;

    private String app;

    private String ch;

    private String bd;

    private String xh;

    /**
     * ReportManager overwrites this with the app start time when one was set; otherwise it keeps
     * what ReportBuilder put, or 0.
     */
    private long r;

    public int getP1() {
        return p1;
    }

    public void setP1(int p1) {
        this.p1 = p1;
    }

    public int getP2() {
        return p2;
    }

    public void setP2(int p2) {
        this.p2 = p2;
    }

    public String getP3() {
        return p3;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNt() {
        return nt;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getBd() {
        return bd;
    }

    public void setBd(String bd) {
        this.bd = bd;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public long getR() {
        return r;
    }

    public void setR(long r) {
        this.r = r;
    }
}
