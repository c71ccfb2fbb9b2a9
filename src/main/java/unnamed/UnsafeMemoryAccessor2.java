/*
 * Reads and writes primitive values at raw offsets through sun.misc.Unsafe. Doubles and floats are
 * stored as raw bit patterns in long and int slots. Booleans and bytes go through UnsafeMemory
 * helpers chosen by the platform byte order. Getters take the offset before the object, while
 * setters take the object first.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessorBase {
   public UnsafeMemoryAccessor2(Unsafe unsafe) {
      super(unsafe);
   }

   @Override
   public final double getDouble(long offset, Object o) {
      // Converting the raw 8 bytes keeps -0.0 distinct from 0.0.
      return Double.longBitsToDouble(this.unsafe.getLong(o, offset));
   }

   @Override
   public final float getFloat(long offset, Object o) {
      return Float.intBitsToFloat(this.unsafe.getInt(o, offset));
   }

   @Override
   public final void putBoolean(Object obj, long offset, boolean val) {
      if (UnsafeMemory.IS_BIG_ENDIAN) {
         // A boolean is written as a single byte, 1 for true and 0 for false.
         byte b;
         if (val) {
            b = 1;
         } else {
            b = 0;
         }

         UnsafeMemory.putByteBigEndian(obj, offset, b);
      } else {
         byte b;
         if (val) {
            b = 1;
         } else {
            b = 0;
         }

         UnsafeMemory.putByteLittleEndian(obj, offset, b);
      }

   }

   @Override
   public final void putByte(Object obj, long offset, byte val) {
      if (UnsafeMemory.IS_BIG_ENDIAN) {
         UnsafeMemory.putByteBigEndian(obj, offset, val);
      } else {
         UnsafeMemory.putByteLittleEndian(obj, offset, val);
      }

   }

   @Override
   public final void putDouble(Object obj, long offset, double val) {
      this.unsafe.putLong(obj, offset, Double.doubleToLongBits(val));
   }

   @Override
   public final void putFloat(Object obj, long offset, float val) {
      this.unsafe.putInt(obj, offset, Float.floatToIntBits(val));
   }

   @Override
   public final boolean getBoolean(long offset, Object obj) {
      // Reads through the same byte-order choice that the setters use.
      return UnsafeMemory.IS_BIG_ENDIAN ? UnsafeMemory.getBooleanBigEndian(offset, obj) : UnsafeMemory.getBooleanLittleEndian(offset, obj);
   }
}
