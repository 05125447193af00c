/*
 * Watches an input field and pops up an alert when an edit starts while the text already has 23 or
 * more characters. The edit itself still goes ahead.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertController;

import com.velvovex.compressor.VideoCompressionActivity;

public class CharacterLimitWatcher implements TextWatcher {
	public final VideoCompressionActivity activity;

    public CharacterLimitWatcher(VideoCompressionActivity activity){
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// beforeTextChanged sees the old text, so the first alert comes when a 24th character is
		// typed. Another alert follows on every later change, deletions included, while the old
		// length stays at 23 or more.
		if (s.length() >= 23) {
			b.b.k.g.a_2 builder = new b.b.k.g.a_2(activity);

			AlertController.b_2 params = builder.a;
			params.f = "Character limit exceeded";
			params.h = "Input cannot exceed more than 23 characters.";

			// Set up the buttons
			// confirm button
			params.i = params.a.getText(android.R.string.ok);
			params.j = null;

			// create and show dialog
			b.b.k.g dialog = builder.a();
			dialog.show();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
