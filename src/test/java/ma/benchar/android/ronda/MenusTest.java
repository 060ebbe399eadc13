/*
 * Robolectric tests of how the menu screens navigate. Each test builds a screen with a chosen
 * "sound" extra, clicks its buttons, and reads the next started Intent from the shadow. It checks
 * the target class and that the flag came through unchanged. The launcher test looks up the
 * launcher from the package's launch intent instead of naming a class. The rules and credits test
 * searches all the text in the view tree.
 */
package ma.benchar.android.ronda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import ma.benchar.android.ronda.menu.Menu;
import ma.benchar.android.ronda.menu.MenuCredits;
import ma.benchar.android.ronda.menu.MenuHelp;
import ma.benchar.android.ronda.menu.MenuMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /**
     * setup() drives create, start and resume, so the views exist and their listeners are wired
     * before any click.
     */
    private static <A extends Activity> A ouvrir(Class<A> ecran, boolean sound) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ecran).putExtra("sound", sound);
        return Robolectric.buildActivity(ecran, i).setup().get();
    }

    /** The next screen that a opened, checked with the sound flag that it received. */
    private static Intent assertOuvre(Activity a, Class<?> ecran, boolean sound) {
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each call in a loop
        // sees the next one started; it returns null when nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ecran.getName(), i.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails instead of
        // passing by accident.
        assertEquals(sound, i.getBooleanExtra("sound", !sound));
        return i;
    }

    private static String texte(View v) {
        // Depth-first: a view's own text comes before its children's, each followed by a newline,
        // so a phrase split across two views will not match contains().
        String t = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                t += texte(((ViewGroup) v).getChildAt(i));
        return t;
    }

    @Test
    public void leLanceurOuvreLeMenuAvecLeSon() throws ClassNotFoundException {
        Context c = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity declared in the manifest, so the test checks whatever
        // screen Android would actually open first.
        Intent lancer = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        Class<? extends Activity> lanceur =
                Class.forName(lancer.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(lanceur, lancer).setup().get();
        assertOuvre(a, Menu.class, true);
        assertTrue(a.isFinishing());
    }

    @Test
    public void leMenuOuvreChaqueEcranAvecLeSonEtQuitter() {
        Menu m = ouvrir(Menu.class, false);
        // Buttons and expected screens are paired by index.
        int[] boutons = {R.id.StartGame, R.id.Parametre, R.id.Principe, R.id.Credits};
        Class<?>[] ecrans = {MenuMode.class, Parametre.class, MenuHelp.class, MenuCredits.class};
        for (int i = 0; i < boutons.length; i++) {
            m.findViewById(boutons[i]).performClick();
            assertOuvre(m, ecrans[i], false);
        }
        // None of the four navigations finished the menu; Quitter is the button that does.
        assertFalse(m.isFinishing());
        m.findViewById(R.id.Quitter).performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void lesParametresCoupentLeSon() {
        Parametre p = ouvrir(Parametre.class, true);
        assertTrue(((RadioButton) p.findViewById(R.id.RadioButton01)).isChecked());
        // performClick on the radio button checks it, so the group's checked id becomes
        // RadioButton02 and Parametre sends false.
        p.findViewById(R.id.RadioButton02).performClick();
        p.findViewById(R.id.GoBack).performClick();
        assertOuvre(p, Menu.class, false);
        assertTrue(p.isFinishing());
    }

    @Test
    public void lesReglesEtLesCreditsSeLisentPuisRendentLeMenu() {
        MenuHelp regles = ouvrir(MenuHelp.class, false);
        assertTrue(texte(regles.getWindow().getDecorView()).contains("7 is followed by 10"));
        regles.findViewById(R.id.GoBack).performClick();
        assertOuvre(regles, Menu.class, false);

        MenuCredits credits = ouvrir(MenuCredits.class, true);
        assertTrue(texte(credits.getWindow().getDecorView()).contains("played against the phone"));
        credits.findViewById(R.id.GoBack).performClick();
        assertOuvre(credits, Menu.class, true);
    }

    @Test
    public void chaqueModeOuvreLeJeu() {
        MenuMode m = ouvrir(MenuMode.class, true);
        m.findViewById(R.id.entrainement).performClick();
        // Each default passed to getBooleanExtra is the opposite of the value asserted, so an
        // absent extra fails both checks.
        assertTrue(assertOuvre(m, Main.class, true).getBooleanExtra("modeEntrainement", false));
        m.findViewById(R.id.coupe).performClick();
        assertFalse(assertOuvre(m, Main.class, true).getBooleanExtra("modeEntrainement", true));
    }
}
