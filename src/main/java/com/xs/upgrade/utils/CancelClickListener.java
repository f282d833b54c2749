/*
 * Dialog button listener that only dismisses the dialog it was clicked in; it sends no message.
 */
package com.xs.upgrade.utils;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final UpgradeHandler handler;
	
	CancelClickListener(UpgradeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
