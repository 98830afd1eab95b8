/*
 * Holds two end points and an integer transition count, all set once in the constructor and read
 * only through getters. TransitionCountComparator sorts these objects by that count.
 */
package com.google.zxing.f.b;

import com.google.zxing.ResultPoint;

/**
 * Immutable record of a scanned line's two end points and its colour-transition count.
 */
final class ResultPointsAndTransitions
{
  private final ResultPoint from;
  private final ResultPoint to;
  /**
   * No range check is made here; TransitionCountComparator subtracts these counts directly.
   */
  private final int transitions;

  ResultPointsAndTransitions(ResultPoint from, ResultPoint to, int transitions)
  {
    this.from = from;
    this.to = to;
    this.transitions = transitions;
  }

  public final ResultPoint getFrom()
  {
    return this.from;
  }

  public final ResultPoint getTo()
  {
    return this.to;
  }

  public final int getTransitions()
  {
    return this.transitions;
  }

  @Override
  public final String toString()
  {
    // Produces text like "A/B/3": start, end, count.
    return this.from + "/" + this.to + '/' + this.transitions;
  }
}
