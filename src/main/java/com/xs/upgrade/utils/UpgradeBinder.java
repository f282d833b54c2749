/*
 * Binder returned from onBind; it only carries the service instance.
 */
package com.xs.upgrade.utils;

import android.os.Binder;

public class UpgradeBinder extends Binder {
	final AppUpgradeService service;
	
	public UpgradeBinder(AppUpgradeService service) {
		this.service = service;
	}
}
