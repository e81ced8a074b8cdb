/*
 * Holds one search report as ReportBuilder builds it: six String fields and three int fields with
 * plain accessors. The ints default to 0 until set, so a report built without a page or search id
 * carries 0 rather than null, and that 0 is what the copy into a QueryReportBean receives.
 */
package com.letv.leso.model;

/**
 * Search (query) report as ReportBuilder builds it; ReportSender copies it into a QueryReportBean
 * before sending.
 */
public class QueryReportModel {

    private String uid;

    private String searchResult;

    /**
     * An int, so it reads 0 when never set.
     */
    private int searchId;

    private int repType;

    private String qKeyword;

    /**
     * Also reads 0 when never set, which is not distinguished here from a real page value of 0.
     */
    private int curPage;

    private String clkPos;

    private String clkContent;

    private String zid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public int getRepType() {
        return repType;
    }

    public void setRepType(int repType) {
        this.repType = repType;
    }

    /**
     * The accessors keep the field's lowercase q right after get and set, so they are getqKeyword
     * and setqKeyword.
     */
    public String getqKeyword() {
        return qKeyword;
    }

    public void setqKeyword(String qKeyword) {
        this.qKeyword = qKeyword;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public String getClkPos() {
        return clkPos;
    }

    public void setClkPos(String clkPos) {
        this.clkPos = clkPos;
    }

    public String getClkContent() {
        return clkContent;
    }

    public void setClkContent(String clkContent) {
        this.clkContent = clkContent;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }
}
