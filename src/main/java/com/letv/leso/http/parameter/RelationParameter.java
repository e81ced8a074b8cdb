/*
 * Builds relation parameters from five mutable string fields: album id, uid, history, lc and
 * category. The fields are filled by setters instead of the constructor, so they must all be set
 * before combineParams is called.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class RelationParameter extends LesoBaseParameter {
    /**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;
	private static final String ALBUM_ID = "albumId";
	/**
	 * This field uses the same "uid" key as the base class's encoded login uid, but it is added
	 * later.
	 */
	private static final String UID = "uid";
	private static final String HISTORY = "history";
	private static final String LC = "lc";
	private static final String CATEGORY_ID = "categoryid";
	private String albumId;
	private String uid;
	private String history;
	private String lc;
	private String category;

    @Override
    public HttpRequest combineParams() {
        // Each value goes in unencoded, exactly as last set. Unset fields are still put, as null.
        HttpRequest parameter = super.combineParams();
        parameter.put(ALBUM_ID, albumId);
        parameter.put(UID, uid);
        parameter.put(HISTORY, history);
        parameter.put(LC, lc);
        // The category is sent under the lower-case key "categoryid", unlike the "categoryId" used
        // elsewhere.
        parameter.put(CATEGORY_ID, category);
        return parameter;
    }

	public String getAlbumId() {
		return albumId;
	}

	public String getCategory() {
		return category;
	}

	public String getHistory() {
		return history;
	}

	public String getLc() {
		return lc;
	}

	public String getUid() {
		return uid;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setHistory(String history) {
		this.history = history;
	}

	public void setLc(String lc) {
		this.lc = lc;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
