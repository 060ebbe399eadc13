/*
 * A chip sprite whose etat places it on the player's lower side or the opponent's upper side of
 * the screen. affecterPosition picks a fixed spot from the second character of the name, and the
 * position stays at (0, 0) until it is called.
 */
package ma.benchar.android.ronda.graphic;

public class JetonGraphic extends Forms{
	private float posX=0;
	private float posY=0;
	private String etat;
	
	public String getEtat() {
		return etat;
	}

	public void setEtat(String etat) {
		this.etat = etat;
	}

	public JetonGraphic(String name,String etat) {
		super(name);
		this.etat=etat;
	}
	/**
	 * This constructor leaves etat null, so setEtat must be called before affecterPosition, which
	 * reads etat.
	 */
	public JetonGraphic(String name) {
		super(name);
	}
	
	public float getPosX() {
		return posX;
	}

	public void setPosX(float posX) {
		this.posX = posX;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}

	/**
	 * The name needs at least two characters. For example, a second character of "5" with etat
	 * "JetonJoueur" on an 800 by 1280 screen gives (64, 1036.8). Any other character or etat
	 * leaves the position unchanged.
	 */
	public void affecterPosition(int width,int height){
		if (etat.equalsIgnoreCase("JetonJoueur")){
			if (this.name.substring(1,2).equalsIgnoreCase("1")){
				posX=(float) (0.08*width);
				posY=(float) (0.77*height);
			}else if (this.name.substring(1,2).equalsIgnoreCase("2")){
				posX=(float) (0.19*width);
				posY=(float) (0.77*height);
			}else if (this.name.substring(1,2).equalsIgnoreCase("5")){
				posX=(float) (0.08*width);
				posY=(float) (0.81*height);
			}else if (this.name.substring(1,2).equalsIgnoreCase("x")){
				posX=(float) (0.18*width);
				posY=(float) (0.81*height);
			}
		}else if (etat.equalsIgnoreCase("JetonAdversaire")){
			if (this.name.substring(1,2).equalsIgnoreCase("1")){
				posX=(float) (0.08*width);
				posY=(float) (0.15*height);
			}else if (this.name.substring(1,2).equalsIgnoreCase("2")){
				posX=(float) (0.19*width);
				posY=(float) (0.15*height);
			}else if (this.name.substring(1,2).equalsIgnoreCase("5")){
				posX=(float) (0.08*width);
				posY=(float) (0.19*height);
			}else if (this.name.substring(1,2).equalsIgnoreCase("x")){
				posX=(float) (0.18*width);
				posY=(float) (0.19*height);
			}
		}
	}
}
