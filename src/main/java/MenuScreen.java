import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Items are identified by their label text, so each label appended here must match a string
 * compared in commandAction exactly.
 */
class MenuScreen extends List implements CommandListener {
	/* Commands */
	private final Command ok;
	private final Command back;
	/* the MIDlet */
	private final PuzzleBobbleS40 mMidlet;

	/* Whether the Continue option is displayed or not */
	private boolean Continue_Flg;

	public MenuScreen(PuzzleBobbleS40 mMidlet) {
		super("PuzzleBobble", Choice.IMPLICIT);
		
		ok = new Command("Select", Command.OK, 1);
		back = new Command("Back", Command.CANCEL, 1);
		
		/* initialize the MIDlet */
		this.mMidlet = mMidlet;

		/* the menu starts without a Continue option */
		Continue_Flg = false;

		/* add the Choices for New Game, Settings, Instructions, About and Exit */
		super.append("New Game", null);
		super.append("Settings", null);
		super.append("Instructions", null);
		super.append("About", null);
		super.append("Exit", null);

		/* add the menu item Commands through the widget class */
		super.addCommand(ok);
		// Back returns to the game canvas, the same path as choosing Continue.
		super.addCommand(back);

		/* set the listener for when a menu item is selected */
		super.setCommandListener(this);
	}


	/*
	 * called when a menu item is selected or when they exit the Menu. method
	 * will set the current Display or exit the MIDlet depending on which
	 * command was used and which item is selected
	 */
	public void commandAction(Command c, Displayable d) {
		
		/* what was selected? */
		String item = super.getString(super.getSelectedIndex());
		
		/*
		 * if the MenuScreen.ok command was selected, set the current menu Item
		 * to that Display, start a new game, or exit the game
		 */
		if (c == ok || c == SELECT_COMMAND) {
			// Continue is checked first because, once shown, it sits at index 0 above New Game.
			if (item.equals("Continue")) {
				/* go back to the GameCanvas Display */
				mMidlet.MenuScreenBackRequest();

			} else if (item.equals("New Game")) {
				/* show the Continue option in the menu from now on */
				SetContinue();
				/* then start a new game */
				mMidlet.NewGameScreenRequest();

			} else if (item.equals("Settings")) {
				/* set the current main menu Item to the Settings menu */
				mMidlet.SettingScreenRequest();

			} else if (item.equals("Instructions")) {
				/*
				 * set the current main menu Item to the InstructionsScreen
				 * menu
				 */
				mMidlet.InstructionsScreenRequest();

			} else if (item.equals("About")) {
				/* set the current main menu Item to the AboutScreen menu */
				mMidlet.AboutScreenRequest();

			} else if (item.equals("Exit")) {
				/* exit the MIDlet */
				mMidlet.exitApp();
			}
		}

		/*
		 * else if the MenuScreen.back command was selected, then go back to
		 * the game
		 */
		else if (c == back) {
			/* go back to the GameCanvas Display */
			mMidlet.MenuScreenBackRequest();
		}
	}

	
		/*
		 * method to add the "Continue" choice as the first item of the menu,
		 * if it is not displayed yet; Continue_Flg keeps track of whether it
		 * is displayed
		 */
		public void SetContinue() {
			// The flag makes repeated calls harmless: New Game calls this here and again through
			// NewGameScreenRequest, and only one Continue is ever inserted.
			if (!Continue_Flg) {
				// Continue always goes in at index 0, which RemoveContinue relies on.
				super.insert(0, "Continue", null);

				/* the Continue option is displayed, so set Continue_Flg */
				Continue_Flg = true;
			}
		}

	/*
	 * method to remove the "Continue" choice through the widget class. see
	 * SetContinue() for more details
	 */
	public void RemoveContinue() {
		if (Continue_Flg) {
			// Index 0 is Continue only while the flag is set, so the guard keeps this from
			// deleting New Game.
			super.delete(0);

			/* the Continue option is no longer displayed, so unset Continue_Flg */
			Continue_Flg = false;
		}
	}	
}
