/*
 * Maps the default locale's country to zh_hk, zh_cn or en and caches the result for later calls.
 */
package com.letv.core.util;

import java.util.Locale;

import com.letv.core.log.Logger;

public final class LanguageCodeUtil {
    private static Logger logger = new Logger("LanguageCodeUtil");
    private static String languageCode = null;
    private static Object lock = new Object();

    public static String getLanguageCode() {
        // Computed once: TW or HK gives zh_hk, CN gives zh_cn, anything else, even an empty
        // country, gives en; later locale changes are not seen.
        if (languageCode == null) {
            synchronized (lock) {
                String locale = Locale.getDefault().getCountry();
                if (locale.equalsIgnoreCase("TW") || locale.equalsIgnoreCase("HK")) {
                    languageCode = "zh_hk";
                } else {
                    if (locale.equalsIgnoreCase("CN")) {
                        languageCode = "zh_cn";
                    } else {
                        languageCode = "en";
                    }
                }
            }
        }
        logger.info("get language code = " + languageCode);
        return languageCode;
    }
}
