/*
 * Holds one wallet entry's display data, with the same seventeen string fields and constructor
 * order as MyCard_Class: contact text, a logo reference, colors for background, bar and font, and
 * icons for website, address, phone and email. Values are set only in the constructor and returned
 * unchanged by getters, with no parsing of colors or icons.
 */
package com.Cyneto.Card.Kw.Model;

public class MyWallet_Class {
    /**
     * Package-private fields can be read or changed directly by other classes in this package, so
     * a getter returns whatever was last stored, not necessarily the constructor value.
     */
    String name;
    String id;
    String first_number;
    String second_number;
    String logo;
    String title;
    String website;
    String address;
    String background_color;
    String bar_background;
    String website_icon;
    String address_icon;
    String phone_icon;
    String font_color;
    String email;
    String email_icon;
    String companyName;

    /**
     * Every argument is a String matched by position, so a swapped pair such as website and
     * address compiles but ends up under the wrong getter. Null arguments are stored unchanged and
     * come back as null.
     */
    public MyWallet_Class(String name, String id, String first_number, String second_number, String logo, String title, String website, String address, String background_color, String bar_background, String website_icon, String address_icon, String phone_icon, String font_color, String email, String email_icon, String companyName) {
        this.name = name;
        this.id = id;
        this.first_number = first_number;
        this.second_number = second_number;
        this.logo = logo;
        this.title = title;
        this.website = website;
        this.address = address;
        this.background_color = background_color;
        this.bar_background = bar_background;
        this.website_icon = website_icon;
        this.address_icon = address_icon;
        this.phone_icon = phone_icon;
        this.font_color = font_color;
        this.email = email;
        this.email_icon = email_icon;
        this.companyName = companyName;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getFirst_number() {
        return first_number;
    }

    public String getSecond_number() {
        return second_number;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress() {
        return address;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getBar_background() {
        return bar_background;
    }

    public String getWebsite_icon() {
        return website_icon;
    }

    public String getAddress_icon() {
        return address_icon;
    }

    public String getPhone_icon() {
        return phone_icon;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail_icon() {
        return email_icon;
    }

    public String getCompanyName() {
        return companyName;
    }

}
