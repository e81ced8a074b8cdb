/*
 * Static helpers that query the Android system: SDK level, package versions, hidden system
 * properties, process IDs, the local IPv4 address, network state and the device MAC address. The
 * MAC lookup is the only path that keeps state. It tries the net.local.mac system property, then
 * the eth0 sysfs file, then busybox ifconfig output, and caches the uppercased result in a static
 * field. Package lookups rethrow any failure wrapped in a RuntimeException, while the IP address
 * and network-type helpers catch errors and fall back to "" or "-".
 */
package com.letv.core.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.letv.core.log.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Util Provide something about System ex: SDK, package, version and device.
 */
public class SystemUtil {
    public SystemUtil() {
    }
    /**
     * Tag for Android log output from readEth0Mac.
     */
    private static final String TAG = SystemUtil.class.getSimpleName();
    /**
     * The 0 default is kept only if converting Build.VERSION.SDK_INT throws NumberFormatException.
     */
    public static int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (NumberFormatException e) {
        }
        return sdkVersion;
    }
    /**
     * Looks up this app's own package with flags 0. A missing package or any other failure
     * surfaces as a RuntimeException wrapping the cause, so callers get no sentinel value.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager p = context.getPackageManager();
            PackageInfo pinfo = p.getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionCode;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Works like getVersionCode but for any package name. A package that is not installed raises
     * RuntimeException instead of returning a default.
     */
    public static int getVersionCodeOf(Context context, String packageName) {
        try {
            PackageManager p = context.getPackageManager();
            PackageInfo pinfo = p.getPackageInfo(packageName, 0);
            return pinfo.versionCode;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Calls the hidden SystemProperties.get(key, default) by reflection with an empty default, so
     * an unset property yields "" rather than null. A null result arises only after one of the
     * four caught reflection exceptions, each logged first, and is then turned into a
     * RuntimeException. Other exceptions from the reflective calls are not caught here.
     */
    public static String getSystemProperty(String property) {
        String value = null;
        try {
            Class systemPropertiesClass = Class
                    .forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get",
                    new Class[] { String.class, String.class });
            value = (String) getMethod.invoke(null, new Object[] { property, "" });
        } catch (ClassNotFoundException e) {
            log.print("Exception when invoke SystemProperties: " + e);
        } catch (NoSuchMethodException e) {
            log.print("Exception when invoke SystemProperties: " + e);
        } catch (InvocationTargetException e) {
            log.print("Exception when invoke SystemProperties: " + e);
        } catch (IllegalAccessException e) {
            log.print("Exception when invoke SystemProperties: " + e);
        }
        if (value == null)
            throw new RuntimeException(
                    "Error invoking hidden API SystemProperties");
        return value;
    }
    public static String getMacAddress() {
        String macAdress = "";
        // The cached value is returned once any earlier call has finished, including a cached "",
        // so a failed lookup is not retried. Because getSystemProperty throws when reflection
        // fails, that failure escapes before the file and command fallbacks are tried.
        if (macAddress != null) {
            return macAddress;
        }
        String readMac = getSystemProperty("net.local.mac");
        if (TextUtils.isEmpty(readMac)) {
            readMac = readEth0Mac();
            if (TextUtils.isEmpty(readMac)) {
                // As a last resort, scans busybox ifconfig output for the first line containing
                // HWaddr.
                String temp = execAndFindLine("busybox ifconfig", "HWaddr");
                readMac = temp;
                if (!StringUtils.isBlank(temp) && temp.length() > 0) {
                    // Takes the text after "HWaddr" up to but excluding the line's last character,
                    // then strips spaces and colons. For example, "eth0 Link encap:Ethernet HWaddr
                    // 00:1A:2B:3C:4D:5E " gives "001A2B3C4D5E". If one character or less remains,
                    // readMac keeps the whole matched line.
                    String hwAddr = temp.substring(
                            temp.indexOf("HWaddr") + "HWaddr".length(),
                            temp.length() - 1);
                    if (hwAddr.length() > 1) {
                        hwAddr = hwAddr.replaceAll(" ", "");
                        String[] tempArr = hwAddr.split(":");
                        readMac = "";
                        for (int m = 0; m < tempArr.length; m++) {
                            readMac += tempArr[m];
                        }
                    }
                }
            }
        }
        // The local result and the cached field get the same final value. Non-empty results are
        // uppercased, so a lowercase property or sysfs value is normalised here.
        if (StringUtils.isEmpty(readMac)) {
            macAdress = "";
            macAddress = "";
        } else {
            macAdress = readMac.toUpperCase();
            macAddress = macAdress;
        }
        return macAdress;
    }
    /**
     * Logs failures of the reflective system-property call.
     */
    private static final Logger log = new Logger("SystemUtil");
    /**
     * Cache for getMacAddress, where null means the value has not been computed yet.
     */
    private static String macAddress = null;
    public static String getVersionName(Context context) {
        try {
            PackageManager p = context.getPackageManager();
            PackageInfo pinfo = p.getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionName;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Runs the command and returns the first output line containing find. If the output ends
     * without a match, the loop exits with line set to null, so null is returned. Any exception
     * yields "". The reader is closed and the process destroyed in every case.
     */
    private static String execAndFindLine(String command, String find) {
        String line = "";
        Process localProcess = null;
        BufferedReader localBufferedReader = null;
        try {
            localProcess = Runtime.getRuntime().exec(command);
            InputStreamReader locationReader = new InputStreamReader(
                    localProcess.getInputStream());
            localBufferedReader = new BufferedReader(
                    locationReader);
            while (true) {
                line = localBufferedReader.readLine();
                if (line == null) {
                    break;
                }
                if (line.contains(find)) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            line = "";
        } finally {
            IoUtils.closeQuietly(localBufferedReader);
            if (localProcess != null) {
                localProcess.destroy();
            }
        }
        return line;
    }
    /**
     * Scans the running app processes for an exact process-name match and returns its pid. A
     * result of -1 means the name was empty or no process matched.
     */
    public static int getPidByProcessName(Context context, String name) {
        if (!StringUtils.isEmpty(name)) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
            for (RunningAppProcessInfo info : list) {
                if (info.processName.equals(name)) {
                    return info.pid;
                }
            }
        }
        return -1;
    }
    /**
     * Returns the first non-loopback IPv4 address on eth0 or wlan0. Interfaces
     * are checked in enumeration order. Returns "" when nothing qualifies or on any error.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                // Names are lowercased before the comparison, so eth0 and wlan0 match whatever
                // their case.
                String name = intf.getName().toLowerCase();
                if (name.equals("eth0") || name.equals("wlan0")) {
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Loopback and IPv6 addresses are skipped, so an interface with no IPv4
                        // address falls through to the next interface.
                        if (!inetAddress.isLoopbackAddress()) {
                            String ip = inetAddress.getHostAddress().toString();
                            if (inetAddress instanceof Inet4Address) {
                                return ip;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no default connection and gives false. Otherwise,
        // being either available or connected is enough.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable() || info.isConnected();
        }
        return false;
    }
    /** Reads the eth0 MAC address; returns null if the file can't be read or is empty. */
    private static String readEth0Mac() {
        FileReader fr = null;
        BufferedReader in = null;
        String mac = "";
        String tmpMac = "";
        try {
            // Only the last line read is kept in mac, because the loop overwrites it on each line.
            fr = new FileReader("/sys/class/net/eth0/address");
            in = new BufferedReader(fr, 8192);
            String content = "";
            while ((content = in.readLine()) != null) {
                mac = content;
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            try {
                if (null != in)
                    in.close();
                if (null != fr)
                    fr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (StringUtils.isEmpty(mac)) {
            return null;
        }
        // Colons are removed before formatting, so "00:1a:2b:3c:4d:5e" becomes "001a2b3c4d5e". A
        // one-character value skips this step and leaves tmpMac empty.
        if (mac.length() > 1) {
            String[] tempArr = mac.split(":");
            for (int m = 0; m < tempArr.length; m++) {
                tmpMac += tempArr[m];
            }
        }
        return StringUtils.formatMac(tmpMac);
    }
    public static String getNetworkTypeName(Context context) {
        String networkTypeName = "-";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo mNetworkInfo = connectivityManager
                        .getActiveNetworkInfo();
                // With no active network, getActiveNetworkInfo returns null, the dereference
                // throws, and the catch leaves the "-" default. Otherwise the type name is
                // lowercased, so "WIFI" becomes "wifi".
                networkTypeName = mNetworkInfo.getTypeName().toLowerCase(
                        Locale.getDefault());
                if (!networkTypeName.equals("wifi")) {
                    networkTypeName = mNetworkInfo.getTypeName().toLowerCase(
                            Locale.getDefault());
                }
            }
        } catch (Exception e) {
        }
        return networkTypeName;
    }
}
