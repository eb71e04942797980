// Stand-in for the support RenderScript library (not served, needs natives): the element kind (only RGBA 8888 here).
package android.support.v8.renderscript;

public class Element {
    private static final Element U8_4 = new Element();

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
