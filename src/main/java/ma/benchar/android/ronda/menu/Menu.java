/*
 * Shows the main menu as a full-screen, untitled Activity whose five buttons share one click
 * handler. The sound flag arrives in the launching intent's extras and is passed unchanged to
 * whichever screen is opened. Because onPause finishes the activity, the menu closes as soon as
 * another screen covers it.
 */
package ma.benchar.android.ronda.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import ma.benchar.android.ronda.Parametre;
import ma.benchar.android.ronda.R;

public class Menu extends Activity implements View.OnClickListener {

    private Button jeuButton, parametreButton, principeButton, creditsButton, quitterButton;
    private boolean sound;

    @Override
    public void onClick(View v) {

        Intent i;

        if (v == quitterButton) {
            finish();
        } else {
            // Any view other than the three tested here, which in this layout is the credits
            // button, opens the credits screen.
            if (v == jeuButton)
                i = new Intent(this, MenuMode.class);
            else if (v == parametreButton)
                i = new Intent(this, Parametre.class);
            else if (v == principeButton)
                i = new Intent(this, MenuHelp.class);
            else
                i = new Intent(this, MenuCredits.class);

            i.putExtra("sound", sound);
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle Instance) {

        super.onCreate(Instance);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The flag comes from the extras of the intent that started this screen; a missing key
        // reads as false.
        sound = getIntent().getExtras().getBoolean("sound");


        //Inflate menu view

        setContentView(R.layout.menu);


//Associer nos boutons à l'interface utilisateur
        jeuButton = findViewById(R.id.StartGame);
        jeuButton.setOnClickListener(this);
        parametreButton = findViewById(R.id.Parametre);
        parametreButton.setOnClickListener(this);
        principeButton = findViewById(R.id.Principe);
        principeButton.setOnClickListener(this);
        creditsButton = findViewById(R.id.Credits);
        creditsButton.setOnClickListener(this);
        quitterButton = findViewById(R.id.Quitter);
        quitterButton.setOnClickListener(this);
    }



    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause keeps the menu off the back stack, so going back from the screen it
        // opened does not return to this menu.
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

}
