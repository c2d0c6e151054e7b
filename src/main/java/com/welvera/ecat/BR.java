/*
 * Fixed integer ids for bindable property names, running from _all at 0 to searchPlaceholderRes at
 * 9, with one distinct constant for each name.
 */
package com.welvera.ecat;

public class BR {
  public static final int _all = 0;
  public static final int categoryBusinessWrapper = 1;
  public static final int images = 2;
  public static final int label = 3;
  public static final int model = 4;
  public static final int news = 5;
  public static final int product = 6;
  public static final int productBusinessWrapper = 7;
  public static final int productSearchResult = 8;
  public static final int searchPlaceholderRes = 9;
}
