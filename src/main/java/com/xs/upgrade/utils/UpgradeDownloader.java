/*
 * Fetches version info with AsyncHttpClient, handing the JSON reply to VersionCheckHandler. It
 * also downloads the package on a background thread into the public Download folder. Progress goes
 * to AppUpgradeService.handler as message 2 (start, with content length), 3 (bytes so far, about
 * every 10 KB), 4 (done) or 8 (failure). A finished file is reported only when its package name
 * and signatures match the installed app; otherwise it is deleted.
 */
package com.xs.upgrade.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

class UpgradeDownloader {
	final AppUpgradeService service;

	UpgradeDownloader(AppUpgradeService service) {
		this.service = service;
	}
	
	/**
	 * Returns true only when the archive parses, has signatures, names this app's package, and the
	 * installed app's signature array equals the archive's element by element; any missing piece
	 * gives false.
	 */
	private boolean isSignedLikeInstalledApp(File apk) {
		PackageManager pm = service.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !service.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(service.getPackageName(), PackageManager.GET_SIGNATURES);
			return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	private AsyncHttpClient createHttpClient() {
		AsyncHttpClient client = new AsyncHttpClient();
		// 10-second timeout for the version-info request.
		client.setTimeout(10*1000);
		return client;
	}
	
	/**
	 * 从Server获取更新信息
	 * @param upgradeUrl 更新信息URL
	 */
	final void fetchUpgradeInfo(String upgradeUrl) {
		createHttpClient().get(service, upgradeUrl, new VersionCheckHandler(this));
	}

	/**
	 * 开始异步下载程序
	 * @param fullUrl 下载地址
	 */
	final void downloadInBackground(String fullUrl) {
		// Each call starts a new thread.
		new Thread(new DownloadRunnable(this, fullUrl)).start();
	}

	/**
	 * 开始下载程序
	 * @param fullUrl 下载地址
	 */
	final void downloadApk(String fullUrl) {
		//下载目录
		String path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS+"/";
		
		File newFile = new File(path);
		if (!newFile.exists()) {
			newFile.mkdirs();
		}
		
		HttpURLConnection con = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			//开辟下载缓存目录、文件
			AppUpgradeService.apkFile = new File(path, new File(AppUpgradeService.upgradeInfo.getTitle() + ".apk").getName());
			//服务器路径作为下载路径
			URL url = new URL(fullUrl);
			con = (HttpURLConnection) url.openConnection();
			con.setReadTimeout(20 * 1000);//设置读取超时为20秒
			con.setConnectTimeout(20 * 1000);//设置连接超时为20秒
			con.setRequestMethod("GET");
			con.setUseCaches(false);
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			//开始下载
			int downLength = con.getContentLength();
			is = con.getInputStream();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				AppUpgradeService.handler.sendEmptyMessage(8);
			} else if (!Validator.isEmpty(is)) {
				fos = new FileOutputStream(AppUpgradeService.apkFile);
				// Sent before any bytes are read, so the handler records the total and shows the
				// notification before message 3 arrives.
				AppUpgradeService.handler.obtainMessage(2, downLength).sendToTarget();
				
				byte[] buffer = new byte[1024];
				// 每下载 10kb 显示一次进度
				int notifyLength = 10 * 1024;
				// 总计下载长度
				int totalLength = 0;
				// 只计算 10kb 的计数器
				int counterLength = 0;
				int length = 0;
				do {
					length = is.read(buffer);
					// read returns -1 at end of stream; Math.max stops that from lowering the
					// total. Example: with full 1024-byte reads the counter reaches 10240 after
					// ten reads, sending message 3 with 10240 and resetting the counter.
					totalLength += Math.max(length, 0);
					counterLength += length;
					if (counterLength >= notifyLength) {
						// 通知进度
						AppUpgradeService.handler.obtainMessage(3, totalLength).sendToTarget();
						counterLength = 0;
					}
					// A read of zero or less is treated as the end of the transfer.
					if (length <= 0) {
						fos.close();
						// Nulling fos tells the finally block that the file is complete, so it is
						// not deleted there.
						fos = null;
						if (!isSignedLikeInstalledApp(AppUpgradeService.apkFile)) {
							AppUpgradeService.apkFile.delete();
							// Clearing apkFile makes a later message 6 do nothing.
							AppUpgradeService.apkFile = null;
							AppUpgradeService.handler.sendEmptyMessage(8);
							return;
						}
						// 通知下载完成
						AppUpgradeService.handler.obtainMessage(4, totalLength).sendToTarget();
						return;
					}
					
					fos.write(buffer, 0, length);
				} while (!AppUpgradeService.cancelled);
			}
		} catch (MalformedURLException e) {
			AppUpgradeService.handler.sendEmptyMessage(8);
			e.printStackTrace();
		} catch (IOException e) {
			AppUpgradeService.handler.sendEmptyMessage(8);
			e.printStackTrace();
		} finally {
			// A cancelled or broken transfer leaves no partial package behind.
			try {
				if (fos != null) {
					fos.close();
					// fos is nulled only on the completion path, so this delete runs only for
					// unfinished files.
					AppUpgradeService.apkFile.delete();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
