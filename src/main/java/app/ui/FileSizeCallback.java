/*
 * Callback whose e() looks up the byte size of the activity's temporary video through a content
 * URI. It writes that size into outputPathEdit and then has the activity load that file's
 * metadata. Its other overrides do nothing.
 */
package app.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.velvovex.compressor.MainActivity;

import d.c.a.a.c_2;

import java.io.File;

public class FileSizeCallback extends c_2 {
	public final MainActivity activity;

    public FileSizeCallback(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void a(String message) {

	}

	@Override
	public void c(String message) {

	}

	@Override
	public void b() {

	}

	@Override
	public void e(String message) {
		String authority = activity.getPackageName() + ".provider";
		Uri contentUri = FileProvider.a(activity, authority).b(new File(activity.tempVideoPath));

		ContentResolver contentResolver = activity.getContentResolver();
		Cursor cursor = contentResolver.query(contentUri,
				null,
				null,
				null,
				null);
		int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
		// The result of moveToFirst is not checked, so the query must return at least one row for
		// getLong to read.
		cursor.moveToFirst();
		activity.outputPathEdit.setText(Long.toString(cursor.getLong(sizeIndex)));
		cursor.close();
		// Metadata loading starts only after the size is shown and the cursor is closed.
		activity.loadVideoMetadata(activity.tempVideoPath);
	}
}
