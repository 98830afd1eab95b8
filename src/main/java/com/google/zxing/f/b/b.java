package com.google.zxing.f.b;

import com.google.zxing.e.i;

/**
 * Orders c objects by ascending transition count. Counts are never negative, so the subtraction
 * cannot overflow.
 */
final class b
  implements i
{
  @Override
  public final int a(Object first, Object second)
  {
    return ((c)first).c() - ((c)second).c();
  }
}
