package android.app;

/**
 * Stand-in for the Amlogic framework's system-write service (vendor framework class, not in
 * android-all; obtained as getSystemService("system_write"), which only that firmware serves): it
 * writes values into the display driver's sysfs files.
 */
public class SystemWriteManager {
    public boolean writeSysfs(String path, String value) {
        return false;
    }
}
