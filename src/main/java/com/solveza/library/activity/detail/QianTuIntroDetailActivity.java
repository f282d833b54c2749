/*
 * Once loading starts, loads the single top article for the index given by the remark intent
 * extra, sent as the clidindex parameter through the news loader's loadTopOne request.
 */
package com.solveza.library.activity.detail;

import com.solveza.library.R;
import com.solveza.library.activity.LayoutInject;
import com.solveza.library.net.loader.NewsLoader;

import java.util.HashMap;
import java.util.Map;

@LayoutInject(layoutId = R.layout.activity_detail_qiantu_intro)
public class QianTuIntroDetailActivity extends WebDetailActivity {
	
	public QianTuIntroDetailActivity() {
		super();
	}
	
	@Override
	protected void showLoading() {
		super.showLoading();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("clidindex", getIntent().getStringExtra("remark"));
		new NewsLoader(this, getHandler()).loadTopOne(
				"http://203.0.113.10:8252/CMS/Custom/json_showtopone", params);
	}
	
}
