/*
 * Shows a two-button radio group preset from the incoming "sound" extra. On the GoBack click it
 * starts Menu with the current choice, RadioButton01 meaning on, and then finishes itself. The
 * flag lives only in the Intents passed between screens, so this screen stores nothing else.
 */
package ma.benchar.android.ronda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import ma.benchar.android.ronda.menu.Menu;

/**
 * Settings: sound on or off, handed back to the menu as its "sound" flag.
 */
public class Parametre extends Activity implements View.OnClickListener {

    private RadioGroup soundGroup;
    private Button retourButton;

    @Override
    public void onClick(View v) {
        // Menu finished itself on leaving, so going back starts it again with the chosen value.
        Intent i = new Intent(this, Menu.class);
        i.putExtra("sound", soundGroup.getCheckedRadioButtonId() == R.id.RadioButton01);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle Instance) {

        super.onCreate(Instance);
        // Window features must be requested before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The starting Intent must carry extras, because getExtras() is read without a null check.
        boolean sound = getIntent().getExtras().getBoolean("sound");

        setContentView(R.layout.parametres);

        soundGroup = findViewById(R.id.RadioGroup01);
        // onClick treats any checked id other than RadioButton01 as off, so RadioButton02 is the
        // off choice.
        soundGroup.check(sound ? R.id.RadioButton01 : R.id.RadioButton02);
        retourButton = findViewById(R.id.GoBack);
        retourButton.setOnClickListener(this);
    }
}
