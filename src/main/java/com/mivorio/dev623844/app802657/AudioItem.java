/*
 * Parcelable with no state: writeToParcel writes nothing and CREATOR builds a fresh instance on
 * each read, so every unparcelled AudioItem is equivalent. The private constructor leaves CREATOR
 * as the only way to create one.
 */
package com.mivorio.dev623844.app802657;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable
{
    private AudioItem()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    public static final Parcelable.Creator<AudioItem> CREATOR =
            new Parcelable.Creator<AudioItem>()
            {
                @Override
                public AudioItem createFromParcel(final Parcel source)
                {
                    return new AudioItem();
                }

                @Override
                public AudioItem[] newArray(final int size)
                {
                    return new AudioItem[size];
                }
            };
}
