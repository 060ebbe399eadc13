/*
 * Holds the cards on the table and decides captures and chip awards between the player and the
 * opponent. The constructor picks the starting side at random, and donnerRole later hands the role
 * to whichever side role names. Cards arrive through recevoirTcarte, which tracks equal
 * consecutive values and counts cards in cycles of six. tester then credits captures to the side
 * opposite the role, and after the sixth complete cycle it sweeps the table and settles the final
 * chips.
 */
package ma.benchar.android.ronda.logic;

import java.util.Random;

class Tapis {


    private Joueur J;
    private Adversaire A;
    private Cartes Tcarte;
    private String role;
    /**
     * Cards received by recevoirTcarte, modulo 6; 0 means a cycle has just completed or none has
     * started.
     */
    private int increment;
    private int memoCarte;
    private String lastWinner;
    /**
     * Number of completed six-card cycles; tester closes the round when it reaches 6.
     */
    private int distribution;

    public Tapis(Joueur j, Adversaire a) {

        J = j;
        A = a;

        Tcarte = new Cartes(false);

        role = (new Random().nextInt(2) == 0) ? "Joueur" : "Adversaire";
        increment = 0;
        memoCarte = 0;

        if (role.equals("Joueur")) J.prendreRole();
        else A.prendreRole();

        distribution = 0;

    }

    public void setDistribution(int distribution) {
        this.distribution = distribution;
    }

    public int getDistribution() {
        return distribution;
    }

    public Cartes getTcarte() {
        return Tcarte;
    }

    public int getIncrement() {
        return increment;
    }

    public void setRole(String player) {
        role = player;
    }

    public String getRole() {
        return role;
    }

    public void donnerRole() {
        if (role.equals("Joueur")) J.prendreRole();
        else A.prendreRole();
    }

    public void tester(GameView gv) {

        // A positive comparison over the whole table means cards can be taken; otherwise the card
        // just placed, at index getNbr()-1, is marked as not taken.
        if (Tcarte.cartesCompare(0, Tcarte.getNbr()) > 0) {
            Cartes cartesGagnés = Tcarte.cartesGagnés();
            donnerCartes(cartesGagnés.getNbr(), gv);
            Tcarte.supprimer(cartesGagnés);
            // A capture that empties the table earns the capturing side one chip.
            if (Tcarte.missa())
                distribuerJetons(1, gv);

            if (lastWinner == "Joueur")
                for (int i = 0; i < cartesGagnés.getNbr(); i++)
                    gv.getCartesGraphics().getCarte(cartesGagnés.getCarte(i).getCarteName()).setSituation("JoueurGagner");
            else
                for (int i = 0; i < cartesGagnés.getNbr(); i++)
                    gv.getCartesGraphics().getCarte(cartesGagnés.getCarte(i).getCarteName()).setSituation("AdversaireGagner");
        } else {
            gv.getCartesGraphics().getCarte(Tcarte.getCarte(Tcarte.getNbr() - 1).getCarteName()).setSituation("NonGagner");
        }

        if (distribution == 6 && increment == 0) {
            lastCards(gv);
            donnerLastJetons(gv);
        }

    }

    /**
     * Pays the excess over 20 captured cards: with 24, the player receives 4; with the player at
     * 20 or fewer, the opponent receives its count minus 20, so 23 gives 3.
     */
    public void donnerLastJetons(GameView gv) {
        if (J.getNbrcarteGagnes() > 20)
            J.recevoirJetons(J.getNbrcarteGagnes() - 20, gv);
        else
            A.recevoirJetons(A.getNbrcarteGagnes() - 20, gv);
    }

    public void donnerCartes(int cartes, GameView gv) {
        // Captured cards are credited to the side opposite the current role, and that side is
        // remembered for the captured cards' graphics and for lastCards.
        if (role == "Joueur") {
            A.setNbrcarteGagnes(cartes, gv);
            lastWinner = "Adversaire";
        } else {
            J.setNbrcarteGagnes(cartes, gv);
            lastWinner = "Joueur";
        }
    }

    public void distribuerJetons(int Points, GameView gv) {
        if (role.equalsIgnoreCase("Joueur"))
            A.recevoirJetons(Points, gv);
        else J.recevoirJetons(Points, gv);
    }

    public void recevoirTcarte(Carte carte, GameView gv) {
        Tcarte.insérer(carte);

        if (increment == 0) {
            memoCarte = carte.getCartechiffre();
        } else {
            // An equal value with a possible capture pays the role side one chip, and memoCarte is
            // cleared so the next equal card only starts a new pair.
            if (memoCarte != carte.getCartechiffre())
                memoCarte = carte.getCartechiffre();
            else if (memoCarte == carte.getCartechiffre() && Tcarte.cartesCompare(0, Tcarte.getNbr()) > 0) {
                if (role == "Joueur")
                    J.recevoirJetons(1, gv);
                else A.recevoirJetons(1, gv);

                memoCarte = 0;
            }

        }

        // The sixth card of a cycle takes increment from 5 to 0 and adds one to distribution.
        increment = (increment + 1) % 6;

        if (increment == 0)
            distribution++;
    }

    public void recevoirTcartes(Cartes cartes) {
        Tcarte.insérer(cartes);
    }

    /**
     * Adds every remaining table card to lastWinner's count, marks every card graphic, not only
     * the table's, as that side's, then empties the table.
     */
    private void lastCards(GameView gv) {

        if (lastWinner == "Joueur") {
            J.setNbrcarteGagnes(Tcarte.getNbr(), gv);
            for (int i = 0; i < gv.getCartesGraphics().getNbr(); i++) {
                gv.getCartesGraphics().getCarte(i).setSituation("JoueurGagner");
            }
        } else {
            A.setNbrcarteGagnes(Tcarte.getNbr(), gv);
            for (int i = 0; i < gv.getCartesGraphics().getNbr(); i++) {
                gv.getCartesGraphics().getCarte(i).setSituation("AdversaireGagner");
            }
        }

        Tcarte.supprimer(Tcarte);

    }
}
