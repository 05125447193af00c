/*
 * Writes and reads numbered fields in a Parcel, and frames each field with a size int followed by
 * its id int. Writing goes through l, which closes the previous field with a and then reserves a
 * new header; a backpatches the size from the start position kept in positionLookup. Reading goes
 * through h, which hops from header to header between startOffset and endOffset. b opens a nested
 * instance over the same Parcel and maps, limited to the current field's bytes.
 */
package b.u;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class b_2 extends a_2 {
    /**
     * Maps each field id to the Parcel position of its size slot; l fills it and a reads it.
     */
    public final SparseIntArray positionLookup = new SparseIntArray();

    /**
     * Id of the field being written, -1 until l is first called, so a does nothing before then.
     */
    public int currentField = -1;

    /**
     * Position of the next header to read, starting at startOffset and growing by each skipped
     * field's size.
     */
    public int nextRead = 0;

    /**
     * Id from the last header h read, -1 before any header is read.
     */
    public int fieldId = -1;

    public final Parcel parcel;

    public final int startOffset;

    public final int endOffset;

    public final String prefix;

    // Writes the size of the open field into the slot reserved at its start.
    @Override
    public void a() {
        int field = this.currentField;
        if (field >= 0) {
            int start = this.positionLookup.get(field);
            int position = this.parcel.dataPosition();
            this.parcel.setDataPosition(start);
            // The size counts from the slot itself, so it covers both header ints: a slot at 100
            // with the cursor at 140 stores 40, which is exactly the step the reader adds to reach
            // the next header.
            this.parcel.writeInt(position - start);
            this.parcel.setDataPosition(position);
        }
    }

    // Skips forward through the parcel until the given field id is reached or passed.
    @Override
    public boolean h(int field) {
        while (true) {
            int offset = this.nextRead;
            int end = this.endOffset;
            boolean found = true;
            // Past the range, the result is true only when the last header read carries the wanted
            // id.
            if (offset >= end) {
                if (this.fieldId != field) {
                    found = false;
                }
                return found;
            }
            int current = this.fieldId;
            if (current == field) {
                return found;
            }
            // Ids are compared as decimal text, so with current 3 and wanted 2, "3" sorts after
            // "2" and the search ends false without reading further.
            if (String.valueOf(current).compareTo(String.valueOf(field)) > 0) {
                return false;
            }
            // Reads the header at nextRead, then moves nextRead past that whole field, header
            // included.
            this.parcel.setDataPosition(this.nextRead);
            int size = this.parcel.readInt();
            this.fieldId = this.parcel.readInt();
            this.nextRead += size;
        }
    }

    @Override
    public a_2 b() {
        return new b_2(
            this.parcel,
            this.parcel.dataPosition(),
            this.nextRead == this.startOffset ? this.endOffset : this.nextRead,
                this.prefix + "  ",
            this.firstMethodMap, this.secondMethodMap, this.classMap
        );
    }

    // Closes the previous field and reserves a size slot followed by the new field id.
    @Override
    public void l(int field) {
        a();
        this.currentField = field;
        this.positionLookup.put(field, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(field);
    }

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public b_2(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> firstMethodMap, ArrayMap<String, Method> secondMethodMap, ArrayMap<String, Class> classMap) {
        super(firstMethodMap, secondMethodMap, classMap);
        this.parcel = parcel;
        this.startOffset = start;
        this.endOffset = end;
        this.nextRead = start;
        this.prefix = prefix;
    }
}
