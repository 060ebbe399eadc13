/*
 * Checks pausing and leaving a game. The pause button pauses the music and blocks declarations
 * until continue resumes both. Help, menu and replay each finish Main and start the matching
 * screen with sound kept, and replay also keeps training mode. Quit starts nothing, and Back
 * finishes Main and stops the music. The second test destroys and recreates the surface in
 * mid-game and checks that the game resumes on the player's turn.
 */
package ma.benchar.android.ronda.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import ma.benchar.android.ronda.Main;
import ma.benchar.android.ronda.menu.Menu;
import ma.benchar.android.ronda.menu.MenuHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowToile.class, qualifiers = "w800dp-h480dp-land")
public class PauseTest {

    /** A training game with sound, dealt, then paused by its button. */
    private static Partie enPause() {
        Partie p = new Partie(true, true);
        Partie.attendre("the first deal", () -> p.gv.getRondaMenu().isVisible());
        p.dessiner();
        p.toucherPause();
        p.dessiner();
        return p;
    }

    /** Leaves a paused game by one of the menu's buttons; gives what it opened. */
    private static Intent quitterPar(int bouton) {
        Partie p = enPause();
        p.toucherMenu(bouton);
        // Every exit finishes Main, so each call builds a fresh paused game.
        assertTrue(p.main.isFinishing());
        return shadowOf(p.main).getNextStartedActivity();
    }

    private static State etat(Partie p) {
        return shadowOf(p.main.getMediaPlayer()).getState();
    }

    @Test
    public void leMenuPauseEtLeRetour() {
        Partie p = enPause();
        assertEquals(State.PAUSED, etat(p));
        // While paused, a touch on the rien button is ignored and the declaration buttons stay up.
        p.declarer("rien");
        assertTrue(p.gv.getRondaMenu().isVisible());
        p.toucherMenu(0);
        assertEquals(State.STARTED, etat(p));
        // After continue, the same touch declares.
        p.declarer("rien");
        assertFalse(p.gv.getRondaMenu().isVisible());

        Intent aide = quitterPar(1);
        assertEquals(MenuHelp.class.getName(), aide.getComponent().getClassName());
        assertTrue(aide.getBooleanExtra("sound", false));
        Intent menu = quitterPar(2);
        assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
        assertTrue(menu.getBooleanExtra("sound", false));
        Intent rejouer = quitterPar(3);
        assertEquals(Main.class.getName(), rejouer.getComponent().getClassName());
        assertTrue(rejouer.getBooleanExtra("sound", false));
        assertTrue(rejouer.getBooleanExtra("modeEntrainement", false));
        // Quit starts no activity, so the next started Intent is null.
        assertNull(quitterPar(4));

        Partie retour = new Partie(true, true);
        retour.main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(retour.main.isFinishing());
        assertEquals(State.STOPPED, etat(retour));
    }

    @Test
    public void laPartieReprendApresLArrierePlan() throws InterruptedException {
        Partie p = new Partie(true, false);
        Partie.attendre("the first deal", () -> p.gv.getRondaMenu().isVisible());
        p.dessiner();
        p.declarer("rien");
        Partie.attendre("the player's turn", p::auJoueur);

        // The surface goes with the app to the background, then comes back. It is destroyed on a
        // thread of its own, so that a wait for the loop that never ends fails the test.
        Thread arriere = new Thread(() -> p.gv.surfaceDestroyed(p.gv.getHolder()));
        arriere.start();
        arriere.join(10000);
        // join returns after at most 10 s either way; isAlive tells whether surfaceDestroyed came
        // back.
        assertFalse("the game loop has not ended", arriere.isAlive());
        p.gv.surfaceCreated(p.gv.getHolder());
        p.dessiner();
        // The turn survived the surface going away and coming back.
        assertTrue(p.auJoueur());
        p.jouerCarte();
        // A count of 2 means one card left the player's launcher after the restart.
        Partie.attendre("the card to be played", () -> p.gv.getLanceurJ().getContenu() == 2);
    }
}
