/*
 * A card sprite whose situation string drives its movement on each frame. onUpdate picks a target
 * as fractions of the screen size according to the situation, and animer moves the card there in a
 * single step and sets statut to "fixe". Most situations then fall back to "fixe" and switch the
 * bitmap name from the back image "carte" to the card's own name. setSituation resets statut, so
 * the next onUpdate moves the card again.
 */
package ma.benchar.android.ronda.graphic;

import ma.benchar.android.ronda.logic.GameView;

public class CarteGraphic extends Forms {

	private String nom;
	private boolean joueur;
	private int position;
	private float speedX,speedY,finalX,finalY,posX,posY;
	// Volatile: the dealing threads wait in a loop for the game loop's writes.
	private volatile String statut;
	private volatile String situation;
	/*
	 situation sont de type
	 DistributeurInsererTapis
	 DistributeurInsererJoueur
	 DistributeurInsererAdversaire
	 JoueurLancer
	 AdversaireLancer
	 NonGagner
	 fixe
	 JoueurGagner
	 AdversaireGagner
	 supprimer
	 */
	public int getPosition(){
		return position;
	}
	public boolean isJoueur() {
		return joueur;
	}
	public void setJoueur(boolean joueur) {
		this.joueur = joueur;
	}
	
	
	/**
	 * The start point is computed from the view's current width and height, so the view must
	 * already have its size; the bitmap name starts as "carte".
	 */
	public CarteGraphic(String nom,int position,GameView gv,String situation)throws InterruptedException{
		super("carte");
		this.nom=nom;
		statut="etape1";
		this.situation=situation;
		posX=(float) (0.83*gv.getWidth());
		posY=(float) (0.45*gv.getHeight());
		this.position=position;
		this.joueur=false;
	}
	
	
	public String getNom(){
		return nom;
	}
	public float getPosX(){
		return this.posX;
	}
	public void setPosX(float x){
		this.posX=x;
	}
	public float getPosY(){
		return this.posY;
	}
	public void setPosY(float y){
		this.posY=y;
	}
	public float getSpeedX(){
		return this.speedX;
	}
	public String getStatut(){
		return this.statut;
	}
	public void setSpeedX(float x){
		this.speedX=x;
	}
	public float getSpeedY(){
		return this.speedY;
	}
	public void setSpeedY(float y){
		this.speedY=y;
	}
	public String getSituation(){
		return this.situation;
	}
	public void setSituation(String s){
		this.situation=s;
		// Resetting statut to "etape1" is what lets animer move the card again; a card left "fixe"
		// would not move.
		this.statut="etape1";
	}
	
