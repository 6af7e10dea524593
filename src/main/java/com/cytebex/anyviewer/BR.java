/*
 * Numeric ids of the bindable properties, starting at zero, which DataBinderMapperImpl turns back
 * into names.
 */
package com.cytebex.anyviewer;

public class BR {

  public static final int _all = 0;

  public static final int item = 1;

  public static final int transferProgress = 2;

  public static final int transferState = 3;
}
