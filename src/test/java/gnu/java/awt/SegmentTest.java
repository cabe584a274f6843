/*
 * Exercises _____ and I1IIl, which are built from four and eight coordinates, and their $$$5$
 * chains. The tests cover the pair of results from P2, cloning, and linking with next.
 */
package gnu.java.awt;

import static org.junit.Assert.*;

import java.awt.geom.Point2D;

import org.junit.Test;

public class SegmentTest
{
  private static void assertLine(double x1, double y1, double x2, double y2, $$$5$ s)
  {
    // Compares ____ with (x1, y1) and Il11 with (x2, y2).
    assertEquals(new Point2D.Double(x1, y1), s.____);
    assertEquals(new Point2D.Double(x2, y2), s.Il11);
  }

  @Test
  public void lineOffsetsOnEitherSide()
  {
    $$$5$[] o = new _____(0, 0, 3, 4).P2(5);
    // (-4, 3) and (4, -3) are perpendicular to the direction (3, 4) and each is 5 long, so the
    // expected lines lie 5 away on either side of (0,0)-(3,4).
    assertLine(-4, 3, -1, 7, o[0]);
    assertLine(4, -3, 7, 1, o[1]);
    o = new _____(0, 0, 2, 0).P2(1);
    assertLine(0, 1, 2, 1, o[0]);
    assertLine(0, -1, 2, -1, o[1]);
    o = new _____(0, 0, 0, 2).P2(1);
    assertLine(-1, 0, -1, 2, o[0]);
    assertLine(1, 0, 1, 2, o[1]);

    _____ line = new _____(0, 0, 3, 4);
    _____ copy = (_____) line.clone();
    // Moving the copy's ____ must leave the original at (0, 0), so the clone is expected to hold
    // its own point.
    copy.____.setLocation(9, 9);
    assertEquals(new Point2D.Double(0, 0), line.____);
  }

  @Test
  public void cubicOffsetsAreChainsAlongTheCurve()
  {
    $$$5$[] o = new I1IIl(0, 0, 0, 10, 10, 10, 10, 0).P2(1);
    for (int side = 0; side < 2; side++)
      {
        $$$5$ s = o[side];
        assertEquals(1, s.____.distance(0, 0), 1e-9);
        int count = 1;
        for (; s.l11 != null; s = s.l11)
          {
            // Consecutive pieces need only meet within 1 unit, not exactly.
            assertEquals(0, s.Il11.distance(s.l11.____), 1);
            count++;
          }
        assertTrue(count > 1);
        assertSame(s, o[side].S$S);
        assertEquals(1, s.Il11.distance(10, 0), 1e-9);
      }
    // the first chain runs on the left of the curve's direction, the second on the right
    assertTrue(o[0].____.getX() < 0);
    assertTrue(o[1].____.getX() > 0);
  }

  @Test
  public void nextAppendsAndP1Reverses()
  {
    _____ a = new _____(0, 0, 1, 0);
    _____ b = new _____(1, 0, 2, 0);
    _____ c = new _____(2, 0, 3, 0);
    _____ d = new _____(3, 0, 4, 0);
    // After one next call both l11 and S$S point to b. Appending the chain c-d then links b to c
    // and moves S$S to d.
    a.next(b);
    assertSame(b, a.l11);
    assertSame(b, a.S$S);
    c.next(d);
    a.next(c);
    assertSame(c, b.l11);
    assertSame(d, a.S$S);

    a.P1();
    assertSame(d, a.$5$5);
    assertSame(c, d.l11);
    assertSame(b, c.l11);
    assertSame(a, b.l11);
    assertNull(a.l11);
    assertSame(a, d.S$S);
    assertLine(4, 0, 3, 0, d);
    assertLine(1, 0, 0, 0, a);
  }
}
