/*
 * Callback the two list listeners implement to open a clicked video, branching on its code.
 */
package app.videos.callback;

import android.net.Uri;

public interface VideoActionListener {
    public void openVideo(int position, Uri videoPath, int code);
}
