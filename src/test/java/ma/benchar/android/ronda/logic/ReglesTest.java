/*
 * Checks the game rules against a real GameView: captures, the dealt deck, ronda and tringa
 * detection, and the Arbitre's scoring of declarations. It also checks chip breakdown, table
 * captures and end-of-round counts. One game is started once and taken to the player's first turn,
 * and its loop is stopped. Helpers can then feed cards and read the chip counters without the loop
 * interfering: leftBottom for the player, leftTop for the opponent. Helpers that measure chips set
 * both counters to zero before the call they test, so results never depend on test order.
 */
package ma.benchar.android.ronda.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ma.benchar.android.ronda.graphic.CarteGraphic;
import ma.benchar.android.ronda.graphic.ListeJetonGraphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowToile.class, qualifiers = "w800dp-h480dp-land")
public class ReglesTest {

    /**
     * The view of a training game stopped at the player's first card: its loop has ended and its
     * dealing thread waits for a touch, so the view serves the rules alone.
     */
    private static GameView gv;

    @Before
    public void partieArretee() throws InterruptedException {
        // Filled once; later tests reuse the stopped view instead of starting another game.
        if (gv != null)
            return;
        Partie p = new Partie(true, false);
        Partie.attendre("the first deal", () -> p.gv.getRondaMenu().isVisible());
        p.dessiner();
        p.declarer("rien");
        Partie.attendre("the player's turn", p::auJoueur);
        // Stops the loop and waits for its thread to exit before any test reads or changes the
        // view.
        p.gv.getGameLoopThread().setRunning(false);
        p.gv.getGameLoopThread().join();
        gv = p.gv;
    }

    private static Cartes cartes(String... noms) {
        Cartes c = new Cartes(false);
        for (String nom : noms)
            c.insérer(new Carte(Integer.parseInt(nom.substring(1)), nom.substring(0, 1)));
        return c;
    }

    private static String rangs(Cartes c) {
        String s = "";
        for (int i = 0; i < c.getNbr(); i++)
            s += (i > 0 ? " " : "") + c.getCarte(i).getCartechiffre();
        return s;
    }

    private static Joueur joueur(String... main) {
        Joueur j = new Joueur();
        j.recevoirJcartes(cartes(main), gv);
        // setRondaTringa computes the flags from the hand received just before, so the order of
        // these two calls matters.
        j.setRondaTringa();
        return j;
    }

    private static void remettreAZero() {
        gv.getLeftBottom().setContenu(0);
        gv.getLeftTop().setContenu(0);
    }

    /** The chips shown after a call, as "player/opponent". */
    private static String jetons() {
        return gv.getLeftBottom().getContenu() + "/" + gv.getLeftTop().getContenu();
    }

    @Test
    public void uneCapturePrendLaPaireEtLesRangsQuiLaSuivent() {
        // A pair of 3s is followed by 4 and 5 but not by the 7. After 7 come 10 and 11, with no 8
        // or 9 among the ranks. Three 3s give only two 3s and no 4, and no pair gives nothing.
        assertEquals("3 3 4 5", rangs(cartes("a5", "c3", "b4", "e3", "c7").cartesGagnés()));
        assertEquals("6 6 7 10 11", rangs(cartes("c11", "e6", "a7", "b10", "c6").cartesGagnés()));
        assertEquals("3 3", rangs(cartes("c3", "e3", "a3", "b4").cartesGagnés()));
        assertEquals("", rangs(cartes("a1", "b2", "c4").cartesGagnés()));
    }

    @Test
    public void leJeuDonneQuaranteCartesSansPaireSurLeTapis() {
        // 50 new decks, since one random deal could pass by chance.
        for (int n = 0; n < 50; n++) {
            Cartes jeu = new Cartes(true);
            Set<String> noms = new HashSet<>();
            for (int i = 0; i < jeu.getNbr(); i++)
                noms.add(jeu.getCarte(i).getCarteName());
            // 40 distinct names means no card appears twice.
            assertEquals(40, noms.size());
            // cartesCompare over the first four cards finds no pair among them.
            assertEquals(0, jeu.cartesCompare(0, 4));
        }
    }

