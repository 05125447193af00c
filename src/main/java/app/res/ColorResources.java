/*
 * Integer ids for the app's named colors, held as public static constants so that code can refer
 * to a color by its id instead of by a literal value.
 */
package app.res;

public final class ColorResources {
    public static final int colorAccent = 2131034163;
    public static final int colorPrimary = 2131034164;
    public static final int colorPrimaryDark = 2131034165;
    public static final int myCustomColor = 2131034299;
    public static final int percentageFillColor = 2131034304;
    public static final int percentageTextBackground = 2131034305;
    public static final int percentageTextColor = 2131034306;
    public static final int percentageUnfilledColor = 2131034307;
    public static final int textIcons = 2131034331;
}
