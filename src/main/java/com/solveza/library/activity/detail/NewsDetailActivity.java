/*
 * Shows an article's detail screen. It requests the article for the current column id when loading
 * starts, then fills the author, date and title views once the base class has the article.
 */
package com.solveza.library.activity.detail;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.solveza.library.R;
import com.solveza.library.activity.LayoutInject;
import com.solveza.library.activity.ViewInject;
import com.solveza.library.net.loader.NewsLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@LayoutInject(layoutId = R.layout.activity_detail_news)
public class NewsDetailActivity extends WebDetailActivity {
	
	@ViewInject(viewId = R.id.news_detail_tv_author)
	private TextView author;
	@ViewInject(viewId = R.id.news_detail_tv_date)
	private TextView date;
	@ViewInject(viewId = R.id.news_detail_tv_title)
	private TextView title;
	
	/**
	 * 资讯类请求数据
	 */
	@Override
	protected void showLoading() {
		super.showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("cid", getColumnId()+"");
		new NewsLoader(
				this, getHandler()).load(
				"http://203.0.113.10:8252/CMS/Custom/json_show", params);
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void loadArticle() {
		super.loadArticle();
		if(getArticle() != null) {
			author.setText("作者："+ (
					getArticle().getAuthor() == null ? "佚 名" : getArticle().getAuthor()));
			//如果时间戳不带"-"，那么说明日期是时间戳的格式，需要转换一下
			String dateStr;
			// Example: a time of 1400000000000 is all digits, so it is formatted from epoch
			// milliseconds to yyyy-MM-dd; dashless text that is not all digits goes to the
			// Date(String) parser. Unlike the list adapter, this leaves the article's stored time
			// unchanged.
			if (!getArticle().getLasttime().contains("-")) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				dateStr = dateFormat.format(getArticle().getLasttime().matches("\\d+")
						? new Date(Long.parseLong(getArticle().getLasttime())) : new Date(getArticle().getLasttime()));
			}else {
				dateStr = getArticle().getLasttime();
			}
			date.setText("时间："+dateStr);
			title.setText(getArticle().getTitle());
		}
	}
}
