/*
 * Sorts ResultPointsAndTransitions so that the one with the fewest transitions comes first.
 */
package com.google.zxing.f.b;

import java.util.Comparator;

/**
 * Orders ResultPointsAndTransitions objects by ascending transition count. Counts are never
 * negative, so the subtraction cannot overflow.
 */
final class TransitionCountComparator
  implements Comparator
{
  @Override
  public final int compare(Object first, Object second)
  {
    // Both arguments are cast, so any other element type throws ClassCastException. For example,
    // counts 3 and 5 give -2, which puts 3 first.
    return ((ResultPointsAndTransitions)first).getTransitions() - ((ResultPointsAndTransitions)second).getTransitions();
  }
}
