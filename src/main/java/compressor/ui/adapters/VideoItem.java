/*
 * Pairs a video path with a timestamp string, and orders items by parsing that string with the
 * pattern yyyyMMddHHmmss.
 */
package compressor.ui.adapters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// videos compare by their date
public class VideoItem implements Comparable{
	public String dateString;
	public String path;

    public VideoItem(String dateString, String path){
		this.dateString = dateString;
		this.path = path;
	}

	@Override
	public int compareTo(Object o) {
		// The argument is cast to VideoItem, so comparing with any other type throws a
		// ClassCastException.
		return this.parseDate().compareTo(((VideoItem)o).parseDate());
	}

	public Date parseDate(){
		Date date = null;
		try {
			// A string that fails to parse is logged and gives null. compareTo then throws a
			// NullPointerException when either item's string failed.
			date = new SimpleDateFormat("yyyyMMddHHmmss").parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
}
