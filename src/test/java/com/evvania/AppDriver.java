/*
 * Test base that starts MainActivity under Robolectric and then acts on it from the test thread.
 * await polls a condition while idling the main looper. pixel reads the frame that the drawing
 * thread last posted to ShadowDisplay. tap and drag dispatch synthetic touches. launch first stops
 * any drawing loop left running and counts the dialogs already shown, so that awaitNotice waits
 * for a new one. After each test, stopDrawing clears ScrMgr.m_bRunning and then waits 300 ms.
 */
package com.evvania;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import display.ShadowDisplay;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Launches MainActivity as the host does and drives it through the display stand-in. */
public abstract class AppDriver {
  protected MainActivity activity;
  /**
   * Grows by 1000 for each event in touch, so event times only ever increase across a test.
   */
  private long eventTime = 1_000_000;
  /**
   * Captured at each launch so that dialogs from an earlier launch in the same test can't satisfy
   * awaitNotice.
   */
  private int dialogsBeforeLaunch;

  protected void launch() {
    stopDrawing();
    dialogsBeforeLaunch = ShadowDialog.getShownDialogs().size();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** Waits, idling the main looper, for the notice that follows the splash and the intro. */
  protected void awaitNotice() {
    await(() -> ShadowDialog.getShownDialogs().size() > dialogsBeforeLaunch, 30_000);
  }

  protected void launchToNotice() {
    launch();
    awaitNotice();
  }

  protected static AlertDialog latestDialog() {
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /** Waits until the condition holds, idling the main looper; fails after timeoutMs. */
  protected static void await(BooleanSupplier condition, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (!condition.getAsBoolean()) {
      // The timeout is checked before each poll, so a condition that is already true passes even
      // with timeoutMs 0.
      assertTrue("timed out", System.currentTimeMillis() < end);
      // Idling runs work posted to the main thread, such as showing a dialog, that the condition
      // may be waiting on.
      shadowOf(Looper.getMainLooper()).idle();
      sleep(50);
    }
  }

  protected static int pixel(int x, int y) {
    Bitmap frame = ShadowDisplay.lastFrame();
    // Answers 0, transparent black, until the first frame is posted, so awaitPixel on any visible
    // colour simply keeps waiting.
    return frame == null ? 0 : frame.getPixel(x, y);
  }

  protected static void awaitPixel(int x, int y, int color) {
    await(() -> pixel(x, y) == color, 5_000);
  }

  protected void tap(float x, float y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_UP, x, y);
    // Leaves the drawing thread time to replay the touches before the test's next action.
    sleep(300);
  }

  protected void drag(float x1, float y1, float x2, float y2) {
    touch(MotionEvent.ACTION_DOWN, x1, y1);
    // The midpoint move makes the drag arrive in two steps; for example, 430 to 245 passes through
    // 337.5.
    touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
    touch(MotionEvent.ACTION_MOVE, x2, y2);
    touch(MotionEvent.ACTION_UP, x2, y2);
    sleep(300);
  }

  /** Each event lies a second after the last, so that no two taps make a double tap. */
  private void touch(int action, float x, float y) {
    eventTime += 1000;
    activity.dispatchTouchEvent(MotionEvent.obtain(eventTime, eventTime, action, x, y, 0));
  }

  protected static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  @After
  public void stopDrawing() {
    ScrMgr.m_bRunning = false;
    sleep(300);
  }
}
