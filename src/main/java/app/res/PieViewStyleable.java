/*
 * Index constants into the PieView attribute array, each one giving a position in that array, so
 * PieView_percentage, whose value is 3, selects the fourth entry.
 */
package app.res;

public final class PieViewStyleable {
    public static final int PieView_inner_pie_padding = 0;
    public static final int PieView_inner_text = 1;
    public static final int PieView_inner_text_visibility = 2;
    public static final int PieView_percentage = 3;
    public static final int PieView_percentage_size = 4;
    public static final int[] PieView = {2130903390, 2130903391, 2130903392, 2130903560, 2130903561};
}
