package com.letv.leso.model;

/**
 * One "guess you like" album (searchMayBeLike.json). All public fields.
 */
public class RecommendAlbum {

    public String name;

    public String subTitle;

    public String poster20;

    /**
     * The album's id and source, for its detail page.
     */
    public String aid;

    public String src;
}
