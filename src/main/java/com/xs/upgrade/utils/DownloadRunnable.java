/*
 * Runnable that performs one blocking APK download for its URL, so it can run on a separate
 * thread.
 */
package com.xs.upgrade.utils;

class DownloadRunnable implements Runnable {
	final UpgradeDownloader downloader;
	private final String url;
	
	DownloadRunnable(UpgradeDownloader downloader, String url) {this.downloader = downloader; this.url = url;}
	
	@Override
	public void run() {
		downloader.downloadApk(url);
	}
}
