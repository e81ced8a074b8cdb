/*
 * Drives a local download service over HTTP GET. The constructor fixes the host, port and app tag
 * into a command format string. add() sends a new task, getItems() pulls the JSON task list into
 * the cached Items list, and each ItemInfo sends per-task commands through the shared UtpHttpGet.
 * Every request runs on a new thread that the caller joins, so all of these methods block until
 * the reply arrives.
 */
package com.letv.pp.url;

import android.util.Base64;
import android.util.Log;

import com.letv.pp.func.Func;
import com.letv.pp.service.LeService;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Downloads {
	// 需要服务的支持。
	LeService mUtp;
	
	//constructor
	public  Downloads(LeService  utp,String appTag, String other){
		mUtp = utp;
		// Six slots remain: action, taskid, filepath, name, url, and other, which is appended
		// directly after the url value.
		dl_formatStr = "http://" +  mUtp.getServiceHost() +":" +  mUtp.getServicePort()+
				"/download/%s?file_hold=1&taskid=%s&enc=base64&filepath=%s&apptag=" + appTag + "&name=%s&url=%s%s";
		Log.d("UtpApi", "init Downloads:" + dl_formatStr);
	}
	
	String dl_formatStr;	

	//list all tasks
	private List<ItemInfo> Items = new ArrayList<ItemInfo>();
	/**
	 * Linear search of the cached list; returns null when no item has that taskid.
	 */
	public ItemInfo ItemOfTaskid(String taskid){
		for(ItemInfo item : Items){
			if(item.taskid.equals(taskid)) return item;
		}
		return null;
	}
	
	/**
	 * Returns the HTTP status, or 0 when the request throws or the wait is interrupted. The
	 * one-slot array lets the Runnable hand its result back. join() keeps the caller waiting even
	 * though the request runs on a separate thread. The connection manager is shut down whether or
	 * not the request succeeds.
	 */
	final int UtpHttpGet(String httpUrl) {
		Log.d("UtpApi", "Downloads httpUrl:" + httpUrl);
		 int[] statusCode = { 0 };			
			Thread get = new Thread(new Runnable() {
				@Override
				public void run() {
					HttpClient httpclient = new DefaultHttpClient();
					try {
					   HttpGet request  = new HttpGet(new URI(httpUrl));
		                HttpResponse response = httpclient.execute(request); 		                
		                statusCode[0] = response.getStatusLine().getStatusCode();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						httpclient.getConnectionManager().shutdown();
					}
				}
			});
			get.start();
			try {
				get.join();
				if(statusCode[0] != 200) Log.d("UtpApi", " httpGet code: " + statusCode[0] );			
				return statusCode[0];
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return statusCode[0];
	}
	
	public boolean add(String url, String filepath, String filename, String other){
		ItemInfo item = null;
		try{
			// 过滤掉部分url参数
			String _url = url.replace("format=1", "").replace("expect=1", "");
			String base64Url = Base64.encodeToString(_url.toString().getBytes(), 2); 
			item = Downloads.this.new ItemInfo();
			item.base64url = base64Url;
			// The m3u8 marker is added only when m3u8 appears after the first character of the
			// original url.
			item.other = other + (url.indexOf("m3u8") > 0 ? "&mediatype=m3u8" : ""	)+ "&params=" + Func.getSystemInfoParams(true) ;
			item.filepath = filepath;
			item.filename = filename;
		}catch(Exception e){
			e.printStackTrace();			
		}
		int _url = UtpHttpGet( item.getUrlStr("add"));
		// True only for status 200.
		return _url == 200;
	}	
	
	
	/**
	 * Returns null if the download fails, if the JSON is malformed or lacks a key, or if the wait
	 * is interrupted. Otherwise it returns the same Items instance, which later calls change in
	 * place.
	 */
	public List<ItemInfo> getItems()  {
		final String[] json = {null};
		Thread reqTask = new Thread(new Runnable() {	
			@Override
			public void run() {
				 json[0] = Func.downloadString(
						"http://" +  mUtp.getServiceHost() +":" +  mUtp.getServicePort()+
				"/state/downloads?format=json");
			}
		});
		reqTask.start();
		try {
			reqTask.join();
			if(json[0] == null) return null;
			// Because the list is cleared first, the lookup below only finds entries added earlier
			// in this loop, so a repeated taskid updates a single entry.
			Items.clear();			
			try {															
				JSONObject root = new JSONObject(json[0]);
				
				
				JSONArray resources = root.getJSONObject("state").getJSONArray("resources");
				for(int index = 0; index <= resources.length()-1;index ++){
					JSONObject tmp = resources.getJSONObject(index); //  对象索引，从0开始
					
					ItemInfo	item = ItemOfTaskid(tmp.getString("taskid"));
					if(item ==null){
						item  = Downloads.this.new ItemInfo();	
						Items.add(item);	
					}
					item.apptag = tmp.getString("app_tag");
					item.taskid = tmp.getString("taskid");  // 任务id。
					item.filename = tmp.getString("filename");   // 文件名。
					item.fileext =tmp.getString("fileext");   // 文件后缀字符串。
					item.state =tmp.getInt("state");  // 当前状态
					item.state_name = tmp.getString("state_name");  // 当前状态
					item.url = tmp.getString("url");
					item.filepath_tmp = tmp.getString("filepath_tmp");  // 临时下载目录
					item.filepath = tmp.getString("filepath"); //  最终保存目录
					item.error_code = tmp.getInt("error_code");  // 错误码。
					item.progress = tmp.getInt("progress");  // 进度
					item.download_rate = tmp.getLong("download_rate");  // 速率
					item.size = tmp.getLong("size"); // 文件大小
					item.finished_size = tmp.getLong("finished_size"); // 已下载大小。
					item.create_time = tmp.getString("create_time"); // 任务创建时间
					item.removed_state = tmp.getInt("removed_state"); // 是否已被删除
					
				}
				return Items;
			} catch (JSONException ex) {
				ex.printStackTrace();
				return null;
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();		
		}
		return null;
	}
	
	
	/**
	 * Inner class, so each item can reach the outer format string, the service and UtpHttpGet.
	 */
	public class ItemInfo {
	public  ItemInfo(){}	
		public String apptag;
		public String taskid;
		public String filename;
		public String fileext;
		public int state;  
		public String state_name;
		public String url;
		public String filepath_tmp;
		public String filepath;
		public int error_code;
		public int progress;
		public long download_rate;
		public long size;
		public long finished_size ;
		public String create_time ;
		public int removed_state ;
		public	int  priority;
		String base64url;
		String other;
	/**
	 * filepath and filename are URL encoded before they are inserted.
	 */
	final String getUrlStr(String flag){
		// Slots are filled in order: flag, taskid, encoded filepath, encoded filename, base64url,
		// other.
		return String.format(dl_formatStr, flag , this.taskid, enc(this.filepath), enc(this.filename), base64url, other);
	}	
	private String enc(String s){
		if(s == null) return null;
		try {
			// URLEncoder writes spaces as +, so my file becomes my%20file.
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
	public String getPlayUrl(){
				// Unlike getUrlStr, filepath and filename are inserted as stored here, without
				// passing through enc.
				return String.format("http://" + mUtp.getServiceHost() +":" + 	mUtp.getServicePort() + "/play?&taskid=%s&enc=base64&filepath=%s&apptag="+apptag+"&name=%s&url=%s%s", this.taskid, this.filepath, this.filename, base64url, other);
	}
	public boolean delete(){
		// Each command returns true only when the service answers 200.
		return UtpHttpGet(getUrlStr("delete")) == 200;
	}
	public boolean deleteall(){
		 return UtpHttpGet(    getUrlStr("deleteall")) == 200;
	}
	public boolean down(){
		return UtpHttpGet(getUrlStr("down")) == 200;
	}
	
	public boolean pause(){
		return UtpHttpGet(getUrlStr("pause")) == 200;
	}
	public boolean prefer(){
		return UtpHttpGet(getUrlStr("prefer")) == 200;
	}
	public boolean remove(){
		return UtpHttpGet(getUrlStr("remove")) == 200;
	}
	public boolean resume(){
		return UtpHttpGet(getUrlStr("resume")) == 200;
	}
	
	public boolean up(){
		return UtpHttpGet(getUrlStr("up")) == 200;
	}

	}
	
}
