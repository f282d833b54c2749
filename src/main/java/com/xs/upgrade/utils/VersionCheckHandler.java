/*
 * Parses the server's version reply. On success it reads the first element of the "list" array
 * into a new UpgradeInfo stored in the service's static field, then posts message 1 so the handler
 * compares versions. On failure it only logs the error and posts nothing.
 */
package com.xs.upgrade.utils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckHandler extends JsonHttpResponseHandler {
	final UpgradeDownloader downloader;
	VersionCheckHandler(UpgradeDownloader downloader) {this.downloader = downloader;}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
		// No message is sent, so no prompt or toast appears; upgradeInfo is left as it was.
		super.onFailure(statusCode, headers, e, response);
		
		e.printStackTrace();
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		
		try {
			JSONArray array = response.getJSONArray("list");
			// An empty list leaves upgradeInfo untouched, so message 1 below does nothing when it
			// was null.
			if (0 < array.length()) {
				AppUpgradeService.upgradeInfo = new UpgradeInfo(downloader.service, AppUpgradeService.upgradeUrl);
				JSONObject jobj = array.getJSONObject(0);
				AppUpgradeService.upgradeInfo.setDownloadUrl(jobj.getString("appdownload"));
				
				// The version arrives as a string, e.g. "12", and is parsed to 12 for comparison
				// with the installed version code.
				AppUpgradeService.upgradeInfo.setVersionCode(Integer.parseInt(jobj.getString("appversion")));
				AppUpgradeService.upgradeInfo.setIntro(jobj.getString("intro"));
				AppUpgradeService.upgradeInfo.setUpgradeUrl(AppUpgradeService.upgradeUrl);
				AppUpgradeService.upgradeInfo.setTitle(jobj.getString("title"));
			}
		} catch (JSONException e) {
			// A first entry that lacks a field leaves no half-filled info, as an empty list does.
			AppUpgradeService.upgradeInfo = null;
			e.printStackTrace();
		}
		
		// Sent in every success case, even when no info was stored, because message 1 checks for
		// null itself.
		AppUpgradeService.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
	
}
