/*
 * Checks that jumpToMobileOnlyTip starts MobileOnlyTipActivity and that its content shows just the
 * title and then the message.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.search.DetailsPageJumper;

import org.junit.Test;

import java.util.Arrays;

public class MobileOnlyTipActivityTest extends AppTestCase {

    @Test
    public void aMatchOnlyForPhonesOpensTheTip() {
        DetailsPageJumper.jumpToMobileOnlyTip();
        // Started through the application context, so launched picks it up.
        MobileOnlyTipActivity tip = (MobileOnlyTipActivity) LetvPlayActivityTest.launched();
        assertEquals(Arrays.asList(tip.getString(R.string.mobile_only_title), tip.getString(R.string.mobile_only_message)),
                visibleTexts(tip.findViewById(android.R.id.content)));
    }
}
