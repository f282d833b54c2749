/*
 * Install button listener: posts message 6 through the service's static handler to launch the
 * installer, then cancels all of this app's notifications.
 */
package com.xs.upgrade.utils;

import android.content.DialogInterface;

class InstallClickListener implements DialogInterface.OnClickListener {
	final UpgradeHandler handler;
	
	InstallClickListener(UpgradeHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUpgradeService.handler.sendEmptyMessage(6);
		AppUpgradeService.notificationManager.cancelAll();
	}
}
