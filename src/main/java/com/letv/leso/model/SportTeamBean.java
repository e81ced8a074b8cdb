/*
 * Wraps one team's match list; the setter stores the given list itself, so the getter returns that
 * same list, or null if it was never set.
 */
package com.letv.leso.model;

import java.util.ArrayList;

/**
 * The matches of one team (getMatchByTeamId.json).
 */
public class SportTeamBean {

    private ArrayList<WorldCupDetailBean> matchList;

    public ArrayList<WorldCupDetailBean> getMatchList() {
        return matchList;
    }

    public void setMatchList(ArrayList<WorldCupDetailBean> matchList) {
        this.matchList = matchList;
    }
}