    @Test
    public void rondaEstUnePaireEtTringaTroisCartesDuMemeRang() {
        // A pair with a different third card is ronda only; three alike is tringa only, never
        // both.
        Joueur ronda = joueur("c4", "e7", "a4"), tringa = joueur("c4", "e4", "a4"), rien = joueur("c4", "e5", "a7");
        assertTrue(ronda.getRonda() && !ronda.getTringa());
        assertTrue(tringa.getTringa() && !tringa.getRonda());
        assertFalse(rien.getRonda() || rien.getTringa());
    }

    private static String juger(String declaration, String[] mainJ, String[] mainA) throws IOException {
        // Sets both hands, zeroes the chips, stores the player's declaration, lets the Arbitre
        // judge, and returns the chips as player/opponent. Afterwards the declaration and all four
        // flags must be cleared.
        Joueur J = joueur(mainJ);
        Adversaire A = new Adversaire();
        A.recevoirAcartes(cartes(mainA), gv);
        A.setRondaTringa();
        remettreAZero();
        gv.setDeclaration(declaration);
        new Arbitre(J, A, new Tapis(J, A)).testerRondaTringa(gv);
        assertEquals("", gv.getDeclaration());
        assertFalse(J.getRonda() || J.getTringa() || A.getRonda() || A.getTringa());
        return jetons();
    }

    @Test
    public void lArbitreJugeLesDeclarations() throws IOException {
        String[] rien = {"c1", "e2", "a3"}, ronda4 = {"c4", "e4", "a7"}, ronda5 = {"c5", "e5", "a7"};
        String[] tringa4 = {"c4", "e4", "a4"}, tringa5 = {"c5", "e5", "b5"};
        // A false declaration gives the opponent 5, even when declaring rien with a ronda. A
        // tringa beats a ronda for 5, whoever holds it. A lone ronda scores 1, and two rondas give
        // 2 to the higher rank, with a tie going to the opponent. Two tringas give 10 when the
        // player's is higher and 20 when the opponent's is.
        assertEquals("0/5", juger("tringa", ronda4, rien));
        assertEquals("0/5", juger("rien", ronda4, rien));
        assertEquals("5/0", juger("tringa", tringa4, ronda5));
        assertEquals("0/5", juger("rien", rien, tringa4));
        assertEquals("1/0", juger("ronda", ronda4, rien));
        assertEquals("0/1", juger("rien", rien, ronda4));
        assertEquals("2/0", juger("ronda", ronda5, ronda4));
        assertEquals("0/2", juger("ronda", ronda4, ronda4));
        assertEquals("10/0", juger("tringa", tringa5, tringa4));
        assertEquals("0/20", juger("tringa", tringa4, tringa5));
    }

    private static String jetonsDe(int score) {
        Jetons j = new Jetons();
        // Sets the score, then builds its chip graphics; the names are sorted so the order they
        // are built in does not matter.
        j.JincScore(score);
        ListeJetonGraphics g = j.Jgerer(gv);
        List<String> noms = new ArrayList<>();
        for (int i = 0; i < g.getNbr(); i++)
            noms.add(g.getJeton(i).getNameBitmap());
        Collections.sort(noms);
        return String.join(" ", noms);
    }

    @Test
    public void lesJetonsSeMontrentEnDixCinqDeuxEtUn() {
        // 18 = 10 + 5 + 2 + 1 gives jx1, j5, j21 and j1. 20 gives two tens as jx2. 9 = 5 + 2·2
        // gives j5 and j22. 0 gives no chips.
        assertEquals("j1 j21 j5 jx1", jetonsDe(18));
        assertEquals("jx2", jetonsDe(20));
        assertEquals("j22 j5", jetonsDe(9));
        assertEquals("", jetonsDe(0));
    }

