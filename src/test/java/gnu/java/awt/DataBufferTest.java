/*
 * Checks the static helpers of S$5$5 against java.awt.image.DataBuffer. The tests cover creating
 * buffers of each data type, wrapping and copying arrays at offsets, and picking a data type for a
 * bit count.
 */
package gnu.java.awt;

import static org.junit.Assert.*;

import java.awt.image.DataBuffer;

import org.junit.Test;

public class DataBufferTest
{
  @Test
  public void allocatesEachTypeAndRefusesUnknown()
  {
    int[] types = {DataBuffer.TYPE_BYTE, DataBuffer.TYPE_USHORT, DataBuffer.TYPE_SHORT,
                   DataBuffer.TYPE_INT, DataBuffer.TYPE_FLOAT, DataBuffer.TYPE_DOUBLE};
    for (int type : types)
      {
        // With a null array the expected result is a new buffer of the requested type holding 5
        // elements.
        DataBuffer db = S$5$5.llIlI(type, null, 5);
        assertEquals(type, db.getDataType());
        assertEquals(5, db.getSize());
      }
    assertEquals(2, S$5$5.llIlI(DataBuffer.TYPE_INT, 3, 2).getNumBanks());
    try
      {
        S$5$5.llIlI(DataBuffer.TYPE_UNDEFINED, 3);
        fail();
      }
    catch (UnsupportedOperationException e)
      {
      }
  }

  @Test
  public void wrapsAndCopiesWithOffsets()
  {
    short[] array = {1, (short) 65535, 3};
    DataBuffer db = S$5$5.llIlI(DataBuffer.TYPE_USHORT, array, 3);
    assertEquals(65535, db.getElem(1));
    // A change to the array after wrapping shows through getElem, so the buffer is expected to
    // share the array.
    array[2] = 7;
    assertEquals(7, db.getElem(2));

    short[] copy = (short[]) S$5$5.SS$$5(db, 1, null, 2, 2);
    // Two elements from offset 1 land at offset 2 of a new length-4 array; 65535 stored in a short
    // reads back as -1.
    assertArrayEquals(new short[] {0, 0, -1, 7}, copy);
    double[] target = new double[3];
    DataBuffer doubles = S$5$5.S5S5S(DataBuffer.TYPE_DOUBLE, new double[] {1.5, 2.5}, 2);
    assertSame(target, S$5$5.SS$$5(doubles, 0, target, 1, 2));
    assertArrayEquals(new double[] {0, 1.5, 2.5}, target, 0);
    assertArrayEquals(new int[] {4, 5}, (int[]) S$5$5.SS$$5(S$5$5.S5S5S(DataBuffer.TYPE_INT, new int[] {4, 5}, 2)));
  }

  @Test
  public void picksTypeForBitCount()
  {
    // Expected: 8 bits gives TYPE_BYTE, 9 and 16 give TYPE_USHORT, 32 gives TYPE_INT, and 33 gives
    // TYPE_UNDEFINED.
    assertEquals(DataBuffer.TYPE_BYTE, S$5$5.lI1lI(8));
    assertEquals(DataBuffer.TYPE_USHORT, S$5$5.lI1lI(9));
    assertEquals(DataBuffer.TYPE_USHORT, S$5$5.lI1lI(16));
    assertEquals(DataBuffer.TYPE_INT, S$5$5.lI1lI(32));
    assertEquals(DataBuffer.TYPE_UNDEFINED, S$5$5.lI1lI(33));
  }
}
