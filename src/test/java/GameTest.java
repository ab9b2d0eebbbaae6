/*
 * Drives a game through the emulated phone. newGame starts one from the menu and may replace the
 * board with chosen bubbles, key and shoot send key actions to the canvas, and count tallies one
 * colour on the board. The tests then read the canvas's fields directly to check aiming, wall
 * bounces, bursting, falling, winning and losing, and that leaving for the menu freezes the flying
 * bubble until Continue.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameTest extends Phone {
	/* New Game; bubbles given as row, column, colour then make the whole board */
	static void newGame(int... b) throws Exception {
		choose("New Game", "Select");
		shown(GameCanvas.class);
		if (b.length > 0)
			canvas.board = new int[canvas.board.length][GameCanvas.COLS];
		for (int i = 0; i < b.length; i += 3)
			canvas.board[b[i]][b[i + 1]] = b[i + 2];
	}

	static void key(int action) {
		canvas.keyPressed(canvas.getKeyCode(action));
	}

	/* shoots a bubble of the colour k and waits until it stops */
	static void shoot(int k) throws Exception {
		// Setting shot before Fire overrides the colour load() picked, so each test controls which
		// colour lands.
		canvas.shot = k;
		key(Canvas.FIRE);
		// Waits at most about five seconds, in ten-millisecond sleeps, for the game loop to land
		// the bubble.
		for (int i = 0; i < 500 && canvas.fly; i++)
			Thread.sleep(10);
	}

	static int count(int k) {
		int n = 0;
		for (int r = 0; r < canvas.board.length; r++)
			for (int c = 0; c < GameCanvas.COLS; c++)
				n += canvas.board[r][c] == k ? 1 : 0;
		return n;
	}

	@Test
	public void newGameGivesAFreshBoardAndContinueOnce() throws Exception {
		newGame();
		newGame();
		for (int r = 0; r < canvas.board.length; r++)
			assertEquals(r < GameCanvas.FILL, canvas.board[r][0] > 0);
		assertTrue(menu().startsWith("Continue,New Game,"));
	}

	@Test
	public void aimTurnsBothWaysAndASecondFireChangesNothing() throws Exception {
		newGame();
		key(Canvas.LEFT);
		assertEquals(95, canvas.aim);
		key(Canvas.RIGHT);
		key(Canvas.RIGHT);
		assertEquals(85, canvas.aim);
		key(Canvas.FIRE);
		double vx = canvas.vx, fy = canvas.fy;
		key(Canvas.LEFT);
		key(Canvas.FIRE);
		// The second Fire is ignored while fly is set, so vx keeps its aim-85 value and fy has
		// only moved upward.
		assertTrue(canvas.fly && canvas.vx == vx && canvas.fy <= fy);
	}

	@Test
	public void aBubbleBouncesOffTheSideWall() throws Exception {
		newGame(0, 0, 2);
		for (int i = 0; i < 20; i++)
			key(Canvas.RIGHT);
		assertEquals(15, canvas.aim);
		key(Canvas.FIRE);
		// Waits until vx turns negative, which step() does when the bubble crosses the right wall.
		for (int i = 0; i < 300 && canvas.vx > 0; i++)
			Thread.sleep(10);
		assertTrue(canvas.fly && canvas.vx < 0 && canvas.fx < GameCanvas.COLS * canvas.d);
	}

	@Test
	public void twoOfAColourStickWhileThreeBurst() throws Exception {
		newGame(0, 0, 2, 0, 4, 1);
		shoot(1);
		assertEquals(2, count(1));
		shoot(1);
		assertEquals(0, count(1));
		assertEquals(1, count(2));
	}

	@Test
	public void aCutOffBubbleFallsWhileAHeldOneStays() throws Exception {
		newGame(0, 0, 2, 1, 0, 3, 0, 4, 1, 0, 5, 1, 1, 5, 4);
		shoot(1);
		assertEquals(0, count(1) + count(4));
		assertEquals(1, count(3));
	}

	@Test
	public void aGameWonOrLostTakesContinueAwayAndNewGamePlaysAgain() throws Exception {
		newGame(0, 3, 1, 0, 4, 1);
		shoot(1);
		assertEquals(GameCanvas.WON, canvas.state);
		assertTrue(menu().startsWith("New Game,"));
		/* rows full down to two above the limit line: a stop above the line goes on, one on it loses */
		newGame();
		int l = 0;
		while (canvas.y(l) + canvas.d / 2 < canvas.limit)
			l++;
		for (int r = 0; r < l - 1; r++)
			for (int c = 0; c < GameCanvas.COLS - r % 2; c++)
				canvas.board[r][c] = 1;
		shoot(2);
		assertEquals(GameCanvas.PLAY, canvas.state);
		shoot(2);
		assertEquals(GameCanvas.LOST, canvas.state);
		assertTrue(menu().startsWith("New Game,"));
		newGame();
		assertEquals(GameCanvas.PLAY, canvas.state);
	}

	@Test
	public void continueAndBackGoOnWithTheSameBoard() throws Exception {
		newGame(0, 0, 2);
		canvas.shot = 1;
		key(Canvas.FIRE);
		choose("", "");
		Thread.sleep(100);
		double fy = canvas.fy;
		Thread.sleep(300);
		// An unchanged fy over 300 ms shows that run() skips step() while the canvas is not shown.
		assertTrue(canvas.fly && canvas.fy == fy);
		choose("Continue", "Select");
		shown(GameCanvas.class);
		shoot(1);
		assertEquals(1, count(1));
		menu();
		shoot(1);
		assertEquals(2, count(1));
	}
}
