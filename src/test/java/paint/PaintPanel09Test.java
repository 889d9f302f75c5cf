/*
 * Drives a PaintPanel09 that is never shown, sending it mouse events directly and reading pixels
 * from its offscreen canvas.
 */
package paint;

import static java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
import static java.awt.event.InputEvent.BUTTON3_DOWN_MASK;
import static java.awt.event.MouseEvent.BUTTON1;
import static java.awt.event.MouseEvent.BUTTON3;
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static java.awt.event.MouseEvent.NOBUTTON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PaintPanel09Test {
	PaintPanel09 panel= new Painter09().paintPanel;

	void mouse(int id, int modifiers, int button, int x, int y) {
		// dispatchEvent runs the listeners before it returns, so an assertion made straight after
		// sees the result.
		panel.dispatchEvent (new MouseEvent (panel, id, 0, modifiers, x, y, 1, false, button));
	}

	int pixel(int x, int y) {
		// Returns ARGB, where 0 means a pixel left fully transparent.
		return ((BufferedImage) panel.offscrImg).getRGB (x, y);
	}

	@Test
	public void leftPressAndDragStampTheBrushAtAlphaShiftedByTheGrabOffset() {
		panel.move_x= -10;
		panel.move_y= -5;
		// With the offset (-10,-5), a press at (100,80) puts the brush's top-left corner at
		// (90,75).
		mouse (MOUSE_PRESSED, BUTTON1_DOWN_MASK, BUTTON1, 100, 80);
		// The placeholder brush is a blue cross whose corner pixel lands at (90,75), at alpha 0.5.
		int alpha= pixel (90, 75) >>> 24;
		// Alpha 0.5 of 255 is about 128, and the range allows for rounding in compositing.
		assertTrue ("alpha " + alpha, alpha > 120 && alpha < 136);
		assertEquals (0x0000ff, pixel (90, 75) & 0xffffff);
		// The pixel just up and to the left of the corner lies outside the brush.
		assertEquals (0, pixel (89, 74));
		// The drag stamps again, with the corner at (140,75).
		mouse (MOUSE_DRAGGED, BUTTON1_DOWN_MASK, NOBUTTON, 150, 80);
		assertNotEquals (0, pixel (140, 75));
	}

	@Test
	public void rightPressErasesUnderTheBrushUntilRelease() {
		// Draws a stroke from (50,50) to (100,100), then checks that a right press clears only
		// under the brush at (50,50).
		mouse (MOUSE_PRESSED, BUTTON1_DOWN_MASK, BUTTON1, 50, 50);
		mouse (MOUSE_DRAGGED, BUTTON1_DOWN_MASK, NOBUTTON, 100, 100);
		mouse (MOUSE_RELEASED, 0, BUTTON1, 100, 100);
		mouse (MOUSE_PRESSED, BUTTON3_DOWN_MASK, BUTTON3, 50, 50);
		assertEquals (0, pixel (50, 50));
		assertNotEquals (0, pixel (100, 100));
		mouse (MOUSE_RELEASED, 0, BUTTON3, 50, 50);
		// After the right button is released, a left drag paints at (50,50) again.
		mouse (MOUSE_DRAGGED, BUTTON1_DOWN_MASK, NOBUTTON, 50, 50);
		assertNotEquals (0, pixel (50, 50));
	}
}
