/*
 * Pages a list of prebuilt image views in a view pager, one page per entry of the image list. When
 * ad entities are present, each page's click opens the matching article detail through the
 * launcher. Pages are added to the container on demand and removed when the pager discards them,
 * and the page object is the view itself.
 */
package com.solveza.library.activity.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solveza.library.activity.ActivityLauncher;
import com.solveza.library.entity.AdEntity;

import java.util.List;

/**
 * 广告列表适配器
 *
 */
public class AdPagerAdapter extends PagerAdapter {

	Activity activity;
	private List images;
	private List entities;

	public AdPagerAdapter(Activity activity, List images, List entities) {
		this.images = images;
		this.entities = entities;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		ImageView view = (ImageView) images.get(position);
		container.addView(view);

		// When entities is non-empty it must hold an entry for every image position, since the
		// entity is read by the same index as the image.
		if (entities.size() > 0) {
			// 添加点击事件，进入新闻详细页面
			final AdEntity entity = (AdEntity) entities.get(position);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new ActivityLauncher(activity).openNewsDetail(entity.getClidindex(), entity.getCid());
				}
			});
		}
		return images.get(position);
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
		viewGroup.removeView((View) obj);
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	/**
	 * Pages made before the ads arrived have no click handler, so refresh() has every page made
	 * again.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

}
