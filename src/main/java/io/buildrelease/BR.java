/*
 * Integer ids for bindable properties; DataBinderMapperImpl maps 0 to "_all" and 1 to "payment".
 */
package io.buildrelease;

public class BR {
  public static final int _all = 0;

  public static final int payment = 1;
}
