/*
 * Android service that checks a server for a newer app version, downloads the package and starts
 * its install. All state sits in static fields shared with UpgradeHandler, UpgradeDownloader,
 * VersionCheckHandler and the dialog listeners. A start with no "state" extra fetches version info
 * through UpgradeDownloader; VersionCheckHandler stores it and posts message 1 so the handler can
 * compare versions and prompt. Download messages 2, 3 and 4 drive the notifications built here.
 * Tapping those notifications restarts this service with "state" set to "clear" or "install",
 * which becomes message 5 or 6.
 */
package com.xs.upgrade.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.solveza.library.R;

import java.io.File;

/**
 * APP更新服务
 */
public class AppUpgradeService extends Service {
	/**
	 * 升级信息
	 */
	static UpgradeInfo upgradeInfo;
	/**
	 * Set in onCreate; every other class posts through this static reference, so the service must
	 * be created before any of them runs.
	 */
	static UpgradeHandler handler;
	/**
	 * 当前版本代号
	 */
	static int currentVersionCode;
	/**
	 * 是否允许进行升级
	 */
	static boolean upgradeAllowed;
	/**
	 * 是否已取消下载
	 */
	static boolean cancelled;
	/**
	 * 升级包文件
	 */
	static File apkFile;
	/**
	 * 系统通知管理器
	 */
	static NotificationManager notificationManager;
	/**
	 * 获取升级信息的地址
	 */
	static String upgradeUrl;
	
	/**
	 * Both notifications are posted under id 1, so each replaces the other in the status bar;
	 * startForeground takes no id 0.
	 */
	private static Notification downloadNotification;
	private static Notification finishNotification;
	
	/**
	 * 显示下载进度条
	 */
	final void startDownloadProgress(int maxValue, int progressValue) {
		// 在顶部常驻:
		downloadNotification = new Notification(android.R.drawable.stat_sys_download, "开始下载", System.currentTimeMillis());
		// 表明在点击了通知栏中的"清除通知"后，此通知不清除
		downloadNotification.flags |= Notification.FLAG_NO_CLEAR;
		// 闪烁指示灯
		downloadNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// 只在通知条出现时才产生声音、振动
		downloadNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		// 使用默认声音
		downloadNotification.defaults = Notification.DEFAULT_SOUND;
		
		// Targets this same service, so tapping the progress notification comes back to
		// onStartCommand as "state" = "clear", which leads to message 5 only when upgradeInfo is
		// set.
		Intent intent = new Intent(this.getApplicationContext(), this.getClass());
		intent.putExtra("state", "clear");
		
		// The install notification builds an intent for the same component with request code 0,
		// and intent matching ignores extras, so FLAG_UPDATE_CURRENT makes the later PendingIntent
		// swap in its own "state" value.
		PendingIntent pendingIntent = PendingIntent.getService(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		downloadNotification.contentIntent = pendingIntent;
		// Keeps the service in the foreground while the download thread runs; the call below then
		// draws the first progress bar.
		startForeground(1, downloadNotification);
		updateDownloadProgress(maxValue, progressValue);
	}
	
	/**
	 * 更新下载进度条
	 */
	final void updateDownloadProgress(int maxValue, int progressValue) {
		// A fresh RemoteViews is built on each update and posted again under id 1, replacing the
		// previous content view entirely.
		downloadNotification.contentView = new RemoteViews(this.getPackageName(), R.layout.notification_down_pro);
		downloadNotification.contentView.setTextViewText(android.R.id.text1, "正在下载");
		downloadNotification.contentView.setTextViewText(android.R.id.text2, "点击取消");
		downloadNotification.contentView.setProgressBar(android.R.id.progress, maxValue, progressValue, false);
		notificationManager.notify(1, downloadNotification);
	}
	
	/**
	 * 显示下载完成通知，点击后安装
	 */
	final void showInstallNotification() {
		// Unlike the progress notification, this one lacks FLAG_NO_CLEAR, so the user can dismiss
		// it.
		finishNotification = new Notification(android.R.drawable.stat_sys_download_done, "下载完成",System.currentTimeMillis());
		// 闪烁指示灯
		finishNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// 只在通知条出现时才产生声音、振动
		finishNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		// 使用默认声音
		finishNotification.defaults = Notification.DEFAULT_SOUND;
		Intent intent = new Intent(this.getApplicationContext(), this.getClass());
		intent.putExtra("state", "install");
		PendingIntent pendingIntent = PendingIntent.getService(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		finishNotification.contentIntent = pendingIntent;
		finishNotification.contentView = new RemoteViews(this.getPackageName(), R.layout.notification_down_end);
		finishNotification.contentView.setTextViewText(android.R.id.text1, "下载完成，点击安装");
		// Posting and then calling startForeground under id 1 replaces the progress notification,
		// which the handler has already cancelled.
		notificationManager.notify(1, finishNotification);
		startForeground(1, finishNotification);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return new UpgradeBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		try {
			// 获取当前的版本代号
			currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        	e.printStackTrace();
        	// Fallback value used when the package lookup fails, so any server version above 1
        	// counts as newer.
        	currentVersionCode = 1;
		}
		
		// 允许进行升级，未注销之前均为允许状态
		upgradeAllowed = true;
		cancelled = false;
		
		handler = new UpgradeHandler(this);
		// Static, so one manager is kept across service instances.
		if (null == notificationManager) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// A null intent throws here and is caught, and upgradeUrl then keeps the value from an
			// earlier start.
			upgradeUrl = intent.getStringExtra("AppUpgradeService");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(this.getPackageName(), "get new version info is url  to null");
		}
		// 获取action字符串，用于区分 下载/安装/取消
		String extra = null;
		try {
			extra = intent.getStringExtra("state");
		} catch (Exception e) {
			Log.e(this.getPackageName(), "get state is url  to null");
			e.printStackTrace();
		}
		// Fetching is asynchronous; VersionCheckHandler posts message 1 itself once the response
		// arrives, so this start does not also post it.
		if (((extra == null) || extra.equals("")) && (upgradeInfo == null) && (upgradeUrl != null) && !upgradeUrl.equals("") && upgradeAllowed) {
			new UpgradeDownloader(this).fetchUpgradeInfo(upgradeUrl);
		}
		
		// 已有升级信息时发送空消息以检查版本
		if (((extra == null) || extra.equals("")) && (upgradeInfo != null) && upgradeAllowed) {
			handler.sendEmptyMessage(1);
		}
		
		// 取消下载
		if ((upgradeInfo != null) && (extra != null) && !extra.equals("")) {
			if (extra.equals("clear")) {
				handler.sendEmptyMessage(5);
				return super.onStartCommand(intent, flags, startId);
			}
			
			// 完成下载，进行安装
			if (extra.equals("install")) {
				handler.sendEmptyMessage(6);
				return super.onStartCommand(intent, flags, startId);
			}
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
}
