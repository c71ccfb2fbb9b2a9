/*
 * Reads and writes primitive values at an offset within an object, through sun.misc.Unsafe.
 * Byte-sized access goes through the UnsafeSupport helpers, chosen by IS_BIG_ENDIAN. Floats and
 * doubles are carried as their int and long bit patterns through getInt, getLong, putInt and
 * putLong. Address-only reads and copies throw UnsupportedOperationException, and
 * hasUnsafeArrayOperations reports false. In every method the switch runs the same code for
 * variant 0 as for every other value.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessorBase {

    /**
     * This selects a switch branch in every method, and each branch holds the same code.
     */
    public final int variant;

    public UnsafeMemoryAccessor(Unsafe unsafe, int variant) {
        super(unsafe);
        this.variant = variant;
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        switch(variant) {
            case 0:
                return UnsafeSupport.IS_BIG_ENDIAN ? UnsafeSupport.getByteBigEndian(offset, target) != (byte) 0 : UnsafeSupport.getByteLittleEndian(offset, target) != (byte) 0;
            default:
                return UnsafeSupport.IS_BIG_ENDIAN ? UnsafeSupport.getByteBigEndian(offset, target) != (byte) 0 : UnsafeSupport.getByteLittleEndian(offset, target) != (byte) 0;
        }
    }

    @Override
    public final byte readByte(long address) {
        switch(variant) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final byte getByte(long offset, Object target) {
        switch(variant) {
            case 0:
                return UnsafeSupport.IS_BIG_ENDIAN ? UnsafeSupport.getByteBigEndian(offset, target) : UnsafeSupport.getByteLittleEndian(offset, target);
            default:
                return UnsafeSupport.IS_BIG_ENDIAN ? UnsafeSupport.getByteBigEndian(offset, target) : UnsafeSupport.getByteLittleEndian(offset, target);
        }
    }

    @Override
    public final double getDouble(long offset, Object target) {
        switch(variant) {
            case 0:
                return Double.longBitsToDouble(getLong(offset, target));
            default:
                return Double.longBitsToDouble(getLong(offset, target));
        }
    }

    @Override
    public final float getFloat(long offset, Object target) {
        switch(variant) {
            case 0:
                return Float.intBitsToFloat(getInt(offset, target));
            default:
                return Float.intBitsToFloat(getInt(offset, target));
        }
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        switch(variant) {
            case 0:
                if (UnsafeSupport.IS_BIG_ENDIAN) {
                    UnsafeSupport.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
                } else {
                    UnsafeSupport.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
                }

                break;
            default:
                if (UnsafeSupport.IS_BIG_ENDIAN) {
                    UnsafeSupport.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
                } else {
                    UnsafeSupport.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
                }

                break;
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        switch(variant) {
            case 0:
                if (UnsafeSupport.IS_BIG_ENDIAN) {
                    UnsafeSupport.putByteBigEndian(target, offset, value);
                } else {
                    UnsafeSupport.putByteLittleEndian(target, offset, value);
                }

                break;
            default:
                if (UnsafeSupport.IS_BIG_ENDIAN) {
                    UnsafeSupport.putByteBigEndian(target, offset, value);
                } else {
                    UnsafeSupport.putByteLittleEndian(target, offset, value);
                }

                break;
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        switch(variant) {
            case 0:
                putLong(target, offset, Double.doubleToLongBits(value));
                break;
            default:
                putLong(target, offset, Double.doubleToLongBits(value));
                break;
        }
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        switch(variant) {
            case 0:
                putInt(Float.floatToIntBits(value), offset, target);
                break;
            default:
                putInt(Float.floatToIntBits(value), offset, target);
                break;
        }
    }

    @Override
    public final boolean hasUnsafeArrayOperations() {
        switch(variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void copyMemory(long source, byte[] target, long targetIndex) {
        switch(variant) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

}
