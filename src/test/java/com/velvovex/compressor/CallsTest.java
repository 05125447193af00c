/*
 * Checks small helpers under Robolectric: a field-numbered Parcel writer and reader, an elevation
 * overlay read from a theme, StringHelper's concatenation, logging and null checks, binder
 * reading, and VideoItem ordering by date. Most tests feed nulls or other edge input and assert
 * the exact output.
 */
package com.velvovex.compressor;

import static app.strings.StringHelper.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;
import compressor.ui.adapters.VideoItem;
import d.d.b.b.e.a.y02;
import java.util.LinkedHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    @Test
    public void parcelFieldsReadBack() {
        Parcel p = Parcel.obtain();
        b.u.b_2 w = new b.u.b_2(p);
        // Fields 1, 2 and 5 are written at the top level, and field 4 is written inside the object
        // that w.b() returns.
        w.l(1); p.writeInt(11);
        w.l(2); b.u.a_2 c = w.b(); c.l(4); p.writeInt(44); c.a();
        w.l(5); p.writeInt(55); w.a();
        p.setDataPosition(0);
        assertEquals(12, p.readInt());
        p.setDataPosition(0);
        b.u.b_2 r = new b.u.b_2(p);
        // The test expects r.h with a written field's id to return true, after which the next
        // readInt yields that field's value.
        assertTrue(r.h(1)); assertEquals(11, p.readInt());
        assertTrue(r.h(2));
        c = r.b();
        assertTrue(c.h(4)); assertEquals(44, p.readInt());
        // Field 5 must not be found inside the nested reader, since it was written after the
        // nested block; a miss on the never-written field 3 must not stop field 5 from being found
        // afterwards, and 9 lies past every field.
        assertFalse(c.h(5));
        assertFalse(r.h(3));
        assertTrue(r.h(5)); assertEquals(55, p.readInt());
        assertFalse(r.h(9));
    }

    @Test
    public void elevationOverlayFromTheme() {
        RuntimeEnvironment.setQualifiers("xhdpi");
        Context app = RuntimeEnvironment.getApplication();
        d.d.b.c.y.a_2 o = new d.d.b.c.y.a_2(new ContextThemeWrapper(app, R.style.AppTheme));
        assertTrue(o.elevationOverlayEnabled);
        assertEquals(0xFF263238, o.elevationOverlayColor);
        assertEquals(0xFFFFFFFF, o.colorSurface);
        // xhdpi qualifiers give a display density of 2.
        assertEquals(2f, o.displayDensity, 0);
        // A platform theme without the app's attributes must leave the overlay disabled and both
        // colours 0.
        o = new d.d.b.c.y.a_2(new ContextThemeWrapper(app, android.R.style.Theme_Material));
        assertFalse(o.elevationOverlayEnabled);
        assertEquals(0, o.elevationOverlayColor | o.colorSurface);
    }

    @Test
    public void concatenationShowsNull() {
        StringBuilder b = new StringBuilder("x");
        // Null arguments follow Java string conversion and appear as the text null.
        assertEquals("anull", concat("a", null));
        assertEquals("anullc", concatThree("a", null, "c"));
        assertEquals("xnullb", appendTwo(b, null, "b"));
        assertEquals("nullb3d", newSizedBuilder(1, null, "b", "3", "d").toString());
        assertEquals("null", newBuilder(null).toString());
        assertEquals("null4", sizedIntConcat(1, null, 4));
        assertEquals("a1null2", sizedIntPairConcat(1, "a", 1, null, 2));
        assertEquals("anullc", sizedConcat(1, "a", null, "c"));
        assertEquals("null5", concatInt(null, 5));
        assertEquals("u:null", concatUri("u:", (Uri) null));
        assertEquals("anullb", concatFragment("a", null, "b"));
        // lengthPlus(null, 2) is expected to be 6: the length 4 of the text null, plus 2.
        assertEquals(6, lengthPlus(null, 2));
        org.xmlpull.v1.XmlPullParser x = android.util.Xml.newPullParser();
        assertEquals(x.getPositionDescription() + "null", appendPositionDescription(x, new StringBuilder(), null));
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        assertEquals("x" + rv.A(), appendRecyclerLabel(rv, new StringBuilder("x")));
    }

    @Test
    public void logging() {
        warnWithInt("n=", 3, "T");
        warnWithString("s=", null, "T");
        Exception cause = new Exception();
        // The returned value must not be null; its entry goes under tag u with the same exception
        // instance attached.
        assertNotNull(logRemoteException("boom", cause));
        // Index 0 holds the int warning and index 1 the string warning, both under tag T.
        ShadowLog.LogItem w = ShadowLog.getLogsForTag("T").get(1);
        assertEquals("n=3", ShadowLog.getLogsForTag("T").get(0).msg);
        assertEquals(Log.WARN, w.type);
        assertEquals("s=null", w.msg);
        w = ShadowLog.getLogsForTag("u").get(0);
        assertEquals("boom", w.msg);
        assertSame(cause, w.throwable);
    }

    @Test
    public void checkAndPutStoresOnlyKey() {
        LinkedHashMap<Object, Object> m = new LinkedHashMap<>();
        y02 v = new y02();
        // Each null check throws a NullPointerException that names the argument, as in "first must
        // not be null", and the map is left untouched.
        try { checkAndPut(null, "first", v, "value", m, "k", v); fail(); }
        catch (NullPointerException e) { assertEquals("first must not be null", e.getMessage()); }
        try { checkAndPut("a", "first", null, "value", m, "k", v); fail(); }
        catch (NullPointerException e) { assertEquals("value must not be null", e.getMessage()); }
        assertTrue(m.isEmpty());
        // On success a single entry is stored under key k, and it holds the last argument rather
        // than the checked value.
        checkAndPut("a", "first", new y02(), "value", m, "k", v);
        assertEquals(1, m.size());
        assertSame(v, m.get("k"));
    }

    @Test
    public void readObjectWrapperFromParcel() {
        d.d.b.b.c.a_2.a_3 s = new d.d.b.b.c.a_2.a_3() {};
        Parcel p = Parcel.obtain();
        p.writeStrongBinder(s);
        p.setDataPosition(0);
        // An object written as a strong binder must read back as the same instance, and a null
        // binder reads back as null.
        assertSame(s, readObjectWrapper(p));
        p = Parcel.obtain();
        p.writeStrongBinder(null);
        p.setDataPosition(0);
        assertNull(readObjectWrapper(p));
    }

    @Test
    public void videoItemDates() {
        VideoItem a = new VideoItem("20191231235959", "a"), b = new VideoItem("20200101000000", "b");
        // An unparseable stamp gives a null date; compareTo orders items by stamp and treats equal
        // stamps as equal whatever the second argument is.
        assertNull(new VideoItem("bad", "c").parseDate());
        assertTrue(a.compareTo(b) < 0 && b.compareTo(a) > 0);
        assertEquals(0, a.compareTo(new VideoItem("20191231235959", "d")));
    }
}
