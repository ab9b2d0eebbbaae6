import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;

/**
 * The game. Rows of bubbles are offset by half a bubble: a cell of an even row touches the cells
 * c-1 and c of the rows beside it, one of an odd row c and c+1.
 */
class GameCanvas extends Canvas implements CommandListener, Runnable {
	/* bubbles across a row, rows filled by a new game, the bubble colours */
	static final int COLS = 8, FILL = 4;
	static final int[] COLOURS = { 0xE02020, 0x20B020, 0x3050F0, 0xE0C000 };
	/* what the canvas shows */
	static final int SIGN = 0, PLAY = 1, WON = 2, LOST = 3;

	private final Command menu;
	private final PuzzleBobbleS40 mMidlet;
	private final Random rnd = new Random();
	/* the game loop; null while no game runs */
	private Thread loop;
	private boolean Sound_Flg = true;

	int state;
	/* the board: 0 is a free cell, else a colour index plus one */
	int[][] board;
	/* bubble size, row height, the y of the limit line, the aim in degrees, the loaded colour */
	int d, rh, limit, aim, shot;
	/* the flying bubble's centre and its step on each tick */
	double fx, fy, vx, vy;
	boolean fly;

	public GameCanvas(PuzzleBobbleS40 mMidlet) {
		this.mMidlet = mMidlet;
		menu = new Command("Menu", Command.SCREEN, 1);
		super.addCommand(menu);
		super.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == menu)
			mMidlet.MenuScreenRequest();
	}

	/* the title sign; no game runs yet */
	public void initSign() {
		state = SIGN;
		repaint();
	}

	public void resumePlease() {
		if (state == PLAY && loop == null) {
			loop = new Thread(this);
			loop.start();
		}
		repaint();
	}

	public boolean GetSoundState() {
		return Sound_Flg;
	}

	/* sound on */
	public void SetSoundState() {
		Sound_Flg = true;
	}

	/* sound off */
	public void ResetSoundState() {
		Sound_Flg = false;
	}

	public void NewGameStart() {
		d = getWidth() / COLS;
		rh = d * 7 / 8;
		limit = getHeight() - 2 * d;
		board = new int[(getHeight() - d) / rh][COLS];
		for (int r = 0; r < FILL; r++)
			for (int c = 0; c < COLS - r % 2; c++)
				board[r][c] = 1 + rnd.nextInt(COLOURS.length);
		load();
		aim = 90;
		fly = false;
		state = PLAY;
		resumePlease();
	}

	/* loads the shooter with the colour of a bubble picked at random; returns the bubbles on the board */
	int load() {
		int n = 0;
		for (int r = 0; r < board.length; r++)
			for (int c = 0; c < COLS; c++)
				if (board[r][c] > 0 && rnd.nextInt(++n) == 0)
					shot = board[r][c];
		return n;
	}

	protected void keyPressed(int keyCode) {
		int a = getGameAction(keyCode);
		if (state != PLAY)
			return;
		if (a == LEFT && aim < 165)
			aim += 5;
		else if (a == RIGHT && aim > 15)
			aim -= 5;
		else if (a == FIRE && !fly) {
			fx = COLS * d / 2;
			fy = getHeight() - d / 2;
			vx = Math.cos(Math.toRadians(aim)) * d / 3;
			vy = -Math.sin(Math.toRadians(aim)) * d / 3;
			fly = true;
		}
		repaint();
	}

	public void run() {
		while (loop == Thread.currentThread()) {
			/* while another screen is shown the game stands still */
			if (fly && isShown()) {
				step();
				repaint();
			}
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
			}
		}
	}

	/* the flying bubble moves, bounces off the side walls, and stops beside a bubble or at the top */
	void step() {
		double lo = d / 2.0, hi = COLS * d - lo, best = Double.MAX_VALUE;
		fx += vx;
		fy += vy;
		if (fx < lo || fx > hi) {
			fx = fx < lo ? 2 * lo - fx : 2 * hi - fx;
			vx = -vx;
		}
		boolean stop = fy <= lo;
		int br = 0, bc = 0;
		for (int r = 0; r < board.length; r++)
			for (int c = 0; c < COLS - r % 2; c++) {
				double x = fx - x(r, c), y = fy - y(r), e = x * x + y * y;
				if (board[r][c] > 0 && e < d * d)
					stop = true;
				else if (board[r][c] == 0 && e < best) {
					best = e;
					br = r;
					bc = c;
				}
			}
		if (!stop)
			return;
		/* it takes the nearest free cell; a group of three or more of its colour bursts */
		board[br][bc] = shot;
		boolean[][] m = new boolean[board.length][COLS];
		if (mark(m, br, bc, shot) >= 3) {
			clear(m, true);
			/* then what is no longer held to the top falls */
			m = new boolean[board.length][COLS];
			for (int c = 0; c < COLS; c++)
				mark(m, 0, c, 0);
			clear(m, false);
			if (Sound_Flg)
				try {
					Manager.playTone(76, 150, 80);
				} catch (Exception e) {
				}
		}
		/* a bubble that stays on or below the limit line loses; an empty board is won */
		if (board[br][bc] > 0 && y(br) + d / 2 >= limit)
			state = LOST;
		else if (load() == 0)
			state = WON;
		if (state != PLAY) {
			loop = null;
			mMidlet.MenuScreenRemoveContinue();
		}
		fly = false;
	}

	/* marks and counts the bubbles joined to (r, c) of the colour k, or of any colour for k 0 */
	int mark(boolean[][] m, int r, int c, int k) {
		if (r < 0 || r >= board.length || c < 0 || c >= COLS - r % 2 || m[r][c] || board[r][c] == 0
				|| k > 0 && board[r][c] != k)
			return 0;
		m[r][c] = true;
		int o = r % 2 - 1;
		return 1 + mark(m, r, c - 1, k) + mark(m, r, c + 1, k) + mark(m, r - 1, c + o, k)
				+ mark(m, r - 1, c + o + 1, k) + mark(m, r + 1, c + o, k) + mark(m, r + 1, c + o + 1, k);
	}

	/* takes the bubbles whose mark is v off the board */
	void clear(boolean[][] m, boolean v) {
		for (int r = 0; r < board.length; r++)
			for (int c = 0; c < COLS; c++)
				if (m[r][c] == v)
					board[r][c] = 0;
	}

	/* the centre of a cell */
	int x(int r, int c) {
		return c * d + d / 2 + r % 2 * d / 2;
	}

	int y(int r) {
		return r * rh + d / 2;
	}

	protected void paint(Graphics g) {
		int w = getWidth(), h = getHeight(), x = COLS * d / 2, y = h - d / 2, a = Graphics.TOP | Graphics.HCENTER;
		g.setColor(0);
		g.fillRect(0, 0, w, h);
		g.setColor(0xFFFFFF);
		if (state == SIGN) {
			g.drawString("Menu opens the menu", w / 2, h * 2 / 3, a);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
			g.drawString("PuzzleBobble", w / 2, h / 3, a);
			return;
		}
		g.drawLine(0, limit, w, limit);
		g.drawLine(x, y, x + (int) (Math.cos(Math.toRadians(aim)) * 2 * d),
				y - (int) (Math.sin(Math.toRadians(aim)) * 2 * d));
		for (int r = 0; r < board.length; r++)
			for (int c = 0; c < COLS; c++)
				if (board[r][c] > 0)
					bubble(g, x(r, c), y(r), board[r][c]);
		bubble(g, fly ? (int) fx : x, fly ? (int) fy : y, shot);
		g.setColor(0xFFFFFF);
		if (state != PLAY)
			g.drawString(state == WON ? "You win!" : "Game over", w / 2, h / 2, a);
	}

	void bubble(Graphics g, int x, int y, int k) {
		g.setColor(COLOURS[k - 1]);
		g.fillArc(x - d / 2, y - d / 2, d, d, 0, 360);
	}
}
