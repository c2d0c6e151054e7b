package com.welvera.ecat.utils;

import java.util.Locale;

/**
 * Small text checks used by the forms, lists and search suggestions.
 */
public final class StringUtils {

  private StringUtils() {
  }

  public static boolean isNullOrEmpty(String value) {
    return value == null || value.isEmpty();
  }

  /**
   * True when text contains query, ignoring case; false when either is null.
   */
  public static boolean containsIgnoreCase(String text, String query) {
    if (text == null || query == null) return false;
    return text.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
  }
}
