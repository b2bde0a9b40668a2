/*
 * Integer ids of data-binding variables, mapped back to names in DataBinderMapperImpl.
 */
package com.alvania.book;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;

  public static final int click = 2;

  public static final int bean = 3;
}
