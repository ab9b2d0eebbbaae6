import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.*;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/* Starts the real MIDlet in the emulator, once a JVM, and uses it as a user does */
public class Phone {
	static PuzzleBobbleS40 midlet;
	static GameCanvas canvas;

	@BeforeClass
	public static void start() throws Exception {
		Headless.main(new String[] { "--appclassloader", "system", "PuzzleBobbleS40" });
		midlet = (PuzzleBobbleS40) MIDletBridge.getCurrentMIDlet();
		canvas = (GameCanvas) shown(GameCanvas.class);
	}

	/* waits until a screen of the class k is shown */
	static Displayable shown(Class k) throws InterruptedException {
		Displayable d = null;
		for (int i = 0; i < 300 && !k.isInstance(d = Display.getDisplay(midlet).getCurrent()); i++)
			Thread.sleep(10);
		assertTrue(k.getName(), k.isInstance(d));
		return d;
	}

	/* presses the soft key with this label */
	static void press(String label) {
		Displayable d = Display.getDisplay(midlet).getCurrent();
		Vector v = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI();
		for (int i = 0; i < v.size(); i++) {
			Command c = ((CommandUI) v.elementAt(i)).getCommand();
			if (c.getLabel().equals(label))
				((CommandListener) d).commandAction(c, d);
		}
	}

	/* presses the pad's centre */
	static void fire() throws Exception {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(canvas.getKeyCode(Canvas.FIRE));
		Thread.sleep(200);
	}

	/* Menu, then the item and the soft key */
	static List choose(String item, String key) throws Exception {
		press("Menu");
		List l = (List) shown(MenuScreen.class);
		for (int i = 0; i < l.size(); i++)
			if (l.getString(i).equals(item))
				l.setSelectedIndex(i, true);
		press(key);
		return l;
	}

	/* the menu's items, through Menu and Back */
	static String menu() throws Exception {
		List l = choose("", "Back");
		shown(GameCanvas.class);
		String s = "";
		for (int i = 0; i < l.size(); i++)
			s += l.getString(i) + ",";
		return s;
	}
}
