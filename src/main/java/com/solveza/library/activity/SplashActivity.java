/*
 * Launch screen that sets up the image loader, reads the first-run flag and version codes from the
 * "run" preferences, and moves on after two seconds. A one-shot Timer runs SplashTimerTask, which
 * sends message 1 to SplashHandler on the main thread. The handler then opens the guide or the
 * main screen depending on isFirstRun.
 */
package com.solveza.library.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

import com.solveza.library.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xs.upgrade.utils.AppManager;

import java.util.Timer;

/**
 * 启动界面2秒后自动跳转到引导页或主界面
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public class SplashActivity extends Activity {
	Handler handler;

	private SharedPreferences prefs;
	private Integer savedVersion;
	private Integer currentVersion;
	/**
	 * Read by SplashHandler; true unless the "isFirst" preference holds false.
	 */
	boolean isFirstRun = true;

	private void loadVersionInfo() {
		try {
			currentVersion = getApplication().getPackageManager().getPackageInfo(
						  getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Fallback version code when the package lookup fails.
			currentVersion = 1;
			e.printStackTrace();
		}
		
		prefs = getSharedPreferences("run", MODE_PRIVATE);
		isFirstRun = prefs.getBoolean("isFirst", true);
		// Defaults to the current version when none is stored.
		savedVersion = prefs.getInt("ver", currentVersion);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		//初始化图片异步加载参数
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		
		//版本号
		loadVersionInfo();

		Timer timer = new Timer();
		SplashTimerTask timerTask = new SplashTimerTask(this, timer);
		// Assigned before the timer is scheduled, so the task never finds handler null.
		handler = new SplashHandler(this);
		timer.schedule(timerTask, 2000);

		//Activity管理
		AppManager.getInstance().addActivity(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
