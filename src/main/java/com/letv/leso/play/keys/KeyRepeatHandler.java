/*
 * Paces held keys into callbacks. The first key-down of codes 21, 89, 22 or 90 starts tracking and
 * fires one short press, and each release of those codes fires onPress. Repeats add the wall-clock
 * time since the previous handleKeyDown call. Each time more than repeatInterval has built up, a
 * callback fires: a short press before longPressThreshold of repeating, and a long press after it.
 */
package com.letv.leso.play.keys;

import android.view.KeyEvent;

public final class KeyRepeatHandler
{
    private int longPressThreshold;
    KeyActionListener listener;
    private long lastEventTime;
    private long repeatTime;
    private long accumulatedTime;
    private int repeatInterval;

    public KeyRepeatHandler(final KeyActionListener listener)
    {
        longPressThreshold = 100;
        lastEventTime = 0L;
        repeatTime = 0L;
        accumulatedTime = 0L;
        repeatInterval = 50;
        this.listener = listener;
    }

    public final void setLongPressThreshold(final int longPressThreshold)
    {
        this.longPressThreshold = longPressThreshold;
    }

    public final boolean handleKeyDown(final int keyCode, final KeyEvent event)
    {
        final long eventTime = System.currentTimeMillis();
        long eventTimeDelta = eventTime - lastEventTime;
        lastEventTime = eventTime;
        if (event.getRepeatCount() == 0)
        {
            repeatTime = 0L;
            switch (keyCode)
            {
                case 21:
                case 89:
                    event.startTracking();
                    listener.onShortPress(keyCode);
                    break;

                case 22:
                case 90:
                    event.startTracking();
                    listener.onShortPress(keyCode);
                    break;
            }
        } else
        {
            accumulatedTime += eventTimeDelta;
            repeatTime += eventTimeDelta;
            // With the defaults and repeats 30 ms apart, the second repeat builds 60 and fires a
            // short press; the fourth builds 60 again with repeatTime 120, so the check below
            // fires a long press instead.
            if (accumulatedTime > repeatInterval && repeatTime < longPressThreshold)
            {
                accumulatedTime = 0L;
                listener.onShortPress(keyCode);
            }
        }
        if (accumulatedTime > repeatInterval && repeatTime >= longPressThreshold)
        {
            accumulatedTime = 0L;
            listener.onLongPress(keyCode);
        }
        return true;
    }

    public final boolean handleKeyUp(final int keyCode, final KeyEvent event)
    {
        switch (keyCode)
        {
            case 21:
            case 89:
                event.startTracking();
                listener.onPress(keyCode);
                break;

            case 22:
            case 90:
                event.startTracking();
                listener.onPress(keyCode);
                break;
        }
        // Returns true for every key code, as handleKeyDown does.
        return true;
    }
}
