package com.letv.pp.url;

import android.util.Base64;

import java.net.URLEncoder;

public class DownloadUrl {
	/**
	 * Nine slots: port, action path, filepath, apptag, name, taskid, type, url, then other, which
	 * follows the url value with no separator of its own.
	 */
	private String dl_formatStr = "http://127.0.0.1:%d" + "/%s?enc=base64&filepath=%s&apptag=%s&name=%s&taskid=%s&type=%s&url=%s%s";
	private String base64Url;
	private String taskid;
	private String other;
	private String filepath;
	private String filename;
	private String apptag;
	private String type;
	private long utpPort;
	public DownloadUrl(long utpPort ,String apptag, String url, String taskid,  String filepath,  String filename,String type,  String other){		
		this.taskid = taskid;	
		this.other = other;
		this.filepath = URLEncoder.encode(filepath);
		this.filename = URLEncoder.encode(filename);
		this.apptag = apptag;	
		this.type = type;
		this.utpPort = utpPort;
		// Flag 2 is Base64.NO_WRAP, which keeps the encoded URL on one line with no line breaks.
		this.base64Url = Base64.encodeToString(url.toString().getBytes(), 2); 		
	}
	private String Merge_url(String type){
		// Only play, in any case, maps to /play; every other action goes under /download, so
		// getAdd yields /download/add.
		String str = type.equalsIgnoreCase("play") ? "play" : "download/" + type;
		return String.format(dl_formatStr,  utpPort, str , filepath, apptag, filename, taskid, this.type, base64Url,  other );
	}
	
	public String getAdd(){
		return Merge_url("add");
	}

	/**
	 * Example: getAdd(true, 1024) appends &filesize=1024&file_hold=1 after the common parameters.
	 */
	public String getAdd(boolean fileHold, int fileSize) {
		String str = Merge_url("add") + 
				String.format("&filesize=%d&file_hold=%d", fileSize, (fileHold ? 1 : 0));
		return str;
	}
	
	public String getDelete(){
		return Merge_url("delete");
	}
	
	public String getDelete(boolean deleteFile) {
		String str = Merge_url("delete") + 
				String.format("&del_file=%d", (deleteFile ? 1 : 0));
		return str;
	}
	
	public String getDeleteall(){
		 return Merge_url("deleteall");
	}
	public String getDown(){
		return Merge_url("down");
	}
	
	public String getOffline(){
		return Merge_url("offline");
	}
	public String getOnline(){
		return Merge_url("online");
	}
	
	public String getPause(){
		return Merge_url("pause");
	}
	public String getPlay(){
		return Merge_url("play");
	}
	public String getPrefer(){
		return Merge_url("prefer");
	}
	public String getRemove(){
		return Merge_url("remove");
	}
	public String getResume(){
		return Merge_url("resume");
	}
	
	public String getUp(){
		return Merge_url("up");
	}
	
}
