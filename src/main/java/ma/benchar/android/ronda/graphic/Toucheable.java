/*
 * Adds to Forms a screen position and two flags that callers poll: visibility and a sticky touched
 * bit. handleActionDown sets that bit when a press falls inside the box, and only
 * setTouched(false) clears it.
 */
package ma.benchar.android.ronda.graphic;

import ma.benchar.android.ronda.logic.GameView;

/**
 * A sprite that answers touches: hidden until setVisible(true), touched once a touch falls
 * inside it, until the caller clears it with setTouched(false).
 */
public class Toucheable extends Forms {

	private float posX,posY;
	private boolean visible;
	private boolean touched;

	public Toucheable(String name) {
		super(name);
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public boolean isTouched() {
		return touched;
	}
	public void setTouched(boolean touched) {
		this.touched = touched;
	}
	public void setPosX(float x){
		this.posX=x;
	}
	public void setPosY(float y){
		this.posY=y;
	}
	/**
	 * The hit box is the last drawn bitmap placed at (posX, posY); a touch outside it leaves
	 * touched as it was.
	 */
	public void handleActionDown(float eventX, float eventY,GameView gv) {
		// The bounds are inclusive on both sides: with posX 100 and a bitmap 50 wide, any x from
		// 100 to 150 hits.
		if (eventX >= (posX) && eventX <= (posX + bitmap.getWidth())) {
			if (eventY >= (posY) && eventY <= (posY + bitmap.getHeight())) {
				touched=true;
			}
		}
	}
}
