/*
 * Builds file chooser filters from the image formats ImageIO can write or read and matches files
 * by their last extension. getFilters makes one filter per distinct format name, and accept keeps
 * directories plus files whose suffix equals that name.
 */
package paint;

import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.filechooser.FileFilter;

// FileFilter を継承し、独自のフィルタを作成し、FileChooserにまとめて追加

class MyFilter extends FileFilter{
	String description;
	String extension;

	public MyFilter(String typeName, String extension) {
		this.description=typeName;
		this.extension=extension;
	}

	public static MyFilter[] getFilters(char type){	//w--write/r--read
		String[] formatNames;
		// 'w' selects writer names; any other character selects reader names.
		if (type== 'w') formatNames= ImageIO.getWriterFormatNames();
		else formatNames= ImageIO.getReaderFormatNames();
		ArrayList<MyFilter> myFilters= new ArrayList<MyFilter>();
		for (int i = 0; i < formatNames.length; i++) {
			// Names that differ only in case, such as "png" and "PNG", end up as one filter
			// because each name is lowercased before the duplicate check.
			String lowerCase= formatNames[i].toLowerCase();
			MyFilter myFilter= new MyFilter(lowerCase+ "の拡張子ファイル", lowerCase);
			boolean registered= false;	// 同じ拡張子が既に登録済みか
			for (MyFilter checker:myFilters) {
				if (checker.extension.equals(lowerCase)) {
					registered= true;
					break;
				}
			}
			if (registered== false) {
				myFilters.add(myFilter);
			}
		}
		return myFilters.toArray(new MyFilter[0]);
	}

	// FileFilterオーバーライド。ディレクトリは常に表示する
	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		String fileName= file.getName();
		int dotIndex = fileName.lastIndexOf('.');
		// Text after the last dot, compared ignoring case: "photo.PNG" matches "png", while a name
		// with no dot is rejected.
		String fileSuffix= fileName.substring(dotIndex+ 1);
		if (dotIndex != -1) {
			return fileSuffix.equalsIgnoreCase(extension);
		}
		else 		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
	
}
