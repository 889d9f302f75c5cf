/*
 * Builds the painter's menus over a PaintPanel09 and routes every menu action through
 * actionPerformed by comparing the event source with the items. Brush items open brush dialogs
 * through BrushFrame09.createDialog and fill them, open and save move the canvas image in and out
 * through ImageIO, and openImage and setFileChooser share the file and directory fields so each
 * chooser starts at the last file used. init switches to applet mode, where open reads a bundled
 * image and save and exit are disabled.
 */
package paint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.swing.JApplet;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
* アプリケーションとアプレットの「ペインターアプリ」メイン（サンプル）
*/

public class Painter09 extends JApplet implements ActionListener {
	public boolean flagApplet;
	public boolean ovalBrushCreated;  // 円ブラシを作成したら true
	PaintPanel09 paintPanel;
	JMenuItem itemOpen= new JMenuItem("開く");
	JMenuItem itemSave= new JMenuItem("保存");
	JMenuItem itemExit= new JMenuItem("終了");
	JMenuItem itemOval= new JMenuItem("円");
	JMenuItem  itemImg= new JMenuItem("画像");
	/**
	 * Last chosen file; it also supplies the title of an image brush dialog.
	 */
	File file;
	File directory;

	//コンストラクタ　ペインターアプリのメイン
	public Painter09() {
		// メイン要素の紐づけ（クラスセット・)
		paintPanel= new PaintPanel09();
		this.setContentPane (paintPanel);

		// メニュー処理などを初期化
		JMenuBar menuBar= new JMenuBar();
		this.setJMenuBar (menuBar);
		JMenu fileMenu = new JMenu("ファイル");
		menuBar.add (fileMenu);
		fileMenu.add (itemOpen);
		fileMenu.add (itemSave);
		fileMenu.addSeparator();
		fileMenu.add (itemExit);
		JMenu brushMenu= new JMenu ("ブラシ");
		menuBar.add (brushMenu);
		brushMenu.add ( itemOval);
		brushMenu.add ( itemImg );
		itemExit.addActionListener (this);
		itemOval.addActionListener (this);
		itemImg.addActionListener (this);
		itemOpen.addActionListener (this);
		itemSave.addActionListener (this);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object source= arg0.getSource();
		if ( source == itemOval ) {
			// Starts the chooser on blue; a cancel returns null and no dialog is made.
			Color selectColor= JColorChooser.showDialog (this, "色を選択ください", new Color (0, 0, 255));
			if ( selectColor != null ){
				// Each choice makes a new 25 by 25 dialog; earlier brush dialogs stay open and
				// become the brush again when activated.
				BrushDialog09 brushDialog= BrushFrame09.createDialog (paintPanel, new Dimension (25,25));
				brushDialog.drawOval(selectColor);
				ovalBrushCreated= true;
			}
		} else if (source == itemImg) {
			BufferedImage image= openImage();
			if (image!= null) {
				// The image becomes a new brush dialog of its own size, titled with the file name.
				BrushDialog09 brushDialog= BrushFrame09.createDialog (paintPanel, new Dimension (image.getWidth(), image.getHeight()));
				brushDialog.drawImage (image, file.getName());
			}
		} else if (source == itemOpen) {
			if (flagApplet) {
				// In applet mode the image is read from sample.png beside this class instead of
				// through a chooser; a failure is only printed and the canvas stays as it was.
				URL url = getClass().getResource("sample.png");
				try {
					paintPanel.offscrImg = ImageIO.read(url);
				} catch (Exception e) {
					System.out.println("Error:" + e.toString());
				}
				paintPanel.repaint();
			} else {
				BufferedImage image= openImage();
				// On failure or cancel the canvas keeps its previous image.
				if (image!= null) {
					paintPanel.offscrImg = image;
				}
				paintPanel.repaint();
	        }
		} else if (source== itemSave) {	// 保存
	        JFileChooser chooser= new JFileChooser();
	        // Writer format names, so only formats ImageIO can write are offered.
	        MyFilter[] filters= MyFilter.getFilters ('w');
	        for (int i = 0; i < filters.length; i++) {
				chooser.addChoosableFileFilter(filters[i]);
			}
	        setFileChooser (chooser);
	        if (chooser.showSaveDialog (this)== JFileChooser.APPROVE_OPTION) {
	            file = chooser.getSelectedFile();
	            directory= chooser.getCurrentDirectory();
	            String fileName= file.getName();
	            // The format comes from the typed name, not the selected filter: "temp.png" gives
	            // "png".
	            String suf= fileName.substring (fileName.lastIndexOf (".")+ 1);
	            try {
				    // The cast holds because offscrImg starts as a BufferedImage and ImageIO.read
				    // also returns one.
				    // write() returns false when no writer takes the canvas in that format.
				    if (!ImageIO.write ((BufferedImage) paintPanel.offscrImg,  suf, file)) {
				    	throw new IOException ("no writer: " + suf);
				    }
				} catch (Exception e) {
					JOptionPane.showMessageDialog (this, "ファイル保存に失敗しました。");
					return ;
				}
	        }
		} else if (source== itemExit) {
			System.exit(0);
		}
	}
	

	@Override
	public void init() {
		flagApplet= true;
		itemSave.setEnabled( false);
		itemExit.setEnabled( false);
	}

	/**
	 * 開く・画像ブラシ共通。画像ファイルを選んで読む。取り消しは null、読めないときはメッセージを出して null。
	 * read() returns null for a file that is no image, and that takes the same failure path.
	 */
	public BufferedImage openImage() {
		JFileChooser chooser = new JFileChooser ();
		MyFilter[] myFilters= MyFilter.getFilters ( 'r' );
		for (int i = 0; i < myFilters.length; i++) {
			chooser.addChoosableFileFilter (myFilters[i]);
		}
		setFileChooser(chooser);
		if (chooser.showOpenDialog (this)!= JFileChooser.APPROVE_OPTION) {
			return null;
		}
		file= chooser.getSelectedFile();
		directory= chooser.getCurrentDirectory();
		try {
			// requireNonNull turns a null result into an exception, so one catch handles both
			// failures.
			return Objects.requireNonNull (ImageIO.read(file));
		} catch (Exception e) {
			JOptionPane.showMessageDialog (this, "ファイルオープンに失敗しました。");
			return null;
		}
	}

	public boolean isOvalBrushCreated () {
		return ovalBrushCreated;
	}
	
	public void setFileChooser(JFileChooser chooser) {
		if (directory== null) {
        	// Used only on the first call; later calls start in the directory the previous chooser
        	// ended in.
        	String tempDirectoryPath= System.getProperty ("user.home")+ "\\My Documents\\My Pictures";
        	System.out.println (tempDirectoryPath);
            directory= new File (tempDirectoryPath);
		}
		if (file== null) {
			// The first chooser proposes temp.png, which also makes png the default save format.
			file= new File("temp.png");
		}
        chooser.setSelectedFile(file);
        chooser.setCurrentDirectory(directory);
	}
	
	// ペイントペインの紐づけデータ
	public boolean brushResized() {
		return paintPanel.brushResized;
	}

	public static void main(String[] args) {
		// Starts as a desktop application; the frame creates the Painter09.
		new PainterFrame09();
	}
}
