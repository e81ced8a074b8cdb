/*
 * When SearchState reports stroke input as enabled, replaces resource-defined tokens with the
 * characters dash, pipe, slash, backslash and caret. The tokens are loaded once, when the first
 * non-blank input creates the private instance. The constructor only fills static fields, so the
 * instance just marks that loading has happened.
 */
package com.letv.leso.util;

import com.letv.core.util.AppContext;
import com.letv.core.util.StringUtils;
import com.letv.leso.StringRes;
import com.letv.leso.search.SearchState;

public final class SpecialCharDecoder {
    private static String dashToken;
    private static SpecialCharDecoder instance;
    private static String pipeToken;
    private static String slashToken;
    private static String backslashToken;
    private static String caretToken;

    private SpecialCharDecoder() {
        SpecialCharDecoder.dashToken = AppContext.getContext().getString(StringRes.special_dash);
        SpecialCharDecoder.pipeToken = AppContext.getContext().getString(StringRes.special_pipe);
        SpecialCharDecoder.slashToken = AppContext.getContext().getString(StringRes.special_slash);
        SpecialCharDecoder.caretToken = AppContext.getContext().getString(StringRes.special_caret);
        SpecialCharDecoder.backslashToken = AppContext.getContext().getString(StringRes.special_backslash);
    }

    public static String decodeSpecialChars(String s) {
        if (SearchState.isStrokeEnabled()) {
            // With stroke input enabled, blank input becomes the empty string. With it disabled,
            // the input is returned untouched, whatever it is.
            if (StringUtils.isBlank(s)) {
                s = "";
            } else {
                if (SpecialCharDecoder.instance == null) {
                    SpecialCharDecoder.instance = new SpecialCharDecoder();
                }
                // The replacements run in this fixed order, each on the result of the one before.
                // A token whose text contains an earlier token is therefore changed by that
                // earlier replacement first.
                s = s.replace(SpecialCharDecoder.dashToken, "-").replace(SpecialCharDecoder.pipeToken, "|").replace(SpecialCharDecoder.slashToken, "/").replace(SpecialCharDecoder.backslashToken, "\\").replace(SpecialCharDecoder.caretToken, "^");
            }
        }
        return s;
    }
}
