package com.google.zxing.f.b;

import java.util.Comparator;

/**
 * Orders c objects by ascending transition count. Counts are never negative, so the subtraction
 * cannot overflow.
 */
final class b
  implements Comparator
{
  @Override
  public final int compare(Object first, Object second)
  {
    return ((c)first).c() - ((c)second).c();
  }
}
