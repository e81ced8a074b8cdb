/*
 * Orders World Cup details by their match time strings. Empty or missing times come first, and the
 * rest compare lexicographically, so "09:30" precedes "21:00" but "9:30" would follow "21:00".
 */
package com.letv.leso.activity;

import com.letv.core.util.StringUtils;
import com.letv.leso.model.WorldCupDetailBean;

import java.util.Comparator;

final class WorldCupDetailComparator implements Comparator {
    final SportSimilarActivity activity;

    WorldCupDetailComparator(SportSimilarActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor delegates to the one-argument form.
     */
    WorldCupDetailComparator(SportSimilarActivity sportsimilaractivity, byte byte0) {
        this(sportsimilaractivity);
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        WorldCupDetailBean worldcupdetailbean = (WorldCupDetailBean) obj;
        WorldCupDetailBean worldcupdetailbean1 = (WorldCupDetailBean) obj1;
        String s1 = worldcupdetailbean.getMatchTime();
        String s2 = worldcupdetailbean1.getMatchTime();
        return StringUtils.isEmpty(s1) ? (StringUtils.isEmpty(s2) ? 0 : -1) : (StringUtils.isEmpty(s2) ? 1 : s1.compareTo(s2));
    }
}
