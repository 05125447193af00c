/*
 * Static helpers that build strings by concatenation or StringBuilder appends, write warning logs,
 * and pass arguments through to a few outside calls before returning. Each method stands alone,
 * and none keeps state between calls.
 */
package app.strings;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.s.u;

import d.d.b.b.e.a.eu1;
import d.d.b.b.e.a.y02;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
	/**
	 * String.valueOf turns a null text into "null", so lengthPlus(null, 2) gives 4 + 2 = 6 instead
	 * of throwing.
	 */
	public static int lengthPlus(String text, int extra) {
		return String.valueOf(text).length() + extra;
	}

	/**
	 * The exception is created without the message or cause; those go only to u.h2, and the caller
	 * decides whether to throw the returned object.
	 */
	public static RemoteException logRemoteException(String message, Throwable cause) {
		u.h2(message, cause);
		return new RemoteException();
	}

	public static String concat(String first, String second) {
		return first + second;
	}

	public static String concatThree(String first, String second, String third) {
		return first + second + third;
	}

	/**
	 * Appends to the caller's builder, so the builder keeps the new text, and returns everything
	 * it now holds rather than just the two parts.
	 */
	public static String appendTwo(StringBuilder builder, String first, String second) {
		builder.append(first);
		builder.append(second);
		return builder.toString();
	}

	public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
		builder.append(parser.getPositionDescription());
		builder.append(suffix);
		return builder.toString();
	}

	/**
	 * The capacity only sizes the first buffer; longer text still fits because the builder grows
	 * as needed.
	 */
	public static StringBuilder newSizedBuilder(int capacity, String first, String second, String third, String fourth) {
		return new StringBuilder(capacity).append(first).append(second)
				.append(third).append(fourth);
	}

	public static StringBuilder newBuilder(String text) {
		return new StringBuilder().append(text);
	}

	public static void warnWithInt(String message, int value, String tag) {
		Log.w(tag, message + value);
	}

	/**
	 * Both eu1.N calls run before the put, so if either throws, the map is left unchanged; key and
	 * mapValue are passed separately from the checked value.
	 */
	public static void checkAndPut(String first, String second, y02 value, String valueName, LinkedHashMap map, String key, y02 mapValue) {
		eu1.N(first, second);
		eu1.N(value, valueName);
		map.put(key, mapValue);
	}

	public static void warnWithString(String message, String detail, String tag) {
		Log.w(tag, message + detail);
	}

	/**
	 * The parcel is recycled right after its binder is read, so the caller must not read from or
	 * reuse it afterwards.
	 */
	public static d.d.b.b.c.a_2 readObjectWrapper(Parcel parcel) {
		d.d.b.b.c.a_2 wrapper = d.d.b.b.c.a_2.a_3.B1(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	public static String sizedIntConcat(int capacity, String text, int value) {
		return new StringBuilder(capacity).append(text).append(value)
				.toString();
	}

	/**
	 * For example, sizedIntPairConcat(32, "w=", 640, " h=", 360) gives "w=640 h=360".
	 */
	public static String sizedIntPairConcat(int capacity, String first, int firstValue, String second, int secondValue) {
		return new StringBuilder(capacity).append(first).append(firstValue)
				.append(second).append(secondValue).toString();
	}

	public static String sizedConcat(int capacity, String first, String second, String third) {
		return new StringBuilder(capacity).append(first).append(second)
				.append(third).toString();
	}

	public static String appendRecyclerLabel(RecyclerView recyclerView, StringBuilder builder) {
		builder.append(recyclerView.A());
		return builder.toString();
	}

	public static String concatInt(String text, int value) {
		return text + value;
	}

	public static String concatUri(String text, Uri uri) {
		return text + uri;
	}

	public static String concatFragment(String prefix, Fragment fragment, String suffix) {
		return prefix + fragment + suffix;
	}
}
