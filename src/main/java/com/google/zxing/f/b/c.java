package com.google.zxing.f.b;

import com.google.zxing.d_2;

/**
 * Immutable record of a scanned line's two end points and its colour-transition count.
 */
final class c
{
  private final d_2 a;
  private final d_2 b;
  private final int c;

  c(d_2 from, d_2 to, int transitions)
  {
    this.a = from;
    this.b = to;
    this.c = transitions;
  }

  public final d_2 a()
  {
    return this.a;
  }

  public final d_2 b()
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
