/*
 * Wraps the given text in an HTML font tag with a fixed color; the text goes in as is, without
 * escaping.
 */
package com.letv.leso.util;

public final class ColorTextFormatter {
    public static String colorize(final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.append("<font color='#5ac2ff'>").append(s).append("</font>");
        return sb.toString();
    }
}
