/*
 * Links a Contact Us view to ModelContactUs: connect starts the fetch, and OnSucess passes the
 * five contact values straight to the view in the same order. The presenter builds its own model
 * with itself as the listener, so results come back through it.
 */
package com.Cyneto.Card.Kw.Activities.Contact_Us;

import android.content.Context;

public class PresenterContactUs implements InterfaceContactUs.Presenter, InterfaceContactUs.Lisnter {
    InterfaceContactUs.Model model;
    InterfaceContactUs.View view;

    public PresenterContactUs(InterfaceContactUs.View view) {
        this.view = view;
        model = new ModelContactUs(this);
    }

    @Override
    public void connect(Context context) {
        model.getData(context);
    }

    @Override
    public void OnSucess(String faceUrl, String instgramUrl, String websiteUrl, String phoneNumber, String whatsApp) {
        view.view(faceUrl, instgramUrl, websiteUrl, phoneNumber, whatsApp);
    }

    @Override
    public void onFailure(String message) {

    }

}
