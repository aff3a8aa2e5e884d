/*
 * Every screen subclasses this base and implements the abstract resource, per-frame and input
 * hooks. The public frame counter and status fields are there for the subclass and whatever drives
 * it to read and set.
 */
package com.evvania;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A screen that ScrMgr drives: it loads its resources on a thread of its own, then gets logic and
 * paint once a frame, and the touches and keys replayed on the drawing thread. The gesture calls
 * do nothing unless a screen overrides them.
 */
public abstract class AppScreen {
	public Context m_cContext; // 应用程序的上下文
	/**
	 * Public so that a driver or a test can set it directly. MainMenuScreen's police effect times
	 * its colour changes from this count.
	 */
	public int m_nFrameCnt = 0; // 帧数
	public int m_nStatus = 0; // 状态

	abstract void loadRes();

	abstract void logic();

	abstract void releaseRes();

	abstract void paint(Canvas canvas);

	abstract boolean onTouchDown(float x, float y);

	abstract boolean onTouchUp(float x, float y);

	abstract boolean onTouchMove(float x, float y);

	abstract boolean onKeyDown(int nKeyCode, KeyEvent event);

	abstract boolean onKeyUp(int nKeyCode, KeyEvent event);

	public abstract void setState(int state);

	public boolean onSingleTapUp(MotionEvent ev) {
		return false;
	}

	public void onShowPress(MotionEvent ev) {
	}

	public void onLongPress(MotionEvent ev) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public boolean onDown(MotionEvent ev) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
}
