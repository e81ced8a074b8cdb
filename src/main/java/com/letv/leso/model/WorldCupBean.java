/*
 * Holds the matches of eight groups as eight separate lists, one field per group letter, each with
 * its own getter and setter; no method merges or walks them, so reading every group means calling
 * all eight getters.
 */
package com.letv.leso.model;

import java.util.List;

/**
 * World Cup matches by group (getMatches.json); the answer's keys are "A" to "H".
 */
public class WorldCupBean {

    /**
     * Group A's matches; like the seven fields after it, this stays null until set, so a group
     * left unset reads as null rather than an empty list.
     */
    private List<WorldCupDetailBean> a;

    private List<WorldCupDetailBean> b;

    private List<WorldCupDetailBean> c;

    private List<WorldCupDetailBean> d;

    private List<WorldCupDetailBean> e;

    private List<WorldCupDetailBean> f;

    private List<WorldCupDetailBean> g;

    private List<WorldCupDetailBean> h;

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<WorldCupDetailBean> getA() {
        return a;
    }

    public void setA(List<WorldCupDetailBean> a) {
        this.a = a;
    }

    public List<WorldCupDetailBean> getB() {
        return b;
    }

    public void setB(List<WorldCupDetailBean> b) {
        this.b = b;
    }

    public List<WorldCupDetailBean> getC() {
        return c;
    }

    public void setC(List<WorldCupDetailBean> c) {
        this.c = c;
    }

    public List<WorldCupDetailBean> getD() {
        return d;
    }

    public void setD(List<WorldCupDetailBean> d) {
        this.d = d;
    }

    public List<WorldCupDetailBean> getE() {
        return e;
    }

    public void setE(List<WorldCupDetailBean> e) {
        this.e = e;
    }

    public List<WorldCupDetailBean> getF() {
        return f;
    }

    public void setF(List<WorldCupDetailBean> f) {
        this.f = f;
    }

    public List<WorldCupDetailBean> getG() {
        return g;
    }

    public void setG(List<WorldCupDetailBean> g) {
        this.g = g;
    }

    public List<WorldCupDetailBean> getH() {
        return h;
    }

    public void setH(List<WorldCupDetailBean> h) {
        this.h = h;
    }
}
