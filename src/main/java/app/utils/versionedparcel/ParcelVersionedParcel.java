/*
 * Adapts an Android Parcel to VersionedParcel, writing primitive values straight to the parcel and
 * grouping them into numbered fields. Each field begins with a header of two ints: the field's
 * total size in bytes and its id. setOutputField writes the header with a placeholder size, and
 * closeField patches in the real size once the field's data is written. On reading, readField
 * scans forward header by header from nextFieldOffset and leaves the parcel at the data of the
 * matching field. createSubParcel bounds a nested reader to the current field.
 */
package app.utils.versionedparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

public class ParcelVersionedParcel extends VersionedParcel {
    public final Parcel parcel;
    /**
     * This is the start of this reader's region; nextFieldOffset still equal to it means no header
     * has been passed yet.
     */
    public final int mOffset;
    public final int endOffset;
    public final String indent;
    /**
     * Maps each written field id to the parcel position of its header, so closeField knows where
     * to patch the size.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();
    /**
     * A value of -1 means no field is open, so closeField does nothing.
     */
    public int currentField = -1;
    /**
     * Position of the next header to examine when reading.
     */
    public int nextFieldOffset = 0;

    public ParcelVersionedParcel(Parcel p) {
        // Covers the parcel from its current position to the end of its data, with an empty
        // indent.
        this(p, p.dataPosition(), p.dataSize(), "");
    }

    public ParcelVersionedParcel(Parcel p, int offset, int endOffset, String prefix) {
        this.parcel = p;
        this.mOffset = offset;
        this.endOffset = endOffset;
        this.nextFieldOffset = this.mOffset;
        this.indent = prefix;
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The nested reader starts at the current position. It ends at the end of the field last
        // scanned, or at this reader's end if none was scanned. Its indent grows by two spaces.
        return new ParcelVersionedParcel(this.parcel, this.parcel.dataPosition(), this.nextFieldOffset == this.mOffset ? this.endOffset : this.nextFieldOffset, this.indent + "  ");
    }

    @Override
    public void writeByteArray(byte[] b) {
        // The length prefix, or -1 for null, lets readByteArray tell null from empty and size its
        // buffer before reading.
        if (b != null) {
            this.parcel.writeInt(b.length);
            this.parcel.writeByteArray(b);
        } else {
            this.parcel.writeInt(-1);
        }

    }

    @Override
    public byte[] readByteArray() {
        byte[] result;
        int len = this.parcel.readInt();
        if (len < 0) {
            result = null;
        } else {
            result = new byte[len];
            this.parcel.readByteArray(result);
        }

        return result;
    }

    @Override
    public void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public void writeParcelable(Parcelable t) {
        this.parcel.writeParcelable(t, 0);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Parcelables are loaded with this class's class loader.
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public boolean readField(int field) {
        int off = this.findField(field);
        if (off != -1) {
            this.parcel.setDataPosition(off);
        }

        return off != -1;
    }

    @Override
    public void setOutputField(int field) {
        // Closing first patches the size of the field written before this one.
        this.closeField();
        this.currentField = field;
        this.fieldPositions.put(field, this.parcel.dataPosition());
        // Placeholder size, overwritten by closeField once the field ends.
        this.writeInt(0);
        this.writeInt(field);
    }

    @Override
    public void writeString(String s) {
        this.parcel.writeString(s);
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    // Walks the field headers (size, id) until the requested id is found; returns its data position or -1.
    public final int findField(int field) {
        while (true) {
            if (this.nextFieldOffset < this.endOffset) {
                this.parcel.setDataPosition(this.nextFieldOffset);
                int size = this.parcel.readInt();
                int currentField = this.parcel.readInt();
                // The size counts from the header start, so adding it lands on the next header;
                // for example, a header at 100 with size 24 sends the scan to 124. A field whose
                // id does not match is skipped whole.
                this.nextFieldOffset += size;
                if (currentField != field) {
                    continue;
                }

                // On a match, the position just after the two-int header is returned, where the
                // field's data begins.
                currentField = this.parcel.dataPosition();
            } else {
                // Past the region end, the field is absent. The scan only moves forward, so asking
                // for a field lying before nextFieldOffset also ends here.
                currentField = -1;
            }

            return currentField;
        }
    }

    @Override
    public void closeField() {
        int field = this.currentField;
        if (field >= 0) {
            int fieldPosition = this.fieldPositions.get(field);
            int currentPos = this.parcel.dataPosition();
            this.parcel.setDataPosition(fieldPosition);
            // The size includes the 8 header bytes: a header at 100 with data ending at 124 stores
            // 24.
            this.parcel.writeInt(currentPos - fieldPosition);
            // Restores the write position, so later writes continue after this field's data.
            this.parcel.setDataPosition(currentPos);
        }
    }

    @Override
    public void writeByteArray(byte[] b, int offset, int len) {
        if (b != null) {
            this.parcel.writeInt(len);
            this.parcel.writeByteArray(b, offset, len);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        this.parcel.writeLong(val);
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public void writeFloat(float val) {
        this.parcel.writeFloat(val);
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public void writeDouble(double val) {
        this.parcel.writeDouble(val);
    }

    @Override
    public double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        this.parcel.writeStrongBinder(val);
    }

    @Override
    public IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        this.parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        this.parcel.writeBundle(val);
    }

    @Override
    public Bundle readBundle() {
        return this.parcel.readBundle(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public void writeBoolean(boolean val) {
        // Booleans are stored as an int, 1 or 0; readBoolean treats any non-zero int as true.
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }
}
