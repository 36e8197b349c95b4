/*
 * Holds one package entry with Arabic and English variants of its title and content, plus a phone,
 * a free flag and a price. All of them are set by the constructor and read through getters.
 */
package com.Cyneto.Card.Kw.Model;

public class PackagesClass {
    String id;
    String title_ar;
    String title_en;
    String phone;
    String content_ar;
    String content_en;
    /**
     * isfree and price stay raw strings; nothing here parses them, so callers decide what counts
     * as free or as a number.
     */
    String isfree;
    String price;

    public PackagesClass(String id, String title_ar, String title_en, String phone, String content_ar, String content_en, String isfree, String price) {
        this.id = id;
        this.title_ar = title_ar;
        this.title_en = title_en;
        this.phone = phone;
        this.content_ar = content_ar;
        this.content_en = content_en;
        this.isfree = isfree;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public String getTitle_en() {
        return title_en;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent_ar() {
        return content_ar;
    }

    public String getContent_en() {
        return content_en;
    }

    public String getIsfree() {
        return isfree;
    }

    public String getPrice() {
        return price;
    }
}
