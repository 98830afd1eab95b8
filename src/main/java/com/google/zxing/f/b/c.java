package com.google.zxing.f.b;

import com.google.zxing.ResultPoint;

/**
 * Immutable record of a scanned line's two end points and its colour-transition count.
 */
final class c
{
  private final ResultPoint a;
  private final ResultPoint b;
  private final int c;

  c(ResultPoint from, ResultPoint to, int transitions)
  {
    this.a = from;
    this.b = to;
    this.c = transitions;
  }

  public final ResultPoint a()
  {
    return this.a;
  }

  public final ResultPoint b()
  {
    return this.b;
  }

  public final int c()
  {
    return this.c;
  }

  @Override
  public final String toString()
  {
    // Produces text like "A/B/3": start, end, count.
    return new StringBuffer().append(this.a).append("/").append(this.b).append('/').append(this.c).toString();
  }
}
