/*
 * Holds the human player's hand, chip score, captured-card count and ronda/tringa flags, mirroring
 * the counts into GameView texts. choisirCarte waits for the view to report a tapped card
 * position. tricher checks the player's announced declaration against the flags.
 */
package ma.benchar.android.ronda.logic;

import java.io.IOException;

class Joueur{
	
		private Cartes Jcarte;
		private Jetons Jjetons;
		private boolean role;
		
		private int nbrcarteGagnes;
		private boolean ronda;
		private boolean tringa;
		public Joueur(){
			ronda = false;
			tringa = false;
			Jcarte = new Cartes(false);
			Jjetons = new Jetons();
			nbrcarteGagnes = 0;
		}
		
		public void setRonda(boolean value) {
			this.ronda = value;
		}

		public void setTringa(boolean value) {
			this.tringa = value;
		}

		public boolean getRonda() {
			return this.ronda;
		}

		public boolean getTringa() {
			return this.tringa;
		}

		public Cartes getJcarte(){
			return Jcarte;
		}
		public void prendreRole(){
			this.role = true;
		}
		public boolean  getRole(){
			return this.role;
		}
		
		/**
		 * Adds nb to the count and shows the total in the bottom-right text.
		 */
		public void setNbrcarteGagnes(int nb,GameView gv){
			nbrcarteGagnes = this.nbrcarteGagnes + nb;
			gv.getRightBottom().setContenu(nbrcarteGagnes);
		}
		public void resetNbrcarteGagnes(GameView gv){
			this.nbrcarteGagnes = 0;
			gv.getRightBottom().setContenu(nbrcarteGagnes);
		}
		public int getNbrcarteGagnes(){
			return this.nbrcarteGagnes ;
		}
		public void recevoirJetons(int points,GameView gv){
				Jjetons.JincScore(points);		
				// The chips are replaced under the frame's monitor, so no frame draws half a list.
				synchronized (gv.getHolder()) {
					gv.getJetonsGraphicsJoueur().supprimer();
						gv.getJetonsGraphicsJoueur().insérer(Jjetons.Jgerer(gv),"JetonJoueur");
					gv.update();
				}
				
			gv.getLeftBottom().setContenu(Jjetons.getscore());
			if(!gv.isModeEntrainement()){
				// Outside training mode, 41 or more ends the game. The player wins only with a
				// strictly higher displayed score than the opponent, and either result sets a time
				// two seconds ahead.
				if(Jjetons.getscore() >= 41){
					gv.setOver(true);
					if(gv.getLeftBottom().getContenu()>gv.getLeftTop().getContenu()){
					gv.getWin().setVisible(true);
					gv.setTime(System.currentTimeMillis() + 2*1000);
					}else {
						gv.getLost().setVisible(true);
						gv.setTime(System.currentTimeMillis() + 2*1000);
					}	
						gv.update();
					}
			}
			
			
		}
	
		public void setRondaTringa(){
			if(Jcarte.cartesCompare(0, 3) == 1)
				this.  ronda = true;
			else if(Jcarte.cartesCompare(0, 3) == 3)
					this.  tringa = true;
		}
		
		public void recevoirJcartes(Cartes cartes,GameView gv){
				Jcarte.insérer(cartes);				
		}
		/**
		 * Spins until the view holds a declaration, clears it for the next round, then returns
		 * true when it does not fit the flags. "ronda" with only tringa set gives true, "rien"
		 * with neither flag gives false, and any other word gives true.
		 */
		public boolean tricher(GameView gv) throws IOException {
			while (gv.getDeclaration().equalsIgnoreCase(""));
				   
				String declaration = gv.getDeclaration();
			
			gv.setDeclaration("");
			gv.update();
         	
         	return !(declaration.equalsIgnoreCase("ronda")&& ronda)
         			&&!(declaration.equalsIgnoreCase("tringa")&& tringa)
         			&&(!declaration.equalsIgnoreCase("rien")|| ronda ||tringa);
		}
		
		public void choisirCarte(Tapis tapis,GameView gv) throws IOException{
			
			
			if(this.role){
				// Lets the view accept a tap; the position stays -1 until one arrives, and tapping
				// is turned off again before the hand is read.
				gv.setRole(true);
				while(gv.getPosition() == -1) ;//attend
				gv.setRole(false);
				Carte cartepos=Jcarte.getCarte(gv.getPosition());
				// Restores the -1 sentinel so the next turn waits for a fresh tap instead of
				// replaying this one.
				gv.setPosition(-1);
				tapis.recevoirTcarte(cartepos,gv);	
				Jcarte.supprimer(cartepos);
				while(!gv.getCg().getStatut().equalsIgnoreCase("fixe")) ;//attend
			   
				try { Thread.sleep(200); } catch (InterruptedException e) { e.printStackTrace(); }
					
				role = false;
				gv.getLanceurJ().setContenu(Jcarte.getNbr());
				gv.update();
				tapis.setRole("Adversaire");
			}
		}

}
