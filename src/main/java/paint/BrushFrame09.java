/*
 * Keeps one static owner window for every brush dialog: createDialog reuses frame when it is set,
 * which PainterFrame09 does for itself, and otherwise builds a BrushFrame09 whose constructor
 * claims the slot and refuses a second instance. Closing this frame clears the slot, so the next
 * createDialog builds a new owner.
 */
package paint;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class BrushFrame09 extends JFrame implements WindowListener{

	public static JFrame frame;	//本体はシングルトンにしたい。
	
	// ☆ 複数のダイアログに対する、唯一の Frame。親としたい。
	public static BrushDialog09 createDialog (PaintPanel09 paintPanel, Dimension imgSize){
		Point center= new Point(0,0);
		// Screen position of the paint panel's top-left corner; the new dialog is placed there.
		SwingUtilities.convertPointToScreen(center, paintPanel);
		if (frame== null) {	// 作成されていなければ、ペインターの位置を借りて作成。
			try {
				frame= new BrushFrame09();
			} catch (Exception e) {
				// Callers get null when the constructor throws.
				return null;
			}
			// An owner built here sits 150 px left of the panel.
			frame.setLocation (center.x- 150, center.y);
		}
		BrushDialog09 dialog= new BrushDialog09 (frame, paintPanel, imgSize);
		dialog.setLocation (center.x, center.y);
		return dialog;
	}
	
	public BrushFrame09() throws Exception{
		if (frame!= null) {
			throw new Exception ("複数の生成は、できません");
		}
		if (frame== null) {
			// The slot is claimed before pack and setVisible run.
			frame= this;	//仮(シングルトン化)
		}
		setTitle ("Owner Brushes Frame");
		this.pack();
		this.setVisible (true);
		this.addWindowListener (this);
	}

	public void windowActivated(WindowEvent arg0) {
	}

	public void windowClosed(WindowEvent arg0) {
		frame= null;	//参照を消す。
	}

	public void windowClosing(WindowEvent arg0) {
		this.dispose();	//ここで本体のdispose() もクリアされる。
	}

	public void windowDeactivated(WindowEvent arg0) {
	}

	public void windowDeiconified(WindowEvent arg0) {
	}
	public void windowIconified(WindowEvent arg0) {
	}
	public void windowOpened(WindowEvent arg0) {
	}

}
