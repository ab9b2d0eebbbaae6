/*
 * A form titled About shows one line of text with a Back command, listens to its own commands, and
 * passes Back on to the MIDlet through AboutScreenBackRequest.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class AboutScreen extends Form implements CommandListener {
	private final Command back;

	/* the MIDlet */
	private final PuzzleBobbleS40 mMidlet;

	public AboutScreen(PuzzleBobbleS40 mMidlet) {
		super("About");
		back = new Command("Back", Command.BACK, 1);
		this.mMidlet = mMidlet;
		super.append("PuzzleBobble: a bubble shooter for MIDP 2.0 phones.\nVersion 1.0");
		super.addCommand(back);
		// Without this listener the Back press would reach no code.
		super.setCommandListener(this);
	}

	/* Back goes back to the menu */
	public void commandAction(Command c, Displayable d) {
		if (c == back)
			mMidlet.AboutScreenBackRequest();
	}
}
