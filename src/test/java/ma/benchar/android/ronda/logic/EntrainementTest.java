/*
 * Plays one training round to its end by touch. It checks the layout after the first deal and the
 * 5-chip penalty for a false declaration. It checks that a touch beside the buttons declares
 * nothing, and the final card and chip totals. Last, it checks that the pause menu shown after the
 * result has no continue and that quitting opens no other screen. valeur turns the chip graphics
 * back into a number, so the drawn chips can be compared with the score counters.
 */
package ma.benchar.android.ronda.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ma.benchar.android.ronda.graphic.CarteGraphic;
import ma.benchar.android.ronda.graphic.ListeJetonGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowToile.class, qualifiers = "w800dp-h480dp-land")
public class EntrainementTest {

    /** What the chips drawn are worth: j1, j5, j2 with a count, jx with a count of tens. */
    private static int valeur(ListeJetonGraphics jetons) {
        int v = 0;
        for (int i = 0; i < jetons.getNbr(); i++) {
            String nom = jetons.getJeton(i).getNameBitmap();
            // Two-character names are single chips, so j1 is 1 and j5 is 5. Longer names carry a
            // count after the second character, times 10 for x and 2 otherwise: jx2 is 20 and j23
            // is 6.
            v += nom.length() == 2 ? Integer.parseInt(nom.substring(1))
                    : (nom.charAt(1) == 'x' ? 10 : 2) * Integer.parseInt(nom.substring(2));
        }
        return v;
    }

    @Test
    public void uneMancheSeJoueAuToucherJusquAuBout() {
        Partie p = new Partie(true, false);
        GameView gv = p.gv;

        Partie.attendre("the first deal", () -> gv.getRondaMenu().isVisible());
        int tapis = 0, main = 0;
        // Position -1 marks a card on the table, and isJoueur marks the player's hand; the 3 cards
        // in neither group make up the 10.
        for (int i = 0; i < gv.getCartesGraphics().getNbr(); i++) {
            CarteGraphic c = gv.getCartesGraphics().getCarte(i);
            tapis += c.getPosition() == -1 ? 1 : 0;
            main += c.isJoueur() ? 1 : 0;
        }
        assertEquals(10, gv.getCartesGraphics().getNbr());
        assertEquals(4, tapis);
        assertEquals(3, main);
        assertEquals(3, gv.getLanceurAdv().getContenu());
        assertTrue(gv.getTringaMenu().isVisible() && gv.getRienMenu().isVisible());

        // A false declaration gives the opponent 5 chips. Training has no round banner.
        p.dessiner();
        assertFalse(p.montreLaManche(1));
        // Picks whichever of tringa and ronda the hand does not make true, so the declaration is
        // always false: rien becomes tringa, tringa becomes ronda, ronda becomes tringa.
        p.declarer(p.declarationJuste().equals("tringa") ? "ronda" : "tringa");
        Partie.attendre("the opponent's 5 chips", () -> gv.getLeftTop().getContenu() == 5);
        assertEquals(5, valeur(gv.getJetonsGraphicsAdversaire()));

        // The first deal counts already. Each later deal gives 3 cards to each side, so 4 on the
        // table plus 6 deals of 6 cards makes the 40 of the deck.
        int donnes = 1;
        long fin = System.currentTimeMillis() + 300000;
        while (!gv.getWin().isVisible() && !gv.getLost().isVisible()) {
            assertTrue("the round has not ended", System.currentTimeMillis() < fin);
            if (gv.getRondaMenu().isVisible()) {
                p.dessiner();
                if (++donnes == 2) {
                    // A touch beside the buttons declares nothing, even after a tringa.
                    p.toucher(0.5f * p.w, 0.22f * p.h);
                    assertEquals("", gv.getDeclaration());
                    assertTrue(gv.getRondaMenu().isVisible());
                }
                p.declarer(p.declarationJuste());
                Partie.attendre("the declaration", () -> !gv.getRondaMenu().isVisible());
            } else if (p.auJoueur()) {
                p.jouerCarte();
            }
            Partie.souffler();
        }
        // Five deals after the first.
        assertEquals(6, donnes);
        assertEquals(0, gv.getLanceurJ().getContenu());
        assertEquals(0, gv.getLanceurAdv().getContenu());
        // Every card ends in one side's winnings; the chips drawn match each score.
        assertEquals(40, gv.getRightBottom().getContenu() + gv.getRightTop().getContenu());
        assertEquals(gv.getLeftBottom().getContenu(), valeur(gv.getJetonsGraphicsJoueur()));
        assertEquals(gv.getLeftTop().getContenu(), valeur(gv.getJetonsGraphicsAdversaire()));
        // Win shows only when the player has strictly more chips; a tie ends with the lost screen.
        assertEquals(gv.getLeftBottom().getContenu() > gv.getLeftTop().getContenu(), gv.getWin().isVisible());

        // The result gives way to the pause menu, without continue.
        Partie.attendre("the pause menu", () -> !gv.getWin().isVisible() && !gv.getLost().isVisible());
        p.dessiner();
        // Touching where continue would be must leave the menu up; otherwise the quit touch that
        // follows would miss.
        p.toucherMenu(0);
        p.toucherMenu(4);
        assertTrue(p.main.isFinishing());
        // Quitting finishes Main without starting another activity.
        assertNull(shadowOf(p.main).getNextStartedActivity());
    }
}
