/*
 * Checks the launch sequence on a 480x800 screen by sampling the centre and the bottom of posted
 * frames. It expects a bluish splash, then the orange intro banner, then the notice dialog
 * carrying the alert strings, and finally a white lit screen.
 */
package com.evvania;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class LaunchTest extends AppDriver {

  @Test
  public void launchRunsSplashAndIntoThenNoticeAndLitScreen() {
    launch();
    await(() -> Color.blue(pixel(240, 400)) > 100, 5_000); // the splash logo
    awaitPixel(240, 780, 0xFFE08010); // the English intro banner
    awaitNotice();
    assertEquals(activity.getString(R.string.alert_title), shadowOf(latestDialog()).getTitle());
    assertEquals(activity.getString(R.string.alert_content), shadowOf(latestDialog()).getMessage());
    awaitPixel(240, 400, Color.WHITE); // the seeded hue 0 lights white
  }
}
