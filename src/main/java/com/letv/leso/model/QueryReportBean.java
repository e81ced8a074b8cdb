/*
 * Holds the values of one search query report as private fields, each with a plain getter and
 * setter and no other logic. Nothing is checked or derived. Unset String fields read back as null.
 * The int fields p, p1, p2, ty, ilu and sid, and the long r, read back as 0 until set, so a caller
 * cannot tell an explicit 0 from a missing value.
 */
package com.letv.leso.model;

public class QueryReportBean {

    /** 平台 */
    private int p;
    
    private int p1;

    private int p2;

    private String p3;

    private String uuid;

    /** 用户uid */
    private String uid;

    /** 设备auid */
    private String auid;

    private int ty;

    private String clk;

    /**
     * 是否登录
     */
    private int ilu;

    private String lc;

    /**
     * r is the one long field, so it can hold values beyond the int range that the other numeric
     * fields are limited to.
     */
    private long r;
 
    /**
     * 要搜索的词
     */
    private String q;

    private String pos;

    private String zid;

    /**
     * version
     */
    private String ver;

    /**
     * 页面类型
     */
    private String rt;

    /**
     * channel id
     */
    private String ch;
    
    /**
     * session id
     */
    private int sid;

    public String getAuid() {
        return auid;
    }

    public String getCh() {
        return ch;
    }

    public String getClk() {
        return clk;
    }

    public int getIlu() {
        return ilu;
    }

    public String getLc() {
        return lc;
    }

    public int getP() {
        return p;
    }

    public int getP1() {
        return p1;
    }

    public int getP2() {
        return p2;
    }

    public String getP3() {
        return p3;
    }

    public String getPos() {
        return pos;
    }

    public String getQ() {
        return q;
    }

    public long getR() {
        return r;
    }

    public String getRt() {
        return rt;
    }

    /**
     * The session id is kept as an int, so a caller holding a textual or longer id must convert it
     * before calling setSid.
     */
    public int getSid() {
        return sid;
    }

    public int getTy() {
        return ty;
    }

    public String getUid() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVer() {
        return ver;
    }

    public String getZid() {
        return zid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setClk(String clk) {
        this.clk = clk;
    }

    /**
     * The login state is stored as an int rather than a boolean, and any int is accepted, not only
     * 0 or 1.
     */
    public void setIlu(int ilu) {
        this.ilu = ilu;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setP1(int p1) {
        this.p1 = p1;
    }

    public void setP2(int p2) {
        this.p2 = p2;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setR(long r) {
        this.r = r;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

}
