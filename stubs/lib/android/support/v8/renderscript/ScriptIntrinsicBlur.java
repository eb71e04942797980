// Stand-in for the support RenderScript library (not served, needs natives): the blur as a plain-Java box blur (two passes each way).
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation out) {
        // The box radius is half the blur radius rounded, and at least 1. The default 5 gives r =
        // 3 and a 7-pixel window, whereas the library's intrinsic applies a Gaussian of the given
        // radius.
        int w = input.type.getX(), h = input.type.getY(), r = Math.max(1, Math.round(radius / 2));
        int[] a = input.pixels.clone(), b = new int[a.length];
        for (int pass = 0; pass < 2; pass++) {
            blur(a, b, w, h, r, 1, w);
            blur(b, a, h, w, r, w, 1);
        }
        System.arraycopy(a, 0, out.pixels, 0, a.length);
    }

    /** Box-blurs `lines` lines of `len` pixels; `step` is the distance between pixels on a line, `lineStep` between lines. */
    private static void blur(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[base + clamp(i, len) * step];
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = (sa / div) << 24 | (sr / div) << 16 | (sg / div) << 8 | (sb / div);
                int add = src[base + clamp(i + r + 1, len) * step];
                int sub = src[base + clamp(i - r, len) * step];
                sa += (add >>> 24) - (sub >>> 24);
                sr += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                sg += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                sb += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
