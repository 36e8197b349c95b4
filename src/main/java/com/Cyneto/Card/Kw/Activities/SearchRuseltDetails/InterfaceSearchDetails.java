/*
 * Groups the four roles of the card details screen. The activity implements view,
 * PresenterSearchDetails implements presenter and lisnter, and the model the presenter builds
 * reports back through lisnter.
 */
package com.Cyneto.Card.Kw.Activities.SearchRuseltDetails;

import android.content.Context;

/**
 * Contract for a card's details: the model loads the card or adds it to the wallet, the listener
 * relays the result and the view shows it.
 */
public interface InterfaceSearchDetails {

    interface view {
        /**
         * view carries a success message and fail an error text; SearchRuseltDetails shows both
         * the same way, as a short toast.
         */
        void view(String message);
        void fail(String message);
        /**
         * The parameter order differs from lisnter.GetDetails, so the presenter must map each
         * value by name rather than by position.
         */
        void SerachResultDetails(String company_name, String trade_mark, String whats_up_number, String company_cover_image, String face_url, String twitter_url, String website_url, String insta_url, String postion, String address, String email, String phone_number, String company_logo, String company_categories, String company_country, String company_city, String youtube_url, String facebook_id, String video_before_scan, String video_after_scan, String link_to_webside, Boolean fav_status);
    }

    interface presenter {
        void connect_data(Context context, String id);
        void post_data(Context context, String id);
    }

    interface model {
        /**
         * presenter.post_data forwards here with the same id, and the activity calls it when
         * add_to_wallet is pressed.
         */
        void get_data(Context context, String id);
        void post_data(Context context, String CardID);
    }

    interface lisnter {
        void OnSucess(String message);
        void onFailure(String message);
        void GetDetails(String name, String logo_path, String whats_app, String address, String face_url, String twitter_url, String website_url, String back_card, String logo, String card_background, String bar_background, String font_color, String phone_icon, String website_icon, String address_icon, String title, String youtube_url, String company_name, String email, String instgram_url, String email_icon, Boolean isPremium);
    }
}