    /** A table holding these cards, each with its graphic in the view. */
    private static Tapis tapis(Joueur J, Adversaire A, String... noms) throws InterruptedException {
        Tapis T = new Tapis(J, A);
        T.recevoirTcartes(cartes(noms));
        // Each table card also gets a fixe graphic at position -1, so the situation of captured
        // cards can be read back by name.
        for (String nom : noms)
            gv.getCartesGraphics().insérer(new CarteGraphic(nom, -1, gv, "fixe"));
        remettreAZero();
        return T;
    }

    /** A card played as the players play it: it goes down, the turn passes, the table is tested. */
    private static void jouer(Tapis T, String qui, String carte) throws InterruptedException {
        gv.getCartesGraphics().insérer(new CarteGraphic(carte, -1, gv, "fixe"));
        T.setRole(qui);
        T.recevoirTcarte(cartes(carte).getCarte(0), gv);
        // The role passes to the other side before tester, yet the tests below credit captures to
        // qui, the side that laid the card.
        T.setRole(qui.equals("Joueur") ? "Adversaire" : "Joueur");
        T.tester(gv);
    }

    @Test
    public void leTapisCompteCapturesEtJetons() throws InterruptedException {
        // Emptying the table earns a chip.
        Joueur J = new Joueur();
        Adversaire A = new Adversaire();
        Tapis T = tapis(J, A, "c3");
        // The 3s pair and leave the table empty: 2 cards won and 1 chip.
        jouer(T, "Joueur", "e3");
        assertEquals(2, J.getNbrcarteGagnes());
        assertEquals("1/0", jetons());

        // Taking the card just played earns a chip; the table keeps its other cards.
        J = new Joueur();
        A = new Adversaire();
        T = tapis(J, A, "a1", "b7");
        // c5 matches nothing on the table, so the opponent wins nothing.
        jouer(T, "Adversaire", "c5");
        assertEquals(0, A.getNbrcarteGagnes());
        // e5 takes c5 and earns a chip for taking the card just played; a1 and b7 stay.
        jouer(T, "Joueur", "e5");
        assertEquals(2, J.getNbrcarteGagnes());
        assertEquals("1/0", jetons());
        assertEquals(2, T.getTcarte().getNbr());

        // The captured cards' graphics go to the side that took them.
        assertEquals("JoueurGagner", gv.getCartesGraphics().getCarte("e5").getSituation());
        // e7 pairs with b7 for the opponent, and both graphics move to its side.
        jouer(T, "Adversaire", "e7");
        assertEquals(2, A.getNbrcarteGagnes());
        assertEquals("AdversaireGagner", gv.getCartesGraphics().getCarte("e7").getSituation());
    }

    @Test
    public void laFinDeMancheDonneLesDernieresCartesEtLesCartesAuDelaDe20() throws InterruptedException {
        // The last capturer takes what is left; beyond 20 cards, a chip a card.
        Joueur J = new Joueur();
        Adversaire A = new Adversaire();
        // 19 before the end: with the 4 cards left the player reaches 23, 3 over 20, hence 3
        // chips.
        J.setNbrcarteGagnes(19, gv);
        Tapis T = tapis(J, A, "a1", "b7", "c4", "e4");
        // The sixth deal is the last of a round, so tester hands out what is left.
        T.setDistribution(6);
        // As in jouer, a role of Adversaire means the player moved last, and here the player
        // receives the cards left.
        T.setRole("Adversaire");
        T.tester(gv);
        assertEquals(23, J.getNbrcarteGagnes());
        // The table is empty once the cards left are handed out.
        assertTrue(T.getTcarte().missa());
        assertEquals("3/0", jetons());

        // Without a capture the cards left go to the opponent.
        J = new Joueur();
        A = new Adversaire();
        J.setNbrcarteGagnes(15, gv);
        // The opponent's 22 plus a1 and b7 make 24, 4 over 20, while the player's 15 earns
        // nothing.
        A.setNbrcarteGagnes(22, gv);
        T = tapis(J, A, "a1", "b7");
        T.setDistribution(6);
        T.tester(gv);
        assertEquals(24, A.getNbrcarteGagnes());
        assertEquals("0/4", jetons());
    }
}
