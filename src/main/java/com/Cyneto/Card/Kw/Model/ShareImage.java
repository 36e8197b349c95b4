/*
 * Bundles the back and front card image Uris so both can be passed together through a Parcel.
 */
package com.Cyneto.Card.Kw.Model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareImage implements Parcelable {
    Uri backCardImage;
    Uri frontCardImage;

    public ShareImage(Uri backCardImage, Uri frontCardImage) {
        this.backCardImage = backCardImage;
        this.frontCardImage = frontCardImage;
    }

    protected ShareImage(Parcel in) {
        // Uri's own class loader is passed so the stored Uri subclass can be found when the data
        // is read back. Back is read first to match writeToParcel.
        backCardImage = in.readParcelable(Uri.class.getClassLoader());
        frontCardImage = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<ShareImage> CREATOR = new Creator<ShareImage>() {
        @Override
        public ShareImage createFromParcel(Parcel in) {
            return new ShareImage(in);
        }

        @Override
        public ShareImage[] newArray(int size) {
            return new ShareImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Uri's class name before its data, and a null Uri is written
        // as null and reads back as null.
        dest.writeParcelable(backCardImage, flags);
        dest.writeParcelable(frontCardImage, flags);
    }

    public Uri getBackCardImage() {
        return backCardImage;
    }

    public Uri getFrontCardImage() {
        return frontCardImage;
    }
}
