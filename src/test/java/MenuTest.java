/*
 * Checks the menu screens through the emulated phone: the first screen, the menu's items, the
 * sound setting toggled both by Change and by Fire, and the Instructions and About forms with
 * their Back commands.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.*;

import org.junit.Test;

/* no game starts here, so the canvas keeps its start state */
public class MenuTest extends Phone {
	@Test
	public void startShowsTheCanvasWithItsTitleSign() throws Exception {
		assertEquals(canvas, shown(GameCanvas.class));
		assertEquals(GameCanvas.SIGN, canvas.state);
	}

	@Test
	public void menuOpensTheListAndBackReturnsToTheCanvas() throws Exception {
		assertEquals("New Game,Settings,Instructions,About,Exit,", menu());
	}

	@Test
	public void settingsChangeFlipsTheSoundEachTime() throws Exception {
		choose("Settings", "");
		fire();
		List l = (List) shown(SettingScreen.class);
		for (int i = 0; i < 3; i++) {
			boolean on = canvas.GetSoundState();
			// The first item's label shows the current sound state, and the two texts are padded
			// to equal length.
			assertEquals(on ? "Sound on " : "Sound off", l.getString(0));
			// The second round uses Fire and the first and third use the Change command, so both
			// ways of toggling are tested.
			if (i == 1)
				fire();
			else
				press("Change");
			assertEquals(!on, canvas.GetSoundState());
		}
		press("Back");
		shown(MenuScreen.class);
		press("Back");
		shown(GameCanvas.class);
	}

	@Test
	public void instructionsAndAboutShowTheirTextAndBackReturnsToTheMenu() throws Exception {
		choose("Instructions", "Select");
		assertEquals(1, ((Form) shown(InstructionsScreen.class)).size());
		press("Back");
		shown(MenuScreen.class);
		press("Back");
		choose("About", "Select");
		assertEquals(1, ((Form) shown(AboutScreen.class)).size());
		press("Back");
		shown(MenuScreen.class);
		press("Back");
		shown(GameCanvas.class);
	}
}
