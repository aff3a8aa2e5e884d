/*
 * Runs the game loop on a SurfaceView and routes input to the current AppScreen. The constructor
 * starts a drawing thread and installs LogoScreen. About every 50 ms the loop takes _lock to hand
 * the pending key and queued touches to the screen, run its logic and paint it on the surface
 * canvas. onKeyDown and onTouchEvent only record input, in m_nKeyCode, m_kKeyEvent and
 * m_qMotionEvent. setCurScreen releases the old screen and starts a thread that runs the new one's
 * loadRes.
 */
package com.evvania;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.utils.ArrayQueue;

public class ScrMgr extends SurfaceView implements Runnable, GestureDetector.OnGestureListener,
		View.OnTouchListener, SurfaceHolder.Callback {

	// 手势处理类
	class LearnGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		/**
		 * Each callback forwards to old_Scr, which input() sets to the current screen just before
		 * feeding the detector; a double tap reaches the screen as another onDown.
		 */
		public boolean onSingleTapUp(MotionEvent ev) {
			old_Scr.onSingleTapUp(ev);
			return true;
		}

		public void onShowPress(MotionEvent ev) {
			old_Scr.onShowPress(ev);
		}

		public void onLongPress(MotionEvent ev) {
			old_Scr.onLongPress(ev);
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			old_Scr.onScroll(e1, e2, distanceX, distanceY);
			return true;
		}

		public boolean onDown(MotionEvent ev) {
			old_Scr.onDown(ev);// 按下
			return true;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			old_Scr.onFling(e1, e2, velocityX, velocityY);// 拖动
			return true;
		}

		public boolean onDoubleTap(MotionEvent ev) {
			old_Scr.onDown(ev);

			return true;
		}
	}

	private final int INTERVALTIME = 50;
	public static boolean m_bPaused = false; // 暂停与否
	public static boolean m_bRunning = true; // 线程是否结束循环
	private static final int TID_MAIN = 0; // 主线程
	private static final int TID_LOAD_RES = 1; // 加载资源线程
	/**
	 * Guards m_scrCurr, the recorded key pair and each phase of the loop; setCurScreen holds it
	 * for the whole switch.
	 */
	private static final Object _lock = new Object();
	public static ScrMgr m_instance = null;
	public static Context m_cContext; // 应用程序的上下文
	private int m_nThreadID; // 线程ID
	private boolean m_bStopRefresh = false;
	private AppScreen m_scrCurr; // 当前的窗口
	private SurfaceHolder holder;
	public static Canvas canvas;
	private GestureDetector mGestureDetector = null;

	public ArrayQueue m_qMotionEvent; // 消息队列
	public MotionEvent m_mMotionEvent;
	private AppScreen old_Scr;
	public int m_nKeyCode; // 按键
	public KeyEvent m_kKeyEvent;
	public ArrayQueue m_qActionEvent;

	public ScrMgr(Context context, AttributeSet attrs) {
		super(context, attrs);

		m_bRunning = true;
		m_bPaused = false;
		holder = this.getHolder();
		holder.addCallback(this);
		m_cContext = context;
		m_qMotionEvent = new ArrayQueue();
		mGestureDetector = new GestureDetector(context,
				new LearnGestureListener());
		setKeepScreenOn(true);
		setFocusable(true);
		// 启动主线程
		start();
		Thread.yield();
		try {
			Thread.sleep(100);

		} catch (Exception ex) {
		}
		// Published before the first screen so screens can reach the manager, as LogoScreen does
		// to switch to the menu.
		m_instance = this;
		// 第一屏LOGO
		setCurScreen(new LogoScreen());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is handled once, by input() on the drawing thread; the lock keeps the pair whole.
		synchronized (_lock) {
			m_nKeyCode = keyCode;
			m_kKeyEvent = event;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Inside the lock m_scrCurr is never the null that setCurScreen leaves while it switches.
		synchronized (_lock) {
			return m_scrCurr.onKeyUp(keyCode, event);
		}
	}

	/**
	 * The framework may reuse the event after this returns, so a copy is queued; the queue's own
	 * monitor is shared with input() on the drawing thread.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (m_qMotionEvent) {

			MotionEvent save = MotionEvent.obtain(event);
			m_qMotionEvent.enqueue(save);
			return true;
		}

	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void run() {
		Log.d("GameLog", "this = " + this + "\tm_nThreadID:" + m_nThreadID);
		switch (m_nThreadID) {
		case TID_LOAD_RES:
			runLoadRes();
			break;
		case TID_MAIN:
			runMainThread();
			break;
		}
	}

	public void runLoadRes() {
		// Runs outside _lock, so the loop may already paint the new screen while its resources are
		// still loading.
		m_scrCurr.loadRes();
	}

	protected void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
	}

	// 主画图程序
	public void runMainThread() {
		try {

			while (m_bRunning) {

				// 程序暂停 或者 窗口不存在。。休眠50毫秒
				if (m_bPaused || m_scrCurr == null) {
					sleep(INTERVALTIME);
					continue;
				}
				int time = (int) System.currentTimeMillis();

				// Each phase takes the lock on its own, so setCurScreen can switch screens between
				// input, logic and painting.
				synchronized (_lock) {
					input();
				}
				synchronized (_lock) {
					logic();
				}
				canvas = holder.lockCanvas(null);
				synchronized (_lock) {
					// surfaceview的画图，必须要用lockCanvas
					if (m_scrCurr != null && null != canvas) {
						++m_scrCurr.m_nFrameCnt;
						m_scrCurr.paint(canvas);
						holder.unlockCanvasAndPost(canvas);
					}
				}
				// 如果没有停止画图，判断一下当前时间与前面的时间总共过了多少时间，然后加上休眠50毫秒，就是一帧的时间
				if (!m_bStopRefresh) {
					// Keeps a frame near 50 ms: 20 ms of work leaves a 30 ms sleep, while 60 ms of
					// work sleeps 0.
					time = (int) System.currentTimeMillis() - time;
					if (time < INTERVALTIME)
						sleep(INTERVALTIME - time);
					else
						sleep(0);
				}

			}
		} catch (Throwable t) {
			Log.d("GameLog", "Scr run", t);
		}
	}

	private void input() {
		// A key code of 0 means nothing is pending; clearing both fields delivers each key once,
		// and a newer key recorded before this frame replaces an older one.
		if ((m_kKeyEvent != null) && (m_nKeyCode != 0)) {
			if (m_kKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
				m_scrCurr.onKeyDown(m_nKeyCode, m_kKeyEvent);
			}
			if (m_kKeyEvent.getAction() == KeyEvent.ACTION_UP) {
				m_scrCurr.onKeyUp(m_nKeyCode, m_kKeyEvent);
			}
			m_nKeyCode = 0;
			m_kKeyEvent = null;
		}

		float x, y;
		// Drains the whole queue each frame; null entries are skipped, and with no screen the loop
		// stops and leaves the rest queued.
		synchronized (m_qMotionEvent) {
			while (!this.m_qMotionEvent.isEmpty()) {
				m_mMotionEvent = (MotionEvent) this.m_qMotionEvent.dequeue();
				if (m_mMotionEvent == null) {
					continue;
				}
				x = m_mMotionEvent.getX();
				y = m_mMotionEvent.getY();
				old_Scr = m_scrCurr;
				if (old_Scr == null) {
					break;
				}
				// The detector sees the event first, so gesture callbacks reach the screen before
				// the raw touch callback for the same event.
				mGestureDetector.onTouchEvent(m_mMotionEvent);

				switch (m_mMotionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					old_Scr.onTouchDown(x, y);
					break;

				case MotionEvent.ACTION_MOVE:
					old_Scr.onTouchMove(x, y);
					break;

				case MotionEvent.ACTION_UP:
					old_Scr.onTouchUp(x, y);
					break;

				}

			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	public void start() {
		m_nThreadID = TID_MAIN;
		// The drawing loop does not read m_nThreadID, which setCurScreen may already have changed.
		Thread t = new Thread(this::runMainThread);
		t.start();
	}

	private void sleep(int time) {
		try {
			Thread.sleep(time);
		} catch (Exception e) {
		}
	}

	/**
	 * Also called from LogoScreen.paint on the drawing thread, which already holds _lock; Java
	 * monitors are reentrant, so this does not block. The new thread runs loadRes because
	 * m_nThreadID is set to TID_LOAD_RES first.
	 */
	public void setCurScreen(AppScreen scr) {
		synchronized (_lock) {
			AppScreen scrPre = m_scrCurr;
			m_scrCurr = null;
			if (scrPre != null) {
				scrPre.releaseRes();
			}

			m_scrCurr = scr;
			m_scrCurr.m_cContext = m_cContext;
			m_nThreadID = TID_LOAD_RES;
			Log.d("GameLog", "Thread t = new Thread(this)");
			Thread t = new Thread(this);
			Log.d("GameLog", "t.start();");
			t.start();
		}
	}

	private void logic() {
		if (m_scrCurr != null) {
			m_scrCurr.logic();
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
