/*
 * Binds a list of article entities to news rows that show an HTML-rendered title, a yyyy-MM-dd
 * date, an intro, a cid and a NEW mark for recent items. Rows use the holder pattern, with the
 * holder kept in the row's tag. Binding normalizes each item's time in place, so the list entry
 * itself changes the first time its row is shown.
 */
package com.solveza.library.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveza.library.R;
import com.solveza.library.entity.ArticleEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 新闻列表适配器
 *
 */
public class NewsListAdapter extends BaseAdapter {

	private List news;
	private LayoutInflater inflater;
	private SimpleDateFormat dateFormat;
	
	@SuppressLint("SimpleDateFormat")
	public NewsListAdapter(Context context, List news) {
		super();
		this.news = news;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public int getCount() {
		return this.news.size();
	}

	@Override
	public Object getItem(int position) {
		return this.news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NewsViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_news_list, null);
			holder = new NewsViewHolder(this);
			holder.newHot = (ImageView) convertView
					.findViewById(R.id.newslist_iv_newhot);
			holder.title = (TextView) convertView
					.findViewById(android.R.id.text1);
			holder.date = (TextView) convertView
					.findViewById(android.R.id.text2);
			holder.intro = (TextView) convertView.findViewById(R.id.text3);
			holder.cid = (TextView) convertView.findViewById(R.id.list_item_tv_cid);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		ArticleEntity item = (ArticleEntity) getItem(position);
		// The stored date parses to local midnight, so NEW shows while less than 3 days
		// (259,200,000 ms, within int range) have passed since the start of that day.
		try {
			// Example: a time of 1400000000000 is all digits, so it is read as epoch milliseconds
			// and stored back as its local yyyy-MM-dd date. Other text without a dash goes to the
			// Date(String) parser. A time that already holds a dash is left as is, which is how
			// later binds skip this step.
			if (!item.getLasttime().contains("-")) {	
				//如果时间戳不带"-"，那么说明日期是时间戳的格式，需要转换一下
				item.setLasttime(dateFormat.format(item.getLasttime().matches("\\d+")
						? new Date(Long.parseLong(item.getLasttime())) : new Date(item.getLasttime())));
			}
			//当新闻的时间与当前时间相差在3天以内的，显示NEW标记
			if(System.currentTimeMillis() - dateFormat.parse(item.getLasttime()).getTime() < 3 * 24 * 60 * 60 * 1000) {
				holder.newHot.setVisibility(View.VISIBLE);
			}else {
				holder.newHot.setVisibility(View.GONE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// The title text is parsed as HTML, so markup and entities render instead of showing as
		// raw tags.
		holder.title.setText(Html.fromHtml(item.getTitle()));
		holder.date.setText(item.getLasttime());
		holder.intro.setText(item.getIntro());
		holder.cid.setText(item.getCid());
		return convertView;
	}
}
