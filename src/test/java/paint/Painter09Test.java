/*
 * Tests the Painter09 menu commands by calling actionPerformed with each item on the event thread,
 * while a Swing Timer answers whatever window the command opens. A file chooser is given the
 * test's file and approved, and a message dialog's text is appended to messages before the dialog
 * is closed. The tests cover saving and reopening the canvas, failures that show a message and
 * leave the canvas alone, an image brush, and what init turns off. Files live in a
 * TemporaryFolder, and @After clears windows and the static owner frame, as in BrushTest.
 */
package paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Painter09Test {
	@Rule
	public TemporaryFolder folder= new TemporaryFolder();
	Painter09 painter= new Painter09();
	PaintPanel09 panel= painter.paintPanel;
	String messages= "";

	@After
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait (() -> { for (Window w: Window.getWindows()) w.dispose(); });
		SwingUtilities.invokeAndWait (() -> {});	// runs the windowClosed handlers
		BrushFrame09.frame= null;
	}

	// Chooses the menu item on the event thread. A file chooser it shows gets the file and is
	// approved; a message it shows is kept and dismissed.
	void choose(JMenuItem item, File file) throws Exception {
		// A modal dialog keeps dispatching events while invokeAndWait waits for it, so the timer's
		// ticks still reach the dialog.
		Timer timer= new Timer (100, e -> {
			for (Window w: Window.getWindows()) {
				if (!w.isShowing() || !(w instanceof JDialog)) continue;
				Component c= ((JDialog) w).getContentPane().getComponent (0);
				if (c instanceof JFileChooser) {
					((JFileChooser) c).setSelectedFile (file);
					((JFileChooser) c).approveSelection();
				} else if (c instanceof JOptionPane) {
					// Messages are joined with no separator, so the tests compare the combined
					// text.
					messages+= ((JOptionPane) c).getMessage();
					w.dispose();
				}
			}
		});
		timer.start();
		SwingUtilities.invokeAndWait (() -> painter.actionPerformed (new ActionEvent (item, ActionEvent.ACTION_PERFORMED, "")));
		// Stopped so that it cannot act on windows from later steps.
		timer.stop();
	}

	File textFile() throws Exception {
		File text= folder.newFile ("notes.txt");
		Files.writeString (text.toPath(), "no image");
		return text;
	}

	@Test
	public void saveWritesTheCanvasAndOpenLoadsIt() throws Exception {
		File png= new File (folder.getRoot(), "picture.png");
		((BufferedImage) panel.offscrImg).setRGB (3, 4, 0xff00ff00);
		choose (painter.itemSave, png);
		assertEquals (0xff00ff00, ImageIO.read (png).getRGB (3, 4));

		panel.offscrImg= new BufferedImage (10, 10, BufferedImage.TYPE_4BYTE_ABGR);
		choose (painter.itemOpen, png);
		BufferedImage canvas= (BufferedImage) panel.offscrImg;
		assertEquals (250, canvas.getWidth());
		assertEquals (0xff00ff00, canvas.getRGB (3, 4));
		assertEquals ("", messages);
	}

	@Test
	public void failedOpenOrSaveShowsTheMessageAndKeepsTheCanvas() throws Exception {
		Image canvas= panel.offscrImg;
		// A missing file and a non-image each give the open failure once, and the canvas stays the
		// same object.
		choose (painter.itemOpen, new File (folder.getRoot(), "missing.png"));
		choose (painter.itemOpen, textFile());
		assertEquals ("ファイルオープンに失敗しました。ファイルオープンに失敗しました。", messages);
		assertSame (canvas, panel.offscrImg);

		// No writer takes the alpha canvas as JPEG.
		messages= "";
		File jpg= new File (folder.getRoot(), "picture.jpg");
		choose (painter.itemSave, jpg);
		assertEquals ("ファイル保存に失敗しました。", messages);
		assertFalse (jpg.exists());
	}

	@Test
	public void imageBrushTakesThePickedImageAndRefusesANonImage() throws Exception {
		// A 30 by 20 image saved as PNG is picked as the brush, then a non-image pick fails and
		// leaves that brush in place.
		BufferedImage image= new BufferedImage (30, 20, BufferedImage.TYPE_INT_RGB);
		image.setRGB (5, 6, 0xff123456);
		File png= new File (folder.getRoot(), "brush.png");
		ImageIO.write (image, "png", png);
		choose (painter.itemImg, png);
		choose (painter.itemImg, textFile());
		assertEquals ("ファイルオープンに失敗しました。", messages);
		SwingUtilities.invokeAndWait (() -> {
			BufferedImage brush= (BufferedImage) panel.brushImg;
			assertEquals (30, brush.getWidth());
			assertEquals (20, brush.getHeight());
			assertEquals (0xff123456, brush.getRGB (5, 6));
			// Exactly one brush dialog should be showing, titled with the picked file's name.
			int dialogs= 0;
			for (Window w: Window.getWindows()) {
				if (w instanceof BrushDialog09 && w.isShowing()) {
					dialogs++;
					assertEquals ("brush.png", ((BrushDialog09) w).getTitle());
				}
			}
			assertEquals (1, dialogs);
		});
	}

	@Test
	public void appletTurnsOffSaveAndExitAndOpensTheSample() throws Exception {
		// After init, Save and Exit are disabled, and Open is expected to load a 250-wide image
		// that is white at (100,100), with null handed to any chooser that appears.
		painter.init();
		assertFalse (painter.itemSave.isEnabled());
		assertFalse (painter.itemExit.isEnabled());
		choose (painter.itemOpen, null);
		BufferedImage canvas= (BufferedImage) panel.offscrImg;
		assertEquals (250, canvas.getWidth());
		assertEquals (0xffffffff, canvas.getRGB (100, 100));
	}
}
