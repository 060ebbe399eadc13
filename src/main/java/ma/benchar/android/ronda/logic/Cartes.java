/*
 * Keeps an ordered list of cards used as a deck, a hand or a scratch set, with insert, copy and
 * remove helpers. The dealing constructor builds forty cards and reshuffles until the first four
 * share no number. cartesCompare counts equal-number pairs in a range. cartesGagnés sorts a copy
 * and extracts the first pair plus the run after it.
 */
package ma.benchar.android.ronda.logic;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class Cartes {
        private LinkedList<Carte> cartesList;
    	/**
    	 * Counter kept beside the list by the insert and remove methods; getNbr uses the list size
    	 * instead, while getCarte(String) loops up to this counter.
    	 */
    	private int cartesNbr;
          /*Cartes(false): juste de declarer la liste
        Cartes(true): de declarer et la remplir
        celle ci est utilisée au niveau du deck Dcarte dans arbitre*/
        public Cartes(boolean àDistribuer){
        	cartesList = new LinkedList<Carte>();
        	if(àDistribuer){
        		cartesNbr = 40;
                String[] cartetypes = {"c","e","b","a"};
                int[] cartechiffres = {5,3,2,7,12,6,11,10,4,1};         
                for (int i = 0 ; i<4 ; i++)
                        for(int j=0; j<10 ; j++)
                                cartesList.add(new Carte(cartechiffres[j],cartetypes[i]));
        
                                 Collections.shuffle(cartesList);
                               // Reshuffles until no two of the first four cards share a number;
                               // these four are the ones dealt to the table.
                               while(cartesCompare(0, 4) != 0 )
                                  Collections.shuffle(cartesList);                              
        	}else {
        		cartesNbr=0;
        	}
        }
        
        public Carte getCarte(int i){
        	return cartesList.get(i);
        }
    public int getNbr(){
    	return cartesList.size();
    }
         /* le comporteur , calcul le nombre de combinaison identique dans n cartes d'un index a position b*/
       public int cartesCompare(int a, int b){
             int i,j;
             int resultat = 0;           
             // Counts every pair of equal numbers in the half-open range [a, b). Numbers 5,5,3
             // give 1, three equal numbers give 3 and four give 6; a b beyond the size throws.
             List <Carte> cartes = cartesList.subList(a, b);       
             for( i = 0; i<cartes.size();i++){
               Carte x = cartes.get(i);
               for( j = i+1;j<cartes.size();j++){
                 Carte y = cartes.get(j);
            
                 if(x.getCartechiffre() == y.getCartechiffre() )
                      resultat++;
             }
        }        
        return resultat;
    }
       /*le comporteur ,trier les cartes */   
	private LinkedList<Carte> cartesTriés(){
                int i,min,j;
                // Selection sort by number on a copy, so the stored order is untouched; cards with
                // the same number may swap places.
                LinkedList<Carte> l = new LinkedList<Carte>(cartesList);
               Carte x,y;
               for( i = 0; i<l.size();i++){
                min = i;
                for( j = i+1;j<l.size();j++){            
                        x = l.get(j);
                        y = l.get(min);
                        if(x.getCartechiffre() < y.getCartechiffre())
                                min = j;
                }
                if(min!=i){
                        x = l.get(i);
                        l.set(i, l.get(min));
                        l.set(min, x);
                }
        }        
        return l;
       }
	/*ca calcul la séquence de gain: la premiére paire dans les cartes triées
        suivie des cartes consécutives (7 suivi de 10 compte comme consécutif)*/
        
        public Cartes cartesGagnés(){
        		/*initialisaion*/
        		Cartes cg =  new Cartes(false);
        		/*la liste des séquence gagnés par un joueurs*/
        		LinkedList<Carte> l = new LinkedList<Carte>();        		
        		/*la partie temporaire qui contient les cartes triées*/
        		Cartes d = new Cartes(false);
        		d.cartesList = cartesTriés();
				/*debut du traitement*/        		
                for(int i=0;i<d.cartesList.size()-1;i++){
                        // Stops at the first adjacent pair, then adds each next card that is one
                        // higher or a 10 after a 7, and ends at the first gap. Sorted 3,3,4,5,7
                        // yields 3,3,4,5, while 3,3,3,4 yields only 3,3 because the third 3 breaks
                        // the run.
                        Carte x = d.cartesList.get(i);
                        Carte y = d.cartesList.get(i+1);
                        if(x.getCartechiffre() == y.getCartechiffre() ){
                              l.add(x);
                              l.add(y);
                              for(int j=i+1;j<d.cartesList.size()-1;j++){
                                Carte x2 = d.cartesList.get(j);
                                Carte y2 = d.cartesList.get(j+1);
                                if((x2.getCartechiffre()+1 == y2.getCartechiffre()) || (x2.getCartechiffre()==7 && y2.getCartechiffre()==10))
                                l.add(y2);
                              else
                                 j = d.cartesList.size()-1;                                
                        }              
                        // Forces the outer loop to end, so only the first pair found is used; with
                        // no pair the result is empty.
                        i = d.cartesList.size()-1;
                }
        }               
              cg.cartesList.addAll(l);       
             return cg;
        }
       public void insérer(Carte c){
        	cartesList.add(c);
        	this.cartesNbr++;
        }
        public void insérer(Cartes c){
        	cartesList.addAll(c.cartesList);
        	this.cartesNbr=this.cartesNbr+c.cartesNbr;
        }
        /**
         * Copies references to the first nbr cards without removing them; the caller removes them
         * afterwards with supprimer(int), as Arbitre does after each deal.
         */
        public Cartes getCartes(int nbr){
        	Cartes c = new Cartes(false);  //<=> ça ne prends pas sa supression a partir du deck
        	int i = 0 ;
        	while(i<nbr){
        		c.insérer(getCarte(i));
        		i++;
        		}
			return c;
        }
        public Carte getCarte(String name){
        	Carte c = new Carte();
        	int i = 0 ;
        	// Case-insensitive linear search. When no name matches, the last card examined is
        	// returned; an empty Carte is returned only when the counter is zero.
        	while(i<this.cartesNbr){
        		c = cartesList.get(i);
        		if(c.getCarteName().equalsIgnoreCase(name))
 					break;
				else i++;
        	}
        	return c;
		}
        public boolean missa(){
        	
			return getNbr()==0;
        	
        }
        public void supprimer(int nbr){
			this.cartesNbr = this.cartesNbr - nbr;
        	for(int i=0;i<nbr;i++){
        		
    		// Takes cards from the front, the same ones getCartes(nbr) returned; removeFirst
    		// throws NoSuchElementException if fewer than nbr remain.
    		cartesList.removeFirst();
        	}

        }
        public void supprimer(Carte c){
        	this.cartesNbr--;
        	cartesList.remove(c);
        }
        public void supprimer(Cartes c){
  
        	this.cartesNbr = this.cartesNbr - c.cartesNbr;
        	// Carte does not override equals, so removeAll matches by identity and removes only
        	// the same card objects.
        	cartesList.removeAll(c.cartesList);
        }
        
        public void afficherCartes(){
                
                System.out.print("cartes: ");
  
                for(int i=0;i<cartesList.size() ;i++){
                        Carte carte = cartesList.get(i);
                        System.out.print((carte.getCartechiffre())+""+carte.getCartetype()+",");
                }
        }
        
}
