/*
 * Tests, on the event thread, how a dialog made by BrushFrame09.createDialog becomes the panel's
 * brush, how its scroll bar and a click set the panel's alpha and grab offset, how activating the
 * dialog brings them back, and how resizing it rescales the brush. Each test builds a fresh
 * Painter09 and uses its panel, while the owner frame sits in the static BrushFrame09.frame that
 * all tests share. The @After step disposes every window and resets that static field, so that the
 * next test starts with no owner frame.
 */
package paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class BrushTest {
	Painter09 painter= new Painter09();
	PaintPanel09 panel= painter.paintPanel;
	BrushDialog09 dialog;

	@After
	public void closeWindows() throws Exception {
		// Disposal fires windowClosed events, which are queued behind this task rather than run
		// inside it.
		SwingUtilities.invokeAndWait (() -> { for (Window w: Window.getWindows()) w.dispose(); });
		SwingUtilities.invokeAndWait (() -> {});	// runs the windowClosed handlers
		// The owner frame is static, so it is cleared by hand, or a later test would find a frame
		// left over from this one.
		BrushFrame09.frame= null;
	}

	// As the 円 item does it, on the event thread.
	void ovalDialog(Color color) throws Exception {
		SwingUtilities.invokeAndWait (() -> {
			// A 25 by 25 dialog, whose centre pixel is (12,12).
			dialog= BrushFrame09.createDialog (panel, new Dimension (25, 25));
			dialog.drawOval (color);
		});
	}

	@Test
	public void ovalDialogBecomesTheBrush() throws Exception {
		ovalDialog (Color.RED);
		SwingUtilities.invokeAndWait (() -> {
			assertSame (dialog.bufImg, panel.brushImg);
			// The oval fills the centre opaque red but leaves the corner fully transparent, and
			// the title is the colour's ARGB value in hex.
			assertEquals (0xffff0000, dialog.bufImg.getRGB (12, 12));
			assertEquals (0, dialog.bufImg.getRGB (0, 0));
			assertEquals ("ffff0000", dialog.getTitle());
		});
	}

	@Test
	public void dialogSetsAlphaGrabOffsetAndSizeAndActivationRestoresIt() throws Exception {
		ovalDialog (Color.RED);
		BrushDialog09 red= dialog;
		SwingUtilities.invokeAndWait (() -> {
			// A scroll value of 30 gives alpha 0.3, and a click at (10,5) gives the grab offset
			// (-10,-5).
			red.scrollBar.setValue (30);
			red.brushPanel.dispatchEvent (new MouseEvent (red.brushPanel, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 5, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals (0.3f, panel.alpha, 0.001f);
		assertEquals (-10, panel.move_x);
		assertEquals (-5, panel.move_y);

		// The blue dialog now takes over the brush, and the panel's settings are scrambled before
		// red's activation listeners are called directly, which must restore red's image, alpha
		// and offset.
		ovalDialog (Color.BLUE);
		SwingUtilities.invokeAndWait (() -> {
			panel.alpha= 0.8f;
			panel.move_x= panel.move_y= 0;
			for (WindowListener l: red.getWindowListeners()) l.windowActivated (new WindowEvent (red, WindowEvent.WINDOW_ACTIVATED));
		});
		assertSame (red.bufImg, panel.brushImg);
		assertEquals (0.3f, panel.alpha, 0.001f);
		assertEquals (-10, panel.move_x);
		assertEquals (-5, panel.move_y);

		// Growing the dialog by the panel's own size doubles the panel, and so the brush.
		SwingUtilities.invokeAndWait (() -> {
			Dimension grow= red.brushPanel.getSize();
			// 25 + 25 = 50, so the brush should grow from 25 to 50 pixels square.
			red.setSize (red.getWidth() + grow.width, red.getHeight() + grow.height);
			red.validate();
		});
		// The resize reaches the brush later, through queued events, so this polls for up to five
		// seconds.
		long end= System.currentTimeMillis() + 5000;
		while (((BufferedImage) panel.brushImg).getWidth() != 50 && System.currentTimeMillis() < end) Thread.sleep (50);
		SwingUtilities.invokeAndWait (() -> {
			BufferedImage brush= (BufferedImage) panel.brushImg;
			assertEquals (50, brush.getWidth());
			assertEquals (50, brush.getHeight());
			assertEquals (0xffff0000, brush.getRGB (25, 25));
			assertTrue (painter.brushResized());
		});
	}

	@Test
	public void oneOwnerFrameClearedOnCloseOrThePainterFrame() throws Exception {
		ovalDialog (Color.RED);
		SwingUtilities.invokeAndWait (() -> {
			// createDialog makes one BrushFrame09, stores it in the static field and makes it the
			// dialog's owner, while a second constructor call must throw.
			assertTrue (BrushFrame09.frame instanceof BrushFrame09);
			assertSame (BrushFrame09.frame, dialog.getOwner());
			assertThrows (Exception.class, () -> new BrushFrame09());
			BrushFrame09.frame.dispatchEvent (new WindowEvent (BrushFrame09.frame, WindowEvent.WINDOW_CLOSING));
		});
		// Checked in a later task, after the closing event has been handled.
		SwingUtilities.invokeAndWait (() -> assertNull (BrushFrame09.frame));

		SwingUtilities.invokeAndWait (() -> {
			PainterFrame09 painterFrame= new PainterFrame09();
			// When the panel belongs to a PainterFrame09, that frame owns the dialog instead.
			BrushDialog09 owned= BrushFrame09.createDialog (painterFrame.painter.paintPanel, new Dimension (25, 25));
			assertSame (painterFrame, owned.getOwner());
		});
	}
}
