/*
 * Main message dispatcher of the upgrade flow, created in the service's onCreate and run on that
 * thread's looper. Codes: 1 compares versions and prompts, 2 starts the progress notification, 3
 * updates it, 4 shows install notification and dialog, 5 cancels, 6 installs, 7 starts the
 * download, 8 reports failure. It also handles the buttons of its own upgrade prompt, and keeps
 * the package length between messages 2 and 3.
 */
package com.xs.upgrade.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

@SuppressLint("HandlerLeak")
class UpgradeHandler extends Handler implements DialogInterface.OnClickListener {
	final AppUpgradeService service;
	/**
	 * 升级包总长度
	 */
	private int totalLength;
	
	UpgradeHandler(AppUpgradeService service) {
		this.service = service;
	}
	
	/**
	 * Built on the application context with the TYPE_SYSTEM_ALERT window type so it can appear
	 * from a service with no activity; that window type needs the system-alert-window permission.
	 */
	private void showUpgradeDialog() {
		Dialog upgradeDialog = new AlertDialog.Builder(service.getApplicationContext())
		.setTitle(AppUpgradeService.upgradeInfo.getTitle())
		.setMessage(AppUpgradeService.upgradeInfo.getIntro())
		.setPositiveButton("升级", this)
		.setNegativeButton("下次再说", this)
		.create();
		upgradeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		upgradeDialog.show();
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what) {
		case 1: // 触发自动检查更新时的处理，若有更新则询问更新，否则提示当前已是最新
			if (AppUpgradeService.upgradeInfo != null) {
				// Example: installed code 3 against server code 4 shows the prompt; an equal or
				// lower server code only shows a toast.
				if (AppUpgradeService.currentVersionCode < AppUpgradeService.upgradeInfo.getVersionCode()) {
					showUpgradeDialog();
				} else {
					Toast.makeText(service.getApplicationContext(), "当前已经是最新的版本", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 2: // 开始下载，显示下载进度
			AppUpgradeService.upgradeAllowed = false;
			Toast.makeText(service.getApplicationContext(), "开始下载", Toast.LENGTH_SHORT).show();
			// Boxed Integer from the downloader; it may be -1 when the length is unknown.
			totalLength = (Integer) msg.obj;
			service.startDownloadProgress(totalLength, 0);
			break;
		case 3: // 更新当前已下载长度
			int downloadLength = (Integer) msg.obj;
			// Example: total 50000 with 60000 downloaded is skipped, as is any update when the
			// total is -1.
			if (totalLength > 0 && totalLength >= downloadLength) {
				service.updateDownloadProgress(totalLength, downloadLength);
			}
			break;
		case 4: // 下载完成，询问安装
			AppUpgradeService.notificationManager.cancelAll();
			service.showInstallNotification();
			Dialog upgradeDialog = new AlertDialog.Builder(service.getApplicationContext())
			.setTitle(AppUpgradeService.upgradeInfo.getTitle())
			.setMessage(AppUpgradeService.upgradeInfo.getIntro())
			.setPositiveButton("安装", new InstallClickListener(this))
			.setNegativeButton("取消", new CancelClickListener(this))
			.create();
			
			upgradeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			upgradeDialog.show();
			// Opens onStartCommand to fetches and checks again.
			AppUpgradeService.upgradeAllowed = true;
			break;
		case 5: // 取消下载，并停止服务
			// Read by the download loop on each pass; it is reset to false only in onCreate.
			AppUpgradeService.cancelled = true;
			Toast.makeText(service.getApplicationContext(), "已取消下载", Toast.LENGTH_SHORT).show();
			try {
				service.stopSelf();
			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		case 6: // 安装开始
			AppUpgradeService.notificationManager.cancelAll();
			// Null when no download finished or the signature check removed the file; nothing
			// happens then.
			if (AppUpgradeService.apkFile != null) {
				Uri installUri = Uri.fromFile(AppUpgradeService.apkFile);
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(installUri, "application/vnd.android.package-archive");
				installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				service.startActivity(installIntent);
				// The process is killed right after the installer activity is started.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			break;
		case 7: // 确认下载，开始流程
			UpgradeDownloader downloader = new UpgradeDownloader(service);
			downloader.downloadInBackground(AppUpgradeService.upgradeInfo.getDownloadUrl());
			break;
		case 8: // 下载失败，请稍后重试
			Toast.makeText(service.getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
			break;
			
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		// No break: the positive button posts message 7 and then falls through to stop the service
		// as well; the download message is handled after this click returns.
		case DialogInterface.BUTTON_POSITIVE:// 下载，随后同样停止服务
			AppUpgradeService.handler.sendEmptyMessage(7);
		case DialogInterface.BUTTON_NEGATIVE:// 下次再说
			try {
				service.stopSelf();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		
		dialog.dismiss();
	}
}
