/*
 * Carries one Uri string across a Parcel: writeToParcel writes it as a single string and CREATOR
 * reads it back into a new AudioItem.
 */
package com.mivorio.dev677622.app776865;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A piece of audio, named by its Uri, as a broadcast carries it.
 */
public class AudioItem implements Parcelable
{
	public final String uri;

	public AudioItem(String uri)
	{
		this.uri = uri;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(uri);
	}

	public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>()
	{
		@Override
		public AudioItem createFromParcel(Parcel in)
		{
			// Reads the one string that writeToParcel wrote, in the same order; a null uri comes
			// back as null.
			return new AudioItem(in.readString());
		}

		@Override
		public AudioItem[] newArray(int size)
		{
			return new AudioItem[size];
		}
	};
}
