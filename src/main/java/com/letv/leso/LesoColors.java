/*
 * Gives five R.color fields public names of their own; each constant holds the value of the
 * R.color field with the same name.
 */
package com.letv.leso;

/**
 * Colours under the names their callers use.
 */
public final class LesoColors {
    /**
     * Private, so the class is never instantiated.
     */
    private LesoColors() {
    }

    public static final int play_background = R.color.play_background;
    public static final int selected_text = R.color.selected_text;
    public static final int state_highlight = R.color.state_highlight;
    public static final int state_normal = R.color.state_normal;
    public static final int text_disabled = R.color.text_disabled;
}
