/*
 * A form titled Instructions shows the rules and key bindings as one text item, with a Back
 * command that it handles itself by asking the MIDlet to return to the menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class InstructionsScreen extends Form implements CommandListener {
	private final Command back;

	/* the MIDlet */
	private final PuzzleBobbleS40 mMidlet;

	public InstructionsScreen(PuzzleBobbleS40 mMidlet) {
		super("Instructions");
		back = new Command("Back", Command.BACK, 1);
		this.mMidlet = mMidlet;
		// One append gives the form a single item, which MenuTest checks with size().
		super.append("Left and Right (4 and 6) aim, Fire (5) shoots. Three or more touching bubbles of "
				+ "one colour burst, and bubbles no longer held to the top fall. Clear the board to win; "
				+ "a bubble that stops on the line loses. Menu opens the menu.");
		super.addCommand(back);
		super.setCommandListener(this);
	}

	/* Back goes back to the menu */
	public void commandAction(Command c, Displayable d) {
		if (c == back)
			mMidlet.InstructionScreenBackRequest();
	}
}
