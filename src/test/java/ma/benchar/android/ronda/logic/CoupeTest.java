/*
 * Plays a cup game, with no sound, through Partie on the shadow surface, with the screen fixed at
 * 800x480 landscape. It checks that the side playing first alternates between rounds 1 and 2. It
 * checks that the round banner appears only on a round's first deal. It checks that the game ends
 * once the player's chips reach 41. A second test jumps to round 10 and a score of 52 to cover the
 * two-digit drawings and the win screen going away.
 */
package ma.benchar.android.ronda.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowToile.class, qualifiers = "w800dp-h480dp-land")
public class CoupeTest {

    @Test
    public void laCoupeChangeDeMainAChaqueMancheEtSArreteA41() {
        Partie p = new Partie(false, false);
        GameView gv = p.gv;

        // Who plays the first card of rounds 1 and 2.
        String[] premier = new String[3];
        int manche = 0;
        Partie.attendre("the first deal", () -> gv.getRondaMenu().isVisible());
        long fin = System.currentTimeMillis() + 300000;
        while (premier[2] == null) {
            assertTrue("round 2 has not begun", System.currentTimeMillis() < fin);
            if (gv.getRondaMenu().isVisible()) {
                p.dessiner();
                // The banner shows the round's digit at its first deal only.
                assertEquals(gv.getRounds() != manche, p.montreLaManche(gv.getRounds()));
                manche = gv.getRounds();
                p.declarer(p.declarationJuste());
                Partie.attendre("the declaration", () -> !gv.getRondaMenu().isVisible());
            } else if (p.auJoueur()) {
                if (premier[gv.getRounds()] == null)
                    premier[gv.getRounds()] = gv.getLanceurAdv().getContenu() == 3 ? "Joueur" : "Adversaire";
                p.jouerCarte();
            }
            Partie.souffler();
        }
        assertNotEquals(premier[1], premier[2]);
        assertFalse(gv.isOver());

        Joueur joueur = new Joueur();
        // 40 then 1 shows the threshold: not over at 40, over at exactly 41.
        joueur.recevoirJetons(40, gv);
        assertFalse(gv.isOver());
        joueur.recevoirJetons(1, gv);
        assertTrue(gv.isOver());
        assertTrue(gv.getWin().isVisible());
        assertEquals(41, gv.getLeftBottom().getContenu());
    }

    @Test
    public void laBoucleDessineLaMancheDixEtUnScoreDe52() {
        Partie p = new Partie(false, false);
        GameView gv = p.gv;
        Partie.attendre("the first deal", () -> gv.getRondaMenu().isVisible());
        // Forces round 10 so the two-digit image r10 must be drawn beside the banner.
        gv.setRounds(10);
        p.dessiner();
        assertTrue(p.montreLaManche(10));

        Joueur joueur = new Joueur();
        joueur.recevoirJetons(40, gv);
        // 40 + 12 = 52, well past 41; the win screen must then give way on its own while the loop
        // keeps drawing.
        joueur.recevoirJetons(12, gv);
        assertTrue(gv.isOver());
        p.dessiner();
        Partie.attendre("the win to give way to the menu", () -> !gv.getWin().isVisible());
    }
}
