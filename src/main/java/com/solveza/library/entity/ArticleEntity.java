/*
 * Serializable article model with string constants for property keys, a search parameter name and
 * four endpoint URLs (list, detail, a top-one detail and search). It also has plain getters and
 * setters that do no checks or conversions, so values are stored exactly as given.
 */
package com.solveza.library.entity;

import java.io.Serializable;

/**
 * 简单的文章实体
 */
public class ArticleEntity implements Serializable {
	/**
	 * Each FIELD_ value equals the name of the matching property below, e.g. FIELD_ID is "cid" and
	 * FIELD_LAST_TIME is "lasttime".
	 */
	public static final String FIELD_LAST_TIME = "lasttime";
	public static final String FIELD_ID = "cid";
	public static final String FIELD_CLICKRATE = "clickrate";
	public static final String FIELD_CONTENTS = "contents";
	public static final String FIELD_AUTHOR = "author";
	
	/**
	 * Name of the query parameter that carries search words, kept next to the search URL.
	 */
	public static final String PARAM_KEYS = "keys";

	/** URL */ 
	public static final String URL_LIST = "http://203.0.113.10:8252/CMS/Custom/json_list";
	public static final String URL_DETAIL = "http://203.0.113.10:8252/CMS/Custom/json_show";
	public static final String URL_QIANTU_DETAIL = "http://203.0.113.10:8252/CMS/Custom/json_showtopone";
	public static final String URL_SEARCH = "http://203.0.113.10:8252/CMS/Custom/json_search";
	

	private static final long serialVersionUID = 1L;

	/**
	 * Protected, like title, so subclasses can read and write it without the accessors.
	 */
	protected String clidindex;// 频道索引

	/**
	 * Only the field carries the annotation; its getter and setter are not marked deprecated.
	 */
	@Deprecated
	private int clid;// 父栏目ID

	private String cid;

	protected String title;

	private String intro;

	private String author;
	private String contents;

	private String lasttime;

	/**
	 * Kept as an int, while lasttime stays a string with no parsing.
	 */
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

	public void setTitle(String title) {
		this.title = title;
	}

}
