package Plot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class Point2DListTest {

  @Test
  void hitTestTriesCurrentPointThenTopmost () {
    // (50,50) and (53,53) overlap around (51,51); the last point added is current.
    Point2DList pl = CurveTest.points(10,10, 50,50, 53,53);
    assertEquals(0, pl.contains(13,7));
    assertEquals(-1, pl.contains(30,30));
    assertEquals(2, pl.contains(51,51));
    pl.current = pl.get(1);
    assertEquals(1, pl.contains(51,51));
    pl.current = pl.get(0);
    assertEquals(2, pl.contains(51,51));
    // The board answers with the trace index, the current trace first.
    Board2D board = new Board2D(new Dimension(100,100));
    Point2DList other = CurveTest.points(50,50);
    board.add(pl);
    board.add(other);
    assertEquals(1, board.contains(51,51));
    board.setCurrent(0);
    assertEquals(0, board.contains(51,51));
    assertEquals(-1, board.contains(80,80));
  }

  @Test
  void dragMovesTheWholeSetAndKeepsItInside () {
    Dimension dim = new Dimension(100,100);
    Point2DList pl = CurveTest.points(10,10, 50,20, 60,40);
    pl.setLocation(70, 60, dim);
    CurveTest.assertAt(((Point2D) pl.get(0)).toAwt(), 20, 30);
    CurveTest.assertAt(((Point2D) pl.get(2)).toAwt(), 70, 60);
    // Dragged far right and up: the rightmost point stops 4 px inside, the top one too.
    pl.setLocation(200, -50, dim);
    CurveTest.assertAt(((Point2D) pl.get(0)).toAwt(), 46, 4);
    CurveTest.assertAt(((Point2D) pl.get(1)).toAwt(), 86, 14);
    CurveTest.assertAt(((Point2D) pl.get(2)).toAwt(), 96, 34);
  }

  @Test
  void boardDrawsEveryTraceWithTheCurrentOneHighlighted () {
    Board2D board = new Board2D(new Dimension(100,100));
    Point2DList first = CurveTest.points(10,20, 90,20);
    board.add(first);
    board.getCurveList().add(new Curve2DPolygon(first));
    Point2DList second = CurveTest.points(10,80, 90,80);
    board.add(second);
    board.getCurveList().add(new Curve2DPolygon(second));
    BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 100, 100);
    board.draw(g);
    g.dispose();
    // The curve of the trace that is not current is drawn too.
    assertEquals(Color.black.getRGB(), img.getRGB(50, 20));
    assertEquals(Color.black.getRGB(), img.getRGB(50, 80));
    // Points: background colour off the current trace, selection colours on it.
    assertEquals(Color.black.getRGB(), img.getRGB(10, 20));
    assertEquals(Color.orange.getRGB(), img.getRGB(10, 80));
    assertEquals(Color.red.getRGB(), img.getRGB(90, 80));
  }
}
