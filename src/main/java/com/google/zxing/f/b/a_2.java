package com.google.zxing.f.b;

import com.google.zxing.d_2;
import com.google.zxing.e.f;
import com.google.zxing.e.l;
import com.google.zxing.e.m;
import com.google.zxing.h;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Turns the four corner points from c_3.a() into a sampled grid. The two sides with the fewest
 * colour changes are taken as the solid edges, the corner they share as the vertex, and the
 * remaining corner is pushed outward before sampling.
 */
public final class a_2
{
  // shared Integer instances used as per-point counters
  private static final Integer[] a;
  private final com.google.zxing.e.b.a_2 c_3;
  private final m b;

  public a_2(m image)
    throws h
  {
    this.b = image;
    this.c_3 = new com.google.zxing.e.b.a_2(image);
  }

  private static int a(d_2 first, d_2 second)
  {
    // Euclidean distance rounded to the nearest whole pixel, e.g. (0,0) to (3,4) gives 5.
    return (int)(0.5F + (float)Math.sqrt((first.a() - second.a()) * (first.a() - second.a()) + (first.b() - second.b()) * (first.b() - second.b())));
  }

  private static m a(m image, d_2 point1, d_2 point2, d_2 point3, d_2 point4, int dimensionX, int dimensionY)
    throws h
  {
    // Sample-grid cell centres map to the given points: (0.5,0.5) to point1, top-right to point4,
    // bottom-right to point3, bottom-left to point2.
    return com.google.zxing.e.c.a().a(image, dimensionX, dimensionY, 0.5F, 0.5F, dimensionX - 0.5F, 0.5F, dimensionX - 0.5F, dimensionY - 0.5F, 0.5F, dimensionY - 0.5F, point1.a(), point1.b(), point4.a(), point4.b(), point3.a(), point3.b(), point2.a(), point2.b());
  }

  private static void a(Hashtable table, d_2 point)
  {
    Integer count = (Integer)table.get(point);
    // Each table gets at most four increments, so a count never passes 4 and stays inside a.
    table.put(point, count == null ? a[1] : a[count.intValue() + 1]);
  }

  private boolean a(d_2 point)
  {
    // The lower bounds differ: x may be 0, but y must be greater than 0.
    return point.a() >= 0.0F && point.a() < this.b.a && point.b() > 0.0F && point.b() < this.b.b;
  }

  // counts the black/white transitions on the line between two points (Bresenham)
  private c b(d_2 from, d_2 to)
  {
    int fromX = (int)from.a();
    int fromY = (int)from.b();
    int toX = (int)to.a();
    int toY = (int)to.b();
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
    // Starting the error at -dx/2 makes y step at the midpoint between rows rather than at the
    // first pixel.
    int error = -dx >> 1;
    int ystep = y < endY ? 1 : -1;
    int xstep = x < endX ? 1 : -1;
    // In steep mode the axes were swapped, so they are swapped back before reading a pixel.
    boolean inBlack = this.b.a(steep ? y : x, steep ? x : y);
    int transitions = 0;
    for (; x != endX; x += xstep)
    {
      boolean isBlack = this.b.a(steep ? y : x, steep ? x : y);
      if (isBlack != inBlack)
      {
        transitions++;
        inBlack = isBlack;
      }
      error += dy;
      if (error > 0)
      {
        // Stops rather than step y past the end row.
        if (y == endY)
          break;
        y += ystep;
        error -= dx;
      }
    }
    // The end pixel itself is never sampled, because the loop stops when x reaches endX.
    return new c(from, to, transitions);
  }

