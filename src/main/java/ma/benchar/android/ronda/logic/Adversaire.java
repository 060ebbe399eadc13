/*
 * Plays the computer side: it keeps the opponent's hand, chip score, captured-card count and
 * ronda/tringa flags, and copies each count into a GameView text. On its turn, choisirCarte rates
 * each hand card against the table and waits for the chosen card's animation. lancerCarte then
 * hands the card to the table and passes the turn to the player.
 */
package ma.benchar.android.ronda.logic;

import java.util.LinkedList;
import java.util.Random;

import ma.benchar.android.ronda.graphic.CarteGraphic;

class Adversaire{

		private Cartes Acarte;
		private Jetons Ajetons;
		private boolean role;
		private int nbrcarteGagnes;
		private boolean ronda;
		private boolean tringa;
		
		public Adversaire(){
			ronda = false;
			tringa = false;
			Acarte  = new Cartes(false);
			Ajetons =new Jetons();
			nbrcarteGagnes = 0;
		}
		public void setRonda(boolean value){
			this.  ronda = value;
		}
		public void setTringa(boolean value){
			this.  tringa = value;
		}
		public Cartes getAcarte(){
			return Acarte;
		}
		public void prendreRole(){
			this.role = true;
		}
		public boolean getRole(){
			return this.role;
		}
		/**
		 * Adds nb to the running count rather than replacing it, then shows the total in the
		 * top-right text.
		 */
		public void setNbrcarteGagnes(int nb,GameView gv){			
			nbrcarteGagnes += nb;
			gv.getRightTop().setContenu(nbrcarteGagnes);
		}
		public void resetNbrcarteGagnes(GameView gv){
			nbrcarteGagnes = 0;
			gv.getRightTop().setContenu(nbrcarteGagnes);
		}
		public int getNbrcarteGagnes(){
			return this.nbrcarteGagnes;
		}
		public void recevoirJetons(int points,GameView gv){
			Ajetons.JincScore(points);
			// Old chip graphics are cleared first; the new list is rebuilt from the whole score,
			// so keeping the old one would show chips twice. Both happen under the frame's
			// monitor, so no frame draws half a list.
			synchronized (gv.getHolder()) {
				gv.getJetonsGraphicsAdversaire().supprimer();
				gv.getJetonsGraphicsAdversaire().insérer(Ajetons.Jgerer(gv),"JetonAdversaire");
				gv.update();
			}
			gv.getLeftTop().setContenu(Ajetons.getscore());
			if(! gv.isModeEntrainement()){
	    		// Outside training mode, 41 or more ends the game. The winner comes from the two
	    		// displayed scores, and a tie shows the lost screen.
	    		if(Ajetons.getscore()>=41){
	    			gv.setOver(true);
    				if(gv.getLeftBottom().getContenu()>gv.getLeftTop().getContenu()){
    					gv.getWin().setVisible(true);
    				}else {
    					gv.getLost().setVisible(true);
    				}
    				gv.setTime(System.currentTimeMillis() + 5*1000);
	    		}
	    	}
		}
		public void setRondaTringa(){
			// With three cards, cartesCompare returns 1 for exactly one equal pair (ronda) and 3
			// when all three match (tringa); the flags are only set here, never cleared.
			if(Acarte.cartesCompare(0, 3) == 1)
				this.  ronda = true;
			else if(Acarte.cartesCompare(0, 3) == 3)
					this.  tringa = true;
		}
		public boolean getRonda(){
			return this.  ronda;
		}
		public boolean getTringa(){
			return this.  tringa;
		}
		public void recevoirAcartes(Cartes cartes,GameView gv){
			Acarte.insérer(cartes);
		}
		public void choisirCarte(Tapis tapis,GameView gv){
			
			
			LinkedList<Integer> gains = new LinkedList<Integer>();
			Random r = new Random();
			int i,j,m = 0;
			// Random fallback index; nextInt throws IllegalArgumentException when the hand is
			// empty, even when this side does not hold the turn.
			int max = r.nextInt(Acarte.getNbr());
			if(this.role){
			 
			Cartes cartesTest = new Cartes(false);
			cartesTest.insérer(tapis.getTcarte());
			for(i=0;i<Acarte.getNbr();i++){
				cartesTest.insérer(Acarte.getCarte(i));
				gains.add( cartesTest.cartesGagnés().getNbr());
				cartesTest.supprimer(Acarte.getCarte(i));				
			}			
			// For each i, m ends as whichever of i and the last index has the larger gain, with
			// ties going to the last. max moves to m when that gain is not lower, so gains [0,2,0]
			// starting at max 0 end at index 1.
			for(i=0;i<gains.size()-1;i++){
				for(j=i+1;j<gains.size();j++){
					if(gains.get(i) > gains.get(j))
						m = i;
					else
						m = j;
				}
				if(gains.get(max)<= gains.get(m))
					max = m;
			}
			
			CarteGraphic carteLancee = gv.getCartesGraphics().getCarte(Acarte.getCarte(max).getCarteName());
			carteLancee.setSituation("AdversaireLancer");
			// attendre la fin de l'animation de la carte lancée
			while(! carteLancee.getSituation().equalsIgnoreCase("fixe")); 
			lancerCarte(Acarte.getCarte(max),tapis,gv);
			}
			
		}
		
		private void lancerCarte(Carte carte , Tapis tapis,GameView gv){
			tapis.recevoirTcarte(carte ,gv);
			Acarte.supprimer(carte);
			role = false;
			tapis.setRole("Joueur");
			try { Thread.sleep(1000); }catch (InterruptedException e) {	e.printStackTrace();}
			role = false;
			gv.getLanceurAdv().setContenu(Acarte.getNbr());
			gv.update();
		} 
		
	
}
