/*
 * A base sprite that keeps a drawable resource name and loads a Bitmap by that name from the app
 * package. draw decodes and rescales the image on each call, so a changed name shows up on the
 * next draw.
 */
package ma.benchar.android.ronda.graphic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Forms {

	protected Bitmap bitmap;
	private final String pack="ma.benchar.android.ronda";//nom de package
	protected String name;
	
	public Forms(String name) {
		this.name = name;
	}
	public String getNameBitmap() {
		return this.name;
	}
	
	public void setNameBitmap(Resources res,String name) {
		this.name = name;
		bitmap = BitmapFactory.decodeResource(res, res.getIdentifier(name,"drawable", pack));
		bitmap = Bitmap.createBitmap(bitmap);
	}
	
	public void draw(Resources res,Canvas canvas,float posX,float posY,int width,int height) {
		bitmap = BitmapFactory.decodeResource(res, res.getIdentifier(name,"drawable", pack));
		// The scaled bitmap replaces the field, so subclasses' hit tests use the drawn size.
		bitmap = Bitmap.createScaledBitmap(bitmap,width,height,true);
		canvas.drawBitmap(bitmap, posX, posY,null);
	}
}
