// Stand-in for the support RenderScript library (not served, needs natives): an ARGB pixel buffer in plain Java.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    public enum MipmapControl { MIPMAP_NONE, MIPMAP_FULL, MIPMAP_ON_SYNC_TO_TEXTURE }

    public static final int USAGE_SCRIPT = 1;

    final Type type;
    final int[] pixels;

    private Allocation(Type type) {
        this.type = type;
        pixels = new int[type.getX() * type.getY()];
    }

    /**
     * The context, mipmap control and usage flags are ignored here; only the bitmap's size and
     * pixels are taken.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap b, MipmapControl mips, int usage) {
        Allocation a = new Allocation(new Type(b.getWidth(), b.getHeight()));
        b.getPixels(a.pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return a;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    public void copyTo(Bitmap b) {
        b.setPixels(pixels, 0, type.getX(), 0, 0, type.getX(), type.getY());
    }
}
