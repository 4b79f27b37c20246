package com.qualeria.tabbar;

import android.widget.ImageView;

import java.util.HashMap;

/**
 * 提供底部tabbar栏所需的数据
 *
 */
public interface TabBarHost {

	/** 添加购物车数量图片的view */
	public ImageView getShopCarNumView();
	
	/** 返回tabbar栏选项Tab列表 */
	public HashMap getTabs();
	
	/** 设置购物车数量背景图片,第1个元素在购物数量<100时使用，第2个元素在购物数量>=100时使用 <br>
	 *  两个元素都不能为0，否则不绘制购物车数量<br>
	 *       
	 */
	public int[] getTabBgResIds();
	
}
