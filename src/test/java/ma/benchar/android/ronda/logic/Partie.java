/*
 * Builds Main through Robolectric with the two extras, takes the GameView from the content view,
 * and raises the surface callback by hand. Tests then poll the game's state with attendre and
 * souffler. They keep in step with the loop through the frame counter of the ShadowToile holder,
 * and compare drawn pixels with montre. They act by touches placed at fractions of the view's
 * size. The fixed screen qualifiers of the tests therefore give the same positions on every run.
 */
package ma.benchar.android.ronda.logic;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import ma.benchar.android.ronda.Main;
import ma.benchar.android.ronda.R;
import ma.benchar.android.ronda.graphic.CarteGraphic;
import ma.benchar.android.ronda.graphic.Forms;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A game started as Android starts Main, with the host's part that Robolectric lacks (the
 * surface's creation, a canvas, the sound's media info), played by touch like a person.
 */
class Partie {

    final Main main;
    final GameView gv;
    final float w, h;

    Partie(boolean modeEntrainement, boolean sound) {
        // Registers a 1000 ms duration for the raw resource b, because Robolectric's media player
        // shadow needs media info for a data source before it can prepare it.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://ma.benchar.android.ronda/" + R.raw.b),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class)
                .putExtra("modeEntrainement", modeEntrainement).putExtra("sound", sound);
        main = Robolectric.buildActivity(Main.class, intent).setup().get();
        // The cast needs the GameView to be the first child of android.R.id.content.
        gv = (GameView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric creates no surface, so this callback is invoked here instead of by the
        // system.
        gv.surfaceCreated(gv.getHolder());
        w = gv.getWidth();
        h = gv.getHeight();
    }

    static void attendre(String quoi, BooleanSupplier condition) {
        // Polls every 10 ms, for at most 60 seconds per wait; the failure message names what was
        // awaited.
        long fin = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("still waiting for " + quoi, System.currentTimeMillis() < fin);
            souffler();
        }
    }

    static void souffler() {
        // An interruption becomes a test failure instead of being swallowed.
        try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    /** Waits until a frame has been drawn whole after this call. */
    void dessiner() {
        ShadowToile.Toile toile = (ShadowToile.Toile) gv.getHolder();
        int debut = toile.images;
        // Two frames, not one: the frame in progress at the call may have begun before the change
        // being awaited, so only the second is wholly later.
        attendre("two frames", () -> toile.images >= debut + 2);
    }

    /**
     * Whether the last frame shows the drawable nom as render draws it, at x, y with that size,
     * each a fraction of the view's; its edge pixels are left out.
     */
    boolean montre(String nom, double x, double y, double largeur, double hauteur) {
        // The expected drawable is drawn alone on a blank bitmap of the view's size, then compared
        // pixel by pixel inside the box.
        Bitmap attendu = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        new Forms(nom).draw(gv.getResources(), new Canvas(attendu), (float) (x * w), (float) (y * h),
                (int) (largeur * w), (int) (hauteur * h));
        ShadowToile.Toile toile = (ShadowToile.Toile) gv.getHolder();
        synchronized (toile) {
            for (int i = (int) (x * w) + 2; i < (int) ((x + largeur) * w) - 1; i++)
                for (int j = (int) (y * h) + 2; j < (int) ((y + hauteur) * h) - 1; j++)
                    if (toile.image.getPixel(i, j) != attendu.getPixel(i, j))
                        return false;
        }
        return true;
    }

    /** The round banner and the digit of round n, where render draws them. */
    boolean montreLaManche(int n) {
        // Both must match: the banner, and beside it the separate digit image r1, r2, up to r10.
        return montre("round", 0.35, 0.20, 0.30, 0.10) && montre("r" + n, 0.70, 0.21, 0.07, 0.06);
    }

    /** A touch, delivered as the host delivers it, whatever the game loop is doing. */
    void toucher(float x, float y) {
        // Only ACTION_DOWN is sent, with zero times and meta state, and it runs on the test thread
        // while the loop thread runs.
        gv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    void toucherPause() {
        // Two percent in from the top-left corner, where the pause button lies.
        toucher(0.02f * w, 0.02f * h);
    }

    /** The pause menu's buttons, from the top: 0 continue, 1 help, 2 menu, 3 replay, 4 quit. */
    void toucherMenu(int bouton) {
        // Buttons sit 7% of the height apart from 38%, so button 4 lands at 0.38 + 0.28 = 66%.
        toucher(0.36f * w, (0.38f + 0.07f * bouton) * h);
    }

    /** Touches the ronda, tringa or rien button, drawn one under the other. */
    void declarer(String declaration) {
        // Any string other than ronda or tringa touches the rien button at 54%; x = 2 px is just
        // inside the left edge, where the buttons are.
        float y = declaration.equals("ronda") ? 0.40f : declaration.equals("tringa") ? 0.47f : 0.54f;
        toucher(2, y * h);
    }

    /** The declaration that the player's hand makes true. */
    String declarationJuste() {
        Cartes main = new Cartes(false);
        for (int i = 0; i < gv.getCartesGraphics().getNbr(); i++) {
            CarteGraphic c = gv.getCartesGraphics().getCarte(i);
            if (c.isJoueur())
                main.insérer(new Carte(Integer.parseInt(c.getNom().substring(1)), c.getNom().substring(0, 1)));
        }
        // Counts equal pairs in the hand: three alike give 3 pairs and one pair gives 1, so
        // anything else maps to rien.
        int paires = main.cartesCompare(0, main.getNbr());
        return paires == 3 ? "tringa" : paires == 1 ? "ronda" : "rien";
    }

    boolean auJoueur() {
        // Read from the name of the bitmap that the player's turn indicator currently shows.
        return gv.getTurnJ().getNameBitmap().equals("turn1");
    }

    /** Touches the first card of the hand, then waits until the game has taken the touch. */
    void jouerCarte() {
        for (int i = 0; i < gv.getCartesGraphics().getNbr(); i++) {
            CarteGraphic c = gv.getCartesGraphics().getCarte(i);
            // Cards whose situation is not fixe are skipped; if none is fixe, nothing is touched
            // and the method returns at once.
            if (c.isJoueur() && c.getSituation().equals("fixe")) {
                // Two pixels inside the card's top-left corner, so the touch falls within its hit
                // box.
                toucher(c.getPosX() + 2, c.getPosY() + 2);
                attendre("the card to be taken", () -> gv.getPosition() == -1);
                return;
            }
        }
    }
}
