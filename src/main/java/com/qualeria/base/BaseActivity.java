/*
 * Base for the app's screens: onCreate locks portrait, applies window flags, inflates the layout,
 * runs the subclass hooks, sets up the bottom tab bar and registers the activity in ActivityStack.
 * The back key closes a showing loading dialog, sends keep pages to the main page, or exits only
 * after two presses within ten seconds on the main page. Dialogs show only while isActive, which
 * onCreate and onResume set and onStop clears while dismissing them. onResume re-highlights the
 * tab and redraws the cart count stored in shared preferences.
 */
package com.qualeria.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.a.a.network.NetworkTask;
import com.a.a.network.RequestHandler;
import com.qualeria.tabbar.ShopCarKeys;
import com.qualeria.tabbar.TabBarHelper;
import com.qualeria.tabbar.TabBarHost;
import com.qualeria.tabbar.TabBarManager;
import com.qualeria.util.ActivityStack;
import com.qualeria.util.AppLog;

public abstract class BaseActivity extends Activity {
	// 是否是主页面，全局变量
	public boolean mainActivity = false;

	public DisplayMetrics displayMetrics = null;

	// 判断activity是否激活
	public boolean isActive = false;

	protected ProgressDialog loadingDialog = null;

	protected AlertDialog alertDialog = null;

	protected AlertDialog confirmDialog = null;

	protected NetworkTask dataLoader = null;

	protected RequestHandler requestHandler = null;
	
	/** 底部tab管理接口类（事件绑定、处理） */
	protected TabBarHelper tabBarHelper;

	/** 底栏导航控件的host（处理tabs获取，tab背景图片获取，购物车显示等）*/
	protected TabBarHost tabBarHost = null;
	
	/**
	 * 发送请求
	 */
	public void sendRequest(RequestHandler api) {
		// A null handler is ignored; otherwise it is kept in requestHandler and a new NetworkTask
		// runs with an array led by the constant 4, then the handler's params, result object, file
		// name and result.
		if (api != null) {
			requestHandler = api;
			dataLoader = new NetworkTask(this, api);
			dataLoader.execute(new Object[] { 4, requestHandler.getParamMap(),
					requestHandler.getResultObject(), requestHandler.getFileName(),
					requestHandler.getResult() });
		}
	}

	/**
	 * 默认的等待加载提示窗口
	 */
	public void showLoadingDialog(String message) {
		AppLog.logError("showLoadingDialog  mIsActive = " + isActive);
		// Shown only while active and when no loading dialog is showing.
		if (isActive) {
			if ((loadingDialog == null) || (!loadingDialog.isShowing())) {
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setMessage(message);
				loadingDialog.show();
			}
		}
	}

