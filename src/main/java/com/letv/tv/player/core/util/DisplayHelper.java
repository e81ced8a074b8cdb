package com.letv.tv.player.core.util;

import android.app.SystemWriteManager;

/**
 * 3D output of the Amlogic display (C1 family): the mode is written into the video driver's sysfs
 * file through the system-write service.
 */
public final class DisplayHelper {
    private static final String modePath = "/sys/class/video/threedim_mode";

    /**
     * Driver values: 0 is 2D, 1 side by side, 2 top and bottom.
     */
    private static final String[] modeValues = { "1", "2" };

    private static SystemWriteManager systemWriteManager;

    public DisplayHelper() {
    }

    /**
     * Shared by every helper; null where the firmware has no such service.
     */
    public static void setSystemWriteManager(SystemWriteManager manager) {
        systemWriteManager = manager;
    }

    /**
     * 0 is side by side, 1 is top and bottom.
     */
    public void setMode(int mode) {
        write(modeValues[mode]);
    }

    /**
     * Back to 2D.
     */
    public void reset() {
        write("0");
    }

    private void write(String value) {
        if (systemWriteManager != null) {
            systemWriteManager.writeSysfs(modePath, value);
        }
    }
}
