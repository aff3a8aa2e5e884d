/*
 * End-to-end tests of MainMenuScreen through AppDriver. Each test launches to the notice, opens
 * the menu by tapping the lit screen, taps or drags at fixed points of the 480x800 layout, and
 * then checks pixels of the posted frame or the Flag_t row through MainActivity.dbHelper. A second
 * launch within a test checks that the settings are read back at startup. One test drives a
 * MainMenuScreen directly, without the activity, to check its frame timing.
 */
package com.evvania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.KeyEvent;
import com.utils.Const;
import com.utils.Setting;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;

/** The menu's jobs on the default 480x800 layout, and the locale and small-screen variants. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class MenuTest extends AppDriver {
  /**
   * Sampled at (100,45) to tell that the menu panel is drawn; the same point reads white again
   * once the menu closes.
   */
  static final int PALETTE = 0xFFDDDDDD;
  /**
   * Sampled where a stored value should place a bar's knob after a relaunch.
   */
  static final int KNOB = 0xFF303090;

  private void openMenu() {
    tap(240, 400);
    awaitPixel(100, 45, PALETTE);
  }

  private static boolean stored(String column, float value) {
    // Exact float equality is enough here because the expected values are whole numbers such as
    // 180 and 127.
    return MainActivity.dbHelper.getfloat("select " + column + " from Flag_t where id =1") == value;
  }

  @Test
  public void tapOnLitScreenOpensMenuAndTapOutsidePanelClosesIt() {
    launchToNotice();
    openMenu();
    tap(240, 600);
    awaitPixel(100, 45, Color.WHITE);
  }

  @Test
  public void barsSetHueAndBrightnessWhichAreStoredAndRestored() {
    launchToNotice();
    openMenu();
    drag(430, 85, 245, 85); // hue 360 - 195 * 360 / 390 = 180
    drag(430, 170, 245, 170); // alpha 255 * 195 / 390 = 127
    tap(240, 600);
    // Hue 180 is cyan; brightness 127 brings green and blue down to about 127 while red stays 0,
    // and 1 is allowed for rounding.
    await(() -> Color.red(pixel(240, 400)) == 0 && Math.abs(Color.green(pixel(240, 400)) - 127) <= 1
        && Color.blue(pixel(240, 400)) == Color.green(pixel(240, 400)), 5_000);
    assertTrue(stored("red", 180) && stored("alpha", 127));

    // The relaunch reads the stored values back, so both knobs should sit where the drags ended,
    // at x 245.
    launchToNotice();
    openMenu();
    awaitPixel(245, 85, KNOB);
    awaitPixel(245, 170, KNOB);
  }

  @Test
  public void effectsListPicksPoliceAndSpeedKeptAtNextLaunch() {
    launchToNotice();
    openMenu();
    tap(135, 255); // Show effects
    tap(240, 650); // police, the third entry, opens its speeds below it from y 700
    drag(240, 700, 240, 500); // scrolls the list up by 200
    tap(240, 635); // the lower part of the second speed row, drawn from 570 to 640
    // father holds the chosen effect and child its speed row: here police and its second speed.
    await(() -> stored("father", 2) && stored("child", 1), 3_000);
    // Waiting for red and then for blue shows that the effect alternates rather than drawing a
    // single colour.
    awaitPixel(240, 10, Color.RED);
    awaitPixel(240, 10, Color.BLUE);

    launchToNotice();
    // At launch, Setting's statics are filled from the stored row.
    assertEquals(2, Setting.father);
    assertEquals(1, Setting.child);
    awaitPixel(240, 400, Color.RED);
    awaitPixel(240, 400, Color.BLUE);

    openMenu();
    tap(135, 255);
    // After the relaunch police's speed rows are closed, so this y now falls on strobe; child
    // staying 1 shows that picking an entry leaves the speed as it was.
    tap(240, 735); // strobe, where police's closed speed rows would be
    await(() -> stored("father", 3), 3_000);
    assertTrue(stored("child", 1));
  }

  @Test
  public void policeShowsEachColourForAWholePeriod() {
    // With no launch, RES is assigned by hand, as MainActivity does before any screen loads.
    Const.RES = RuntimeEnvironment.getApplication().getResources();
    Setting.father = MainMenuScreen.TYPE_POLICE;
    Setting.child = 0; // a period of 5 counts
    MainMenuScreen screen = new MainMenuScreen();
    screen.m_cContext = RuntimeEnvironment.getApplication();
    screen.loadRes();
    screen.setState(MainMenuScreen.STATUS_CAMEING);
    Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    // Traced: count 4 sets 3, paint takes it to 4, and the pixel is red; count 5 gives blue. So
    // with child 0 each colour lasts exactly 5 counts.
    for (int count = 0; count < 10; count++) {
      screen.m_nFrameCnt = count - 1; // paint counts one more
      screen.paint(new Canvas(frame));
      assertEquals(count < 5 ? Color.RED : Color.BLUE, frame.getPixel(0, 0));
    }
    screen.releaseRes();
  }

  @Test
  public void ledEntrySwitchesTheTorchOnAndOff() {
    launchToNotice();
    openMenu();
    tap(135, 255);
    tap(240, 550); // the second entry
    Camera.Parameters torch = Camera.open().getParameters();
    await(() -> Camera.Parameters.FLASH_MODE_TORCH.equals(torch.getFlashMode()), 3_000);
    // The same entry is tapped a second time, and the torch goes from on back to off.
    tap(240, 550);
    await(() -> Camera.Parameters.FLASH_MODE_OFF.equals(torch.getFlashMode()), 3_000);
  }

  @Test
  public void helpAndAboutOpenTheirDialogs() {
    launchToNotice();
    openMenu();
    // The button row at y 255 holds effects at x 135, help at 287 and about at 390.
    tap(287, 255);
    await(() -> activity.getString(R.string.help_title).equals(shadowOf(latestDialog()).getTitle()), 3_000);
    assertEquals(activity.getString(R.string.help_content), shadowOf(latestDialog()).getMessage());
    tap(390, 255);
    await(() -> activity.getString(R.string.about_title).equals(shadowOf(latestDialog()).getTitle()), 3_000);
    assertEquals(activity.getString(R.string.about_content), shadowOf(latestDialog()).getMessage());
  }

  @Test
  public void backOnLitScreenFinishesTheActivity() {
    launchToNotice();
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    await(() -> activity.isFinishing(), 3_000);
  }

  @Test
  public void aKeyReachesTheScreenOnce() {
    launch();
    AtomicInteger downs = new AtomicInteger();
    // The current screen becomes a LogoScreen with loadRes emptied, so only this hook counts. A
    // single key press must reach it exactly once.
    ScrMgr.m_instance.setCurScreen(new LogoScreen() {
      @Override
      void loadRes() {}

      @Override
      boolean onKeyDown(int nKeyCode, KeyEvent event) {
        downs.incrementAndGet();
        return false;
      }
    });
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    // Gives the drawing thread time to replay the key before the count is read.
    sleep(300);
    assertEquals(1, downs.get());
  }

  @Test
  public void menuKeyOpensMenuInNonTouchMode() {
    // Outside touch mode, pressing and releasing the MENU key is what opens the menu.
    ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    launchToNotice();
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
    awaitPixel(100, 45, PALETTE);
  }

  @Test
  @Config(qualifiers = "fr-rFR-w480dp-h800dp")
  public void franceLocaleShowsTheFrenchIntro() {
    launch();
    // The French intro banner is green, where the default one is orange.
    awaitPixel(240, 780, 0xFF109040);
  }

  @Test
  @Config(qualifiers = "w320dp-h480dp")
  public void smallScreenHasItsOwnBarLayout() {
    launchToNotice();
    // Opens the menu by tapping the centre of the 320x480 screen.
    tap(160, 240);
    tap(168, 65); // hue 360 - 140 * 360 / 280 = 180 on the 320x480 bar
    await(() -> stored("red", 180), 3_000);
  }
}