  public final l a()
    throws h
  {
    d_2[] corners = this.c_3.a();
    d_2 pointA = corners[0];
    d_2 pointB = corners[1];
    d_2 pointC = corners[2];
    d_2 pointD = corners[3];
    Vector sides = new Vector(4);
    sides.addElement(b(pointA, pointB));
    sides.addElement(b(pointA, pointC));
    sides.addElement(b(pointB, pointD));
    sides.addElement(b(pointC, pointD));
    // the two sides with the fewest transitions come first
    f.a(sides, new b());
    c sideOne = (c)sides.elementAt(0);
    c sideTwo = (c)sides.elementAt(1);
    Hashtable pointCount = new Hashtable();
    a(pointCount, sideOne.a());
    a(pointCount, sideOne.b());
    a(pointCount, sideTwo.a());
    a(pointCount, sideTwo.b());
    d_2 lastEnd = null;
    Enumeration points = pointCount.keys();
    d_2 sharedCorner = null;
    d_2 firstEnd = null;
    while (points.hasMoreElements())
    {
      d_2 point = (d_2)points.nextElement();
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
    // Needs exactly one corner counted twice and two counted once; any other shape of result
    // throws.
    if ((firstEnd == null) || (sharedCorner == null) || (lastEnd == null))
      throw h.a();
    d_2[] ordered = { firstEnd, sharedCorner, lastEnd };
    d_2.a(ordered);
    d_2 endA = ordered[0];
    d_2 vertex = ordered[1];
    d_2 endB = ordered[2];
    // the fourth corner is the one that lies on neither side
    d_2 opposite = pointA;
    if (pointCount.containsKey(pointA))
    {
      if (!pointCount.containsKey(pointB))
        opposite = pointB;
      else if (!pointCount.containsKey(pointC))
        opposite = pointC;
      else
        opposite = pointD;
    }
    int transitionsB = b(endB, opposite).c();
    int transitionsA = b(endA, opposite).c();
    // Odd counts are rounded up to even and 2 is added, e.g. 7 becomes 8 and then 10.
    if ((transitionsB & 0x1) == 1)
      transitionsB++;
    transitionsB += 2;
    if ((transitionsA & 0x1) == 1)
      transitionsA++;
    transitionsA += 2;
    m bits;
    d_2 corrected;
    // The code is treated as square unless one count is at least double the other, e.g. 10 and 18
    // is square, 10 and 20 is not.
    if ((transitionsB < transitionsA * 2) && (transitionsA < transitionsB * 2))
    {
      int dimension = Math.min(transitionsA, transitionsB);
      // One module length is the vertex-to-endA distance divided by the dimension. The opposite
      // corner is moved that far along each end-to-opposite direction, giving two candidates.
      float correction1 = (float)a(vertex, endA) / dimension;
      int norm1 = a(endB, opposite);
      float cos1 = (opposite.a() - endB.a()) / norm1;
      float sin1 = (opposite.b() - endB.b()) / norm1;
      corrected = new d_2(cos1 * correction1 + opposite.a(), correction1 * sin1 + opposite.b());
      float correction2 = (float)a(vertex, endA) / dimension;
      int norm2 = a(endA, opposite);
      float cos2 = (opposite.a() - endA.a()) / norm2;
      float sin2 = (opposite.b() - endA.b()) / norm2;
      d_2 candidate = new d_2(cos2 * correction2 + opposite.a(), correction2 * sin2 + opposite.b());
      // An in-bounds candidate wins over an out-of-bounds one. If both are inside, the one whose
      // two side counts are closer is kept.
      if (!a(corrected))
      {
        if (!a(candidate))
          corrected = null;
        else
          corrected = candidate;
      }
      else if (a(candidate) && Math.abs(b(endB, corrected).c() - b(endA, corrected).c()) > Math.abs(b(endB, candidate).c() - b(endA, candidate).c()))
      {
        corrected = candidate;
      }
      // If neither candidate lies inside the image, the unmoved corner is used.
      if (corrected == null)
        corrected = opposite;
      // Adds 1 to the larger count and rounds up to even, e.g. 13 gives 14 and 14 gives 16.
      int size = Math.max(b(endB, corrected).c(), b(endA, corrected).c()) + 1;
      if ((size & 0x1) == 1)
        size++;
      bits = a(this.b, endB, vertex, endA, corrected, size, size);
    }
    else
    {
      // In the rectangular case each offset is divided by its own side's transition count.
      float correction1 = (float)a(vertex, endA) / transitionsB;
      int norm1 = a(endB, opposite);
      float cos1 = (opposite.a() - endB.a()) / norm1;
      float sin1 = (opposite.b() - endB.b()) / norm1;
      corrected = new d_2(cos1 * correction1 + opposite.a(), correction1 * sin1 + opposite.b());
      float correction2 = (float)a(vertex, endB) / transitionsA;
      int norm2 = a(endA, opposite);
      float cos2 = (opposite.a() - endA.a()) / norm2;
      float sin2 = (opposite.b() - endA.b()) / norm2;
      d_2 candidate = new d_2(cos2 * correction2 + opposite.a(), correction2 * sin2 + opposite.b());
      if (!a(corrected))
      {
        if (!a(candidate))
          corrected = null;
        else
          corrected = candidate;
      }
      else if (a(candidate) && Math.abs(transitionsB - b(endB, corrected).c()) + Math.abs(transitionsA - b(endA, corrected).c()) > Math.abs(transitionsB - b(endB, candidate).c()) + Math.abs(transitionsA - b(endA, candidate).c()))
      {
        corrected = candidate;
      }
      if (corrected == null)
        corrected = opposite;
      int dimensionB = b(endB, corrected).c();
      int dimensionA = b(endA, corrected).c();
      if ((dimensionB & 0x1) == 1)
        dimensionB++;
      int evenDimensionA = (dimensionA & 0x1) == 1 ? dimensionA + 1 : dimensionA;
      bits = a(this.b, endB, vertex, endA, corrected, dimensionB, evenDimensionA);
    }
    // Corners are returned in the same order they were passed to sampling.
    return new l(bits, new d_2[] { endB, vertex, endA, corrected });
  }

  /**
   * Counts only run from 0 to 4, so preallocating five Integers covers every value.
   */
  static
  {
    Integer[] counts = new Integer[5];
    counts[0] = new Integer(0);
    counts[1] = new Integer(1);
    counts[2] = new Integer(2);
    counts[3] = new Integer(3);
    counts[4] = new Integer(4);
    a = counts;
  }
}
