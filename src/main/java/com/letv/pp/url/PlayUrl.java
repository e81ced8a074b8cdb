/*
 * Builds play and stop URLs for one media URL on a local service. Both constructors strip format=1
 * and expect=1 from the URL, Base64-encode it and build the trailing parameters. They differ only
 * in where the host and port come from.
 */
package com.letv.pp.url;

import android.util.Base64;

import com.letv.pp.func.Func;
import com.letv.pp.service.LeService;

public class PlayUrl {
	private String pl_formatStr;
	private String base64Url;
	private String other;
	public PlayUrl(long utpPort, String url, String params, String from){
		pl_formatStr = "http://127.0.0.1:" + utpPort +  "/%s?enc=base64&url=%s&%s";
		// other is placed after an & in the URL; it gains &mediatype=m3u8 only when m3u8 appears
		// past index 0.
		this.other = from + (url.indexOf("m3u8") > 0 ? "&mediatype=m3u8" : ""	)+ "&params=" + Func.getSystemInfoParams(true);
		// 过滤掉部分url参数
		String _url = url.replace("format=1", "").replace("expect=1", "");
		this.base64Url = Base64.encodeToString(_url.toString().getBytes(), 2); 
	}
	public PlayUrl(LeService serv , String url, String params, String from){
		pl_formatStr = "http://" +  serv.getServiceHost() + ":" + serv.getServicePort()+  "/%s?enc=base64&url=%s&%s";
		this.other = from + (url.indexOf("m3u8") > 0 ? "&mediatype=m3u8" : ""	)+ "&params=" + Func.getSystemInfoParams(true);
		// 过滤掉部分url参数
		String _url = url.replace("format=1", "").replace("expect=1", "");		
		base64Url = Base64.encodeToString(_url.toString().getBytes(), 2); 
	}
	public String getPlay(){
		return String.format(pl_formatStr, "play", base64Url, other);
	}
	public String getStop(){
		// Same parameters as getPlay, with the path play/stop instead of play.
		return String.format(pl_formatStr, "play/stop", base64Url, other);
	}
}
