/*
 * Serializable channel model that stores only its index string. Most of the class is constants:
 * property-key names, a set of channel index values and the channel list endpoint URL.
 */
package com.solveza.library.entity;

import java.io.Serializable;

public class ChannelEntity implements Serializable {
	/**
	 * Only clidindex is stored here; the other key names have no matching field in this class.
	 */
	public static final String FIELD_ID = "clid";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_REMARK = "remark";
	public static final String FIELD_CLIDINDEX = "clidindex";

	/*
	 * 栏目ID常量
	 */
	public static final String INDEX_ANDROID_APP = "androidapp";// androidapp客户端
	public static final String INDEX_XINWENZIXUN = "xinwenzixun"; // 新闻资讯
	public static final String INDEX_QIANTUGAIKUANG = "benguanjieshao"; // 本馆简介
	public static final String INDEX_HUODONGXINXI = "huodongxinxi"; // 活动信息
	public static final String INDEX_XINSHUTONGGAO = "xinshutonggao"; // 新书通告
	public static final String INDEX_YOUERQIANNAN = "youerqiantu"; // 少儿详情
	public static final String INDEX_SOUSUO = "sousuo"; // 搜索
	public static final String INDEX_SHUXIANGQIANNAN = "shuxiangqiannan"; // 书香铅楠
	public static final String INDEX_PICSHOWAPP = "picshowApp"; // 广告图片
	/** URL */
	public static final String URL_LIST = "http://203.0.113.10:8252/CMS/Custom/json_clidinfo"; 

	private static final long serialVersionUID = 1L;
	private String clidindex;

	public String getClidindex() {
		return clidindex;
	}

	public void setClidindex(String clidindex) {
		this.clidindex = clidindex;
	}

}
