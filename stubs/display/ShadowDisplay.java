/*
 * Stand-in for the device's display, a host part that is not rebuilt here. Robolectric's own
 * SurfaceView holder returns null from lockCanvas, so nothing would ever be painted; this shadow of
 * SurfaceView hands out a Canvas on a Bitmap the size of the screen and keeps the last posted frame.
 */
package display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowDisplay extends ShadowSurfaceView {
  private static Bitmap lastFrame;
  private final Holder holder = new Holder();

  @Implementation
  @Override
  protected SurfaceHolder getHolder() {
    return holder;
  }

  /** A copy of the frame that was posted last, or null before the first one. */
  public static synchronized Bitmap lastFrame() {
    return lastFrame == null ? null : lastFrame.copy(Bitmap.Config.ARGB_8888, false);
  }

  private static synchronized void post(Bitmap frame) {
    lastFrame = frame.copy(Bitmap.Config.ARGB_8888, false);
  }

  static class Holder extends FakeSurfaceHolder {
    private Bitmap surface;

    @Override
    public Canvas lockCanvas(Rect dirty) {
      DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
      if (surface == null || surface.getWidth() != dm.widthPixels || surface.getHeight() != dm.heightPixels) {
        surface = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
      }
      return new Canvas(surface);
    }

    @Override
    public Canvas lockCanvas() {
      return lockCanvas(null);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
      post(surface);
    }
  }
}
