/*
 * Home screen: six icons each open a list screen with its own key, the title's search icon opens
 * search, and an ad carousel scrolls by itself. The carousel holds six image views. Pages 1 to 4
 * are the real ads, and pages 0 and 5 mirror the last and first, so onPageSelected jumps from
 * either end to its twin to loop. initViews builds the views and requests the ad list over HTTP,
 * with results handled by MainHandler. bindClicks wires the icons, moves to page 1 and starts the
 * auto-scroll. onCreate also starts AppUpgradeService, which onDestroy stops.
 */
package com.solveza.library.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solveza.library.R;
import com.solveza.library.activity.adapter.AdPagerAdapter;
import com.solveza.library.entity.AdEntity;
import com.solveza.library.net.http.HttpJsonRequest;
import com.xs.upgrade.utils.AppUpgradeService;
import com.xs.upgrade.utils.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图书馆简介和推荐读书
 * 
 * 
 */
@LayoutInject(layoutId = R.layout.activity_main)
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	@ViewInject(viewId = R.id.index_iv_new_arrivals)
	private ImageView newArrivalsIcon;
	@ViewInject(viewId = R.id.index_iv_qiannan_intro)
	private ImageView introIcon;
	@ViewInject(viewId = R.id.index_iv_qiantu_activity)
	private ImageView activityIcon;
	@ViewInject(viewId = R.id.index_iv_qiannan_news)
	private ImageView newsIcon;
	@ViewInject(viewId = R.id.index_iv_infant_qiantu)
	private ImageView infantIcon;
	@ViewInject(viewId = R.id.index_iv_qiannan_literary_family)
	private ImageView literaryFamilyIcon;
	// 广告滚动
	@ViewInject(viewId = R.id.ad_view_page)
	ViewPager adViewPager;
	@ViewInject(viewId = R.id.ly_ad_tag)
	private LinearLayout adTagLayout;
	
	/**
	 * One slot per indicator dot in adTagLayout; updateIndicator fills it from the layout's
	 * children.
	 */
	private ImageView[] pointViews;
	/**
	 * Left package-private, like the other unmarked fields here, because MainHandler and
	 * AutoScrollTask use them directly.
	 */
	AdPagerAdapter adPagerAdapter;
	List<ImageView> adViews;

	/**
	 * Filled by MainHandler from the server reply, with mirror copies added at both ends.
	 */
	List<AdEntity> adEntities;
	
	private final String booksDir = Environment
			.getExternalStorageDirectory() + "/library/books/";
	/**
	 * Current pager page; the real ads sit on pages 1 to 4, so dot i matches page i+1.
	 */
	int currentIndex;

	/**
	 * Direction flag for AutoScrollTask: false counts up and true counts down.
	 */
	boolean reversing = false;
 
	/**
	 * Created with the activity on the main thread, so its messages run there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new MainHandler(this);
	/**
	 * Posts itself back to handler after each step, so one start keeps it running.
	 */
	Runnable autoScrollTask = new AutoScrollTask(this);

	final void updateIndicator() {
		for (int i = 0; i < pointViews.length; i++) {
			// Page 1 lights dot 0 and page 4 lights dot 3; pages 0 and 5 light none.
			if (currentIndex - 1 == i) {
				pointViews[i] = (ImageView) adTagLayout.getChildAt(i);
				pointViews[i].setImageResource(R.drawable.point_focus2);
			} else {
				pointViews[i] = (ImageView) adTagLayout.getChildAt(i);
				pointViews[i].setImageResource(R.drawable.point_normal2);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Landing on mirror page 0 jumps without animation to page 4, and mirror page 5 jumps to
		// page 1. For example, swiping back from page 1 reaches 0 and then shows 4.
		if (position == 0) {
			position = 4;
			adViewPager.setCurrentItem(4, false);
		}
		if (position == 5) {
			position = 1;
			adViewPager.setCurrentItem(1, false);
		}
		currentIndex = position;
		updateIndicator();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onHelpClick() {
		super.onHelpClick();
		new ActivityLauncher(this).openSearchList();
	}

	@Override
	protected void initViews() {
		super.initViews();

		hideReturn();

		// Six views for four ads plus the two mirror pages; all show the same placeholder until
		// MainHandler loads the real images.
		int[] adImages = { R.drawable.index_ad_01, R.drawable.index_ad_01, R.drawable.index_ad_01, 
				R.drawable.index_ad_01, R.drawable.index_ad_01, R.drawable.index_ad_01 };

		adViews = new ArrayList<ImageView>();
		adEntities = new ArrayList<AdEntity>();

		for (int i = 0; i < adImages.length; i++) {
			ImageView imageview = new ImageView(this);
			imageview.setImageResource(adImages[i]);
			imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			adViews.add(imageview);
		}
		pointViews = new ImageView[adTagLayout.getChildCount()];

		adPagerAdapter = new AdPagerAdapter(this, adViews, adEntities);
		adViewPager.setAdapter(adPagerAdapter);

		// Asks for the first page of four ads, matching the four real carousel pages; MainHandler
		// expects the list in message 100.
		Map<String, String> param = new HashMap<String, String>();
		param.put("pageindex", "0");
		param.put("pagesize", "4");
		param.put("clidindex", "picshowApp");
		new HttpJsonRequest(this, handler)
				.execute("http://203.0.113.10:8252/CMS/Custom/json_picshow",
						param);
	}

	@Override
	protected void bindClicks() {
		super.bindClicks();

		infantIcon.setOnClickListener(this);
		newArrivalsIcon.setOnClickListener(this);
		introIcon.setOnClickListener(this);
		literaryFamilyIcon.setOnClickListener(this);
		newsIcon.setOnClickListener(this);
		activityIcon.setOnClickListener(this);
		
		// Starts on page 1, the first real ad, before the listener is attached, then lights its
		// dot.
		adViewPager.setCurrentItem(1, false);
		adViewPager.setOnPageChangeListener(this);
		updateIndicator();

		// The first step runs at once on a new thread; later steps are posted to handler every
		// three seconds and run on the main thread.
		new Thread(autoScrollTask).start();
	}

	@Override
	public void onClick(View view) {
		// The base handles the title icons; the switch below handles the six home icons.
		super.onClick(view);

		switch (view.getId()) {
		case R.id.index_iv_new_arrivals:
			new ActivityLauncher(this, "xinshutonggao").openBooksList();
			break;
		case R.id.index_iv_qiannan_intro:
			new ActivityLauncher(this, "benguanjieshao").openQiantuIntroList();
			break;
		case R.id.index_iv_qiantu_activity:
			new ActivityLauncher(this, "huodongxinxi").openNewsList();
			break;
		case R.id.index_iv_qiannan_news:
			new ActivityLauncher(this, "xinwenzixun").openNewsList();
			break;
		case R.id.index_iv_infant_qiantu:
			new ActivityLauncher(this, "youerqiantu").openNewsList();
			break;
		case R.id.index_iv_qiannan_literary_family:
			new ActivityLauncher(this, "shuxiangqiannan").openNewsList();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Map<String, String> param = new HashMap<String, String>();
		param.put("clidindex", "androidapp");
		param.put("pagesize", "1");
		param.put("pageindex", "0");
		// UrlBuilder builds the download-info URL from these parameters, and it goes to
		// AppUpgradeService as an extra.
		String info = UrlBuilder.buildUrl("http://203.0.113.10:8252/CMS/Custom/json_appdownload", param, null);
		Intent appIntent = new Intent(this, AppUpgradeService.class);
		appIntent.putExtra("AppUpgradeService", info);
		startService(appIntent);
	}

	@Override
	protected void onDestroy() {

		// A failure while stopping the service is only logged, so super.onDestroy still runs.
		try {
			stopService(new Intent(this, AppUpgradeService.class));
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 按下键盘上返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first back press shows a toast; a second within two seconds exits the app.
			exitApp();
		}
		return false;
	}
}
