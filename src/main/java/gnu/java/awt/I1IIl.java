/*
 * A cubic curve segment that keeps a start point, an end point and two control points in its
 * base-class fields. P2 splits the curve until its pieces are flat enough. It turns each piece
 * into a straight segment offset to both sides and chains these into two lists. last reverses the
 * curve in place.
 */
package gnu.java.awt;

import java.awt.geom.CubicCurve2D;
import java.awt.geom.Point2D;

public class I1IIl
	extends $$$5$
{
  /**
   * The first control point of this curve.
   */
  public Point2D S$$S;

  /**
   * The second control point of this curve.
   */
  public Point2D IIII1l;
  
  public static Boolean lIII = new Boolean(true);
  public static boolean lIl;
  

  public I1IIl(double x1, double y1, double x2, double y2,
			   double x3, double y3, double x4, double y4)
  {
    super();
    ____ = new Point2D.Double(x1, y1);
    Il11 = new Point2D.Double(x4, y4);
    S$$S = new Point2D.Double(x2, y2);
    IIII1l = new Point2D.Double(x3, y3);
  }

  /**
   * The four Point2D objects passed in are stored as given, not copied.
   */
  public I1IIl(Point2D start, Point2D controlPoint1,
			   Point2D controlPoint2, Point2D end)
  {
    super();
    this.____ = start;
    this.Il11 = end;
    this.S$$S = controlPoint1;
    this.IIII1l = controlPoint2;
  }

  /**
   * Each point is cloned, so changing a point in the copy leaves the original curve unchanged.
   */
  public Object clone()
  {
    I1IIl c = null;
    try
      {
        c = (I1IIl) super.clone();
        c.____ = (Point2D) ____.clone();
        c.Il11 = (Point2D) Il11.clone();
        c.S$$S = (Point2D) S$$S.clone();
        c.IIII1l = (Point2D) IIII1l.clone();
      }
    catch(CloneNotSupportedException e)
      {
	InternalError ie = new InternalError();
	ie.initCause(e);
	throw ie;
      }
    return c;
  }

  public $$$5$ [] P2(double w)
  {
    $$$5$ plus = null, minus = null;
    $S$5 = w;

    // build cubic curves for subdividing
    CubicCurve2D[] c = new CubicCurve2D[10];
    c[0] = new CubicCurve2D.Double(____.getX(), ____.getY(),
				   S$$S.getX(), S$$S.getY(),
				   IIII1l.getX(), IIII1l.getY(),
				   Il11.getX(), Il11.getY());

    int ol = 1;
    while (ol > 0)
      {
        // c is a stack of up to 10 pieces, and ol counts the pieces on it. A piece is offset as a
        // straight line when its squared flatness is at most w/3, or when the stack is full.
        // Example: the whole curve is too bent, so it is split and ol becomes 2. The left half is
        // flat, so it is offset and ol becomes 1. Then the right half is offset and ol becomes 0,
        // which ends the loop.
        if(c[ol-1].getFlatnessSq()<=w/3 || ol==10)
          {
            // offset the line from the first to the second point
            $$$5$ [] ofTwo =
	      new _____(c[ol-1].getP1(), c[ol-1].getP2()).P2(w);
            // the first pair starts both chains, later pairs are appended
            if(plus == null)
              {
                plus = ofTwo[0];
                minus = ofTwo[1];
              } else
              {
                plus.next(ofTwo[0]);
                minus.next(ofTwo[1]);
              }
            ol--;

          } else
          {
            CubicCurve2D.Double lc = new CubicCurve2D.Double();
            CubicCurve2D.Double rc = new CubicCurve2D.Double();
            c[ol-1].subdivide(lc, rc);
            // push lc,rc onto the stack
            c[ol-1] = rc;
            c[ol] = lc;
            ol++;
          }
      }
    return new $$$5$[]{plus, minus};
  }

  /**
   * Swapping the control points along with the end points keeps the shape of the curve while
   * reversing its direction.
   */
  public void last()
  {
    Point2D t = ____;
    ____ = Il11;
    Il11 = t;
    t = S$$S;
    S$$S = IIII1l;
    IIII1l = t;
  }

  public double[] radius()
  {
    return new double []{S$$S.getX(), S$$S.getY()};
  }

  public double[] ________()
  {
    return new double[] {IIII1l.getX(), IIII1l.getY()};
  }
}
