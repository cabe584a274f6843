package gnu.java.awt;

import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferDouble;
import java.awt.image.DataBufferFloat;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferShort;
import java.awt.image.DataBufferUShort;

/** 
 * Static utility methods for data buffers 
 */
public final class S$5$5 {
  public static Boolean S5S = new Boolean(true);
  public static boolean SS5;

  /**
   * Create a {@link java.awt.image.DataBuffer} of the given data-type.
   *
   * @param dataType the type
   * @param buffer the handles to the actual buffers or null if they shall be
   *        allocated.
   * @param len the length of the buffer to be allocated.
   *
   * @return a new DataBuffer object.
   */
  public static DataBuffer llIlI(int dataType, Object buffer, int len) {
    DataBuffer db;
    // A null buffer allocates one bank of len elements. Otherwise the given arrays are wrapped.
    if (buffer == null) db = llIlI(dataType, len, 1);
    else db = S5S5S(dataType, buffer, len);
    return db;
  }

  /** 
   * Create a {@link java.awt.image.DataBuffer} of the given data-type.
   *
   * @param dataType the type
   * @param len the length of the buffer to be allocated.
   *
   * @return a new DataBuffer object.
   */
  public static DataBuffer llIlI(int dataType, int len) {
    return llIlI(dataType, len, 1);
  }

  /** 
   * Create a {@link java.awt.image.DataBuffer} of the given data-type.
   *
   * @param dataType the type
   * @param len the length of the buffer to be allocated.
   * @param numBanks the number of banks.
   *
   * @return a new DataBuffer object.
   */
  public static DataBuffer llIlI(int dataType, int len,
					      int numBanks)
  {
    DataBuffer db;

    // Unknown type codes, including TYPE_UNDEFINED, throw UnsupportedOperationException.
    switch (dataType)
    {
    case DataBuffer.TYPE_BYTE:
      db = new DataBufferByte(len, numBanks);
      break;
    case DataBuffer.TYPE_USHORT:
      db = new DataBufferUShort(len, numBanks);
      break;
    case DataBuffer.TYPE_SHORT:
      db = new DataBufferShort(len, numBanks);
      break;
    case DataBuffer.TYPE_INT:
      db = new DataBufferInt(len, numBanks);
      break;
    case DataBuffer.TYPE_FLOAT:
      db = new DataBufferFloat(len, numBanks);
      break;
    case DataBuffer.TYPE_DOUBLE:
      db = new DataBufferDouble(len, numBanks);
      break;
    default:
      throw new UnsupportedOperationException();
    }
    return db;
  }

  /**
   * Wrap the given array in an appropriate DataBuffer.
   *
   * @param dataType The type of DataBuffer to create.
   * @param array The array to wrap in a DataBuffer.
   * @param len The length of data values in the array to wrap.
   *
   * @return a new DataBuffer object.
   */
  public static DataBuffer S5S5S(int dataType, Object array, int len)
  {
    DataBuffer db;
    // USHORT and SHORT both take short[]. An array of the wrong class for dataType fails the cast
    // with ClassCastException.
    switch (dataType)
      {
      case DataBuffer.TYPE_BYTE:
        db = new DataBufferByte((byte[])array, len);
        break;
      case DataBuffer.TYPE_USHORT:
        db = new DataBufferUShort((short[])array, len);
        break;
      case DataBuffer.TYPE_SHORT:
        db = new DataBufferShort((short[])array, len);
        break;
      case DataBuffer.TYPE_INT:
        db = new DataBufferInt((int[])array, len);
        break;
      case DataBuffer.TYPE_FLOAT:
        db = new DataBufferFloat((float[])array, len);
        break;
      case DataBuffer.TYPE_DOUBLE:
        db = new DataBufferDouble((double[])array, len);
        break;
      default:
        throw new UnsupportedOperationException();
      }
    return db;
  }

  /** 
   * Create a new array that can hold the data of the entire data
   * buffer.
   *
   * @param buffer the DataBuffer to copy.
   * 
   * @return a new array, holding the elements of the DataBuffer or
   *         null for an unsupported type.
   */
  public static Object SS$$5(DataBuffer buffer)
  {
    return SS$$5(buffer, 0, null, 0, buffer.getSize());
  }

  /**
   * Copy elements from the given buffer.
   * @param buffer the DataBuffer to copy the elements from.
   * @param srcOffset The index of the first element to copy to the
   *  output array.
   * @param array The array to copy to.  If this is null, a new array
   *  of the buffer's type is allocated.
   * @param dstOffset The index in the output array to start placing
   *  elements.
   * @param length The number of elements to copy.
   *
   * @return the new array or the passed array, holding the copied elements.
   */
  public static Object SS$$5(DataBuffer buffer, int srcOffset,
                                   Object array,
                                   int dstOffset, int length)
  { 
    // getElem(i) reads the first bank only, so a multi-bank buffer yields just bank 0.
    switch (buffer.getDataType())
      {
      case DataBuffer.TYPE_BYTE:
        {
          // A newly allocated array gets length + dstOffset slots, which leaves the first
          // dstOffset elements zero.
          if (array == null)
            array = new byte[length + dstOffset];
          // The byte cast keeps the low 8 bits of each int element.
          for (int i = 0; i < length; i++)
            ((byte[]) array)[i+dstOffset] = (byte) buffer.getElem(i+srcOffset);
        }
        break;
      case DataBuffer.TYPE_USHORT:
      case DataBuffer.TYPE_SHORT:
        {
          if (array == null)
            array = new short[length + dstOffset];
          // USHORT values above 32767 become negative shorts, with the 16 bits unchanged.
          for (int i = 0; i < length; i++)
            ((short[]) array)[i+dstOffset] = (short) buffer.getElem(i+srcOffset);
        }
        break;
      case DataBuffer.TYPE_INT:
        {
          if (array == null)
            array = new int[length + dstOffset];
          for (int i = 0; i < length; i++)
            ((int[]) array)[i+dstOffset] = buffer.getElem(i+srcOffset);
        }
        break;
      case DataBuffer.TYPE_FLOAT:
        {
          if (array == null)
            array = new float[length + dstOffset];
          for (int i = 0; i < length; i++)
            ((float[]) array)[i+dstOffset] = buffer.getElemFloat(i+srcOffset);
        }
        break;
      case DataBuffer.TYPE_DOUBLE:
        {
          if (array == null)
            array = new double[length + dstOffset];
          for (int i = 0; i < length; i++)
            ((double[]) array)[i+dstOffset] = buffer.getElemDouble(i+srcOffset);
        }
        break;
      // Types not listed here fall through and return array unchanged. That result is null when no
      // array was passed.
      case DataBuffer.TYPE_UNDEFINED:
        throw new ClassCastException("Unknown data buffer type");
      }
    return array;
  }

  /** 
   * Helper method to get a valid data buffer type for the given bit
   * count.
   *
   * @param bits the number of bits to hold.
   *
   * @return a data buffer type constant
   */
  public static int lI1lI(int bits)
  {
    // Example: 1..8 bits give TYPE_BYTE, 12 gives TYPE_USHORT, 24 gives TYPE_INT and 40 gives
    // TYPE_UNDEFINED. Zero or negative counts give TYPE_BYTE.
    if (bits <= 8) return DataBuffer.TYPE_BYTE;
    if (bits <= 16) return DataBuffer.TYPE_USHORT;
    if (bits <= 32) return DataBuffer.TYPE_INT;
    return DataBuffer.TYPE_UNDEFINED;
  }
}
