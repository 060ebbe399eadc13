/*
 * A chip with a single value fixed at construction.
 */
package ma.benchar.android.ronda.logic;

class Jeton {
        private int chiffre;

        public Jeton(int chiffre){
                this.chiffre = chiffre;
        }
        public int getchiffre(){
                return chiffre;
        }
}
