// Stand-in for android-gif-drawable's GifDrawable (its native decoder can't load on the JVM): decodes with android.graphics.Movie, or shows the first frame via BitmapFactory.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;

/**
 * Unlike the library, this stub has no native decoder. Frames come from android.graphics.Movie, or
 * a single still frame where Movie fails, and the GIF's loop count is ignored, so playback repeats
 * without end.
 */
public class GifDrawable extends Drawable implements Animatable, Runnable {
    /**
     * The drawable redraws every 50 ms rather than following each frame's own delay as the library
     * does, and Movie picks the frame from the elapsed time.
     */
    private static final int FRAME_DELAY = 50;
    private final Movie movie;
    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running = true;
    private long startTime = SystemClock.uptimeMillis();

    public GifDrawable(byte[] bytes) throws IOException {
        Movie m;
        try {
            m = Movie.decodeByteArray(bytes, 0, bytes.length);
            if (m != null && (m.width() <= 0 || m.height() <= 0)) m = null;
        } catch (LinkageError | RuntimeException e) {
            m = null; // no native Movie decoder on this runtime
        }
        movie = m;
        firstFrame = m == null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
        if (movie == null && firstFrame == null) {
            throw new IOException("Cannot decode GIF");
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : firstFrame.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (movie == null) {
            canvas.drawBitmap(firstFrame, null, b, paint);
            return;
        }
        int duration = movie.duration();
        movie.setTime(running && duration > 0 ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0);
        canvas.save();
        canvas.translate(b.left, b.top);
        canvas.scale(b.width() / (float) movie.width(), b.height() / (float) movie.height());
        movie.draw(canvas, 0, 0, paint);
        canvas.restore();
        if (running && duration > 0) {
            unscheduleSelf(this);
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
