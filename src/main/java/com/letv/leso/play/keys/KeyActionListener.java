/*
 * KeyRepeatHandler calls these: short and long presses while a key is held, and onPress on
 * release.
 */
package com.letv.leso.play.keys;

public interface KeyActionListener
{
    public abstract boolean onLongPress(int keyCode);

    public abstract boolean onPress(int keyCode);

    public abstract boolean onShortPress(int keyCode);
}
