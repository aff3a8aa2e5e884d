/*
 * Pins CommandHelper's byte-order and bounds rules on small hand-built buffers. of() narrows each
 * int to a byte, so a value such as 0x80 becomes a negative byte.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandHelperTest {

  private static CommandHelper of(int... bytes) {
    byte[] b = new byte[bytes.length];
    for (int i = 0; i < b.length; i++) {
      b[i] = (byte) bytes[i];
    }
    return new CommandHelper(b);
  }

  @Test
  public void intsAndLongsAreLittleEndianAndColorIsBigEndian() {
    CommandHelper c = of(0x01, 0x02, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0x80, 0x11, 0x22, 0x33, 0x44);
    // 0x01 then 0x02, read little-endian, give 0x0201 = 513.
    assertEquals(513, c.getInt());
    // The next 8 bytes are 1, six zeros and 0x80, so only the lowest and the highest bits are set.
    // The colour that follows, 0x11 0x22 0x33 0x44, reads in stored order.
    assertEquals(0x8000000000000001L, c.getLong(8));
    assertEquals(0x11223344, c.getColor());
  }

  @Test
  public void getTextReadsAByteCountThenUtf16le() {
    CommandHelper c = of(6, 0, 'A', 0, 'B', 0, 0x2D, 0x4E, 9);
    // 6 counts bytes: three UTF-16LE code units for 'A', 'B' and 0x4E2D. The reader then stands on
    // 9.
    assertEquals("AB\u4E2D", c.getText());
    assertEquals(9, c.getByte());
  }

  @Test
  public void readsPastTheEndAnswerZeroOrNullAndKeepThePosition() {
    CommandHelper c = of(1, 2, 3);
    c.skip(1);
    // After skip(1) only two bytes remain, fewer than an int needs, so the read answers 0 and the
    // position stays at 1. getInt(2) then reads 2 and 3 as 0x0302.
    assertEquals(0, c.getInt());
    assertEquals(0L, c.getLong(4));
    assertNull(c.getString(4));
    assertEquals(1, c.getPos());
    assertEquals(0x0302, c.getInt(2));
  }

  @Test
  public void eofFollowsSkipAndSetPos() {
    CommandHelper c = of(1, 2, 3);
    assertFalse(c.EOF());
    c.skip(3);
    assertTrue(c.EOF());
    c.setPos(2);
    assertFalse(c.EOF());
    assertEquals(3, c.getByte());
    assertTrue(c.EOF());
  }
}
