/*
 * Rebuilds MediaData objects from a Parcel through MediaData's Parcel constructor, which must read
 * fields in the order MediaData writes them. newArray gives an array of nulls of the requested
 * size.
 */
package app.gallery.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennera.scanner.gallerydata.MediaData;

/**
 * Parcelable.Creator of MediaData.
 */
public class MediaDataCreator implements Parcelable.Creator<MediaData> {

    public MediaDataCreator() {
    }

    @Override
    public MediaData createFromParcel(Parcel parcel) {
        return new MediaData(parcel);
    }

    @Override
    public MediaData[] newArray(int size) {
        return new MediaData[size];
    }
}
