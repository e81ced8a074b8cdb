/*
 * Holds the fields of one detail page as public mutable values with no logic. The scalar strings
 * start as null. Every list field starts as a fresh empty ArrayList, so callers can add to it or
 * iterate it without a null check unless the field is replaced by null.
 */
package com.letv.leso.model;

import java.util.ArrayList;

public class DetailModel {

    public String videoTitle;//视频名称
    public String videoType;//视频类型
    public String url;//跳转URL
    public String releaseDate;//上映日期
    public String post1;//详情展示图片
    public ArrayList<String> prevueUrl= new ArrayList<String>();//预告片视频列表
    public ArrayList<String> prevueNames= new ArrayList<String>();//预告片名称列表
    public ArrayList<String> videoNames= new ArrayList<String>();
    public ArrayList<String> areaName= new ArrayList<String>();
    public ArrayList<String> videoUrl= new ArrayList<String>();
    public ArrayList<String> webNames= new ArrayList<String>();
    public ArrayList<String> videoSource= new ArrayList<String>();
    public String introduce;
    public String episodes;
    public String isEnd;
    public String src;
    public String categoryName;
	public ArrayList<String> directorData = new ArrayList<String>();
    public ArrayList<String> leaderData =  new ArrayList<String>();
    public ArrayList<String> typeData =  new ArrayList<String>();
}
