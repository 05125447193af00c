// Stand-in for the Material components attribute ids, mapped to the app's own declared attrs.
package d.d.b.c;

import com.velvovex.compressor.R;

public class b_2 {
    public static final int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
    public static final int elevationOverlayColor = R.attr.elevationOverlayColor;
    public static final int colorSurface = R.attr.colorSurface;
}
