/*
 * Immutable holder for one non-null Number, String or Boolean, with conversions between them. Text
 * renders through toString and is parsed back as a boolean, double or BigInteger; getAsNumber
 * wraps a string in o93. Equality is numeric rather than by type: integral values compare as longs
 * or BigIntegers, two BigDecimals by compareTo, and other numbers as doubles, with NaN equal to
 * NaN. hashCode folds a long for integral values and the double bits for other numbers.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class PrimitiveValue extends d53 {

  public final Serializable value;

  /** Creates a primitive holding a {@link Number}. */
  public PrimitiveValue(final Number number) {
    this.value = Objects.requireNonNull(number);
  }

  /** Creates a primitive holding a {@link String}. */
  public PrimitiveValue(final String string) {
    this.value = Objects.requireNonNull(string);
  }

  /** Creates a primitive holding a {@link Boolean}. */
  public PrimitiveValue(final Boolean bool) {
    this.value = Objects.requireNonNull(bool);
  }

  /**
   * BigInteger, Long, Integer, Short and Byte count as integral; floating types, BigDecimal and
   * non-numbers do not.
   */
  public static boolean isIntegral(final PrimitiveValue primitiveValue) {
    Serializable p = primitiveValue.value;
    if (p instanceof Number) {
      Number n = (Number) p;
      return n instanceof BigInteger
          || n instanceof Long
          || n instanceof Integer
          || n instanceof Short
          || n instanceof Byte;
    }
    return false;
  }

  @Override
  public boolean a() {
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    // A non-Boolean falls back to Boolean.parseBoolean of its text, so only text equal to true,
    // ignoring case, gives true.
    return Boolean.parseBoolean(e());
  }

  public BigInteger getAsBigInteger() {
    if (value instanceof BigInteger) {
      return (BigInteger) value;
    } else if (isIntegral(this)) {
      return BigInteger.valueOf(getAsNumber().longValue());
    }
    // Other values are parsed from their text after n83.f is called on it, and the BigInteger
    // constructor throws NumberFormatException for text such as 1.5.
    String s = e();
    n83.f(s);
    return new BigInteger(s);
  }

  public double getAsDouble() {
    return value instanceof Number
        ? getAsNumber().doubleValue() : Double.parseDouble(e());
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }
    // Integral values hash by folding the long's high and low 32 bits, so Integer 7 and Long 7
    // hash alike, as equals requires.
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PrimitiveValue other = (PrimitiveValue) obj;
    if (value == null) {
      return other.value == null;
    }
    if (isIntegral(this) && isIntegral(other)) {
      // A BigInteger on either side forces an exact BigInteger comparison, because longValue would
      // drop its high bits.
      if (value instanceof BigInteger || other.value instanceof BigInteger) {
        return getAsBigInteger().equals(other.getAsBigInteger());
      }
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    if (value instanceof Number && other.value instanceof Number) {
      if (value instanceof BigDecimal && other.value instanceof BigDecimal) {
        // Uses compareTo to compare numerical values and not include scale
        BigDecimal valueDecimal = value instanceof BigDecimal ? (BigDecimal) value : n83.o(e());
        BigDecimal otherDecimal = other.value instanceof BigDecimal ? (BigDecimal) other.value : n83.o(other.e());
        return valueDecimal.compareTo(otherDecimal) == 0;
      }
      // Mixed numbers fall back to doubles, so Integer 5 and Double 5.0 are equal here.
      double thisAsDouble = getAsDouble();
      double otherAsDouble = other.getAsDouble();
      return thisAsDouble == otherAsDouble
          || (Double.isNaN(thisAsDouble) && Double.isNaN(otherAsDouble));
    }
    // Strings and Booleans use their own equals, so the string 5 and the number 5 are not equal.
    return value.equals(other.value);
  }

  @Override
  public String e() {
    if (value instanceof String) {
      return (String) value;
    } else if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    }
    // Only a value outside the three constructor types can reach this.
    throw new AssertionError("Unexpected value type: " + value.getClass());
  }

  public Number getAsNumber() {
    if (value instanceof Number) {
      return (Number) value;
    } else if (value instanceof String) {
      // A string is wrapped in o93 rather than parsed here.
      return new o93((String) value);
    } else {
      w12.j("Primitive is neither a number nor a string");
      return null;
    }
  }
}