	/**
	 * The speed is the whole remaining distance, so the card lands in one call. With width 1000,
	 * posX 830 and finalX 590, speedX is -240 and posX becomes 590. Nothing happens unless statut
	 * is "etape1".
	 */
	public void animer(float finalX,float finalY){
		if (this.statut.equalsIgnoreCase("etape1")){
			speedX=finalX-posX;
			speedY=finalY-posY;
			posX=posX+speedX;
			posY+=speedY;
			this.statut="fixe";
		}
	}
	/**
	 * The table slot comes from the name without its first character; a suffix of "12" gives
	 * (0.46w, 0.51h). Any suffix not listed leaves the previous target in place.
	 */
	private void affecterTapis(int width,int height){
		if (this.nom.substring(1).equals("1")){
			finalX=(float)(0.59*width);
			finalY=(float)(0.51*height);
		}else if (this.nom.substring(1).equals("2")){
			finalX=(float)(0.46*width);
			finalY=(float)(0.40*height);
		}else if (this.nom.substring(1).equals("3")){
			finalX=(float)(0.20*width);
			finalY=(float)(0.51*height);
		}else if (this.nom.substring(1).equals("4")){
			finalX=(float)(0.72*width);
			finalY=(float)(0.40*height);
		}else if (this.nom.substring(1).equals("5")){
			finalX=(float)(0.20*width);
			finalY=(float)(0.40*height);
		}else if (this.nom.substring(1).equals("6")){
			finalX=(float)(0.72*width);
			finalY=(float)(0.51*height);
		}else if (this.nom.substring(1).equals("7")){
			finalX=(float)(0.33*width);
			finalY=(float)(0.40*height);
		}else if (this.nom.substring(1).equals("10")){
			finalX=(float)(0.33*width);
			finalY=(float)(0.51*height);
		}else if (this.nom.substring(1).equals("11")){
			finalX=(float)(0.59*width);
			finalY=(float)(0.40*height);
		}else if (this.nom.substring(1).equals("12")){
			finalX=(float)(0.46*width);
			finalY=(float)(0.51*height);
		}
	}
	/**
	 * Positions 0 to 2 fill a bottom row at x 0.33, 0.45 and 0.57 of the width; any other position
	 * keeps the old target.
	 */
	public void affecterJoueur(int width,int height){
		if (this.position==0){
			finalX=(float) (0.33*width);
			finalY=(float) (0.86*height);
		}else if (this.position==1){
			finalX=(float) (0.45*width);
			finalY=(float) (0.86*height);
		}else if (this.position==2){
			finalX=(float) (0.57*width);
			finalY=(float) (0.86*height);
		}
	}
	/**
	 * Same three x slots as the player's hand, but on a row near the top at 0.05 of the height.
	 */
	public void affecterAdversaire(int width,int height){
		if (this.position==0){
			finalX=(float) (0.33*width);
			finalY=(float) (0.05*height);
		}else if (this.position==1){
			finalX=(float) (0.45*width);
			finalY=(float) (0.05*height);
		}else if (this.position==2){
			finalX=(float) (0.57*width);
			finalY=(float) (0.05*height);
		}
	}
	/**
	 * Because animer finishes in one step, each moving situation reaches "fixe" within the same
	 * call.
	 */
	public void onUpdate(int width,int height) {
		if (situation.equalsIgnoreCase("DistributeurInsererTapis")){
			affecterTapis(width,height);
			animer(finalX, finalY);
			if (statut.equalsIgnoreCase("fixe")){
				this.name=nom;
				situation="fixe";
			}
		}else if (situation.equalsIgnoreCase("DistributeurInsererJoueur")){
			affecterJoueur(width,height);
			animer(finalX, finalY);
			if (statut.equalsIgnoreCase("fixe")){
				this.name=nom;
				situation="fixe";
				joueur=true;
			}
		}else if (situation.equalsIgnoreCase("DistributeurInsererAdversaire")){
			affecterAdversaire(width,height);
			animer(finalX, finalY);
			// The name is not changed here, so opponent cards keep showing the "carte" back.
			if (statut.equalsIgnoreCase("fixe")){
				situation="fixe";
			}
		}else if (situation.equalsIgnoreCase("JoueurLancer")){
			finalX=(float) (width*0.46);
			finalY=(float) (0.62*height);
			animer(finalX, finalY);
			if (statut.equalsIgnoreCase("fixe")){
				situation="fixe";
				joueur=false;
			}
		}else if (situation.equalsIgnoreCase("AdversaireLancer")){
			finalX=(float) (width*0.46);
			finalY=(float) (0.29*height);
			animer(finalX, finalY);
			if (statut.equalsIgnoreCase("fixe")){
				this.name=nom;
				situation="fixe";
			}
		}else if (situation.equalsIgnoreCase("NonGagner")){
			affecterTapis(width,height);
			animer(finalX, finalY);
			if (statut.equalsIgnoreCase("fixe")){
				this.name=nom;
				situation="fixe";
			}
		}else if (situation.equalsIgnoreCase("AdversaireGagner")){
			this.name="gagnes";
			this.situation="supprimer";
		}
		else if (situation.equalsIgnoreCase("JoueurGagner")){
			this.name="gagnes";
			this.situation="supprimer";
		}
	}
	/**
	 * For every card with joueur set, the view's counter is incremented and stored as position
	 * whether or not the tap lands on this card.
	 */
	public void handleActionDown(float eventX, float eventY,GameView gv) {
		if (joueur){
			gv.setPos(gv.getPos()+1);
			this.position=gv.getPos();
			// The hit box uses posX and posY as the top-left corner and the current bitmap's size,
			// so the bitmap must already have been loaded by draw or setNameBitmap.
			if (eventX >= (posX) && eventX <= (posX + bitmap.getWidth())) {
				if (eventY >= (posY) && eventY <= (posY + bitmap.getHeight())) {
					this.setSituation("JoueurLancer");
				}
			}
		}
	}
}
