/*
 * Holds the canvas offscrImg and stamps the current brush image onto it on each mouse press and
 * drag. The brush, its opacity and its grab offset are fields that brush dialogs set from outside;
 * the left button blends the brush in, the right button erases. paintComponent draws a fixed guide
 * rectangle and oval, then the canvas above them.
 */
package paint;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * ペインターアプリのためのパネル
 */

public class PaintPanel09 extends JPanel implements MouseMotionListener, MouseListener{

	boolean brushResized= false;		// ブラシダイアログのサイズが変更されたら true
	Image brushImg;					// ブラシ画像
	/**
	 * A 250 by 250 transparent canvas; Painter09 replaces it when opening a file and casts it to
	 * BufferedImage when saving.
	 */
	Image offscrImg= new BufferedImage (250, 250, BufferedImage.TYPE_4BYTE_ABGR);
	boolean rightMouseKey= false;	// ペイントブラシ(重ね描き)のときFalse。右クリック(消去)をTrue。
	float alpha= 0.5f;				// 透明度コントロール用
	
	int  move_x= 0, move_y= 0;		// ブラシを「つかんで」移動させるときの位置設定
	
	// パネルのコンストラクタ // 2次元画像のダミー
	public PaintPanel09 ( ) {
		// A 20 by 20 blue cross serves as the brush until a brush dialog assigns one.
		brushImg= new BufferedImage (20, 20, BufferedImage.TYPE_4BYTE_ABGR);
		Graphics imgG= brushImg.getGraphics();
		imgG.setColor (new Color (0, 0, 255));
		imgG.drawLine (0, 0, 20, 20);
		imgG.drawLine (0, 20, 20, 0);
		this.addMouseMotionListener (this);
		this.addMouseListener (this);
	}

	// ペイント。枠と楕円の上に描画済みの画像を重ねる
	 public void paintComponent(Graphics g) {
		 super.paintComponent ( g );
		 g.setColor (new Color(153,0,255) );
		 g.drawRect (5, 5, 200, 100);
		 g.drawOval (5, 5, 200, 100);
		 // The canvas is drawn last, so painted pixels cover the guide shapes while transparent
		 // ones let them show through.
		 g.drawImage ( offscrImg, 0, 0, this );

	 }
    
    // ブラシを描く
    public void drawWith(MouseEvent e) {
		Point ePos= e.getPoint();
        Graphics2D myBasisG2D = (Graphics2D) offscrImg.getGraphics();	// 透明度の設定に Graphics2D を使う。
        
        AlphaComposite alComp= null;
        // SRC_OVER blends the brush in at the chosen opacity; CLEAR erases the canvas where the
        // brush is drawn.
        if (!rightMouseKey) alComp= AlphaComposite.getInstance(AlphaComposite.SRC_OVER , alpha);
		else alComp= AlphaComposite.getInstance(AlphaComposite.CLEAR , alpha);
		myBasisG2D.setComposite (alComp);
        // Total translation is offset plus cursor: offset (-10, -5) with the cursor at (100, 40)
        // puts the brush origin at (90, 35).
        AffineTransform transform= AffineTransform.getTranslateInstance (move_x, move_y);
        {	// translate() use
        	transform.translate (ePos.x, ePos.y);
        }
		myBasisG2D.drawImage( brushImg, transform, this );	//ApplyのためPaintPanel09に紐付け
		// A new Graphics is made on each call, so each one is released here.
		myBasisG2D.dispose();
        repaint();
    }

	public void mouseDragged(MouseEvent arg0) {
		this.drawWith (arg0);
	}

	@Override
	public void mouseMoved(MouseEvent arg0) {
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
		int modEx = arg0.getModifiersEx();
		// The mode is chosen at press time and held for the drags that follow; release recomputes
		// it.
		rightMouseKey= ((modEx & InputEvent.BUTTON3_DOWN_MASK) != 0);
		this.drawWith (arg0);
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
		int modEx = arg0.getModifiersEx();
		rightMouseKey= ((modEx & InputEvent.BUTTON3_DOWN_MASK) != 0);
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
	}
}
