/*
 * Process-wide flag that starts as false and is shared through a static field by every class that
 * reads or writes it.
 */
package app.ui;

public class FfmpegState {

	public static boolean loaded = false;

}
