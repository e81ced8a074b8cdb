/*
 * Holds a star's profile as ten text fields with plain accessors, filled from the answer. Nothing
 * here parses, joins, splits or checks a value, so an absent field stays null.
 */
package com.letv.leso.model;

/**
 * A star's profile (getStarById.json).
 */
public class StarProfileModel {

    private String name;

    /**
     * Comma-separated.
     */
    private String professional;

    /**
     * Kept as text; its format is whatever the answer sends, since nothing here parses it.
     */
    private String birthday;

    /**
     * othername and englishname are separate fields, and neither falls back to name when empty.
     */
    private String othername;

    private String englishname;

    /**
     * Area code, looked up in LocaleTable.
     */
    private String area;

    private String description;

    /**
     * postS1 to postS3 are three separate text fields; nothing here chooses one or falls back
     * between them.
     */
    private String postS1;

    private String postS2;

    private String postS3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the joined text unchanged; callers split it on commas themselves.
     */
    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getOthername() {
        return othername;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

    /**
     * Returns the raw code, not a place name; the LocaleTable lookup happens outside this class.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPostS1() {
        return postS1;
    }

    public void setPostS1(String postS1) {
        this.postS1 = postS1;
    }

    public String getPostS2() {
        return postS2;
    }

    public void setPostS2(String postS2) {
        this.postS2 = postS2;
    }

    public String getPostS3() {
        return postS3;
    }

    public void setPostS3(String postS3) {
        this.postS3 = postS3;
    }
}
