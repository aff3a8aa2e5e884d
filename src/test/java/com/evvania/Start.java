/*
 * Repeats the tests' launch, waits a further 500 ms, then compresses ShadowDisplay.lastFrame as a
 * PNG. The quality of 100 has no effect because PNG is lossless. The path is relative to the
 * working directory, and FileOutputStream throws if the target folder doesn't exist.
 */
package com.evvania;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import display.ShadowDisplay;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, outside the default test run: Robolectric hosts MainActivity on a 480x800 screen with
 * the display stand-in; it prints the notice the app shows and writes the last frame to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start extends AppDriver {

  @Test
  public void run() throws IOException {
    launchToNotice();
    System.out.println("Dialog: " + shadowOf(latestDialog()).getTitle());
    System.out.println(shadowOf(latestDialog()).getMessage());
    // The extra wait means the saved frame is one drawn after the dialog has appeared.
    sleep(500);
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      ShadowDisplay.lastFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Frame written to target/screen.png");
  }
}
