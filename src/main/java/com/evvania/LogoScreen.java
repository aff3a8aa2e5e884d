/*
 * Shows a logo over black, fades it out, then moves to the main menu. loadRes decodes the bitmap
 * into a static field only if it is not already loaded, then marks the screen ready. Each paint
 * lowers a shared alpha by 3 and switches to MainMenuScreen once the alpha falls below 2.
 * releaseRes recycles the bitmap and resets the alpha.
 */
package com.evvania;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;

import com.utils.Const;

public class LogoScreen extends AppScreen {
	public static Bitmap m_logo1;
	public static final int STATUS_LOADING = 0;// 加载状态
	public static final int STATUS_CAMEING = 1;// 正常状态

	// 淡出用的透明度
	private static int count=255;

	@Override
	void loadRes() {
		Log.d("GameLog", "logoscreen loadRes");
		setState(LogoScreen.STATUS_LOADING);
		if (m_logo1 == null) {
			m_logo1 = BitmapFactory.decodeResource(Const.RES, R.drawable.logo1);
		}
		setState(LogoScreen.STATUS_CAMEING);
	}

	@Override
	void logic() {

	}

	@Override
	void releaseRes() {
		if (m_logo1 != null) {
			m_logo1.recycle();
		}
		m_logo1 = null;
		count=255;
	}

	@Override
	public void setState(int state) {
		m_nStatus = state;
	}

	@Override
	void paint(Canvas canvas) {
		++m_nFrameCnt;
		Paint paint=new Paint();
		switch (m_nStatus) {
		case STATUS_LOADING:
			break;
		case STATUS_CAMEING:
			canvas.drawColor(Color.BLACK);
			// From 255 the alpha falls by 3 per frame: after 84 frames it is 3, the 85th frame
			// sets it to 0, and the check below then switches screens.
			if (count>1) {
				count-=3;
				paint.setAlpha(count);
			}
			canvas.drawBitmap(m_logo1, 0, 0,paint);
			if (count<2) {
				ScrMgr.m_instance.setCurScreen(new MainMenuScreen());
			}
			break;
		}
	}

	@Override
	boolean onTouchDown(float x, float y) {
		return false;
	}

	@Override
	boolean onTouchUp(float x, float y) {
		return false;
	}

	@Override
	boolean onKeyDown(int nKeyCode, KeyEvent event) {
		return false;
	}

	@Override
	boolean onKeyUp(int nKeyCode, KeyEvent event) {
		return false;
	}

	@Override
	boolean onTouchMove(float x, float y) {
		return false;
	}

}
