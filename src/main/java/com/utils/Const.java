/*
 * Process-wide static settings. Until they are assigned, RES is null and both sizes are zero.
 */
package com.utils;

import android.content.res.Resources;

/**
 * The application's resources and the screen size in pixels, set by MainActivity before any
 * screen loads.
 */
public class Const {
	public static Resources RES = null;
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
}
