/*
 * Starts and manages a native UTP service for the app. It either reuses an HTTP service already
 * answering on port 6990, on the Wi-Fi gateway or on localhost, when the version it reports is
 * high enough, or loads a native library and starts the service through JNI. startService records
 * the context and params and works out the minimum version, then picks a route. LoadSo chooses the
 * library, starts it, sends device info over HTTP and registers broadcast receivers. The methods
 * share StorePath, ServiceHandle, UtpHost, UtpPort and the version fields, so startService must
 * run before the methods that read them.
 */
package com.letv.pp.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.letv.pp.func.Func;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class LeService {
	
	Context S_context;
	String S_Params;
	
	/**
	 * Sent to the service as jarVersion inside JarInfo, and stored in preferences by
	 * VersionChanged to detect upgrades.
	 */
	private int JarVersion = 29;
	/**
	 * Minimum version used when getMinUtpVersion gets 0 and so_update.conf gives no
	 * jar_min_utp_version.
	 */
	private int DefLimitMinUtpVersion = 662;
	private String Json_Str = null;
	/**
	 * Version threshold compared against UtpVersionNumber; set by startService through
	 * getMinUtpVersion.
	 */
	int S_MinUtpVersion = 0;

	/**
	 * The version string with its dots removed and read as an integer, e.g. "6.6.2" becomes 662,
	 * so it is comparable with S_MinUtpVersion.
	 */
	long UtpVersionNumber = 0;
	/**
	 * Port reported by getServicePort when no native handle is held; 6990 when an external service
	 * is reused.
	 */
	int UtpPort=0;
	String UtpVersionString = "";
	private boolean isNativeSo = false;
	private boolean isIncludeSO = false;
	private long ServiceHandle = 0;
	private String StorePath = null;
	Context context = null;
	private boolean BroadcastReceiver_Net = false;
	private boolean BroadcastReceiver_SD = false;
	
	private boolean LimitMinUtpVersion = false;
	
	private boolean GatewayUtpServer = false;
	
	/**
	 * lastModified of the external libutp.so at the time it was copied; 0 means none was copied.
	 * isSDSoChange compares against it.
	 */
	private long ExtSolastModified = 0;
	
	private String LetvSDPath = "/sdcard/letv";
	/**
	 * Host that Apply_UtpParams sends requests to; startService sets it to localhost or to the
	 * gateway address.
	 */
	private String UtpHost;
	
	/**
	 * Accumulates query fragments (jarVersion, then jar_loadso) that LoadSo appends to the device
	 * info it sends.
	 */
	private String JarInfo = "";

	
	public LeService(boolean BroadcastReceiver_SD,
			boolean BroadcastReceiver_Net, boolean LimitMinUtpVersion) {
		super();
		this.BroadcastReceiver_Net = BroadcastReceiver_Net;
		this.BroadcastReceiver_SD = BroadcastReceiver_SD;
		this.LimitMinUtpVersion = LimitMinUtpVersion;
	}

	public LeService(boolean BroadcastReceiver_SD, boolean BroadcastReceiver_Net) {
		super();
		this.BroadcastReceiver_Net = BroadcastReceiver_Net;
		this.BroadcastReceiver_SD = BroadcastReceiver_SD;
		this.LimitMinUtpVersion = false;
	}
	
	public LeService() {
		super();
	}
	
	/**
	 * Fetches /state/ from localhost on a worker thread and waits for it with join, so the caller
	 * still blocks. Parses state.app.version into the version fields; below the minimum it loads
	 * the library itself and returns that handle, otherwise it uses port 6990 and returns 0. Any
	 * parse error returns -1.
	 */
	private long CheckUtp() {
		final String[] tmp = {""};
		Thread t = new Thread(new Runnable() {
			public void run() {
				String url =  "http://127.0.0.1:6990/state/";
				
				  tmp[0] = downloadString(url); 
			}
		});
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			if (tmp[0] != null) {
				JSONObject dataJson = new JSONObject(tmp[0]);
				JSONObject dataJson2 = dataJson.getJSONObject("state");
				JSONObject dataJson3 = dataJson2.getJSONObject("app");
				UtpVersionString = dataJson3.getString("version");
				UtpVersionNumber = Integer.valueOf(UtpVersionString.replace(".", ""));
			}
			if (UtpVersionNumber < S_MinUtpVersion) {
				ShowMessage("rom Utp版本" + UtpVersionNumber + "< " + S_MinUtpVersion + " 开始启动内置Utp");
				long _handle = LoadSo(S_context, S_Params);
		  	    UtpVersionString = accaGetVersionString();
				UtpVersionNumber = accaGetVersionNumber();
				ShowMessage("内置utp已启动 port:" + accaGetServicePort(ServiceHandle));
				return _handle;
			}else
			{
				ShowMessage("使用rom utp port:6990");
				UtpPort = 6990;
				return 0;
			}
			
		} catch (Exception ex) {
			return -1;
		}
	}
	
	/**
	 * Same probe as CheckUtp against host:port, but it never loads a library: returns 0 and sets
	 * UtpPort to 6990 only when the reported version reaches S_MinUtpVersion. If the download
	 * fails, UtpVersionNumber keeps its earlier value (initially 0), so with a positive minimum
	 * the result is -1.
	 */
	private long CheckUtpSvr(String host) {
		Log.d("UtpApi", "Check Utp Svr:" + host);
		final String[] tmp = {""};
		final String _host = host ;
		
		Thread t = new Thread(new Runnable() {
			public void run() {
				String url =  "http://" + _host + "/state/";
				tmp[0] = downloadString(url);
			}
		});
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			if (tmp[0] != null) {
				JSONObject dataJson = new JSONObject(tmp[0]);
				JSONObject dataJson2 = dataJson.getJSONObject("state");
				JSONObject dataJson3 = dataJson2.getJSONObject("app");
				UtpVersionString = dataJson3.getString("version");
				UtpVersionNumber = Integer.valueOf(UtpVersionString.replace(".", ""));
			}
			
			if (UtpVersionNumber < S_MinUtpVersion) {
				ShowMessage(_host + " Utp版本" + UtpVersionNumber + "< " + S_MinUtpVersion);
			} else {
				ShowMessage("UTP Use -> " + host);
				UtpPort = 6990;
				return 0;
			}
		} catch (Exception ex) {
			return -1;
		}
		return -1;
	}
	
	/**
	 * Polls the service root once a second on a background thread until it answers, then keeps the
	 * body in Json_Str.
	 */
	private void CheckUtp_bak() {
		Thread t = new Thread(new Runnable() {
			public void run() {
				String url = null;
				String result;
				 url = "http://127.0.0.1:6990";
				result = downloadString(url);
				while (true) {
					if (result != null) {
						Json_Str = result;
						break;
					} else {
						try {
							Json_Str = null;
							Thread.sleep(1000);
							result = downloadString(url);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		t.start();
	}
	
	
	/**
	 * Once a message with what 0 is sent, it reposts itself every 300 ms. The no-argument Handler
	 * binds to the looper of the thread constructing LeService, so that thread needs a Looper.
	 */
	Handler mmHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {

				mmHandler.sendEmptyMessageDelayed(0, 300);
			}
		}
	};

	/**
	 * Returns the body with "\n" after every line, including the last, or null on a non-200 status
	 * or any exception. The 100 ms connect and read timeouts make an absent service fail fast.
	 */
	public String downloadString(String uri) 
	{
		 BufferedReader reader = null;
	     StringBuffer sb = new StringBuffer();
	     HttpURLConnection conn = null;
	     try {
	         URL url_tmp = new URL(uri);
	         conn = (HttpURLConnection)url_tmp.openConnection();
	         if (conn == null) {
	        	 return null;
	         }
	         conn.setUseCaches(false);
	         conn.setRequestMethod("GET");
	         conn.setConnectTimeout(100);
	         conn.setReadTimeout(100);

	         if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) { 
	        	 return null;
	         }
	         reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));        
	         String line;
	         while ((line = reader.readLine()) != null) {
	             sb.append(line +"\n");
	         }
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (reader != null) {
				try{
					reader.close();
				} catch(IOException ioe) {
                }
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return sb.toString();
	}
	
	
	
	public long startService(Context context) {
		return startService(context,6990,"");
	}
	
	public long startService(Context context, int port) {
		return startService(context, port, "");
	}

	/**
	 * Packs the port into the parameter string and passes 0 as the port, so getMinUtpVersion falls
	 * back to its default. E.g. port 8080 with "" gives "&port=8080&".
	 */
	public long startService(Context context, int port, String params) {
		return startService(context, "&port=" + port + "&" + params, 0);
	}

	public long startService(Context context, String params) {
		return startService(context, params, 0);
	}

	/**
	 * serviceHandle starts at -1, so without the gateway option the gateway branch is skipped.
	 * With LimitMinUtpVersion, a local service of sufficient version is reused and the result is
	 * 0. Otherwise the bundled library is loaded and its handle returned, or -1 when UTP is
	 * disabled by config.
	 */
	public long startService(Context context, String params, int port) {
		this.S_context = context;
		this.context = context;
		this.S_Params = params;
		this.UtpHost = "127.0.0.1";
		
		Log.d("UtpApi", "UtpSdkVersion:" + String.valueOf(JarVersion));
		JarInfo = "&jarVersion=" + String.valueOf(JarVersion);

		// StorePath must be set before getMinUtpVersion and LoadSo, because both read files under
		// it.
		StorePath = this.context.getDir("datas", Context.MODE_PRIVATE)
				.getPath();

		Log.d("UtpApi", "getMinUtpVersion");
		S_MinUtpVersion = getMinUtpVersion(port);
		Log.d("UtpApi", "MinUtpVersion:" + S_MinUtpVersion);
		Log.d("UtpApi", "LimitMinUtpVersion:" + LimitMinUtpVersion);

		long serviceHandle = -1;
		String x_host = "";
		
		if (GatewayUtpServer) {
			x_host = getGatewayIPAddress(context);
			serviceHandle = CheckUtpSvr(x_host + ":6990");
		}
		
		// CheckUtpSvr returns 0 when the gateway server is usable
		if (serviceHandle >= 0) {
			// x_host stays "" unless the gateway branch ran; that branch is the only one that can
			// yield a non-negative handle here.
			UtpHost = x_host;
			UtpPort = 6990;
		} else {
			if (LimitMinUtpVersion) {
				serviceHandle = CheckUtpSvr("127.0.0.1:6990");
				if (serviceHandle == -1) {
					serviceHandle = LoadSo(S_context, S_Params);
					UtpVersionString = accaGetVersionString();
					UtpVersionNumber = accaGetVersionNumber();
					ShowMessage("内置utp已启动 port:" + accaGetServicePort(ServiceHandle));
				}
			} else {
				serviceHandle = LoadSo(context, params);
			}
		}
		return serviceHandle;
	}
	
	
	/**
	 * Fire-and-forget GET to UtpHost on port 6990, whatever port a native service reports.
	 * getResponseCode is called only so the request is actually sent. Failures are only printed.
	 */
	final void Apply_UtpParams(final String params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL("http://" + UtpHost +":6990/" + params).openConnection(); 
					conn.setConnectTimeout(100);
					conn.setReadTimeout(100);
					conn.getResponseCode();
					conn.disconnect();
					conn = null;
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
		
	}

	/**
	 * Linear exact-match search; an empty array gives false.
	 */
	private boolean indexoflist(String[] list, String item) {
		boolean res = false;
		for (String l : list) {
			if (l.equals(item)) {
				res = true;
				break;
			}
		}
		return res;
	}

	/**
	 * True when the asset root lists libutp.so.nav; an asset listing failure counts as absent.
	 */
	private boolean isIncludeNativeSo(Context context) {
		String[] filenames = {};
		try {
			filenames = context.getAssets().list("");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (indexoflist(filenames, "libutp.so.nav"))
			return true;
		return false;
	}

	/**
	 * Recopies the bundled library into StorePath when the copy is missing or its length differs
	 * from the asset's reported size. The target path is fixed, whatever argument is given.
	 */
	private void AssertFileCopy(String LocalFile) {
		final String pathfile = StorePath + File.separator + "libutp_Native.so";
		File fxe = new File(StorePath + File.separator + "libutp_Native.so");
		long out = getAssertFileSize(context, "libutp.so.nav");
		Log.d("UtpApi", "length: libutp_Native: " + fxe.length());
		Log.d("UtpApi", "length: libutp.so.nav: " + out);
		if (!fxe.exists() || fxe.length() != out) {
			Log.d("UtpApi", "start copyNativeSo.");
			AutoCopyAssetNativeFile(context, StorePath);
			Log.d("UtpApi", "end copyNativeSo.");
		}
	}

	/**
	 * Prefers extracting libutp_Native.so.zip when that asset exists; otherwise joins
	 * libutp.so.nav and its numbered parts into libutp_Native.so.
	 */
	private void AutoCopyAssetNativeFile(Context context, String outdir) {
		boolean isIncludeNativeZip = false;
		String[] filenames = {};
		try {
			filenames = context.getAssets().list("");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		isIncludeNativeZip = indexoflist(filenames, "libutp_Native.so.zip");

		if (!isIncludeNativeZip) {
			try {
				copyAssetFileTo(context, "libutp.so.nav", outdir,
						"libutp_Native.so");
			} catch (Exception e) {
				Log.d("UtpApi", "copyNative error:" + e.getMessage());
			}
		} else {
			try {
				UnzipAssets(context, "libutp_Native.so.zip", outdir, true);
			} catch (IOException e) {
				e.printStackTrace();
				Log.d("UtpApi", "UnZip Native error:" + e.getMessage());
			}
		}
	}

	/**
	 * Size is taken from available() on the opened asset; returns 0 when the asset cannot be
	 * opened.
	 */
	private long getAssertFileSize(Context context, String asset_filePath) {
		long out = 0;
		try {
			InputStream in = context.getAssets().open(asset_filePath);
			try {
				out = in.available();
			} finally {
				in.close();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return out;
	}

	/**
	 * Chooses the library in priority order: a manual copy from external storage, then an updated
	 * libutp.so in StorePath, then the bundled asset copy, then the app's own lib through
	 * loadLibrary. Each step applies only when the config allows it and the file exists. The
	 * method then starts the service, reports device info, resets receivers and pushes the current
	 * network type.
	 */
	final long LoadSo(Context context, String params) {

		Log.d("UtpApi", "StartLoadSo.....");

		// Runs first so that files left by an earlier app or jar version are deleted before
		// selection looks for them.
		VersionChanged();

		CnfValues cv = new CnfValues();

		String fileUtp = StorePath + File.separator + "utp_manual.conf";
		String SolibPath = StorePath + File.separator + "libutp_manual.so";

		boolean ok_manulconf = false;

		Log.d("UtpApi", "sdcard.");

		// A utp.conf on external storage is copied and verified before parsing; only a verified
		// copy replaces the default options.
		if (LetvSDPath != null) {
			if (new File(LetvSDPath + File.separator + "utp.conf").exists()) {
				ok_manulconf = copyFileTo(LetvSDPath + File.separator
						+ "utp.conf", fileUtp);
				if (ok_manulconf) {
					cv = getLoadSoOption(fileUtp);
				}
			}

			File sdso = new File(LetvSDPath + File.separator + "libutp.so");
			if (sdso.exists()) {
				Log.d("UtpApi", "copy  " + LetvSDPath + File.separator
						+ "libutp.so");
				if (copyFileTo(LetvSDPath + File.separator + "libutp.so",
						StorePath + File.separator + "libutp_manual.so")) {
					Log.d("UtpApi", "end copyfile.");
					// Recorded so isSDSoChange can later tell whether the external library was
					// replaced or removed.
					ExtSolastModified = sdso.lastModified();
				}
			}
		}

		Log.d("UtpApi", "readCnf.");

		// so_update.conf is read only when no manual conf was accepted. With neither file,
		// CnfValues defaults allow UTP but disable the manual and update libraries.
		if (!ok_manulconf) {
			File file = new File(StorePath + File.separator + "so_update.conf");
			if (file.exists()) {
				cv = getLoadSoOption(StorePath + File.separator
						+ "so_update.conf");
			}
		}

		Log.d("UtpApi", "enable_utp:" + cv.enable_utp);

		long serviceHandle;

		if (cv.enable_utp) {
			String filelibso = null;

			Log.d("UtpApi", "enable_load_manualso: "
					+ cv.enable_load_manualso);
			Log.d("UtpApi", "enable_load_updateso: " + cv.enable_load_updateso);

			if (cv.enable_load_manualso) {
				File _file = new File(SolibPath);
				if (_file.exists()) {
					filelibso = SolibPath = StorePath + File.separator
							+ "libutp_manual.so";
				}
			}

			if (filelibso == null) {
				File Io = new File(StorePath + File.separator + "libutp.so");
				if (cv.enable_load_updateso) {
					if (Io.exists()) {
						filelibso = SolibPath = StorePath + File.separator
								+ "libutp.so";
					}
				}
			}

			if (filelibso == null) {
				isIncludeSO = isIncludeNativeSo(context);
				if (isIncludeSO) {
					SolibPath = StorePath + File.separator + "libutp_Native.so";
					AssertFileCopy(SolibPath);
				} else {
					// In this branch the path is used only for logging and JarInfo, because
					// loading goes through loadLibrary when isNativeSo is set and isIncludeSO is
					// not.
					SolibPath = "lib/armeabi/libutp.so";
				}
				isNativeSo = true;
			}

			try {
				if (isNativeSo && !isIncludeSO) {
					Log.d("UtpApi", "loading libutp_Native");
					System.loadLibrary("utp");
				} else {
					Log.d("UtpApi", "loading " + SolibPath);
					System.load(SolibPath);
				}
				Log.d("UtpApi", "run so:" + SolibPath);
				JarInfo += "&jar_loadso=" + SolibPath;
			} catch (UnsatisfiedLinkError e) {
				e.printStackTrace();
				String msg = e.getMessage();

				ShowMessage(msg);

				// A retry happens only after a failed manual or update library, falling back to
				// the bundled copy or loadLibrary. If the retry also fails, the error is only
				// printed and the native call below throws UnsatisfiedLinkError.
				if (!isNativeSo) {
					isIncludeSO = isIncludeNativeSo(context);
					if (isIncludeSO)
						AssertFileCopy(StorePath + File.separator
								+ "libutp_Native.so");
					isNativeSo = true;
					if (isIncludeSO) {
						try {
							System.load(StorePath + File.separator
									+ "libutp_Native.so");
							Log.d("UtpApi", "run  so: "
									+ StorePath + File.separator
									+ "libutp_Native.so");
						} catch (UnsatisfiedLinkError ee) {
							ee.printStackTrace();
						}
					} else {
						try {
							System.loadLibrary("utp");
							Log.d("UtpApi", "run so: libutp_Native.so");
						} catch (UnsatisfiedLinkError ee) {
							ee.printStackTrace();
						}
					}
				}

			}

			String Params = "";

			// E.g. with "&port=8080&" this yields "data_dir=<StorePath>&&port=8080&".
			Params += "data_dir=" + StorePath;
			Params += "&" + params;

			ServiceHandle = serviceHandle = accaStartServiceWithParams(Params);

			Log.d("UtpApi", "LeService Handle -> " + serviceHandle);

			// Handles below 1 count as a failed start and are shown, but still returned and
			// stored.
			if (serviceHandle < 1) {
				ShowMessage("ServiceHandle:" + serviceHandle);
			}

			UtpVersionString = accaGetVersionString();
			UtpVersionNumber = accaGetVersionNumber();
			
			String letvInfo = Func.getLetvSystemInfoParams(context);
			
			ShowMessage("sysinfo:" + letvInfo);
			
			letvInfo += JarInfo;

			// Device info plus JarInfo is Base64-encoded without line breaks so it fits in one
			// query value.
			String dev_info_params = Base64.encodeToString(letvInfo.toString().getBytes(), Base64.NO_WRAP);
			final String apply_param = "params?dev_info_params=" + dev_info_params;
			
			Apply_UtpParams(apply_param);
			
			// 关闭接收者
			try {
				// Disables manifest-declared copies of the receivers so only the instances
				// registered below deliver events.
				UnReceiverComponent(MyReceiveClass_Net.class);
				UnReceiverComponent(MyReceiveClass_SD.class);
			} catch (Exception ex) {
			}

			// 打开接收者
			if (BroadcastReceiver_Net) {
				IntentFilter intentfile = new IntentFilter();
				intentfile.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				// Any instance from an earlier start is unregistered first, so repeated starts do
				// not register twice.
				if (ReceiverNet != null) {
					try {
						context.unregisterReceiver(ReceiverNet);
					} catch (Exception ex) {
					}
				}
				ReceiverNet = new MyReceiveClass_Net();
				try {
					context.registerReceiver(ReceiverNet, intentfile);
				} catch (Exception ex) {
				}
			}

			if (BroadcastReceiver_SD) {
				IntentFilter iFilter = new IntentFilter();
				iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
				iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
				iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
				iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
				iFilter.addDataScheme("file");
				if (ReceiverSD != null) {
					try {
						context.unregisterReceiver(ReceiverSD);
					} catch (Exception ex) {
					}
				}
				ReceiverSD = new MyReceiveClass_SD();
				try {
					context.registerReceiver(ReceiverSD, iFilter);
				} catch (Exception ex) {
				}
			}

			checkNetworkInfo();

			return serviceHandle;

		} else {

			Log.d("UtpApi", "Do not use UTP...");

		}

		return -1;
	}

	/**
	 * Unregister failures are swallowed, e.g. when LoadSo never registered a receiver. Zeroing the
	 * handle makes a second call skip accaStopService; the result is always 0.
	 */
	public long stopService() {
		try {
			if (BroadcastReceiver_Net)
				this.context.unregisterReceiver(ReceiverNet);
		} catch (Exception ex) {
		}
		try {
			if (BroadcastReceiver_SD)
				this.context.unregisterReceiver(ReceiverSD);
		} catch (Exception ex) {
		}
		if (ServiceHandle > 0) {
			accaStopService(ServiceHandle);
			ServiceHandle = 0;
		}
		return 0;
	}

	/**
	 * Returns the native port for a service this object started; otherwise UtpPort, which is 0
	 * until set.
	 */
	public long getServicePort() {
		if (ServiceHandle > 0) {
			return accaGetServicePort(ServiceHandle);
		} else {
			return UtpPort;
		}
	}

	public int getJarVersion() {
		return JarVersion;
	}

	public long getServiceHandle() {
		return ServiceHandle;
	}

	public String getServiceHost() {
		return UtpHost;
	}

	public long getVersionNumber() {
		return UtpVersionNumber;
	}

	public String getVersionString() {
		return UtpVersionString;
	}

	/**
	 * Returns the fixed path only when external storage is mounted, else null. LoadSo reads the
	 * LetvSDPath field, not this method.
	 */
	public String getLetvSDPath() {
		String sdpath = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdpath = "/sdcard/letv";
		}
		return sdpath;
	}

	/**
	 * Entry names are joined directly to desdir. With overWrite false, existing files are kept.
	 * Each read loop stops at -1, which ZipInputStream returns at the end of the current entry, so
	 * each file gets only its own bytes.
	 */
	public void UnzipAssets(Context context, String zipname, String desdir,
			boolean overWrite) throws IOException {

		File des = new File(desdir);
		if (!des.exists()) {
			des.mkdirs();
		}
		Log.d("UtpApi", "Unzip: " + zipname);

		InputStream is = context.getAssets().open(zipname);

		ZipInputStream zip = new ZipInputStream(is);
		ZipEntry entry;
		while ((entry = zip.getNextEntry()) != null) {
			if (entry.isDirectory()) {
				File file = new File(desdir + File.separator + entry.getName());
				if (overWrite || !file.exists())
					file.mkdir();
			} else {

				File file = new File(desdir + File.separator + entry.getName());

				if (overWrite || !file.exists()) {

					if (file.exists()) {
						file.delete();
					}

					try {
						if (!file.createNewFile()) {
							System.out.println("File already exists");
						}
					} catch (IOException e) {
						System.out.println(e);
					}

					FileOutputStream out = new FileOutputStream(file);

					byte buffer[] = new byte[32768];
					for (;;) {
						int count = zip.read(buffer);
						if (count == -1)
							break;
						out.write(buffer, 0, count);
						out.flush();
					}

					out.close();
				}
			}
		}
		zip.close();
	}

	/**
	 * Free bytes as block size times available blocks, e.g. 4096 × 1000 = 4,096,000.
	 */
	private static long getAvailableSize(String path) {
		StatFs sf = new StatFs(path);
		sf.restat(path);
		long bs = sf.getBlockSize();
		long bc = sf.getAvailableBlocks();
		return bs * bc;
	}

	/**
	 * Each of the three keys counts as true for "true", "on" or "1" in any case, and also when
	 * missing; any other value such as "yes" is false. On an IOException the defaults, or whatever
	 * was already set, are returned and the message is shown.
	 */
	private CnfValues getLoadSoOption(String cnfFile) {

		CnfValues cv = new CnfValues();

		boolean isOk_manlf = false;
		boolean isOk_updlf = false;
		boolean isOk_enUtp = false;

		Properties prop = new Properties();
		try {
			FileInputStream fis = new FileInputStream(cnfFile);
			try {
				prop.load(fis);
			} finally {
				fis.close();
			}
			final String bln_b = "true";
			final String bln_c = "on";
			final String bln_d = "1";
			String v = "";
			v = prop.getProperty("enable_utp");
			v = v == null ? "true" : v;
			isOk_enUtp = v.equalsIgnoreCase(bln_b)
					|| v.equalsIgnoreCase(bln_c) || v.equalsIgnoreCase(bln_d);
			cv.enable_utp = isOk_enUtp;
			v = prop.getProperty("enable_load_updateso");
			v = v == null ? "true" : v;
			isOk_updlf = v.equalsIgnoreCase(bln_b)
					|| v.equalsIgnoreCase(bln_c) || v.equalsIgnoreCase(bln_d);
			cv.enable_load_updateso = isOk_updlf;
			v = prop.getProperty("enable_load_manualso");
			v = v == null ? "true" : v;
			isOk_manlf = v.equalsIgnoreCase(bln_b)
					|| v.equalsIgnoreCase(bln_c) || v.equalsIgnoreCase(bln_d);
			cv.enable_load_manualso = isOk_manlf;
		} catch (IOException e) {
			ShowMessage(e.getMessage());
		}

		return cv;
	}

	public static long getSystemAvailableSize() {
		return getAvailableSize("/data");
	}

	/**
	 * Always logs. The toast appears only when Func.IsInstallPackage returns true for the given
	 * package, and is posted to the main looper because Toast needs a Looper thread and callers
	 * may run on others.
	 */
	final void ShowMessage(final String txt) {
		Log.d("UtpApi", txt);

		boolean x_Lemobile = Func.IsInstallPackage(context,
				"com.letv.pp.manager");
		if (x_Lemobile) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (txt != null) {
						Toast.makeText(context, txt, Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}

	/**
	 * 关闭接收者组件
	 */
	private void UnReceiverComponent(Class<?> cls) {
		// Disables the component with DONT_KILL_APP so the running app is not stopped; errors are
		// ignored.
		try {
			ComponentName componentName = new ComponentName(context, cls);
			context.getPackageManager().setComponentEnabledSetting(
					componentName,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);
		} catch (Exception ex) {
		}
	}

	/**
	 * Compares the stored app versionCode and JarVersion with the current ones. On any difference,
	 * including the first run where both are stored as 0, it deletes the cached conf and libraries
	 * in StorePath and saves the new versions. Needs StorePath set.
	 */
	private void VersionChanged() {
		PackageInfo packageInfo;
		int versionCode;
		try {
			packageInfo = this.context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			SharedPreferences prefers = PreferenceManager
					.getDefaultSharedPreferences(context);
			int apk_lastVer = prefers.getInt("app.LastVer", 0);
			int jar_lastVer = prefers.getInt("app.LastJarVer", 0);

			if (apk_lastVer != versionCode || jar_lastVer != JarVersion) {

				File LoadLog = new File(StorePath + File.separator
						+ "so_update.conf");
				if (LoadLog.exists()) {
					LoadLog.delete();
				}
				File File_utpModules = new File(StorePath + File.separator
						+ "libutp_Native.so");
				if (File_utpModules.exists()) {
					File_utpModules.delete();
				}
				File File_utpSO = new File(StorePath + File.separator
						+ "libutp.so");
				if (File_utpSO.exists()) {
					File_utpSO.delete();
				}

				SharedPreferences.Editor editor = prefers.edit();
				editor.putInt("app.LastVer", versionCode);
				editor.putInt("app.LastJarVer", JarVersion);
				editor.commit();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	// Joins the asset and its numbered parts (.001, .002, ...) into one file.
	private void copyAssetFileTo(Context context, String filename,
			String savedir, String newfilename) throws IOException {

		// FileOutputStream already creates or truncates the file, so createNewFile here changes
		// nothing.
		File file = new File(savedir, newfilename);
		OutputStream out = new FileOutputStream(file);
		file.createNewFile();

		InputStream input;
		byte[] bytes = new byte[1024];
		int nIndex = -1;
		int len = 0;
		boolean _have = true;
		String newname = filename;

		String[] filenames = context.getAssets().list("");

		// Index 0 uses the base name and later indexes append ".001", ".002" and so on. The loop
		// stops at the first missing numbered part, and a missing base name does not stop it. E.g.
		// assets x, x.001, x.002 are copied in order, then x.003 is absent and the loop ends.
		while (true) {
			nIndex++;
			if (nIndex > 0) {
				newname = filename + String.format(".%03d", nIndex);
			} else {
				newname = filename;
			}

			_have = indexoflist(filenames, newname);
			if (_have) {
				input = context.getAssets().open(newname);
				Log.d("UtpApi", "copy: " + newname);
				while ((len = input.read(bytes)) != -1) {
					out.write(bytes, 0, len);
				}
				input.close();
			}

			if (nIndex > 0 && !_have)
				break;

		}
		out.flush();
		out.close();
	}

	/**
	 * Copies, then compares MD5 digests from Func.fileToMD5; on a mismatch the copy is deleted and
	 * false returned. Any I/O exception also returns false.
	 */
	private boolean copyFileTo(String oldFile, String newFile) {
		boolean isOkCopy = false;
		try {
			InputStream xinput = new FileInputStream(oldFile);
			OutputStream out = new FileOutputStream(newFile);
			byte[] bytes = new byte[1024];
			int _len = xinput.read(bytes);
			while (_len > 0) {
				out.write(bytes, 0, _len);
				_len = xinput.read(bytes);
			}
			out.flush();
			xinput.close();
			out.close();

			if (!Func.fileToMD5(oldFile).equals(Func.fileToMD5(newFile))) {
				File et = new File(newFile);
				et.delete();
			} else {
				isOkCopy = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return isOkCopy;
	}

	/**
	 * Rereads so_update.conf on each call; null when the file or key is missing, or on an I/O
	 * error.
	 */
	public String getUpdateConfValue(String param) {
		if (new File(StorePath + "/so_update.conf").exists()) {
			Properties prop = new Properties();
			try {
				FileInputStream fis = new FileInputStream(StorePath + "/so_update.conf");
				try {
					prop.load(fis);
				} finally {
					fis.close();
				}
				return prop.getProperty(param);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * The argument serves as the starting minimum, and 0 falls back to DefLimitMinUtpVersion. A
	 * conf value overrides both after removing dots, e.g. "6.7.0" gives 670. A value that is not
	 * digits after that throws NumberFormatException out of startService.
	 */
	private int getMinUtpVersion(int port) {
		int minUtpVersion = port;
		if (minUtpVersion == 0) {
			minUtpVersion = DefLimitMinUtpVersion;
		}
		String ver = getUpdateConfValue("jar_min_utp_version");
		if (ver != null) {
			minUtpVersion = Integer.valueOf(ver.trim().replace(".", ""));
		}
		return minUtpVersion;
	}

	/**
	 * Defaults used when no config file is parsed: UTP on, manual and update libraries off.
	 */
	private class CnfValues {
		boolean enable_utp = true;
		boolean enable_load_manualso = false;
		boolean enable_load_updateso = false;

		public CnfValues() {
		}
	}

	/**
	 * Hold the dynamically registered receivers so LoadSo and stopService can unregister them.
	 */
	MyReceiveClass_SD ReceiverSD;
	MyReceiveClass_Net ReceiverNet;

	/**
	 * Only shows a toast for each storage mount, unmount or removal event.
	 */
	class MyReceiveClass_SD extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {// 挂载SD卡的广播

				String path = intent.getData().getPath();

				Toast.makeText(context, "SD Card Mounted, Path: " + path,
						Toast.LENGTH_LONG).show();

			} else if (intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)) {// 拔出SD卡广播

				Toast.makeText(context, "Sd Removed", Toast.LENGTH_LONG).show();

			} else if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED)) {// 弹出SD卡广播

				Toast.makeText(context, "Sd Unmounted", Toast.LENGTH_LONG)
						.show();

			} else if (intent.getAction().equals(
					Intent.ACTION_MEDIA_BAD_REMOVAL)) {

				Toast.makeText(context, "BAD REMOVAL", Toast.LENGTH_LONG)
						.show();
			}

		}
	}

	/**
	 * Re-sends the network type to the service on every connectivity change.
	 */
	class MyReceiveClass_Net extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			checkNetworkInfo();
		}
	}

	/**
	 * Maps the active network to the code sent as set_net_type: mobile to 2, Wi-Fi to 3, Ethernet
	 * to 1, and any other type or no network to 0.
	 */
	final void checkNetworkInfo() {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo anInfo = cManager.getActiveNetworkInfo();
		String tip = "无网络";
		int netType = 0;
		if (anInfo != null) {
			if (anInfo.isAvailable()) {
				tip = anInfo.getTypeName();
				switch (anInfo.getType()) {
				case 0: // MOBILE
					netType = 2;
					break;
				case 1: // wifi
					netType = 3;
					break;
				case 9: // 以太网
					netType = 1;
					break;
				}
			}
		}
		String showmsg = "UTP 检测到当前网络：" + tip;
		ShowMessage(showmsg);
		Apply_UtpParams("params?set_net_type=" + netType);
	}

	public static String getGatewayIPAddress(Context context) {
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		return Formatter.formatIpAddress(wm.getDhcpInfo().gateway);
	}

	/**
	 * Takes effect only when set before startService, which reads the flag once.
	 */
	public void setUseGatewayUtpServer(boolean GatewayUtpServer) {
		this.GatewayUtpServer = GatewayUtpServer;
	}

	/**
	 * Native entry points bound from whichever library LoadSo loaded; calling one before a library
	 * is loaded throws UnsatisfiedLinkError.
	 */
	private native long accaStartService(int port);

	private native long accaStartServiceWithCommandline(String Commandline);

	private native long accaStartServiceWithConfigFile(String ConfigFile);

	private native long accaStartServiceWithParams(String Params);

	private native long accaStopService(long serviceHandle);

	private native long accaGetServicePort(long serviceHandle);

	final native String accaGetVersionString();

	final native long accaGetVersionNumber();

	public void memoryRecovery() {
		Apply_UtpParams("removeall");
	}

	/**
	 * True when the external libutp.so now differs from what was copied: present with another
	 * lastModified, or removed after a copy was made. With nothing copied (0) and the file
	 * present, it is also true.
	 */
	public boolean isSDSoChange() {
		boolean isChange = false;
		if (LetvSDPath != null) {
			File sdso = new File(LetvSDPath + File.separator + "libutp.so");
			if (sdso.exists() && ExtSolastModified != sdso.lastModified()) {
				isChange = true;
			}else if(!sdso.exists() && ExtSolastModified != 0)
			{
				isChange = true;
			}
		}
		return isChange;
	}

	/**
	 * Free space in MB as available blocks times block size over 1048576, e.g. 25600 blocks of
	 * 4096 bytes give 100.0; a null StatFs gives 0.
	 */
	final float calculateSizeInMB(StatFs statFs) {
		if (statFs != null) {
			long size = statFs.getBlockSize();

			long count = statFs.getAvailableBlocks();

			float Mcount = size / (1024f * 1024f);

			float result = count * Mcount;

			return result;
		}
		return 0;
	}

}
