/*
 * Forwards the launch straight to Menu with the "sound" extra set to true, then finishes, so this
 * empty screen never stays on the back stack.
 */
package ma.benchar.android.ronda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ma.benchar.android.ronda.menu.Menu;

/**
 * Launcher: opens the main menu with the music on, which the settings screen can turn off.
 */
public class Accueil extends Activity {

    @Override
    protected void onCreate(Bundle Instance) {
        super.onCreate(Instance);
        Intent i = new Intent(this, Menu.class);
        i.putExtra("sound", true);
        startActivity(i);
        finish();
    }
}
