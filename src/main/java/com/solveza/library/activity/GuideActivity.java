/*
 * First-run guide: a pager of three full-bleed images followed by an inflated final page, with a
 * row of dots that tracks the selected page. onCreate builds the pages and finds the dot container
 * in initViews, hands the pages to GuidePagerAdapter, listens for page changes and highlights the
 * first dot. Each selection stores the page and repaints every dot. Pressing back here opens
 * MainActivity and closes the guide instead of leaving the app.
 */
package com.solveza.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solveza.library.R;
import com.solveza.library.activity.adapter.GuidePagerAdapter;
import com.xs.upgrade.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener{
	
	private ViewPager viewPager;
	private int[] guideImages = {R.drawable.guide_350_01,R.drawable.guide_350_02,R.drawable.guide_350_03};
	private GuidePagerAdapter adapter;
	private List pages;
	private LinearLayout pointContainer;
	/**
	 * Sized from the dot container's children, not from the page count; updatePoints fills it from
	 * those children.
	 */
	private ImageView[] points;
	private int currentPage;
	
	/**
	 * 更新点背景
	 */
	private void updatePoints(){
		// Every pass re-reads each child, so dot i is focused exactly when i equals currentPage.
		for (int i = 0; i < points.length; i++) {
			if(currentPage==i){
				points[i] = (ImageView)pointContainer.getChildAt(i);
				points[i].setImageResource(R.drawable.point_focus);
			}else{
				points[i] = (ImageView)pointContainer.getChildAt(i);
				points[i].setImageResource(R.drawable.point_normal);
			}	
		}
	}
	
	private void initViews(){
		viewPager = (ViewPager) findViewById(R.id.vp);
		pages = new ArrayList();
		for (int i = 0; i < guideImages.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(guideImages[i]);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			pages.add(iv);
		}
		//最后引导页
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.guid_finally, null);
		pages.add(v);
		
		pointContainer = (LinearLayout)findViewById(R.id.ly_view_page);
		// The dot count comes from the layout, so it must match the four pages built above for
		// every page to light a dot.
		points = new ImageView[pointContainer.getChildCount()];
	}

	@Override
	public void onPageSelected(int position) {
		this.currentPage = position;
		updatePoints();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		
		initViews();
		adapter = new GuidePagerAdapter(pages, this);
		viewPager.setAdapter(adapter);
		
		viewPager.setOnPageChangeListener(this);
		
		// Lights dot 0, since currentPage starts at 0 and no selection event has fired yet.
		updatePoints();
		//Activity管理
		AppManager.getInstance().addActivity(this);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		//按下键盘上返回按钮
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.setClass(GuideActivity.this,MainActivity.class);
			startActivity(intent);
			finish();
		}
		// Returns true for every key, marking all key-ups as handled.
		return true;
	}
}
