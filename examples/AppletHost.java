// Stands in for an applet viewer, which Java 17 no longer ships: it does only the host's part.
// It makes the Painter09 applet, calls init(), shows it in a window and exits when that closes.
// Start after the build: java -cp target/classes examples/AppletHost.java
import javax.swing.JFrame;

import paint.Painter09;

public class AppletHost {
	public static void main(String[] args) {
		Painter09 applet= new Painter09();
		applet.init();
		JFrame window= new JFrame("Painter (applet)");
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setContentPane(applet);
		window.setBounds(0, 0, 300, 300);
		window.setVisible(true);
	}
}
