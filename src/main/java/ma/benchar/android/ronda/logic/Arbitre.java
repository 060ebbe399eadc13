package ma.benchar.android.ronda.logic;

import java.io.IOException;

import ma.benchar.android.ronda.graphic.CarteGraphic;

/*
 * c'est un calsse qui va gérer l'interaction entre les class Joueur et Adversaire Et Tapis Et Deck(Cartes Dcarte)
 *  elle gére la distribution et la fin de la donne*/
class Arbitre{
	/*le joueur*/
	private Joueur J;
	/*l'adversaire*/
	private Adversaire A;
	/*l'espace où s'effetuera le jeu*/
	private Tapis T;
	/*stoquer les 40 cartes, c'est le deck des cartes :) */
	private Cartes Dcarte;
	
	public Arbitre(Joueur J,Adversaire A,Tapis T){
		/*donner la reference*/
		this.J = J;
		this.A = A;
		this.T = T;
		/*cartes a distribuer*/
		Dcarte  = new Cartes(true);
		
	}
	/**
	 * Builds a fresh shuffled 40-card deck for a new round.
	 */
	public void reset(){
		Dcarte  = new Cartes(true);
	}
	/* get Methode*/
	public Cartes getDcarte(){
		
		return Dcarte;
	}
	/* logique de distribution au Tapis*/
	public void TapisdistribuerCarte(GameView gv){
	
		// getCartes only copies the first four; they stay in the deck until supprimer(4), so the
		// graphics below read the same indices.
		T.recevoirTcartes(Dcarte.getCartes(4));
		
		int i =0;
					try{
			    		while(i<4){
			    			 
			    			 // Position -1 marks a table card rather than a hand slot.
			    			 gv.getCartesGraphics().insérer(new CarteGraphic(Dcarte.getCarte(i).getCarteName(),-1,gv,"DistributeurInsererTapis"));
			    			 i++;
			    			}
			    	}catch (InterruptedException e){
			    		e.printStackTrace();
			    	}
			Dcarte.supprimer(4);
			
			// Blocks until the last inserted card graphic has settled.
			CarteGraphic c = gv.getCartesGraphics().getCarte(gv.getCartesGraphics().getNbr()-1);
			while(! c.getStatut().equalsIgnoreCase("fixe"));
	}
	/* logique de distribution aux 2 joueurs*/
	public void PlayerdistribuerCarte(GameView gv){
	
		// Deals only while the Tapis increment is zero.
		if(T.getIncrement() == 0){
	
		// Whoever holds the Tapis role is dealt first; both hands come from the deck front, so
		// this order decides who gets which three cards.
		if(T.getRole().equalsIgnoreCase("Joueur")){
			
			J.recevoirJcartes(Dcarte.getCartes(3), gv);
			int i = 0;
			while(i<3){
				try {
					gv.getCartesGraphics().insérer(new CarteGraphic(Dcarte.getCarte(i).getCarteName(),i,gv,"DistributeurInsererJoueur"));
					i++;
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
	       }
			gv.getLanceurJ().setContenu("3");
			Dcarte.supprimer(3);
			
			A.recevoirAcartes(Dcarte.getCartes(3),gv);
			
			i = 0;
			while(i<3){
				try {
					gv.getCartesGraphics().insérer(new CarteGraphic(Dcarte.getCarte(i).getCarteName(),i,gv,"DistributeurInsererAdversaire"));
					i++;
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
	       }
			gv.getLanceurAdv().setContenu("3");
			Dcarte.supprimer(3);
			
		}else{
			A.recevoirAcartes(Dcarte.getCartes(3), gv);
		
			int i = 0;
			while(i<3){
				try {
					gv.getCartesGraphics().insérer(new CarteGraphic(Dcarte.getCarte(i).getCarteName(),i,gv,"DistributeurInsererAdversaire"));
					i++;
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
	       }
			gv.getLanceurAdv().setContenu("3");
			Dcarte.supprimer(3);
			
			J.recevoirJcartes(Dcarte.getCartes(3), gv);
			
			 i = 0;
			while(i<3){
				try {
					gv.getCartesGraphics().insérer(new CarteGraphic(Dcarte.getCarte(i).getCarteName(),i,gv,"DistributeurInsererJoueur"));
					i++;
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
	       }
			gv.getLanceurJ().setContenu("3");
			Dcarte.supprimer(3);
		}
		// The deck graphic is hidden once the distribution count reaches 5.
		if(T.getDistribution() == 5){
			gv.getCartes().setVisible(false);
		}
		
		// Flags are computed on the three freshly dealt cards and cleared at the end of
		// testerRondaTringa.
		J.setRondaTringa();
		A.setRondaTringa();
		CarteGraphic derniereCarte = gv.getCartesGraphics().getCarte(gv.getCartesGraphics().getNbr()-1);
		while(! derniereCarte.getStatut().equalsIgnoreCase("fixe"));
	/*le bonus sur les cartes ronda et tringa*/
		gv.getRondaMenu().setVisible(true);
		gv.getTringaMenu().setVisible(true);
		gv.getRienMenu().setVisible(true);
		}
	}
	/*c'est la méthode qui s'occupe de résultat de ronda ou tringa ou reinen de la donne acctuel*/
	public void testerRondaTringa(GameView gv) throws IOException{

		if(T.getIncrement() == 0){
			
		/* tester tricher: si la déclaration du joueur est fausse, on donne 5j à l'adversaire */
		if(J.tricher(gv)){
			A.recevoirJetons(5, gv);
		}else
		/*si il a du tringa et pas l'adversaire lui donner 5jtn*/
		if(J.getTringa()==true && A.getTringa()==false){
			
			J.recevoirJetons(5, gv);
		}else 
			if(J.getTringa()==false && A.getTringa()==true){
				A.recevoirJetons(5, gv);
		}else     /*si il a du ronda et pas l'adversaire lui donner 1jtn*/
			if(J.getRonda()==true && A.getRonda()==false){
				J.recevoirJetons(1, gv);
		}else     
			if(J.getRonda()==false && A.getRonda()==true){
				A.recevoirJetons(1,gv);
		}else {
		/*les deux ont du tringa: comparer les chiffres*/
		if(J.getTringa()==true && A.getTringa()==true){
				// Both tringa: the higher rank wins; equal ranks cannot occur, since each rank has
				// only four cards.
				if((J.getJcarte().getCarte(0).getCartechiffre()<A.getAcarte().getCarte(0).getCartechiffre())){
					/*l'as adversaire est le plus grand donc il doit récevoir 20j et pas 10j*/
					A.recevoirJetons(10, gv);
					A.recevoirJetons(10, gv);
				}else{
					J.recevoirJetons(10, gv);
				}
		}else 
		/*les deux ont du ronda: la paire la plus grande gagne*/
		if(J.getRonda()==true && A.getRonda()==true){
			
			int JpaireChiffre = 0;
			// If cards 0 and 1 differ, card 2 must belong to the pair, so its rank is the pair's
			// rank.
			if(J.getJcarte().getCarte(0).getCartechiffre() == J.getJcarte().getCarte(1).getCartechiffre() )
				 JpaireChiffre = J.getJcarte().getCarte(0).getCartechiffre();
			else 
				 JpaireChiffre = J.getJcarte().getCarte(2).getCartechiffre();
			
			int ApaireChiffre = 0;
			if(A.getAcarte().getCarte(0).getCartechiffre() == A.getAcarte().getCarte(1).getCartechiffre())
				 ApaireChiffre = A.getAcarte().getCarte(0).getCartechiffre();
			else 
				 ApaireChiffre = A.getAcarte().getCarte(2).getCartechiffre();
			
			// Equal pair ranks are possible (2 + 2 of four cards) and then the adversary gets the
			// 2.
			if(JpaireChiffre>ApaireChiffre){
				J.recevoirJetons(2, gv);
			}else{
				A.recevoirJetons(2, gv);
			}
		}
	}
	  // Cleared here so the next deal starts with no ronda or tringa.
	  J.setRonda(false);
	  A.setRonda(false);
	  J.setTringa(false);
	  A.setTringa(false);
	}
	}
}
