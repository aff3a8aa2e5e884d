package com.utils;

/**
 * <p>
 * ClassName：Setting
 * </p>
 * <p>
 * 游戏设置变量类，包括调色板设置
 * </p>
 */
public class Setting {
	/**
	 * 红
	 */
	public static float red = 0;
	/**
	 * 绿
	 */
	public static float green = 0;
	/**
	 * 蓝
	 */
	public static float blue = 0;
	/**
	 * 透明度
	 */
	public static int alpha = 0;
	
	/**
	 * Mutable statics shared by all callers, starting at 0.
	 */
	public static int father = 0;
	public static int child = 0;
}
