/*
 * Shows one brush image in a small owned dialog and hands it to the paint panel: drawOval or
 * drawImage fills bufImg and assigns it to paintPanel.brushImg, and activating the window pushes
 * the image, grab offset and opacity again, so the most recently activated or redrawn dialog is
 * the brush in use. The scroll bar sets the opacity and a click in the image sets the grab offset.
 * Resizing the dialog rescales bufImg by the ratio of the new panel size to the old one and flags
 * the panel through brushResized.
 */
package paint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

class BrushDialog09 extends JDialog 
	implements WindowListener, ComponentListener,AdjustmentListener, MouseListener{

	PaintPanel09 paintPanel;	//本体パネル
	BufferedImage bufImg;	//このフレームに表示されているもの
	Dimension imgSize;		//上記の大きさ
	Dimension panelSize;		//パネルの大きさ
	JScrollBar scrollBar= new JScrollBar(JScrollBar.HORIZONTAL);	// 透明度調整スクロールバー
	/**
	 * Negated click position inside the brush; the panel adds it to the cursor position, so the
	 * clicked pixel lands under the cursor.
	 */
	int move_x= 0, move_y= 0;		//ブラシ描画時のアフィン変換位置
	BrushPanel brushPanel;

	// 内部クラス☆ BrushDialog の中心
	class BrushPanel extends JPanel {
		public BrushPanel (Dimension imgSize) {
			// BufferedImage の 大きさに設定の。各プロパティを設定
			BrushDialog09.this.imgSize= 	imgSize;
			this.setPreferredSize (imgSize);
			// A new TYPE_4BYTE_ABGR image starts fully transparent, so an oval brush keeps
			// transparent corners.
			bufImg= new BufferedImage (imgSize.width, imgSize.height,  BufferedImage.TYPE_4BYTE_ABGR);
		}
		public void paintComponent (Graphics g) {
			super.paintComponent (g);
			g.drawImage (bufImg, 0,0, this); //バッファーは空の点も要注意
		}
	}

	public BrushDialog09(JFrame frame, PaintPanel09 paintPanel, Dimension imgSize){
		super (frame);
		this.paintPanel=paintPanel;
		this.setDefaultCloseOperation (DISPOSE_ON_CLOSE);	//閉じたとき参照を消す
		brushPanel= new BrushPanel(imgSize);
		this.getContentPane().add (brushPanel);
		this.getContentPane().add (scrollBar, "South");
		// The value is divided by 100 wherever it is read, so the start value 50 gives the same
		// 0.5f opacity the panel starts with.
		scrollBar.setMinimum(0); scrollBar.setMaximum(100); scrollBar.setValue(50);
		this.pack();
		this.setVisible(true);
		// Read only after pack and setVisible, when the layout has given the panel its real size;
		// componentResized divides by it as the old size.
		panelSize= brushPanel.getSize (null);
		this.addWindowListener (this);
		scrollBar.addAdjustmentListener(this);
		this.addComponentListener (this);
		brushPanel.addMouseListener(this);
	}

	 // 円を描く
	  public void drawOval( Color color ) {
		Graphics g = bufImg.getGraphics();
		// The title shows the colour as ARGB hex, e.g. opaque blue gives "ff0000ff".
		setTitle (Integer.toHexString (color.getRGB()));
		g.setColor (color);
		// The oval fills the whole image and is painted over whatever bufImg already holds.
		g.fillOval (0, 0, imgSize.width, imgSize.height );
		paintPanel.brushImg= bufImg;
		this.repaint();
	}

	 // 画像を描く
	public void drawImage( Image img, String name ) {
		bufImg.getGraphics().drawImage (img, 0, 0, this);
		setTitle (name);
		paintPanel.brushImg= bufImg;
		this.repaint();
	}

	@Override
	public void windowActivated(WindowEvent e) {
		paintPanel.brushImg= bufImg;
		paintPanel.move_x= move_x;
		paintPanel.move_y= move_y;
		paintPanel.alpha= scrollBar.getValue()/100.0f;
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowClosing(WindowEvent arg0) {
	}

	public void windowDeactivated(WindowEvent arg0) {
	}

	public void windowDeiconified(WindowEvent arg0) {
	}

	public void windowIconified(WindowEvent arg0) {
	}

	public void windowOpened(WindowEvent arg0) {
	}

	public void componentHidden(ComponentEvent arg0) {
	}

	public void componentMoved(ComponentEvent arg0) {
	}
	@Override
	public void componentResized(ComponentEvent arg0) {
		Dimension oldSize= panelSize;
		panelSize= brushPanel.getSize(null);
		int imgType= bufImg.getType();
		// Scales the stored image size by how much the panel changed, in integer arithmetic: a 25
		// px brush whose panel grows from 25 to 50 px becomes 25*50/25 = 50 px, while a panel
		// shrinking from 50 to 1 px gives 25*1/50 = 0 and takes the early return.
		int newWidth= imgSize.width * panelSize.width / oldSize.width;
		int newHeight= imgSize.height * panelSize.height / oldSize.height;
		if (newWidth== 0 || newHeight== 0) {	// 0 の大きさの画像は作れないので、画像もパネルの大きさも前のまま
			panelSize= oldSize;
			return;
		}
		BufferedImage newImg= new BufferedImage (newWidth, newHeight, imgType);
		Graphics g= newImg.getGraphics();
		// Stretches the whole current image into the new size, so each further resize scales the
		// already scaled copy.
		g.drawImage (bufImg, 0, 0, newWidth, newHeight, 0, 0,  imgSize.width, imgSize.height , this);		
		bufImg= newImg;
		System.out.println (imgSize.width +"⇒"+ newWidth + "   ,  " + imgSize.height +"⇒"+ newHeight);
		imgSize.setSize (newWidth, newHeight);
		paintPanel.brushImg= bufImg;
		paintPanel.brushResized= true;
	}

	public void componentShown(ComponentEvent arg0) {
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent arg0) {
		paintPanel.alpha= scrollBar.getValue()/ 100.0f;
	}

	public void mouseEntered(MouseEvent arg0) {
	}

	public void mousePressed(MouseEvent arg0) {
	}

	public void mouseReleased(MouseEvent arg0) {
	}

	public void mouseClicked(MouseEvent e) {
		Point pos= e.getPoint();
		// A click at (10, 5) stores (-10, -5) both here and in the panel; keeping it here lets
		// windowActivated restore it when the dialog is reactivated.
		paintPanel.move_x= move_x= -pos.x;
		paintPanel.move_y= move_y= -pos.y;
	}

	public void mouseExited(MouseEvent arg0) {
	}
}
