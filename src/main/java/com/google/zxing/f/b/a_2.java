/*
 * Finds a square or rectangular code in a BitMatrix and samples it into a module grid. The
 * constructor builds a WhiteRectangleDetector on the image. Each call to a() asks that detector
 * for four corners and counts colour transitions along the four sides with a Bresenham walk. It
 * then sizes the grid from the transitions running toward the fourth corner, nudges that corner
 * outward by about one module, and hands all four points to GridSampler. A NotFoundException is
 * thrown when the detector fails or when the two quietest sides do not share exactly one corner.
 */
package com.google.zxing.f.b;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Turns the four corner points from rectangleDetector.detect() into a sampled grid. The two sides
 * with the fewest colour changes are taken as the solid edges, the corner they share as the vertex,
 * and the remaining corner is pushed outward before sampling.
 */
public final class a_2
{
  // shared Integer instances used as per-point counters
  private static final Integer[] INTEGERS;
  private final WhiteRectangleDetector rectangleDetector;
  private final BitMatrix image;

  /**
   * The throws clause passes on the NotFoundException that the WhiteRectangleDetector constructor
   * can raise.
   */
  public a_2(BitMatrix image)
    throws NotFoundException
  {
    this.image = image;
    this.rectangleDetector = new WhiteRectangleDetector(image);
  }

  /**
   * Gives the Euclidean distance rounded to the nearest int by adding 0.5 before truncating. For
   * example, (0,0) to (3,4) gives 5, while (0,0) to (1,1) gives 1.414 + 0.5, which truncates to 1.
   */
  private static int distance(ResultPoint first, ResultPoint second)
  {
    return (int)(0.5F + (float)Math.sqrt((first.getX() - second.getX()) * (first.getX() - second.getX()) + (first.getY() - second.getY()) * (first.getY() - second.getY())));
  }

  /**
   * Maps the cell centres of a dimensionX by dimensionY grid onto the quadrilateral. Grid top-left
   * goes to point1, top-right to point4, bottom-right to point3 and bottom-left to point2.
   */
  private static BitMatrix sampleGrid(BitMatrix image, ResultPoint point1, ResultPoint point2, ResultPoint point3, ResultPoint point4, int dimensionX, int dimensionY)
    throws NotFoundException
  {
    return GridSampler.getInstance().sampleGrid(image, dimensionX, dimensionY, 0.5F, 0.5F, dimensionX - 0.5F, 0.5F, dimensionX - 0.5F, dimensionY - 0.5F, 0.5F, dimensionY - 0.5F, point1.getX(), point1.getY(), point4.getX(), point4.getY(), point3.getX(), point3.getY(), point2.getX(), point2.getY());
  }

  /**
   * The keys are the corner objects from the detector. A corner that ends both chosen sides
   * reaches 2, and every other endpoint stays at 1.
   */
  private static void increment(Hashtable table, ResultPoint point)
  {
    Integer count = (Integer)table.get(point);
    // Each table gets at most four increments, so a count never passes 4 and stays inside
    // INTEGERS.
    table.put(point, count == null ? INTEGERS[1] : INTEGERS[count.intValue() + 1]);
  }

  /**
   * Used to reject shifted corners that fall outside the image.
   */
  private boolean isValid(ResultPoint point)
  {
    return point.getX() >= 0.0F && point.getX() < this.image.getWidth() && point.getY() > 0.0F && point.getY() < this.image.getHeight();
  }

  // counts the black/white transitions on the line between two points (Bresenham)
  private ResultPointsAndTransitions transitionsBetween(ResultPoint from, ResultPoint to)
  {
    int fromX = (int)from.getX();
    int fromY = (int)from.getY();
    int toX = (int)to.getX();
    int toY = (int)to.getY();
    // When the line is steep, x and y swap roles so the loop always steps one pixel along the
    // longer axis.
    boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
    int x;
    int y;
    int endX;
    int endY;
    if (steep)
    {
      x = fromY;
      y = fromX;
      endX = toY;
      endY = toX;
    }
    else
    {
      x = fromX;
      y = fromY;
      endX = toX;
      endY = toY;
    }
    int dx = Math.abs(endX - x);
    int dy = Math.abs(endY - y);
    // The error term starts at minus half of dx, so y advances at the midpoint of each run.
    int error = -dx >> 1;
    int ystep = y < endY ? 1 : -1;
    int xstep = x < endX ? 1 : -1;
    // Seeding inBlack from the start pixel means the starting colour itself is never counted as a
    // transition.
    boolean inBlack = this.image.get(steep ? y : x, steep ? x : y);
    int transitions = 0;
    // The end pixel is not sampled. For (0,0) to (4,1): dx 4, dy 1, error -2, and the loop visits
    // (0,0), (1,0), (2,0), (3,1), with y stepping once error reaches 1 at x 2.
    for (; x != endX; x += xstep)
    {
      boolean isBlack = this.image.get(steep ? y : x, steep ? x : y);
      if (isBlack != inBlack)
      {
        transitions++;
        inBlack = isBlack;
      }
      error += dy;
      if (error > 0)
      {
        if (y == endY)
          break;
        y += ystep;
        error -= dx;
      }
    }
    // The returned pair holds the original float points, not the truncated pixels.
    return new ResultPointsAndTransitions(from, to, transitions);
  }

