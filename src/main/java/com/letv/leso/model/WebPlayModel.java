package com.letv.leso.model;

/**
 * Answer of bulldog.json for a web video page. face, arm, foot, leg and toe arrive encrypted and are
 * decrypted in place by the caller; rule is plain.
 */
public class WebPlayModel {

    public String face;

    public String arm;

    public String foot;

    public String leg;

    public String toe;

    public String rule;
}
