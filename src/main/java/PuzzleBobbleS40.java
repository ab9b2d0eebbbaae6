import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PuzzleBobbleS40 extends MIDlet {
	
	private Display mDisplay;

	private GameCanvas gCv;
	private MenuScreen mMenu;
	private SettingScreen mSetting;
	private AboutScreen mAbout;
	private InstructionsScreen mInstruction;
	
	/**
	 * GameCanvas must exist before SettingScreen, whose constructor reads the sound state through
	 * gCv.
	 */
	public PuzzleBobbleS40() {
		mDisplay = Display.getDisplay(this); 
		gCv = new GameCanvas(this); 
		mMenu = new MenuScreen(this); 
		mSetting = new SettingScreen(this); 
		mAbout = new AboutScreen(this); 
		
		mInstruction = new InstructionsScreen(this); 
		
		gCv.initSign();
		
		Display.getDisplay(this).setCurrent(gCv);
	}

//push back logic: GameCanvas->MenuScreen->GameCanvas
	
	public void startApp() {
		// startApp runs at launch and again after every pause, so the canvas is resumed each time.
		gCv.resumePlease(); 
	}

	public void pauseApp() {
		
	}
		
	public void destroyApp(boolean unconditional) { 

	}

	/**
	 * The platform does not call destroyApp when the MIDlet itself calls notifyDestroyed, so it is
	 * called here first.
	 */
	public void exitApp() {
		destroyApp(false);

		notifyDestroyed();
	}

	// MenuScreen calls

	/**
	 * Requested when View the Menu
	 */
	public void MenuScreenRequest() {
		mDisplay.setCurrent(mMenu);
	}
	
	/**
	 * The canvas is resumed before it becomes current again.
	 */
	public void MenuScreenBackRequest() {
		// go back to the GameCanvas Display
		gCv.resumePlease();
		mDisplay.setCurrent(gCv);
	}
	
	public void MenuScreenSetContinue() {
		mMenu.SetContinue();
	}
	
	public void MenuScreenRemoveContinue() {
		mMenu.RemoveContinue();
	}
	
	
	/**
	 * Continue is added before the game starts, so the next visit to the menu offers it.
	 */
	public void NewGameScreenRequest() {
		mMenu.SetContinue();
		gCv.NewGameStart();

		mDisplay.setCurrent(gCv);
	}

	public void GameScreenRequest() {
		mDisplay.setCurrent(gCv);
	}

	
	public void SettingScreenRequest() {
		mDisplay.setCurrent(mSetting);
	}	
	
	public void SettingScreenBackRequest() {
		mDisplay.setCurrent(mMenu);
	}	
		
	public void AboutScreenRequest() {
		mDisplay.setCurrent(mAbout);
	}
	
	public void AboutScreenBackRequest() {
		mDisplay.setCurrent(mMenu);
	}	
	
	
	// SettingScreen calls
	/**
	 * Returns the sound state held by the game canvas
	 */
	public boolean GetSoundState() {
		return gCv.GetSoundState();
	}
	
	/**
	 * Resets the sound state of the game canvas
	 */
	public void ResetSoundState() {
		gCv.ResetSoundState();
	}
	
	/**
	 * Sets the sound state of the game canvas
	 */
	public void SetSoundState() {
		gCv.SetSoundState();
	}
	
	// InstructionsScreen calls
	public void InstructionsScreenRequest() {
		mDisplay.setCurrent(mInstruction);
	}	
	
	public void InstructionScreenBackRequest() {
		mDisplay.setCurrent(mMenu);
	}		
}
