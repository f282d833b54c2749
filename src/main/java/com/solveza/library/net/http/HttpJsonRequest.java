package com.solveza.library.net.http;

import android.content.Context;
import android.os.Handler;

import com.solveza.library.entity.AdEntity;
import com.xs.upgrade.utils.JsonMapper;
import com.xs.upgrade.utils.UrlBuilder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Fetches one CMS endpoint off the main thread. Every endpoint answers {"list": [...]}; the items
 * go to the handler as entities under what 100, and a failed request or JSON sends what 101.
 */
public class HttpJsonRequest implements Runnable {
	private final Handler handler;
	private String url;
	private String fullUrl;
	private Class type;

	public HttpJsonRequest(Context context, Handler handler) {
		this.handler = handler;
	}

	/**
	 * 请求广告列表，结果为AdEntity的List
	 */
	public void execute(String url, Map params) {
		fetch(url, params, AdEntity.class);
	}

	protected final void fetch(String url, Map params, Class type) {
		this.url = url;
		this.fullUrl = UrlBuilder.buildUrl(url, params, null);
		this.type = type;
		new Thread(this).start();
	}

	/**
	 * What the handler gets for the mapped items; the list itself unless a loader answers one item.
	 */
	protected Object toResult(String url, List items) {
		return items;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(fullUrl).openConnection();
			con.setConnectTimeout(10 * 1000);
			con.setReadTimeout(20 * 1000);
			InputStream is = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int length; (length = is.read(buffer)) > 0;) {
				body.write(buffer, 0, length);
			}
			is.close();
			JSONObject json = new JSONObject(body.toString("UTF-8"));
			Object result = toResult(url, JsonMapper.toList(type, json.getJSONArray("list")));
			handler.obtainMessage(100, result).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(101);
		}
	}
}
