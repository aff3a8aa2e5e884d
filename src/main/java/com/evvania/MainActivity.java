/*
 * Starts the game: it stores the resources and screen size in Const, opens the database and loads
 * four values from row 1 of Flag_t into Setting. It then makes the window full-screen without a
 * title and inflates the layout whose view3d view is the ScrMgr that runs the game. Back and Menu
 * key presses go to ScrMgr; other keys and touches get default handling. onDestroy closes the
 * database and ends the process.
 */
package com.evvania;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.utils.Const;
import com.utils.DBHelper;
import com.utils.Setting;

public class MainActivity extends Activity {

	public static DBHelper dbHelper = null;
	String TAG = "DevLog";
	public static MediaPlayer rockPlayer;
	private ScrMgr scrMgr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("AppLog", "onCreate !!!!!!!!!!!!!!!!!!!!!!!!!");
		super.onCreate(savedInstanceState);
		// Set before setContentView, because inflating the layout builds ScrMgr, whose first
		// screen loads its bitmap through Const.RES on another thread.
		Const.RES = getResources();
		DisplayMetrics dm = Const.RES.getDisplayMetrics();
		Const.WIDTH = dm.widthPixels;
		Const.HEIGHT = dm.heightPixels;
		dbHelper = new DBHelper(this);
		dbHelper.open();
		Setting.red = dbHelper
				.getfloat("select red from Flag_t where id =1");
		Setting.alpha = dbHelper
				.getInt("select alpha from Flag_t where id =1");
		Setting.father = dbHelper
				.getInt("select father from Flag_t where id =1");
		Setting.child = dbHelper.getInt("select child from Flag_t where id =1");

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏的设置 ,删除这行就不是全屏了
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不要标题，删除这行就出现了标题

		setContentView(R.layout.main);
		scrMgr = findViewById(R.id.view3d);

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return super.onMenuItemSelected(featureId, item);

	}

	@Override
	protected void onPause() {
		Log.d("AppLog", "onPause !!!!!!!!!!!!!!!!!!!!!!!!!1");

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Log.d("AppLog", "onDestroy !!!!!!!!!!!!!!!!!!!!!!!!!");
		dbHelper.close();
		// System.exit ends the process at once, so the database is closed just before.
		System.exit(0);
		super.onDestroy();
	}

	@Override
	public void onResume() {// 当Activity开始跟用户交互时语句被执行
		super.onResume();
		System.out.println("close 3");
		Log.v(TAG, "onResume03");
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Log.v(TAG, "onReStart01 _open ot affix~! one");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "onStart02 _open ot affix~! two ");
	}

	@Override
	public void onStop() {
		System.out.println("close 2");
		super.onStop();
		Log.v(TAG, "onStop 2");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			// ScrMgr only records the key for its drawing thread and returns false; if the view is
			// missing, default handling applies.
			if (scrMgr != null) {
				return scrMgr.onKeyDown(keyCode, event);
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

}
