package gnu.java.awt;

import java.awt.geom.Point2D;

public abstract class $$$5$
  implements Cloneable
{
  /**
   * The start point of this curve.
   */
  public Point2D ____;

  /**
   * The end point of this curve.
   */
  public Point2D Il11;

  /**
   * The previous link in a curve chain.
   */
  public $$$5$ $5$5;

  /**
   * The next curve in a path.
   */
  public $$$5$ l11;

  /**
   * The last link in a curve chain, used for efficiently
   * chaining in new curves during offset curve generation.
   */
  public $$$5$ S$S;

  /** The offset distance. */
  protected double $S$5;

  public static boolean SSS;
  public static Boolean $5S = new Boolean(false);

  static
  {
    SSS = true;
  }


  /**
   * Creates a $$$5$ instance that may be used as a list member
   * for offset curve generation.
   */
  public $$$5$()
  {
    ____ = Il11 = null;
    // A new node is its own previous link and its own tail, so it forms a one-element chain.
    S$S = $5$5 = this;
    l11 = null;
  }

  public String toString()
  {
    return "Segment:" + ____ + ", " + Il11;
  }

  /**
   * Adds a segment to the end of the list with its previous link
   * set and advances the tail.
   */
  public void next($$$5$ c)
  {
    // The tail moves to c's own tail, so appending a chain jumps straight to that chain's end. For
    // a fresh c, the new tail is c itself.
    c.$5$5 = $5$5;
    // append after the current tail
    S$S.l11 = c;
    // advance tail
    S$S = S$S.l11.S$S;
  }


  /**
   * Reverses every segment of the list and the direction of the links.
   */
  public void P1()
  {
    // update prevs & tails
    last();
    $5$5 = S$S;
    $$$5$ current = l11;
    $$$5$ previous = this;
    l11 = null;
    $$$5$ following;
    for (; current != null; current = following)
      {
	current.last();
	current.S$S = this;
	following = current.l11;
	current.l11 = previous;
	previous = current;
      }
  }

  /**
   * Returns the vector perpendicular to the line from (x1, y1) to
   * (x2, y2) whose length is the offset distance.
   */
  protected double[] first(double x1, double y1, double x2, double y2)
  {
    double x, y, dx, dy, l;
    // Equal endpoints also land in this branch and still give a vector whose length is the
    // magnitude of $S$5.
    if((dy=y2-y1)==0)
      {
        y=$S$5 * ((dx=x2-x1)>0 ? 1 : -1);
        x=0;
      }
    else if((dx=x2-x1)==0)
      {
        y=0;
        x=$S$5 * (dy>0 ? -1 : 1);
      }
    else
      {
    	//sqrt(x^2+y^2)
        l=Math.sqrt(dx*dx+dy*dy);
        x=(-$S$5*dy)/l;
        y=(dx*$S$5)/l;
      }
    // Element 0 is the x offset and element 1 the y offset, giving (-dy, dx) scaled to length
    // $S$5. Example: (0,0) to (3,4) with $S$5 = 5 gives {-4, 3}.
    return new double []{x,y};
  }

  public abstract void last();

  /**
   * Returns the two offset segments on either side of this segment.
   * @param w the offset distance
   */
  public abstract $$$5$ [] P2(double w);


  public abstract double []radius();

  public abstract double []________();
}
