/*
 * An ordered list of chips; the insert variants can stamp an etat on each chip they add.
 */
package ma.benchar.android.ronda.graphic;

import java.util.LinkedList;

public class ListeJetonGraphics {

	private LinkedList<JetonGraphic> jetonGraphics=new LinkedList<JetonGraphic>();
	
	public JetonGraphic getJeton(int i){
		return jetonGraphics.get(i);
	}
	/**
	 * The match is on the bitmap name, ignoring case, and the first hit wins. With no match it
	 * returns the last chip, and on an empty list getJeton(-1) throws.
	 */
	public JetonGraphic getJeton(String nom){
		int i;
		for (i=0;i<this.getNbr();i++){
			if (this.getJeton(i).getNameBitmap().equalsIgnoreCase(nom))
				return this.getJeton(i);
		}
		return this.getJeton(i-1);
	}
	public void insérer(JetonGraphic j,String etat){
		jetonGraphics.add(j);
		j.setEtat(etat);
	}
	public void insérer(JetonGraphic j){
		jetonGraphics.add(j);
	}
	/**
	 * The same chip objects are added, so their new etat also shows in the source list.
	 */
	public void insérer(ListeJetonGraphics jj,String etat){
		for (int i=0;i<jj.getNbr();i++)
			this.insérer(jj.getJeton(i), etat);
	}
	public void supprimer(JetonGraphic j){
		jetonGraphics.remove(j);
	}
	public void supprimer(){
		jetonGraphics.clear();
	}
	public int getNbr(){
		return jetonGraphics.size();
	}
}
