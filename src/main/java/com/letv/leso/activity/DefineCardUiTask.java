/*
 * UI-thread step of the card load: it hands the loaded string to the activity's loadCards through
 * the load task that posted it.
 */
package com.letv.leso.activity;

final class DefineCardUiTask implements Runnable {
    final DefineCardLoadTask parent;
    private final String title;

    DefineCardUiTask(DefineCardLoadTask parent, String title) {
        this.parent = parent;
        this.title = title;
    }

    @Override
    public final void run() {
        this.parent.activity.loadCards(this.title);
    }
}
