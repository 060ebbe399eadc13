/*
 * A card made of a number and a suit letter, with its name built as suit then number, so suit "c"
 * and 5 give "c5"; no setters change them.
 */
package ma.benchar.android.ronda.logic;

class Carte {
        private int chiffre;
        private String type;
        private String name;

        public Carte(int chiffre, String type){
                this.chiffre = chiffre;
                this.type = type;
                name = type + chiffre;
        }
        public Carte(){
        }
        public int getCartechiffre(){
                return chiffre;
        }
        public String getCartetype(){
                return type;
        }
        public String getCarteName(){                
                return name;
        }
}
