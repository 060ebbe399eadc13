/*
 * Passes the incoming "sound" flag through to Main, together with "modeEntrainement", which is
 * true only for the training button. One click handler serves both buttons and tells them apart by
 * comparing the clicked view.
 */
package ma.benchar.android.ronda.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import ma.benchar.android.ronda.Main;
import ma.benchar.android.ronda.R;

/**
 * Mode choice: training plays one round, the cup plays until a side reaches 41 chips.
 */
public class MenuMode extends Activity implements View.OnClickListener {

    private Button entrainementButton, coupeButton;
    private boolean sound;

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this, Main.class);
        // Compared by identity with the stored button, so any other view, here the coupe button,
        // starts the cup.
        i.putExtra("modeEntrainement", v == entrainementButton);
        i.putExtra("sound", sound);
        // No finish() here, so this screen stays beneath the game on the back stack.
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle Instance) {

        super.onCreate(Instance);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sound = getIntent().getExtras().getBoolean("sound");

        setContentView(R.layout.mode);

        entrainementButton = findViewById(R.id.entrainement);
        entrainementButton.setOnClickListener(this);
        coupeButton = findViewById(R.id.coupe);
        coupeButton.setOnClickListener(this);
    }
}
