/*
 * Serializable ad item holding a list endpoint constant. Its link and picture getters turn
 * relative paths into absolute URLs on the fixed server base and store the result back in the
 * field, so later reads return the stored value.
 */
package com.solveza.library.entity;

import java.io.Serializable;

/**
 * 广告连接
 */
public class AdEntity implements Serializable {
	
	/** URL */
	public static final String URL_LIST = "http://203.0.113.10:8252/CMS/Custom/json_picshow";
	
	public static final String FIELD_PICPATH = "picpath";
	
	private static final long serialVersionUID = 1L;

	private String clidindex;

	private String cid;

	private String picpath;

	private String linkurl;

	private String title;

	public String getCid() {
		return cid;
	}

	public String getClidindex() {
		return clidindex;
	}

	public String getLinkurl() {
		if (linkurl != null && !linkurl.equals("")
				&& !linkurl.contains("http://") && !linkurl.contains("https://")
				&& !linkurl.contains("www")) {
			linkurl = "http://203.0.113.10:8252" + linkurl;
		}
		return linkurl;
	}

	public String getPicpath() {
		// Needs picpath to be set before the call; the base is prepended once, and the stored
		// value then contains it, so repeat calls return the same string.
		if (!picpath.contains("http://203.0.113.10:8252")) {
			picpath = "http://203.0.113.10:8252" + picpath;
		}
		return picpath;
	}

	public String getTitle() {
		return title;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setClidindex(String clidindex) {
		this.clidindex = clidindex;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
