/*
 * Snapshot of three theme values and the screen density, read once from the given Context in the
 * constructor. They are held in final fields, so later theme changes do not reach an existing
 * instance.
 */
package d.d.b.c.y;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import d.d.b.b.e.a.eu1;
import d.d.b.c.b_2;

// Reads the elevation overlay theme attributes and the display density.
public class a_2 {
	@ColorInt
	public final int elevationOverlayColor;
	@ColorInt
	public final int colorSurface;


	public final float displayDensity;
	public final boolean elevationOverlayEnabled;

	public a_2(@NonNull Context context) {
		this.elevationOverlayEnabled =
				eu1.y(
						context,
						b_2.elevationOverlayEnabled,
						false);
		this.elevationOverlayColor =
				eu1.l(
						context,
						b_2.elevationOverlayColor,
						Color.TRANSPARENT);
		this.colorSurface = eu1.l(context, b_2.colorSurface, Color.TRANSPARENT);
		// density is the display's scale factor relative to 160 dpi, for example 2.0 on a 320 dpi
		// screen.
		this.displayDensity = context.getResources().getDisplayMetrics().density;
	}
}
