/*
 * Drives the bottom tab bar for one activity: the constructor registers every tab's target class
 * as a keep class in ActivityStack, bindClickListeners gives each tab key a TabClickListener,
 * highlightCurrentTab selects the tab whose target is this activity, and drawShopCarNum renders
 * the cart count as white text on a bitmap. The tab map and AppConfig.currentTab are shared with
 * TabClickListener.
 */
package com.qualeria.tabbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.qualeria.base.AppConfig;
import com.qualeria.base.BaseActivity;
import com.qualeria.util.ActivityStack;
import com.qualeria.util.AppLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class TabBarManager implements TabBarHelper {
	/**
	 * Maps Integer tab keys to TabItem; TabClickListener reads it directly.
	 */
	HashMap tabs;
	BaseActivity activity;
	DisplayMetrics metrics = null;

	/**
	 * 构造函数，初始化tabs
	 * 
	 * @param activity
	 *            待操作的activity
	 * @param tabs
	 *            tab列表
	 */
	public TabBarManager(BaseActivity activity, HashMap tabs) {
		this.tabs = tabs;
		this.activity = activity;
		// 获取手机屏幕的尺寸，用于计算购物车数量显示
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 把各tab对应的activity加入保持集合
		for (TabItem tabItem : (Collection<TabItem>) (tabs.values())) {
			ActivityStack.getInstance().addKeepClass(
					tabItem.getTargetActivity());
		}
	}

	@Override
	public void bindClickListeners() {
		for (int key : (Set<Integer>) tabs.keySet()) {
			((TabItem) tabs.get(key)).getView().setOnClickListener(
					new TabClickListener(this, key));
		}
	}

	@Override
	public void drawShopCarNum(int[] resIds, ImageView shopCarNumView, int num) {

		// Both background ids must be nonzero, though each call uses only one.
		if (shopCarNumView == null || resIds == null || resIds.length < 2
				|| resIds[0] == 0 || resIds[1] == 0) {
			AppLog
					.logError("没有初始化购物车数量背景图,需调用ITabBarHelper接口类实现initShopCarNumBgs接口和initShopCarNumView接口");
			return;
		}

		Bitmap mainServiceBg = null;// 数量大于等于100的购物车背景
		Bitmap mainServiceZeroBg = null;// 数量小于100的购物车背景
		Bitmap mainServiceTempBg = null;

		if (num < 100) {
			mainServiceZeroBg = ((BitmapDrawable) activity.getResources()
					.getDrawable(resIds[0])).getBitmap();
			mainServiceTempBg = mainServiceZeroBg;
		}

		if (num >= 100) {
			mainServiceBg = ((BitmapDrawable) activity.getResources()
					.getDrawable(resIds[1])).getBitmap();
			mainServiceTempBg = mainServiceBg;
		}

		Bitmap newImage = Bitmap.createBitmap(mainServiceTempBg.getWidth(),
				mainServiceTempBg.getHeight(), Bitmap.Config.ARGB_8888);
		float locationX;
		// Offset by digit count, e.g. scaledDensity 2: num 5 gives 13*2-2=24, plus 3 when drawn,
		// so x 27 at baseline 36; num 42 gives 18; num 250 gives 26 at baseline 34.
		if (num >= 100 && num < 1000) {
			locationX = 13 * metrics.scaledDensity;
		} else if (num >= 10 && num < 100) {
			locationX = 9 * metrics.scaledDensity;
		} else {
			locationX = 13 * metrics.scaledDensity - 2;
		}
		Canvas mainServiceCanvas = new Canvas(newImage);
		mainServiceCanvas.drawBitmap(mainServiceTempBg, 0, 0, null);
		Paint mainServicePaint = new Paint();
		mainServicePaint.setAntiAlias(true);
		mainServicePaint.setFakeBoldText(true);
		mainServicePaint.setTextSize(12 * metrics.scaledDensity);
		// 设置字体颜色
		mainServicePaint.setARGB(255, 255, 255, 255);
		if (num > 0 && num < 10) {
			mainServiceCanvas.drawText(num + "", 3 + locationX,
					18 * metrics.scaledDensity, mainServicePaint);
		} else if (num < 100 && num >= 10) {
			mainServiceCanvas.drawText(num + "", locationX,
					18 * metrics.scaledDensity, mainServicePaint);
		} else {
			mainServiceCanvas.drawText(num + "", locationX,
					18 * metrics.scaledDensity - 2, mainServicePaint);
		}
		shopCarNumView.setImageBitmap(newImage);
		// A count of 0 is still drawn but its view is hidden.
		if (num == 0) {
			shopCarNumView.setVisibility(View.GONE);
		} else {
			shopCarNumView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置当前页面tab的高亮
	 */
	@Override
	public void highlightCurrentTab() {

		if (tabs == null || tabs.size() <= 0) {
			return;
		}

		// If several tabs target this class the last key iterated wins; if none does, currentTab
		// keeps its earlier value, and a value with no tab leaves backgrounds untouched.
		for (int key : (Set<Integer>) tabs.keySet()) {
			if (activity.getClass().equals(
					((TabItem) tabs.get(key)).getTargetActivity())) {
				AppConfig.currentTab = key;
			}
		}

		if (tabs.get(AppConfig.currentTab) != null) {
			resetTabBackgrounds();
			((TabItem) tabs.get(AppConfig.currentTab)).getView()
					.setBackgroundResource(
							((TabItem)tabs.get(AppConfig.currentTab)).getSelectedBgRes());
		}
	}

	/**
	 * 重设tabs默认背景
	 */
	public void resetTabBackgrounds() {
		for (int key : (Set<Integer>) tabs.keySet()) {
			((TabItem) tabs.get(key)).getView().setBackgroundResource(
					((TabItem) tabs.get(key)).getNormalBgRes());
		}

	}

}
