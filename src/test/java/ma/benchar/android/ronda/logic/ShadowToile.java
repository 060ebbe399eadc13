/*
 * A Robolectric shadow whose single holder serves every getHolder call, lazily creating one bitmap
 * on the first lockCanvas and reusing it for every later frame.
 */
package ma.benchar.android.ronda.logic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part: a SurfaceView whose holder hands out a bitmap-backed Canvas, where
 * Robolectric's own hands out null; the canvas is the view's size. It counts the frames begun.
 */
@Implements(SurfaceView.class)
public class ShadowToile extends ShadowSurfaceView {

    /**
     * Created once per shadow, so repeated getHolder calls share the same frame count and bitmap.
     */
    private final Toile toile = new Toile();

    @Implementation
    protected SurfaceHolder getHolder() {
        return toile;
    }

    public class Toile extends FakeSurfaceHolder {
        volatile int images;
        Bitmap image;

        @Override
        public Canvas lockCanvas() {
            // Sized on the first lock only; a later resize of the view keeps the first bitmap's
            // size.
            if (image == null)
                image = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
            // Incremented on every lock, so after three lockCanvas calls images is 3.
            images++;
            // Each canvas wraps the same bitmap, so earlier frames' pixels persist unless redrawn.
            return new Canvas(image);
        }
    }
}
