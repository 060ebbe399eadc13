/*
 * Hosts the game as a full-screen activity without a title bar, building the GameView from two
 * boolean extras of the launching intent. It creates a MediaPlayer from a raw resource and hands
 * it to the view. Pressing back stops the view's game loop, detaches its surface callback and
 * stops the player before finishing, and onDestroy releases the player.
 */
package ma.benchar.android.ronda;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import ma.benchar.android.ronda.logic.GameView;

public class Main extends Activity {
    private GameView gv;
    private MediaPlayer mediaPlayer;


    public MediaPlayer getMediaPlayer() {

        return mediaPlayer;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//faire une application sans bar de titre.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// fullscreen
        Bundle extras=this.getIntent().getExtras();
        boolean modeEntrainement=extras.getBoolean("modeEntrainement");
        boolean sound=extras.getBoolean("sound");
        try {
			gv=new GameView(this);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		gv.setModeEntrainement(modeEntrainement);
		gv.setSound(sound);
        this.setContentView(gv);
        // The view gets the player only after it is built, and the back key reads it back through
        // the view.
        mediaPlayer= MediaPlayer.create(this, R.raw.b);
        gv.setMediaplayer(mediaPlayer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The loop flag is cleared first so the game thread exits after its current frame, and the
        // back event still reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.gv.getGameLoopThread().setRunning(false);
            this.gv.getHolder().removeCallback(gv);
            this.gv.getMediaplayer().stop();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
