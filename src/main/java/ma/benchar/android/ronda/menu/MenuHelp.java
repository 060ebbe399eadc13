/*
 * Reads the "sound" flag once in onCreate, keeps it in a field, and hands it back unchanged when
 * GoBack starts Menu. Visiting this screen therefore never changes the setting. Subclasses change
 * only the layout, through getLayout.
 */
package ma.benchar.android.ronda.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import ma.benchar.android.ronda.R;

/**
 * The rules of the game, and a button back to the menu with the same "sound" flag.
 */
public class MenuHelp extends Activity implements View.OnClickListener {

    private Button retourButton;
    /**
     * Set in onCreate and read in onClick; this is the only state the screen keeps.
     */
    private boolean sound;

    /**
     * The layout shown; it holds the GoBack button.
     */
    protected int getLayout() {
        return R.layout.help;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this, Menu.class);
        i.putExtra("sound", sound);
        startActivity(i);
        // Finishing removes this screen, so Back from the new Menu does not lead here again.
        finish();
    }

    @Override
    protected void onCreate(Bundle Instance) {

        super.onCreate(Instance);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sound = getIntent().getExtras().getBoolean("sound");

        // A subclass's layout must also contain an R.id.GoBack view, because the listener is
        // attached to it right after.
        setContentView(getLayout());

        retourButton = findViewById(R.id.GoBack);
        retourButton.setOnClickListener(this);
    }
}
