package com.qualeria.tabbar;

/**
 * 购物车数量存取的键的命名
 *
 */
public abstract class ShopCarKeys implements TabBarHost
{
	/** 购物车数量键 */
	public static String shopCarNumKey = "shopcarNum";
}