  public final DetectorResult a()
    throws NotFoundException
  {
    ResultPoint[] corners = this.rectangleDetector.detect();
    ResultPoint pointA = corners[0];
    ResultPoint pointB = corners[1];
    ResultPoint pointC = corners[2];
    ResultPoint pointD = corners[3];
    // The code treats A-B, A-C, B-D and C-D as the sides, so A and D are diagonal corners, as are
    // B and C.
    Vector sides = new Vector(4);
    sides.addElement(transitionsBetween(pointA, pointB));
    sides.addElement(transitionsBetween(pointA, pointC));
    sides.addElement(transitionsBetween(pointB, pointD));
    sides.addElement(transitionsBetween(pointC, pointD));
    // the two sides with the fewest transitions come first
    Collections.sort(sides, new TransitionCountComparator());
    ResultPointsAndTransitions sideOne = (ResultPointsAndTransitions)sides.elementAt(0);
    ResultPointsAndTransitions sideTwo = (ResultPointsAndTransitions)sides.elementAt(1);
    Hashtable pointCount = new Hashtable();
    increment(pointCount, sideOne.getFrom());
    increment(pointCount, sideOne.getTo());
    increment(pointCount, sideTwo.getFrom());
    increment(pointCount, sideTwo.getTo());
    ResultPoint lastEnd = null;
    // Hashtable enumeration order is not defined, so which end becomes firstEnd is arbitrary.
    // orderBestPatterns fixes the order afterwards.
    Enumeration points = pointCount.keys();
    ResultPoint sharedCorner = null;
    ResultPoint firstEnd = null;
    while (points.hasMoreElements())
    {
      ResultPoint point = (ResultPoint)points.nextElement();
      // the corner shared by both sides is counted twice
      if (((Integer)pointCount.get(point)).intValue() == 2)
      {
        sharedCorner = point;
        continue;
      }
      if (firstEnd == null)
      {
        firstEnd = point;
        continue;
      }
      lastEnd = point;
    }
    // If the two quietest sides are opposite sides, all four corners count 1 and no shared corner
    // exists, so detection fails here.
    if ((firstEnd == null) || (sharedCorner == null) || (lastEnd == null))
      throw NotFoundException.getNotFoundInstance();
    ResultPoint[] ordered = { firstEnd, sharedCorner, lastEnd };
    // ResultPoint.orderBestPatterns puts the point opposite the longest of the three pairwise
    // distances at index 1. It orders the other two by turning direction.
    ResultPoint.orderBestPatterns(ordered);
    ResultPoint endA = ordered[0];
    ResultPoint vertex = ordered[1];
    ResultPoint endB = ordered[2];
    // the fourth corner is the one that lies on neither side
    ResultPoint opposite = pointA;
    // If pointA is not a key it is the opposite corner. Otherwise the first of B, C or D that is
    // missing from the table is chosen.
    if (pointCount.containsKey(pointA))
    {
      if (!pointCount.containsKey(pointB))
        opposite = pointB;
      else if (!pointCount.containsKey(pointC))
        opposite = pointC;
      else
        opposite = pointD;
    }
    int transitionsB = transitionsBetween(endB, opposite).getTransitions();
    int transitionsA = transitionsBetween(endA, opposite).getTransitions();
    // Each count is rounded up to even and then increased by 2. For example, 9 becomes 10 and then
    // 12, and 10 becomes 12.
    if ((transitionsB & 0x1) == 1)
      transitionsB++;
    transitionsB += 2;
    if ((transitionsA & 0x1) == 1)
      transitionsA++;
    transitionsA += 2;
    BitMatrix bits;
    ResultPoint corrected;
    // The code is treated as square unless one count reaches twice the other. For example, 12 and
    // 16 give a square of dimension 12, while 12 and 24 take the rectangle branch.
    if ((transitionsB < transitionsA * 2) && (transitionsA < transitionsB * 2))
    {
      int dimension = Math.min(transitionsA, transitionsB);
      // The opposite corner is moved one module along each end-to-opposite direction, giving two
      // candidates; a module is the parallel side (vertex-to-endA, then vertex-to-endB) divided by
      // the dimension.
      float correction1 = (float)distance(vertex, endA) / dimension;
      int norm1 = distance(endB, opposite);
      // cos1 and sin1 form the direction from endB to opposite, scaled by the rounded integer
      // length.
      float cos1 = (opposite.getX() - endB.getX()) / norm1;
      float sin1 = (opposite.getY() - endB.getY()) / norm1;
      corrected = new ResultPoint(cos1 * correction1 + opposite.getX(), correction1 * sin1 + opposite.getY());
      float correction2 = (float)distance(vertex, endB) / dimension;
      int norm2 = distance(endA, opposite);
      float cos2 = (opposite.getX() - endA.getX()) / norm2;
      float sin2 = (opposite.getY() - endA.getY()) / norm2;
      ResultPoint candidate = new ResultPoint(cos2 * correction2 + opposite.getX(), correction2 * sin2 + opposite.getY());
      // If only one candidate lies inside the image, it wins. If both do, the one whose transition
      // counts toward endB and endA are closer to equal is kept, since a square should have equal
      // sides.
      if (!isValid(corrected))
      {
        if (!isValid(candidate))
          corrected = null;
        else
          corrected = candidate;
      }
      else if (isValid(candidate) && Math.abs(transitionsBetween(endB, corrected).getTransitions() - transitionsBetween(endA, corrected).getTransitions()) > Math.abs(transitionsBetween(endB, candidate).getTransitions() - transitionsBetween(endA, candidate).getTransitions()))
      {
        corrected = candidate;
      }
      // If neither candidate is inside the image, the unshifted corner is used.
      if (corrected == null)
        corrected = opposite;
      // The larger count plus one is rounded up to even. For example, a maximum of 13 gives 14,
      // and a maximum of 14 gives 16.
      int size = Math.max(transitionsBetween(endB, corrected).getTransitions(), transitionsBetween(endA, corrected).getTransitions()) + 1;
      if ((size & 0x1) == 1)
        size++;
      // endB lands on the grid's top-left, corrected on the top-right, endA on the bottom-right
      // and vertex on the bottom-left.
      bits = sampleGrid(this.image, endB, vertex, endA, corrected, size, size);
    }
    else
    {
      // Each module length divides a side by the transitions counted along its parallel side.
      // endB-to-opposite runs parallel to vertex-to-endA, so that pairing is what the division
      // uses.
      float correction1 = (float)distance(vertex, endA) / transitionsB;
      int norm1 = distance(endB, opposite);
      float cos1 = (opposite.getX() - endB.getX()) / norm1;
      float sin1 = (opposite.getY() - endB.getY()) / norm1;
      corrected = new ResultPoint(cos1 * correction1 + opposite.getX(), correction1 * sin1 + opposite.getY());
      float correction2 = (float)distance(vertex, endB) / transitionsA;
      int norm2 = distance(endA, opposite);
      float cos2 = (opposite.getX() - endA.getX()) / norm2;
      float sin2 = (opposite.getY() - endA.getY()) / norm2;
      ResultPoint candidate = new ResultPoint(cos2 * correction2 + opposite.getX(), correction2 * sin2 + opposite.getY());
      if (!isValid(corrected))
      {
        if (!isValid(candidate))
          corrected = null;
        else
          corrected = candidate;
      }
      else if (isValid(candidate) && Math.abs(transitionsB - transitionsBetween(endB, corrected).getTransitions()) + Math.abs(transitionsA - transitionsBetween(endA, corrected).getTransitions()) > Math.abs(transitionsB - transitionsBetween(endB, candidate).getTransitions()) + Math.abs(transitionsA - transitionsBetween(endA, candidate).getTransitions()))
      {
        corrected = candidate;
      }
      if (corrected == null)
        corrected = opposite;
      // Unlike the square case there is no plus one, and each dimension is only rounded up to
      // even. For example, 17 and 8 give a width of 18 and a height of 8.
      int dimensionB = transitionsBetween(endB, corrected).getTransitions();
      int dimensionA = transitionsBetween(endA, corrected).getTransitions();
      if ((dimensionB & 0x1) == 1)
        dimensionB++;
      int evenDimensionA = (dimensionA & 0x1) == 1 ? dimensionA + 1 : dimensionA;
      bits = sampleGrid(this.image, endB, vertex, endA, corrected, dimensionB, evenDimensionA);
    }
    // The points are returned in the same order that was passed to the sampler.
    return new DetectorResult(bits, new ResultPoint[] { endB, vertex, endA, corrected });
  }

  /**
   * Fills the counter table with the values 0 through 4 once, when the class loads.
   */
  static
  {
    Integer[] counts = new Integer[5];
    counts[0] = new Integer(0);
    counts[1] = new Integer(1);
    counts[2] = new Integer(2);
    counts[3] = new Integer(3);
    counts[4] = new Integer(4);
    INTEGERS = counts;
  }
}
