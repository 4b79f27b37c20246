package com.qualeria.tabbar;

import android.widget.ImageView;

/**
 * 提供和底部导航栏相关操作的接口
 * 
 */
public interface TabBarHelper {
	
	/**
	 * 绑定单击事件处理器
	 */
	public void bindClickListeners();
	
	/**
	 * 绘制购物车数量view 
	 * @param resIds  购物车数量控件背景，具体的背景在 {@link TabBarHost#getTabBgResIds}中定义
	 * @param shopCarNumView  购物车数量控件
	 * @param num             购物车数量
	 */
	public void drawShopCarNum(int[] resIds , ImageView shopCarNumView, int num);
	
	/**
	 * 高亮当前页面,一般在底部tabbar栏中，由于tab页已打开，所以需要高亮当前页
	 */
	public void highlightCurrentTab();
	
}