	/**
	 * 关闭加载界面
	 */
	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 关闭提示窗口
	 */
	public void dismissAlertDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	/**
	 * 关闭确认窗口
	 */
	public void dismissConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
	}

	/**
	 * activity布局加载完成后调用该方法，用于将该页面当前的view与页面数据进行绑定显示
	 * @param savedInstanceState
	 */
	protected abstract void initState(Bundle savedInstanceState);// 创建屏幕后的动作

	/**
	 * 初始化变量，所有变量初始化放在此个方法内部调用
	 */
	protected abstract void initViews();
	
	/**
	 * 绑定事件监听器
	 */
	protected abstract void initListeners();

	/** 返回所使用的布局ID，layout目录下的xml */
	protected abstract int getLayoutId();

	public boolean isMainActivity() {
		return mainActivity;
	}

	/** 是否全屏显示 */
	public boolean isFullScreen() {
		return false;
	}

	/** 是否没有activity标题 */
	public boolean hasNoTitle() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 重置关闭标识
		AppConfig.exitPending = false;
		// Activity创建状态标识符
		isActive = true;
		// 是否有标题栏
		if (hasNoTitle()) {
			// requestWindowFeature must run before setContentView below, so both window checks
			// come first; subclasses change them by overriding hasNoTitle and isFullScreen.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		// 是否全屏显示
		if (isFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// 获取手机的基本参数，包括：屏幕高宽、分辨率、字号兼容系数
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		// Order matters: initViews and initListeners run before initTabBar, so a subclass wanting
		// the tab bar must assign tabBarHost by then.
		setContentView(getLayoutId());// 设置布局
		initViews(); // 页面初始化

		initListeners();// 绑定事件监听器
		
		initTabBar(); //初始化底边栏
		
		initState(savedInstanceState);// 执行个性化方法(可继承自初始化页面，也可以加载视图)

		ActivityStack.getInstance().pushActivity(BaseActivity.this);// 跳转放入Activity栈中

		// mainActivity is read after every hook, so a subclass must set it by the end of initState
		// for onKeyDown's main-page check to match it.
		if (mainActivity) {
			ActivityStack.mainActivityClass = getClass();// 主页activity的名称
		}
	}

	/** 初始化底部导航 */
	public void initTabBar() {
		// A host whose getTabs returns null only logs and leaves tabBarHelper null, so onResume
		// skips highlighting and updateShopCarNum logs and returns.
		if (tabBarHost != null) {
			if (tabBarHost.getTabs() == null) {
				AppLog
						.logError("如果没底部导航tabbar栏请先配置hastTabBar变量为false，如果有底部导航栏请先设置底部导航view，调用方法getTabBarViews()");
			} else {
				tabBarHelper = new TabBarManager(this, tabBarHost.getTabs());
				tabBarHelper.bindClickListeners();
				tabBarHelper.highlightCurrentTab();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);// 退出页面时，移除activity的记录
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		ActivityStack activityStack = ActivityStack.getInstance();
		/* 表示按返回键 时的操作 */
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Only the first event of a press is handled; every branch returns false except
			// non-keep, non-main pages, which use the default back handling.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				dismissLoadingDialog();
			} else if (getClass() != ActivityStack.mainActivityClass) {// 如果不是主页的activity
				// 用于判断欲关闭的页面是否是keep类
				if (activityStack.isKeepActivity(this)) {
					// 如果是则恢复主页面
					activityStack.launchMainActivity(BaseActivity.this);
				} else {
					return super.onKeyDown(keyCode, event);
				}
			} else { // 首页（点击两次退出程序）
				// Example: the first press makes the count 1, shows the toast and schedules a
				// reset in ten seconds; a second press before then makes it 2 and calls exitApp.
				AppConfig.backPressCount++;
				if (AppConfig.backPressCount>= 2) {
					activityStack.exitApp();
					finish();
				} else {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					new Thread(new BackPressTimerStarter(this)).start();
				}
			}
			return false;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isActive = true;
		// 高亮当前页面
		if (tabBarHelper != null) {
			tabBarHelper.highlightCurrentTab();
		}
		
		updateShopCarNum();//调用公共显示用户购物车数量的函数。
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Until onResume sets this again, showLoadingDialog does nothing.
		isActive = false;
		dismissLoadingDialog();
		dismissAlertDialog();
		dismissConfirmDialog();
	}

	/** 显示购物车数量 */
	public void updateShopCarNum() {
		if (tabBarHost != null) {
			// The stored count defaults to 0; drawing needs the helper plus the host's view and
			// background ids.
			int shopCartNum = getShopCarNum();
			
			if (tabBarHelper == null || tabBarHost.getShopCarNumView() == null
					|| tabBarHost.getTabBgResIds() == null) {
				AppLog.logError("请初始化购物车数量背景图片以及显示购物车数量控件");
				return;
			}
			
			tabBarHelper.drawShopCarNum(tabBarHost.getTabBgResIds(), tabBarHost
					.getShopCarNumView(), shopCartNum);
			
		}
	}

	/** 获取购物车数量 */
	public int getShopCarNum() {
		// 用于从本地缓存中读取购物车数量
		return getSharedPreferences("shopcarNumTable", Context.MODE_PRIVATE)
				.getInt(ShopCarKeys.shopCarNumKey, 0);
	}
	
	
}
