/*
 * Turns a tap on a list row into navigation. It reads the item key from the row's id text view
 * and, by the configured list type, opens the news or books detail screen. For intro lists it
 * instead opens the intro detail screen with a remark key chosen by row position.
 */
package com.solveza.library.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solveza.library.R;

/*
 * 列表项点击，打开对应的详情页
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
	
	private Activity activity;
	private ListClickType clickType;
	/**
	 * List key passed on as "clidindex" to every detail screen opened from this list.
	 */
	private String clid;
	
	public ListItemClickListener(Activity activity,ListClickType clickType,String clid){
		this.activity = activity;
		this.clickType = clickType;
		this.clid = clid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Rows without this view pass a null item key.
		TextView clidView = (TextView)view.findViewById(R.id.list_item_tv_cid);
		String detailClid = null;
		if(clidView != null){
			detailClid = clidView.getText().toString();
		}
		
		switch (clickType) {
		case CLICK_NEWS_LIST:
			//点击打开新闻详情
			new ActivityLauncher(activity).openNewsDetail(clid, detailClid);
			break;

		case CLICK_BOOKS_LIST:
			//打开图书详情
			new ActivityLauncher(activity).openBooksDetail(clid, detailClid);
			break;
			
		case CLICK_QIAN_TU_INTRO_LIST:
			//打开钱图某项详情
			String remark = "";
			// Positions map to fixed remark keys; 0, 3 and anything above 8 keep the empty remark.
			switch (position) {
			case 1:
				remark = "benguanjieshao";
				break;
			case 2:
				remark = "yuelanshijianjie";
				break;
			case 4:
				remark = "ruguanzhinan";
				break;
			case 5:
				remark = "fuwucengnuo";
				break;
			case 6:
				remark = "banzhengxuzhi";
				break;
			case 7:
				remark = "jieyuexuzhi";
				break;
			case 8:
				remark = "yueduzhinan";
				break;
			}
			new ActivityLauncher(activity).openQianTuIntroDetail(clid,remark);
			break;
			
		default:
			break;
		}

	}

}
