/*
 * Carries one search hit between Android components as a Parcelable: a name, a title, two phones,
 * an image, and face and twitter values. The public constructor fills all eight fields.
 * writeToParcel and the Parcel constructor move them as strings in one shared fixed sequence, and
 * CREATOR lets Android rebuild instances from a Parcel.
 */
package com.Cyneto.Card.Kw.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResultModel implements Parcelable {
    String name;
    String title;
    String phone;
    String image;
    String face;

    /**
     * Takes id first and phone_two right after phone, while the parcel stores id and phone_two
     * last; the constructor order and the parcel order are independent of each other.
     */
    public SearchResultModel(String id,String name, String title, String phone,String phone_two, String image, String face, String twitter) {
        this.name = name;
        this.title = title;
        this.phone = phone;
        this.image = image;
        this.face = face;
        this.twitter = twitter;
        this.id = id;
        this.phone_two = phone_two;
    }

    String twitter;
    String id;
    String phone_two;

    /**
     * Must read in the same sequence writeToParcel writes; reordering either side alone lands
     * values in the wrong fields without raising any error.
     */
    protected SearchResultModel(Parcel in) {
        name = in.readString();
        title = in.readString();
        phone = in.readString();
        image = in.readString();
        face = in.readString();
        twitter = in.readString();
        id = in.readString();
        phone_two = in.readString();
    }

    public static final Creator<SearchResultModel> CREATOR = new Creator<SearchResultModel>() {
        @Override
        public SearchResultModel createFromParcel(Parcel in) {
            return new SearchResultModel(in);
        }

        @Override
        public SearchResultModel[] newArray(int size) {
            return new SearchResultModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }

    public String getFace() {
        return face;
    }

    public String getId() {
        return id;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getPhone_two() {
        return phone_two;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(phone);
        dest.writeString(image);
        dest.writeString(face);
        dest.writeString(twitter);
        dest.writeString(id);
        dest.writeString(phone_two);
    }
}
