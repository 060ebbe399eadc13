package ma.benchar.android.ronda;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import ma.benchar.android.ronda.logic.GameView;

/**
 * Drives one GameView: each cycle updates and renders once, then sleeps or catches up to hold
 * about 50 updates per second.
 */
public class GameLoopThread extends Thread {

	private SurfaceHolder surfaceHolder;
	private GameView view;
	// Volatile: the UI thread clears it to end the loop.
	private volatile boolean running;
	
	public void setRunning(boolean run) {
		running = run;
	}

	public GameLoopThread(SurfaceHolder surfaceHolder, GameView view) {
		this.surfaceHolder = surfaceHolder;
		this.view=view;
	}

	private static final int MAX_FPS = 50;// desired fps
	private static final int MAX_FRAME_SKIPS = 5;// maximum number of frames to be skipped
	private static final int FRAME_PERIOD = 1000 / MAX_FPS;// the frame period

	@Override
	public void run() {
		while (running) {
			Canvas c = null;
			try {
				c = surfaceHolder.lockCanvas();
				// Update and render run while holding the holder's monitor, so other code locking
				// the same holder never runs in the middle of a frame.
				synchronized (surfaceHolder) {
					long beginTime = System.currentTimeMillis();// temps de debut du cycle
					int framesSkipped = 0;// number of frames being skipped
					
					view.update();
					view.render(c);
		
					// Delai pour creer une fréquence de mise a jour du jeu de 50 fps.
					long timeDiff = System.currentTimeMillis() - beginTime;
					// FRAME_PERIOD is 1000 / 50 = 20 ms; a 8 ms frame sleeps 12 ms, a 45 ms frame
					// gives -25.
					int sleepTime = (int) (FRAME_PERIOD - timeDiff);
					if (sleepTime > 0) {
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException e) {}
					}
					// Extra updates without drawing reclaim lost time: -25 runs two updates (-25,
					// -5, then 15), capped at 5 per cycle.
					while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
						view.update();
						sleepTime += FRAME_PERIOD;
						framesSkipped++;
					}
					
				}
			} finally {
				
				// Posting in finally releases the canvas even if update or render throws; skipped
				// when no canvas was obtained.
				if (c != null) {
					surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}
	
}
