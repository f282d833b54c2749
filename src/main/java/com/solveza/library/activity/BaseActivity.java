/*
 * Shared base for screens with a common title bar holding return and help or search icons.
 * onCreate sets the layout named by the subclass's LayoutInject annotation. It then fills every
 * ViewInject field by reflection, first the title icons here and then the subclass's fields, and
 * finally wires the icons' clicks. Subclasses that override initViews or bindClicks must call
 * super so the title fields are filled before use. It also registers each screen with AppManager
 * and offers a press-twice-to-exit helper whose flag a timer task clears.
 */
package com.solveza.library.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solveza.library.R;
import com.xs.upgrade.utils.AppManager;

import java.lang.reflect.Field;
import java.util.Timer;

/**
 * 所有Activity基类,提供头部返回和帮助,主界面退出应用
 * 
 * 
 */

@SuppressLint("HandlerLeak")
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Filled by injectViews from the layout; stays null if the layout lacks this id, which
	 * hideReturn, hideHelp and bindClicks check for.
	 */
	@ViewInject(viewId = R.id.title_iv_title)
	private ImageView titleIcon;
	@ViewInject(viewId = R.id.title_iv_help_or_search)
	private ImageView helpIcon;
	@ViewInject(viewId = R.id.title_iv_return)
	private ImageView returnIcon;

	/**
	 * Set by the first back press in exitApp and cleared two seconds later by ExitResetTask on a
	 * timer thread; volatile so the UI thread sees that write.
	 */
	volatile boolean exitPressed = false;

	@SuppressWarnings("rawtypes")
	protected void injectViews(Class clazz) {
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(ViewInject.class)) {
				ViewInject annotation = field.getAnnotation(ViewInject.class);
				int viewId = annotation.viewId();

				// The default viewId of -1, and also 0, leaves the field untouched.
				if (viewId > 0) {
					// Private fields need access switched on for the write; the finally block
					// switches it back even when set throws.
					field.setAccessible(true);

					try {
						// findViewById finds nothing until setContentView has run, so the field
						// would be set to null.
						field.set(this, findViewById(viewId));
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} finally {
						field.setAccessible(false);
					}
				}
			}
		}
	}

	/*
	 * 设置帮助图标 传入null，设置默认图片
	 */
	protected void setHelpIcon(Integer drawableResId) {
		if (drawableResId == null) {
			drawableResId = R.drawable.title_search_ico;
		}
		helpIcon.setImageResource(drawableResId);
	}

	/*
	 * 根据cid设置title图标
	 */
	protected void setTitleByClid(String clid) {
		// Null or empty keys leave the title as it is; any other unknown key falls back to the
		// library title image.
		if (clid != null && !clid.equals("")) {
			int titleId = R.drawable.title_qiannanlibrary;
			if (clid.equals("huodongxinxi")) {
				titleId = R.drawable.title_qiantu_activity;
			} else if (clid.equals("benguanjieshao")) {
				titleId = R.drawable.title_qiannan_intro;
			} else if (clid.equals("sousuo")) {
				titleId = R.drawable.title_search;
			} else if (clid.equals("shuxiangqiannan")) {
				titleId = R.drawable.title_qiannan_literary_family;
			} else if (clid.equals("xinshutonggao")) {
				titleId = R.drawable.title_new_arrivals;
			} else if (clid.equals("xinwenzixun")) {
				titleId = R.drawable.title_qiannan_news;
			} else if (clid.equals("youerqiantu")) {
				titleId = R.drawable.title_infant_qiantu;
			}
			setTitleImage(titleId);
		}
	}

	/*
	 * 设置标题
	 */
	public void setTitleImage(int drawable) {
		titleIcon.setImageResource(drawable);
	}

	/*
	 * 主页面连续按两次返回键退出应用程序
	 */
	protected void exitApp() {
		if (!exitPressed) {
			exitPressed = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

			// Each first press makes a new one-shot Timer whose task clears the flag after 2000 ms
			// and cancels it. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms
			// and 2500 ms only show the toast twice.
			Timer timer = new Timer();
			ExitResetTask task = new ExitResetTask(this, timer);
			timer.schedule(task, 2000);
		} else {
			// A second press inside the window kills this package's background processes and then
			// calls AppManager's exit.
			ActivityManager manager = (ActivityManager) this
					.getSystemService(Context.ACTIVITY_SERVICE);
			manager.killBackgroundProcesses(getPackageName());
			AppManager.getInstance().exit();
		}
	}

	// 图标回调
	public void onHelpClick() {
	}

	/*
	 * 隐藏头部回退按钮
	 */
	public void hideReturn() {
		if (returnIcon != null)
			returnIcon.setVisibility(View.GONE);
	}

	/*
	 * 隐藏头部帮助按钮
	 */
	public void hideHelp() {
		if (helpIcon != null)
			helpIcon.setVisibility(View.GONE);
	}

	/*
	 * 从基类到子类的类型装配变量
	 */
	protected void initViews() {
		// The base class goes first so the title icons are set, then the runtime subclass; a class
		// between the two is not scanned.
		injectViews(BaseActivity.class);
		injectViews(this.getClass());
	}

	protected void onReturnClick() {
		this.finish();
	}

	protected void bindClicks() {
		if (returnIcon != null)
			returnIcon.setOnClickListener(this);
		if (helpIcon != null)
			helpIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks on other views are left to subclass onClick overrides, which call this first.
		if (v.getId() == R.id.title_iv_return) {
			onReturnClick();
		} else if (v.getId() == R.id.title_iv_help_or_search) {
			onHelpClick();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取并设置主布局
		LayoutInject layoutInject = getClass()
				.getAnnotation(LayoutInject.class);

		// Without the annotation no layout is set here, so injection then finds no views.
		if (layoutInject != null) {
			setContentView(layoutInject.layoutId());
		}

		// 执行控件注入过程
		initViews();
		// 执行button设置过程
		bindClicks();

		// Activity管理
		AppManager.getInstance().addActivity(this);
	}

}
