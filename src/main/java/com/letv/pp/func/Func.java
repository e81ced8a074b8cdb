/*
 * Static device and network helpers that share no state: checking whether a package is installed,
 * fetching a URL as text, hashing a file to lowercase hex MD5, and building ampersand-joined
 * key=value strings that describe the device. One builder reads Android system properties and
 * encodes the result as Base64 or URL form. The other loads a manager class by name and calls its
 * static no-argument getters through reflectMethod, returning an empty string if the class is
 * absent or a call fails.
 */
package com.letv.pp.func;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class Func {
	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which becomes false;
	 * other exceptions propagate.
	 */
	public static boolean IsInstallPackage(Context context, String packagename) {
		try {
			context.getPackageManager().getPackageInfo(packagename, 0);
			return true;
		} catch(PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * True only when the class loads by name; any exception is logged and gives false.
	 */
	private static boolean LetvManagerClassIsExists() {
		try {
			Class<?> letvManager = Class
					.forName("com.android.letvmanager.LetvManager");
			return (letvManager != null) ? true : false;
		} catch (Exception e) {
			Log.d("UtpApi","LetvManager class not found");
		}
		return false;
	}
	
	/**
	 * Adding 0x100 forces a three-digit hex value, so substring(1) keeps two digits including a
	 * leading zero. Example: byte 0x0a gives 266, then "10a", then "0a"; byte -1 masks to 255,
	 * gives 511, then "1ff", then "ff".
	 */
	private static String convertHashToString(byte[] md5Bytes) {
		String returnVal = "";

		for (int i = 0; i < md5Bytes.length; i++) {
			returnVal += Integer.toString(
					(md5Bytes[i] & 0xff) + 0x100, 16).substring(1);
		}
		return returnVal.toLowerCase();
	}
	
	/**
	 * Returns the body only for an HTTP 200 reply; any other code, a null connection or any
	 * exception yields null.
	 */
	public static String downloadString(String url) {
		BufferedReader reader = null;
		StringBuffer sb = new StringBuffer();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			if (conn == null) {
				return null;
			}
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");
			// Connect and read timeouts are 600 ms each, so a slow server yields null instead of
			// blocking for long.
			conn.setConnectTimeout(600);
			conn.setReadTimeout(600);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine strips line endings, so each line is re-terminated with "\n"; the
				// result therefore ends with a newline even when the body does not.
				sb.append(line + "\n");
			}
			return sb.toString();
		} catch (IOException e) {
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Returns the hex MD5 of the whole file, or null if the file cannot be opened or read.
	 */
	public static String fileToMD5(String filePath){
		int numRead = 0;
		InputStream is = null;
		byte[]digestBytes = null;
		String digestString = null;
		try {
		    is = new FileInputStream(filePath);
		    byte[] buffer = new byte[1024];
		    MessageDigest complete = MessageDigest.getInstance("MD5");
		    // read returns -1 at end of file, which ends the loop; zero-length reads add nothing
		    // to the digest.
		    while(numRead != -1){
		        numRead = is.read(buffer);
		        if (numRead > 0){
		            complete.update(buffer, 0, numRead);
		        }
		    }
		    digestBytes = complete.digest();
		    digestString = convertHashToString(digestBytes);
		} catch (Exception e) {
		    
		} finally {
		    try {
		        if (is != null){
		            is.close();
		        }
		    } catch (Exception e) {
		    }
		}
		return digestString;
	}
	
	/**
	 * Yields an empty string when the manager class is absent or any reflective call throws,
	 * rather than a partial list.
	 */
	public static String getLetvSystemInfoParams(Context context) {
        
        boolean isLetvDevices = LetvManagerClassIsExists();
        StringBuffer sb = null;
        
        if(isLetvDevices){
        	
        	sb = new StringBuffer();
        	try{
        		sb.append("Sn=" + reflectMethod( "getLetvSn") + "&");
        		sb.append("Model=" + reflectMethod( "getLetvModel") + "&");
        		sb.append("HwVersion=" + reflectMethod("getLetvHwVersion") + "&");
        		sb.append("ReleaseVersion=" + reflectMethod( "getLetvReleaseVersion") + "&");
        		sb.append("SwVersion=" + reflectMethod("getLetvSwVersion") + "&");
        		sb.append("UiVersion=" + reflectMethod("getLetvUiVersion") + "&");
        		// reflectMethod returns "" for a missing method, which parseBoolean reads as
        		// false, so the flag becomes 0.
        		String isDtmb = reflectMethod("isLetvDtmb").toString();
        		sb.append("isDtmb=" + (Boolean.parseBoolean(isDtmb) == true ? 1 : 0) + "&");
        		sb.append("Dimensions=" + reflectMethod("getLetvDimensions") + "&");
        		sb.append("Mac=" + reflectMethod( "getLetvMac") + "&");
        		sb.append("Carrier=" + reflectMethod( "getLetvCarrier") + "&");
        		String is4K = reflectMethod("isLetv4K").toString();
        		sb.append("is4K=" + (Boolean.parseBoolean(is4K) == true ? 1 : 0));
        		
        	} catch (Exception e) {
        		// a failure discards the partial result
        		sb = null;
        	} catch (NoSuchMethodError e) {
        		// NoSuchMethodError is an Error, not an Exception, so it needs its own catch to
        		// discard the partial result as well.
        		sb = null;
        	}
            
        }
        if(sb != null)
        	return sb.toString();
        return "";
    }
	
	/**
	 * Property values are upper-cased and trimmed before joining. The result is Base64 without
	 * line breaks when requested, otherwise UTF-8 URL encoded, and an empty string if that
	 * encoding fails.
	 */
	public static String getSystemInfoParams(boolean encodeToBase64) {
        StringBuffer sb = new StringBuffer();
        sb.append("productmodel=" + getSystemProperties("ro.product.model")
                + "&");
        sb.append("productname=" + getSystemProperties("ro.product.name")
                + "&");
        sb.append("serialno=" + getSystemProperties("ro.serialno") + "&");
        sb.append("buildid=" + getSystemProperties("ro.build.id") + "&");
        sb.append("versionrelease="
                + getSystemProperties("ro.build.version.release") + "&");
        sb.append("versionsdk=" + getSystemProperties("ro.build.version.sdk")
                + "&");
        sb.append("sflcddensity="
                + getSystemProperties("ro.sf.lcd_density") + "&");
        sb.append("cpuabi=" + getSystemProperties("ro.product.cpu.abi") + "&");
        sb.append("wifichannels="
                + getSystemProperties("ro.wifi.channels") + "&");
        sb.append("wlanstatus=" + getSystemProperties("wlan.driver.status")
                + "&");
        sb.append("letvproductname="
                + getSystemProperties("ro.letv.product.name") + "&");
        sb.append("letvproductvariant="
                + getSystemProperties("ro.letv.product.variant") + "&");
        sb.append("letvreleaseversion="
                + getSystemProperties("ro.letv.release.version"));
        
        String utpParam = "";
        if (encodeToBase64) {
            // getBytes here uses the platform default charset.
            utpParam = Base64.encodeToString(sb.toString().getBytes(),
                    Base64.NO_WRAP);
        } else {
            try {
                utpParam = URLEncoder.encode(sb.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return utpParam;
    }
	
	private static String getSystemProperties(String key){
        return SystemProperties.get(key).toUpperCase().trim();
    }
	
	/**
	 * Looks up a public static no-argument method by name and invokes it with a null target. A
	 * missing class or method is logged and gives "", so the caller's key still appears with an
	 * empty value. Exceptions thrown by the invoked method propagate to the caller.
	 */
	private static Object reflectMethod( String name)
			throws IllegalAccessException, InvocationTargetException {
		Method method = null;
		try {
			method = Class.forName("com.android.letvmanager.LetvManager").getMethod(name);
		} catch (Exception e) {
		}
		if(method == null) {
			Log.d("UtpApi",name + ": Method not found");
			return "";
		}
		return (Object) method.invoke(null);
	}
}
