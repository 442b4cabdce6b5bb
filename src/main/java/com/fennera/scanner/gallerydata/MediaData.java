/*
 * Holds one gallery entry's fields and carries them across Parcels. writeToParcel writes
 * mediaType, id, name, path, thumbPath, uri, date and childCount, and the Parcel constructor reads
 * them back in that same order. label, mTag, folder and checked are not written, so a copy read
 * from a Parcel has label "NA", null mTag and folder, and checked false.
 */
package com.fennera.scanner.gallerydata;

import android.os.Parcel;
import android.os.Parcelable;

import app.gallery.query.MediaDataCreator;

public class MediaData implements Parcelable{

	public static final Parcelable.Creator<MediaData> CREATOR = new MediaDataCreator();
	public int mediaType;
	public String id;
	public String name;
	public String path;
	public String thumbPath;
	public String uri;
	/**
	 * ScanGalleryActivity parses this as a decimal millisecond timestamp, so it must hold one for
	 * day grouping to work.
	 */
	public String date;
	public String label = "NA";
	public String mTag,folder;
	public int childCount;
	public boolean checked;
	
	public MediaData() {

	}

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setDate(String date) {
		this.date = date;
	}
	public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isChecked() {
		return checked;
	}
	public String getFolder() {
		return folder;
	}
	public int getChildCount() {
		return childCount;
	}
	public String getDate()
	{
		return date;
	}

    public String getName() {
        return name;
    }
    public String getPath() {
        return path;
    }

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}
	public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setPath(String path) {
        this.path = path;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

	public String getThumbnailPath() {
		return thumbPath;
	}

	public void setThumbnailPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	/*PARCALBLE implementation*/

	@Override
	public int describeContents() {
		// Zero means no special contents, such as file descriptors, are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order here must match the read order in MediaData(Parcel); adding, removing or
		// reordering a field on one side only shifts every later value.
		parcel.writeInt(mediaType);
		parcel.writeString(id);
		parcel.writeString(name);
		parcel.writeString(path);
        parcel.writeString(thumbPath);
		parcel.writeString(uri);
		parcel.writeString(date);
		parcel.writeInt(childCount);
	}

	public MediaData(Parcel parcel)
	{
		mediaType=parcel.readInt();
		id=parcel.readString();
		name=parcel.readString();
		path=parcel.readString();
        thumbPath = parcel.readString();
        uri  = parcel.readString();
		date=parcel.readString();
		childCount=parcel.readInt();
	}
}
