package ma.benchar.android.ronda.graphic;

import java.util.LinkedList;

public class ListeCartesGraphics {
	
	private LinkedList<CarteGraphic> cartesGraphics=new LinkedList<CarteGraphic>();
	
	public CarteGraphic getCarte(int i){
		return cartesGraphics.get(i);
	}
	public CarteGraphic getCarte(String nom){
		/**
		 * cette fonction retourne la carte nommée par nom dans ListecarteGraphics,
		 * ou la derniere carte si aucune ne porte ce nom
		 */
		int i;
		for (i=0;i<this.getNbr();i++){
			if (this.getCarte(i).getNom().equalsIgnoreCase(nom))
				return this.getCarte(i);
		}
		// Names match ignoring case. The list must not be empty: the fallback then asks for index
		// -1 and LinkedList throws.
		return this.getCarte(i-1);
	}
	public void insérer(CarteGraphic c){
		cartesGraphics.add(c);
	}
	public void supprimer(CarteGraphic c){
		cartesGraphics.remove(c);
	}
	public int getNbr(){
		return cartesGraphics.size();
	}
}
