/*
 * Keeps a player's chip score and turns it into chip graphics: Jgerer breaks the score into 10, 5,
 * 2 and 1 chips, greedily from the largest.
 */
package ma.benchar.android.ronda.logic;

import java.util.LinkedList;

import ma.benchar.android.ronda.graphic.JetonGraphic;
import ma.benchar.android.ronda.graphic.ListeJetonGraphics;

class Jetons {
        private int score;
        private LinkedList<Jeton> jetonsList;
       
       
        public Jetons(){
                score = 0;
                jetonsList = new LinkedList <Jeton>();
        }
        public int getscore(){
                return score;                
        }
 
                public void JincScore(int i){
                score = score + i ;
        }
      
      
        /**
         * Tens and twos are grouped into one graphic named by their count, "jx" or "j2" plus the
         * count, while each five and one gets its own graphic. A score of 27 gives j5, then jx2,
         * then j21.
         */
        public ListeJetonGraphics Jgerer(GameView gv){
            ListeJetonGraphics g = new ListeJetonGraphics();
       
      int valeur = 10;
      int nbrx =0;
      int nbr2 =0;
       
        // Rebuilt from scratch on every call, so repeated calls never accumulate chips.
        jetonsList.clear();
     
        int nombre_jetons = score / valeur;
     
        // When the score is a multiple of 10 the remainder is 0 and the loop is skipped, so only
        // the block after it adds the tens; a score of 0 returns an empty list.
        int reste = score - valeur * nombre_jetons;
       
        int i ;
       
        while (reste > 0) {
                if (nombre_jetons > 0)
                        for (i = 0; i < nombre_jetons; i++){
                                jetonsList.add(new Jeton(valeur));
                                if(valeur == 10 )
                                nbrx++;
                                else if(valeur == 2)
                                nbr2++;
                                else if (valeur == 1)
                                g.insérer(new JetonGraphic("j1"));
                                else if(valeur == 5)
                                g.insérer(new JetonGraphic("j5"));
                        }
                // Integer halving walks 10, 5, 2, 1; by value 1 the remainder becomes 0, so valeur
                // never reaches 0.
                valeur = valeur / 2;
               
                nombre_jetons = reste / valeur;
                reste = reste - valeur * nombre_jetons;
        }
        // Adds the last denomination computed inside the loop, which the loop itself does not
        // insert before it exits.
        if (nombre_jetons > 0)
                        for (i = 0; i < nombre_jetons; i++){
                                jetonsList.add(new Jeton(valeur));
                                if(valeur == 10 )
                                nbrx++;
                                else if(valeur == 2)
                                nbr2++;
                                else if (valeur == 1)
                              g.insérer(new JetonGraphic("j1"));
                                else if(valeur == 5)
                                g.insérer(new JetonGraphic("j5"));
                        }
      
        if(nbrx != 0){
         
       g.insérer(new JetonGraphic("jx"+nbrx));
        }
        if(nbr2 != 0){
           
          g.insérer(new JetonGraphic("j2"+nbr2));
        }
     return g;
        }
}
