/*
 * Pages a list of prebuilt guide views and, when the last page is instantiated, wires its start
 * button. The click records in the private preferences file named run that the guide has been seen
 * and stores the installed version code. It then opens the main screen and finishes this activity.
 */
package com.solveza.library.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.solveza.library.R;
import com.solveza.library.activity.MainActivity;

import java.util.List;

/**
 * 导航页适配器
 * 
 *
 */
public class GuidePagerAdapter extends PagerAdapter implements View.OnClickListener{

	private List pages;
	private Activity activity;
	
	public GuidePagerAdapter(List pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		container.addView((View)pages.get(position));
		if (pages.size() - 1 == position) {
			// The search covers the whole container, so a view with this id must be in it by now,
			// or setting the listener fails on null.
			View btn = container.findViewById(R.id.guide_start_app);
			btn.setOnClickListener(this);
		}
		return pages.get(position);
	}
 
	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		container.removeView((View)obj);
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	@Override
	public void onClick(View view) {
		Integer versionCode;
		try {
			versionCode = activity.getApplication().getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version falls back to 1, so the preference still
			// gets a value.
			versionCode = 1;
			e.printStackTrace();
		}
		SharedPreferences.Editor editor = activity.getSharedPreferences("run", Context.MODE_PRIVATE).edit();
		editor.putBoolean("isFirst", false);	//修改键对应的值
		editor.putInt("ver", versionCode);	//修改版本号键对应的值
		// commit writes synchronously, so both values are stored before the main screen starts.
		editor.commit();	//提交修改
		Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}

}
