/*
 * Relays calls in both directions: the activity's requests go to the model, and the model's
 * callbacks through lisnter come back here and go on to the view.
 */
package com.Cyneto.Card.Kw.Activities.SearchRuseltDetails;

import android.content.Context;

/**
 * Builds its own model with itself as the listener and hands each value to the view parameter of
 * the same meaning, null where the model has none.
 */
public class PresenterSearchDetails implements InterfaceSearchDetails.presenter, InterfaceSearchDetails.lisnter {
    InterfaceSearchDetails.view view;
    InterfaceSearchDetails.model model;

    /**
     * The model is created with this presenter as its listener, so each presenter has its own
     * model.
     */
    public PresenterSearchDetails(InterfaceSearchDetails.view view) {
        this.view = view;
        model = new ModelSearchDeteils(this);
    }

    @Override
    public void connect_data(Context context, String id) {
        model.get_data(context, id);
    }

    @Override
    public void post_data(Context context, String id) {
        model.post_data(context, id);
    }

    @Override
    public void OnSucess(String message) {
        view.view(message);
    }

    @Override
    public void onFailure(String message) {
        view.fail(message);
    }

    @Override
    public void GetDetails(String name, String logo_path, String whats_app, String address, String face_url, String twitter_url, String website_url, String back_card, String logo, String card_background, String bar_background, String font_color, String phone_icon, String website_icon, String address_icon, String title, String youtube_url, String company_name, String email, String instgram_url, String email_icon, Boolean isPremium) {
        // Example of the reordering: the listener's name becomes trade_mark, logo_path becomes
        // company_cover_image, title becomes postion and instgram_url becomes insta_url;
        // website_url fills both website_url and link_to_webside.
        view.SerachResultDetails(company_name, name, whats_app, logo_path, face_url, twitter_url, website_url, instgram_url, title, address, email,
                null, logo, null, null, null, youtube_url, null, null, null, website_url, null);
    }
}
