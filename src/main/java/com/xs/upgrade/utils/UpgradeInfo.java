package com.xs.upgrade.utils;

//new software upgrade information
public class UpgradeInfo {
	/**
	 * All fields are filled in by VersionCheckHandler; versionCode stays 0 until it is set.
	 */
	final AppUpgradeService service;
	//xin ban ben hao
	private int versionCode;
	//xin ban ben mian shu
	private String intro;
	//xin ban ben bei ti
	private String title;
	//xin ban ben xia zai di zhi
	private String downloadUrl;
	//huo qu xin ban ben xin xi de wang zhi
	private String upgradeUrl;
	
	/**
	 * upgradeUrl is set here and again through setUpgradeUrl, and this class has no getter for it.
	 */
	public UpgradeInfo(AppUpgradeService service, String upgradeUrl) {this.service = service; this.upgradeUrl = upgradeUrl;}
	
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getIntro() {
		return intro;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setUpgradeUrl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
