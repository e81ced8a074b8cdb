package com.letv.leso.util;

import com.letv.core.util.AppContext;
import com.letv.leso.R;

/**
 * Hint of the home page's search box when voice input is on: it names the voice key as well.
 */
public final class SearchHintUtils {

    public static CharSequence getHintText() {
        return AppContext.getContext().getText(R.string.main_voice_hinttext);
    }
}
