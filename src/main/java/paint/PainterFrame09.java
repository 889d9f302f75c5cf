/*
 * Desktop window that hosts a Painter09 as its content and offers itself as owner for brush
 * dialogs. It takes BrushFrame09.frame when the slot is free and on close releases it only if it
 * still holds it.
 */
package paint;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

/**
* ペインターアプリの「メイン」
*/

class PainterFrame09 extends JFrame implements WindowListener {
	Painter09 painter;

	// コンストラクタ。ブラシダイアログの親フレームとしても登録する
	PainterFrame09(){
		if (BrushFrame09.frame	== null) {	//ダイアログの親フレームとして登録
			BrushFrame09.frame= this;
		}
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE );
		// init() is not called here, so flagApplet stays false and open and save use file
		// choosers.
		painter= new Painter09();
		this.setContentPane(painter);
		this.setTitle("Painter");
		this.setBounds(0, 0, 300, 300);
		this.setVisible(true);
		this.addWindowListener (this);
	}
	public void windowActivated(WindowEvent arg0) {
	}
	public void windowClosed(WindowEvent arg0) {
		// The check leaves a BrushFrame09 that claimed the slot untouched.
		if (BrushFrame09.frame== this) {
			BrushFrame09.frame= null;	
		}
	}
	public void windowClosing(WindowEvent arg0) {
		// Disposing leads to windowClosed, which releases the owner slot.
		this.dispose();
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
