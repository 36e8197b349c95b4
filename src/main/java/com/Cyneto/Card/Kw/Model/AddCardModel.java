/*
 * Holds the text of one card's contact details and carries it between Android components as a
 * Parcelable. The public constructor fills every field except the logo, which only setLogo_image
 * sets. The Parcel constructor and writeToParcel move all sixteen fields as strings in one fixed
 * sequence, and CREATOR is the entry point Android uses to rebuild an instance from a Parcel.
 * Apart from that one setter, the fields are exposed only through getters.
 */
package com.Cyneto.Card.Kw.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddCardModel implements Parcelable {
    String name;
    String Region;
    String address;
    String whats_app;
    String title;
    String first_number;
    String second_number;
    String face_id;
    String twitter_id;
    String country;
    /**
     * This is the only way to set the logo after construction; the value then travels through
     * writeToParcel like every other field.
     */
    public void setLogo_image(String logo_image) {
        Logo_image = logo_image;
    }

    String Logo_image;
    String website;
    String email;
    String instgram;

    String company_name;
    String youtube;

    /**
     * Parameters arrive in a different sequence from the parcel layout (company_name first here,
     * name first in the parcel), so the two orders can change independently. Logo_image stays null
     * until setLogo_image is called.
     */
    public AddCardModel(String company_name,String name, String region, String address, String whats_app, String title, String first_number, String second_number, String face_id, String twitter_id, String country, String youtube, String website, String email, String instgram) {
        this.name = name;
        Region = region;
        this.address = address;
        this.whats_app = whats_app;
        this.title = title;
        this.first_number = first_number;
        this.second_number = second_number;
        this.face_id = face_id;
        this.twitter_id = twitter_id;
        this.country = country;
        this.youtube = youtube;
        this.website = website;
        this.email = email;
        this.instgram = instgram;
        this.company_name= company_name;
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them. Parcel strings carry no
     * names, so adding, removing or reordering a field on one side alone shifts every later value
     * into the wrong field. A null written by writeString reads back as null.
     */
    protected AddCardModel(Parcel in) {
        name = in.readString();
        Region = in.readString();
        address = in.readString();
        whats_app = in.readString();
        title = in.readString();
        first_number = in.readString();
        second_number = in.readString();
        face_id = in.readString();
        twitter_id = in.readString();
        country = in.readString();
        Logo_image = in.readString();
        website = in.readString();
        email = in.readString();
        instgram = in.readString();


        company_name = in.readString();
        youtube = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return Region;
    }

    public String getAddress() {
        return address;
    }

    public String getWhats_app() {
        return whats_app;
    }

    public String getTitle() {
        return title;
    }

    public String getFirst_number() {
        return first_number;
    }

    public String getSecond_number() {
        return second_number;
    }

    public String getFace_id() {
        return face_id;
    }

    public String getTwitter_id() {
        return twitter_id;
    }

    public String getCountry() {
        return country;
    }

    public String getLogo_image() {
        return Logo_image;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getWebsite() {
        return website;
    }

    public String getEmail() {
        return email;
    }

    public String getInstgram() {
        return instgram;
    }
    public String getCompany_name() {
        return company_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen strings in the sequence the Parcel constructor reads them; null fields
     * are allowed and round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(Region);
        dest.writeString(address);
        dest.writeString(whats_app);
        dest.writeString(title);
        dest.writeString(first_number);
        dest.writeString(second_number);
        dest.writeString(face_id);
        dest.writeString(twitter_id);
        dest.writeString(country);
        dest.writeString(Logo_image);
        dest.writeString(website);
        dest.writeString(email);
        dest.writeString(instgram);
        dest.writeString(company_name);
        dest.writeString(youtube);
    }

    /**
     * Android looks up this static field by name to recreate the object; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<AddCardModel> CREATOR = new Creator<AddCardModel>() {
        @Override
        public AddCardModel createFromParcel(Parcel in) {
            return new AddCardModel(in);
        }

        @Override
        public AddCardModel[] newArray(int size) {
            return new AddCardModel[size];
        }
    };
}
