/*
 * Runs the Ronda game loop. run builds the two players, the table and the arbiter, then plays
 * rounds until the GameView reports the game over. Each round resets the captured counts, deals
 * cards to the table and repeats turns: the role holder gets the role, cards are dealt, that side
 * plays one card and the table checks for a capture. GameView is shared state that the loop reads
 * and writes throughout, holding the over flag, the mode, the round number and the visible
 * widgets.
 */
package ma.benchar.android.ronda.logic;

import java.io.IOException;

class Ronda implements Runnable {

    /**
     * Created with this object as its target, so starting it executes run on a thread named Ronda.
     */
    Thread t = new Thread(this, "Ronda");

    GameView gv;

    Ronda(GameView gv) {
        this.gv = gv;
    }

    @Override
    public void run() {
        Joueur J = new Joueur();
        Adversaire A = new Adversaire();

        Tapis T = new Tapis(J, A);
        Arbitre Ar = new Arbitre(J, A, T);

        int i = 1;

        while (!gv.isOver()) {


            A.resetNbrcarteGagnes(gv);
            J.resetNbrcarteGagnes(gv);
            Ar.reset();

            gv.getCartes().setVisible(true);

            Ar.TapisdistribuerCarte(gv);

            T.setDistribution(0);

            if (!gv.isModeEntrainement()) {
                gv.setNext(true);
                // Rounds are numbered from 1. The first keeps the side that Tapis drew and gave
                // the role to; after it, the starting side alternates each round.
                gv.setRounds(i++);
                if (gv.getRounds() > 1) {
                    if (T.getRole().equalsIgnoreCase("Joueur")) {
                        T.setRole("Adversaire");
                    } else
                        T.setRole("Joueur");
                }
            }

            // A round lasts until the arbiter's deck and both players' hands all report missa;
            // while any one of them does not, another turn is played.
            while (!Ar.getDcarte().missa() || !J.getJcarte().missa() || !A.getAcarte().missa()) {
                T.donnerRole();

                Ar.PlayerdistribuerCarte(gv);
                // The table's increment returns to 0 after every sixth card it receives, so
                // testerRondaTringa runs at the start of each six-card cycle.
                if (T.getIncrement() == 0) {
                    try {
                        Ar.testerRondaTringa(gv);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (J.getRole()) {
                    try {
                        J.choisirCarte(T, gv);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else
                    A.choisirCarte(T, gv);

                T.tester(gv);

                if (!gv.getGagnesJoueur().isVisible() && J.getNbrcarteGagnes() > 0)
                    gv.getGagnesJoueur().setVisible(true);

                if (!gv.getGagnesAdversaire().isVisible() && A.getNbrcarteGagnes() > 0)
                    gv.getGagnesAdversaire().setVisible(true);

            }

            // Training mode ends after one round: the win banner shows when the bottom-left
            // content exceeds the top-left one, a tie shows lost, and the time is set 4000 ms
            // ahead.
            if (gv.isModeEntrainement()) {
                gv.setOver(true);
                if (gv.getLeftBottom().getContenu() > gv.getLeftTop().getContenu()) {
                    gv.getWin().setVisible(true);
                    gv.setTime(System.currentTimeMillis() + 4000);
                } else {
                    gv.getLost().setVisible(true);
                    gv.setTime(System.currentTimeMillis() + 4000);
                }
            }
        }

    }

}
