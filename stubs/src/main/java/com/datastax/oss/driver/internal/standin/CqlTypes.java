/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.oss.driver.api.core.DriverException;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The CQL column types the stand-in cluster supports, and their Java values. */
final class CqlTypes {

  /**
   * Only these eleven types exist here; Cassandra's smallint, tinyint, varint, decimal, blob,
   * date, time, inet, duration and counter types have no entry, so columns of those types cannot
   * be created.
   */
  private static final Map<String, Class<?>> JAVA_CLASSES =
      Map.ofEntries(
          Map.entry("ascii", String.class),
          Map.entry("text", String.class),
          Map.entry("varchar", String.class),
          Map.entry("int", Integer.class),
          Map.entry("bigint", Long.class),
          Map.entry("float", Float.class),
          Map.entry("double", Double.class),
          Map.entry("boolean", Boolean.class),
          Map.entry("uuid", UUID.class),
          Map.entry("timeuuid", UUID.class),
          Map.entry("timestamp", Instant.class));

  /** The kinds of literal a query can hold. */
  enum Literal {
    STRING,
    NUMBER,
    BOOLEAN,
    NULL
  }

  private CqlTypes() {}

  static boolean isSupported(String type) {
    return JAVA_CLASSES.containsKey(type);
  }

  static boolean isText(String type) {
    return JAVA_CLASSES.get(type) == String.class;
  }

  /** Checks a bound value against the column's type and returns it. */
  static Object checkBound(String column, String type, Object value) {
    if (value == null) {
      return null;
    }
    Class<?> expected = JAVA_CLASSES.get(type);
    if (!expected.isInstance(value)) {
      throw new DriverException(
          "Invalid value for column " + column + " of type " + type + ": expected a "
              + expected.getName() + ", got a " + value.getClass().getName());
    }
    return checkContent(column, type, value);
  }

  /** Converts a literal of the query to a value of the column's type. */
  static Object fromLiteral(String column, String type, Literal kind, String text) {
    try {
      switch (kind) {
        case NULL:
          return null;
        case STRING:
          if (isText(type)) {
            return checkContent(column, type, text);
          }
          if (type.equals("uuid") || type.equals("timeuuid")) {
            return checkContent(column, type, UUID.fromString(text));
          }
          if (type.equals("timestamp")) {
            // Instant.parse accepts only ISO-8601 instants with a 'T' separator and a zone offset
            // or Z; Cassandra also takes a space separator, a bare date and other patterns, which
            // fail here.
            return Instant.parse(text);
          }
          break;
        case NUMBER:
          switch (type) {
            case "int":
              return Integer.valueOf(text);
            case "bigint":
              return Long.valueOf(text);
            case "float":
              return Float.valueOf(text);
            case "double":
              return Double.valueOf(text);
            case "timestamp":
              return Instant.ofEpochMilli(Long.parseLong(text));
            default:
              break;
          }
          break;
        case BOOLEAN:
          if (type.equals("boolean")) {
            return Boolean.valueOf(text);
          }
          break;
        default:
          break;
      }
    } catch (IllegalArgumentException | DateTimeParseException e) {
      throw new DriverException(
          "Invalid " + kind + " constant (" + text + ") for \"" + column + "\" of type " + type);
    }
    throw new DriverException(
        "Invalid " + kind + " constant (" + text + ") for \"" + column + "\" of type " + type);
  }

  private static Object checkContent(String column, String type, Object value) {
    if (type.equals("ascii") && !((String) value).chars().allMatch(c -> c < 128)) {
      throw new DriverException("Invalid ASCII value for column " + column + ": " + value);
    }
    if (type.equals("timeuuid") && ((UUID) value).version() != 1) {
      throw new DriverException("Invalid time-based UUID for column " + column + ": " + value);
    }
    return value;
  }

  /** Orders clustering keys, column by column; text is ordered by code point, as UTF-8 is. */
  static int compareKeys(List<Object> left, List<Object> right) {
    for (int i = 0; i < left.size(); i++) {
      int order = compare(left.get(i), right.get(i));
      if (order != 0) {
        return order;
      }
    }
    return 0;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static int compare(Object left, Object right) {
    if (left instanceof String) {
      String a = (String) left;
      String b = (String) right;
      int i = 0;
      int j = 0;
      while (i < a.length() && j < b.length()) {
        int ca = a.codePointAt(i);
        int cb = b.codePointAt(j);
        if (ca != cb) {
          return Integer.compare(ca, cb);
        }
        i += Character.charCount(ca);
        j += Character.charCount(cb);
      }
      return Integer.compare(a.length() - i, b.length() - j);
    }
    return ((Comparable) left).compareTo(right);
  }
}
