/*
 * Choosing Exit from the menu must leave the emulator with a different current MIDlet.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Phone {
	@Test
	public void exitEndsTheMIDlet() throws Exception {
		choose("Exit", "Select");
		Thread.sleep(500);
		assertTrue(MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
