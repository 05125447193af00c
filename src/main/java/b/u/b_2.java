package b.u;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class b_2 extends a_2 {
    /**
     * Maps each field id to the position of its reserved size slot, so the size can be written
     * back once the field is closed.
     */
    public final SparseIntArray d_4 = new SparseIntArray();

    /**
     * Id of the field currently being written; -1 means none is open yet.
     */
    public int i = -1;

    /**
     * Read offset of the next field header, starting at the start offset.
     */
    public int j = 0;

    /**
     * Id of the last field header read; -1 until one is read.
     */
    public int k = -1;

    public final Parcel e;

    public final int f;

    public final int g;

    public final String h;

    // Writes the size of the open field into the slot reserved at its start.
    @Override
    public void a() {
        int field = this.i;
        if (field >= 0) {
            // The stored size covers its own slot, the id and the payload. A field opened at 100
            // with 8 payload bytes ends at 116 and stores 16.
            int start = this.d_4.get(field);
            int position = this.e.dataPosition();
            // Jump back to patch the slot, then return so later writes continue after the field.
            this.e.setDataPosition(start);
            this.e.writeInt(position - start);
            this.e.setDataPosition(position);
        }
    }

    // Skips forward through the parcel until the given field id is reached or passed.
    @Override
    public boolean h(int field) {
        while (true) {
            int offset = this.j;
            int end = this.g;
            boolean found = true;
            // At the end of the range, only a match with the last header read counts as found.
            if (offset >= end) {
                if (this.k != field) {
                    found = false;
                }
                return found;
            }
            int current = this.k;
            if (current == field) {
                return found;
            }
            if (String.valueOf(current).compareTo(String.valueOf(field)) > 0) {
                return false;
            }
            // Each header is a size followed by an id. Because the size includes the header,
            // adding it to the offset lands on the next header. The parcel is left just past the
            // id, where that field's payload starts.
            this.e.setDataPosition(this.j);
            int size = this.e.readInt();
            this.k = this.e.readInt();
            this.j += size;
        }
    }

    @Override
    public a_2 b() {
        // The child shares the parcel and the three maps and starts at the current position. If no
        // header has been read yet, it reads to the parent's end. Otherwise it stops at the next
        // field's offset, which bounds it to the current payload. Its prefix is two spaces longer.
        b_2 child = new b_2(
            this.e,
            this.e.dataPosition(),
            this.j == this.f ? this.g : this.j,
                new StringBuilder().append(this.h).append("  ").toString(),
            this.a, this.b, this.c
        );
        return child;
    }

    // Closes the previous field and reserves a size slot followed by the new field id.
    @Override
    public void l(int field) {
        // Must run before the open field id is replaced, or the previous field's size slot is
        // never patched.
        a();
        this.i = field;
        this.d_4.put(field, this.e.dataPosition());
        // Placeholder size, overwritten by a() when this field closes.
        this.e.writeInt(0);
        this.e.writeInt(field);
    }

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public b_2(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> firstMethodMap, ArrayMap<String, Method> secondMethodMap, ArrayMap<String, Class> classMap) {
        super(firstMethodMap, secondMethodMap, classMap);
        this.e = parcel;
        this.f = start;
        this.g = end;
        this.j = start;
        this.h = prefix;
    }
}
