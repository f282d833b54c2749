/*
 * Wraps one Activity and one reusable Intent so callers can open the app's list, detail and search
 * screens with the string extras those screens read. Each open method puts its extras on the
 * shared Intent, then startTarget points that Intent at the target class and starts it from the
 * wrapped Activity. The Intent is kept and never cleared, so extras from an earlier call on the
 * same instance stay on it; the callers shown create a new launcher for each navigation.
 */
package com.solveza.library.activity;

import android.app.Activity;
import android.content.Intent;

import com.solveza.library.activity.detail.BooksDetailActivity;
import com.solveza.library.activity.detail.NewsDetailActivity;
import com.solveza.library.activity.detail.QianTuIntroDetailActivity;
import com.solveza.library.activity.list.BooksListActivity;
import com.solveza.library.activity.list.NewsListActivity;
import com.solveza.library.activity.list.QiantuIntroActivity;
import com.solveza.library.activity.list.SearchListActivity;

public class ActivityLauncher {
	private Activity activity;
	private Intent intent;
	/**
	 * Key sent as the "clidindex" extra by the list-opening methods; null when the one-argument
	 * constructor is used.
	 */
	private String clid;
	
	public ActivityLauncher(Activity activity){
		this(activity,null);
	}
	
	public ActivityLauncher(Activity activity,String clid){
		this.activity = activity;
		this.intent = new Intent();
		this.clid = clid;
	}
	
	/**
	 * Sets the target class on the shared Intent and starts it, so every extra must be put before
	 * this call.
	 */
	@SuppressWarnings("rawtypes")
	private void startTarget(Class cls){
		intent.setClass(activity, cls);
		activity.startActivity(intent);
	}
	
	//打开新闻列表
	public void openNewsList(){
		intent.putExtra("clidindex", clid);
		startTarget(NewsListActivity.class);
	}
	
	//打开钱图详情
	public void openQianTuIntroDetail(String clidIndex,String remark){
		intent.putExtra("clidindex", clidIndex);
		intent.putExtra("remark", remark);
		startTarget(QianTuIntroDetailActivity.class);
	}
	
	//打开钱图列表
	public void openQiantuIntroList(){
		intent.putExtra("clidindex", clid);
		startTarget(QiantuIntroActivity.class);
	}
	
	//打开新闻详情
	public void openNewsDetail(String clidIndex,String detailClid){
		// Detail screens get two keys: "clid" carries the row's item key and "clidindex" the key
		// of the list it came from.
		intent.putExtra("clid", detailClid);
		intent.putExtra("clidindex", clidIndex);
		startTarget(NewsDetailActivity.class);
	}
	
	//打开图书列表
	public void openBooksList(){
		intent.putExtra("clidindex", clid);
		startTarget(BooksListActivity.class);
	}
	
	//打开图书详情
	public void openBooksDetail(String clidIndex,String detailClid){
		intent.putExtra("clid", detailClid);
		intent.putExtra("clidindex", clidIndex);
		startTarget(BooksDetailActivity.class);
	}
	
	//打开搜索列表
	public void openSearchList(){
		// Search always sends the fixed "sousuo" key, which setTitleByClid in BaseActivity maps to
		// the search title image.
		intent.putExtra("clidindex", "sousuo");
		startTarget(SearchListActivity.class);
	}

}
