import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The list holds one item at index 0 whose label switches between "Sound on " and "Sound off".
 */
class SettingScreen extends List implements CommandListener {	/* Commands */	
	private final Command ok;
	private final Command back;

	/* the MIDlet */
	private final PuzzleBobbleS40 mMidlet;

	/* not used by this screen */

	private boolean Continue_Flg;
	
	public SettingScreen(PuzzleBobbleS40 mMidlet) {
		
		super("Settings", Choice.IMPLICIT);
		
		ok = new Command("Change", Command.OK,1);
		back = new Command("Back", Command.CANCEL, 1);
		
		/* initialize the MIDlet */
		this.mMidlet = mMidlet;

		/* set the sound item text from the current sound state */
		if (this.mMidlet.GetSoundState())
			super.insert(0, "Sound on ", null);

		else
			super.insert(0, "Sound off", null);

		/* add the commands through the widget class */
		super.addCommand(ok);
		super.addCommand(back);

		/* set the listener for when a menu item is selected */
		super.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {		/* what was selected? */		String item = super.getString(super.getSelectedIndex());
		
		/*
		 * if the SettingScreen.ok command was selected, change the sound
		 * setting and the text of the sound item
		 */
		if (c == ok || c == SELECT_COMMAND) {
			// The trailing space is part of the label and must match the inserted text exactly.
			if (item.equals("Sound on ")) {
				/* reset the sound settings */
				mMidlet.ResetSoundState();
				/* change the text of the sound item */
				super.delete(0);
				// Delete then insert at index 0 replaces the label, so the list never holds more
				// than one item.
				super.insert(0, "Sound off", null);

			} else if (item.equals("Sound off")) {
				/* set the sound settings */
				mMidlet.SetSoundState();
				/* change the text so the user can undo their selection */
				super.delete(0);
				super.insert(0, "Sound on ", null);
			}
		}

		/*
		 * else if the SettingScreen.back command was selected, then go back to
		 * the menu
		 */
		else if (c == back) {
			mMidlet.SettingScreenBackRequest();
		}
	}
}
