/*
 * Plain holder of one sports entry's public String fields, all null until assigned.
 */
package com.letv.leso.model;

public class SportDetailModel {
    public String sportWatch;
    public String sportTime;
    public String sportDate;// 比赛时间
    public String sportPK;// PK名称
    public String sportId;
    public String sportPlayUrl;// 播放网址

    public String sportRecordId;
}
