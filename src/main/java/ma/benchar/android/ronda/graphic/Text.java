/*
 * Draws one line of text with a fixed colour, size and horizontal scale; the content is kept as a
 * string and starts as "0".
 */
package ma.benchar.android.ronda.graphic;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Text {
	private String contenu;
	private Paint paint =new Paint();
	public Text(int couleur,int size,float textScale){
		paint.setColor(couleur);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(size); 
		paint.setTextScaleX(textScale);
		contenu = "0";
	}
	/**
	 * Parses the stored string, so it throws NumberFormatException after a non-numeric
	 * setContenu(String).
	 */
	public int getContenu() {
		return Integer.parseInt(contenu);
	}
	public void setContenu(int contenu) {
		this.contenu = String.valueOf(contenu);
	}
	public void setContenu(String contenu){
		this.contenu = contenu;
	}
	public void onDraw(Canvas canvas,float posX,float posY){
		canvas.drawText(contenu, posX, posY, paint);
	}
}
