/*
 * A fixed pair of colours, one per appearance, from which the caller picks by light or dark.
 */
package unnamed;

/** A system bar's colour in light and in dark appearance. */
public class BarStyle {
    public final int lightColor;
    public final int darkColor;

    public BarStyle(int lightColor, int darkColor) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }
}
