/*
 * Checks Pub's geometry, array, stream and bitmap helpers with small hand-worked cases. The tests
 * run under native graphics so that Bitmap pixels are real.
 */
package com.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PubTest {

  @Test
  public void pointTestsAreStrictAtEdgesAndRectsTouchingIntersect() {
    // inRect excludes every edge: (5,5) is inside the 0..10 box, but x 0 and y 10 are both
    // outside.
    assertTrue(Pub.inRect(5, 5, 0, 0, 10, 10));
    assertFalse(Pub.inRect(0, 5, 0, 0, 10, 10));
    assertFalse(Pub.inRect(5, 10, 0, 0, 10, 10));
    // inCollide takes the right edge as open: 9 is inside and 10 is outside.
    assertTrue(Pub.inCollide(9, 9, 0, 0, 10, 10));
    assertFalse(Pub.inCollide(10, 5, 0, 0, 10, 10));
    // Boxes that meet only at the corner (10,10) count as intersecting; a box starting at x 11
    // does not.
    assertTrue(Pub.intersectRect(0, 0, 10, 10, 10, 10, 5, 5));
    assertFalse(Pub.intersectRect(0, 0, 10, 10, 11, 0, 5, 5));
  }

  @Test
  public void splitStrKeepsEmptyPieces() {
    // Empty pieces between and after separators are kept, unlike String.split, which drops
    // trailing ones. An empty input gives a single empty piece.
    assertArrayEquals(new String[] {"a", "", "b"}, Pub.splitStr("a,,b", ','));
    assertArrayEquals(new String[] {"a", ""}, Pub.splitStr("a,", ','));
    assertArrayEquals(new String[] {""}, Pub.splitStr("", ','));
  }

  @Test
  public void arrayHelpersMakeNewArrays() {
    assertArrayEquals(new int[] {1, 2, 3}, Pub.addIntToArray(new int[] {1, 2}, 3));
    // The value goes in at the index and the rest shift right; an index equal to the length
    // appends.
    assertArrayEquals(new int[] {1, 9, 2, 3}, Pub.insertIntToArray(new int[] {1, 2, 3}, 1, 9));
    assertArrayEquals(new int[] {1, 2, 9}, Pub.insertIntToArray(new int[] {1, 2}, 2, 9));
    assertArrayEquals(new int[] {1, 3}, Pub.delIntFromArray(new int[] {1, 2, 3}, 1));
    // Deleting from an empty array gives null rather than an empty array.
    assertNull(Pub.delIntFromArray(new int[0], 0));
    assertArrayEquals(new int[] {1, 2, 3}, Pub.bubbleSort(new int[] {3, 1, 2}, true));
    assertArrayEquals(new int[] {3, 2, 1}, Pub.bubbleSort(new int[] {1, 3, 2}, false));
    // 7 / 2 = 3.5 rounds up to 4, while 6 / 2 stays 3.
    assertEquals(4, Pub.ceiling(7, 2));
    assertEquals(3, Pub.ceiling(6, 2));
  }

  @Test
  public void distancesAnglesAndCirclePositions() {
    assertEquals(5, Pub.getLeg(0, 0, 3, 4), 1e-9);
    assertEquals(45, Pub.getAngle(1, 1), 1e-9);
    // (0,-1) gives 180, so these angles are not measured from the positive x axis.
    assertEquals(180, Pub.getAngle(0, -1), 1e-9);
    assertEquals(-0.5, Pub.getSinAngleValue(-30), 1e-9);
    // From (1,2), a radius of 10 at 90 degrees lands on (1,12), so 90 degrees points along +y.
    float[] p = Pub.getCirclePos(1, 2, 90, 10f);
    assertEquals(1, p[0], 1e-5);
    assertEquals(12, p[1], 1e-5);
    float[] q = Pub.getCirclePos(5, 5, 6, 5, Math.PI / 2);
    assertEquals(0, q[0], 1e-5);
    assertEquals(1, q[1], 1e-5);
  }

  @Test
  public void lineAt45DegreesMeetsTheNearerSideOfTheRectangle() {
    // y = x from (0,0) crosses the rectangle x 10..20, y 0..20 at (10,10) and (20,20).
    double[] cross = Pub.getCrosspoint(0, 0, 45, 10, 0, 10, 20);
    assertEquals(10, cross[0], 1e-9);
    assertEquals(10, cross[1], 1e-9);
    // The length is the distance from the start to the nearer crossing: sqrt(10² + 10²) =
    // sqrt(200).
    assertEquals(Math.sqrt(200), Pub.getLineLen(0, 0, 45, 10, 0, 10, 20), 1e-9);
  }

  @Test
  public void loadDataReadsTheWholeStream() {
    assertArrayEquals(new byte[] {1, 2, 3}, Pub.loadData(new ByteArrayInputStream(new byte[] {1, 2, 3})));
    // unsized streams report available() as 0, so loadData must keep reading until read returns
    // -1.
    assertArrayEquals(new byte[] {4, 5}, Pub.loadData(unsized(2)));
    byte[] past = Pub.loadData(unsized(22 * 1024 + 1)); // past the first buffer
    assertEquals(22 * 1024 + 1, past.length);
    // Index 22528 holds 4 + 22528 % 100 = 32, which shows that bytes past the first buffer are
    // kept, and kept in order.
    assertEquals(4 + 22 * 1024 % 100, past[22 * 1024]);
  }

  /** A stream of n bytes 4, 5, 6... whose available() says 0. */
  private static InputStream unsized(int n) {
    return new InputStream() {
      int i = 0;

      @Override
      public int read() {
        // Values run from 4 to 103 and then wrap, so every one fits a positive byte.
        return i < n ? 4 + i++ % 100 : -1;
      }
    };
  }

  @Test
  public void bitmapCellsAndRegions() {
    Bitmap src = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
    new Canvas(src).drawColor(Color.RED);
    // Paints the right 2x2 half blue, leaving the left half red.
    src.setPixels(new int[] {Color.BLUE, Color.BLUE, Color.BLUE, Color.BLUE}, 0, 2, 2, 0, 2, 2);

    // Two columns and one row give 2x2 cells indexed by row, then column.
    Bitmap[][] cells = Pub.getBitmapSeq(src, 2, 1);
    assertEquals(2, cells[0][1].getWidth());
    assertEquals(Color.RED, cells[0][0].getPixel(1, 1));
    assertEquals(Color.BLUE, cells[0][1].getPixel(0, 0));
    assertNull(Pub.getBitmapSeq(src, 0, 1));

    Bitmap dest = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(dest);
    // RIGHT anchors the region's right edge at x 10, so the blue patch covers x 8 and 9 from y 5
    // down, and x 7 stays transparent.
    Pub.drawRegion(canvas, src, 2, 0, 2, 2, 0, 10, 5, Pub.RIGHT | Pub.TOP); // x 10 - 2
    assertEquals(Color.BLUE, dest.getPixel(8, 5));
    assertEquals(0, dest.getPixel(7, 5));
    // Transform 2 mirrors the whole 4x2 image, moving blue to x 0..1 and red to x 2..3.
    Pub.drawRegion(canvas, src, 0, 0, 4, 2, 2, 0, 0, Pub.LEFT | Pub.TOP); // mirrored
    assertEquals(Color.BLUE, dest.getPixel(0, 0));
    assertEquals(Color.RED, dest.getPixel(3, 1));

    Bitmap tall = Bitmap.createBitmap(1, 3, Bitmap.Config.ARGB_8888);
    tall.eraseColor(Color.BLUE);
    // The result is sized to hold both images: src at (1,0) reaches x 5, and tall at (0,2) reaches
    // y 5. Pixels covered by neither stay transparent.
    Bitmap both = Pub.twoPic(src, tall, 1, 0, 0, 2);
    assertEquals(5, both.getWidth());
    assertEquals(5, both.getHeight());
    assertEquals(Color.RED, both.getPixel(1, 0));
    assertEquals(Color.BLUE, both.getPixel(0, 4));
    assertEquals(0, both.getPixel(0, 1));
  }
}
