/*
 * Serializable book model with property-key constants, list and detail endpoint URLs, and getters
 * and setters. The picture path is turned into an absolute URL on the fixed server base both when
 * it is set and when it is read, so a value stored through either path ends up with the base
 * exactly once.
 */
package com.solveza.library.entity;

import java.io.Serializable;

/**
 * 书籍
 */
public class BookEntity implements Serializable {
	/**
	 * FIELD_ values match property names; there is none for picpath, publisher, title or intro.
	 */
	public static final String FIELD_LAST_TIME = "lasttime";
	public static final String FIELD_ID = "cid";
	public static final String FIELD_CLICKRATE = "clickrate";
	public static final String FIELD_CONTENTS = "contents";
	public static final String FIELD_AUTHOR = "author";
	
	/** URL */
	public static final String URL_LIST = "http://203.0.113.10:8252/CMS/Custom/json_booklist";
	public static final String URL_DETAIL = "http://203.0.113.10:8252/CMS/Custom/json_bookinfo"; 

	
	private static final long serialVersionUID = 1L;

	private String clidindex;

	@Deprecated
	private int clid;

	private String cid;

	private String title;

	private String picpath;

	private String intro;

	private String author;

	private String publisher;

	private String contents;

	private String lasttime;

	private int clickrate;

	public String getAuthor() {
		return author;
	}

	public String getCid() {
		return cid;
	}

	public int getClickrate() {
		return clickrate;
	}

	public int getClid() {
		return clid;
	}

	public String getClidindex() {
		return clidindex;
	}

	public String getContents() {
		return contents;
	}

	public String getIntro() {
		return intro;
	}

	public String getLasttime() {
		return lasttime;
	}

	/**
	 * Null or empty paths come back unchanged; any other path without the base gets it prepended
	 * and stored, so repeat calls return the same value.
	 */
	public String getPicpath() {
		if(picpath != null && !picpath.equals("")){
			if(!picpath.contains("http://203.0.113.10:8252")){
				picpath = "http://203.0.113.10:8252" + picpath;
			}
		}
		return picpath;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getTitle() {
		return title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setClickrate(int clickrate) {
		this.clickrate = clickrate;
	}

	public void setClid(int clid) {
		this.clid = clid;
	}

	public void setClidindex(String clidindex) {
		this.clidindex = clidindex;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	/**
	 * Same prefixing as getPicpath, applied on the way in, e.g. "/pic/1.jpg" is stored as base +
	 * "/pic/1.jpg"; a value already holding the base is stored as given.
	 */
	public void setPicpath(String picpath) {
		if(picpath != null && !picpath.equals("")){
			if(!picpath.contains("http://203.0.113.10:8252")){
				picpath = "http://203.0.113.10:8252" + picpath;
			}
		}
		this.picpath = picpath;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
