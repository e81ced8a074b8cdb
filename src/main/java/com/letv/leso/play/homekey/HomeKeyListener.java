/*
 * Callback that HomeKeyReceiver invokes for a home key broadcast.
 */
package com.letv.leso.play.homekey;

public interface HomeKeyListener
{

    public abstract void onHomeKeyPressed();
}
