/*
 * Links an About Us view to ModelAboutus: connect starts the fetch, and the model calls OnSucess,
 * which forwards the text to the view. It builds its own model and passes itself as the listener.
 */
package com.Cyneto.Card.Kw.Activities.AboutUs;

import android.content.Context;

public class PresenterAboutus implements InterfaceAboutUs.Presenter,InterfaceAboutUs.Lisnter {

    InterfaceAboutUs.Model model;
    InterfaceAboutUs.View view;
    public PresenterAboutus(InterfaceAboutUs.View view){
        this.view=view;
        model = new ModelAboutus(this);
    }
    @Override
    public void connect(Context c) {
        model.getData(c);
    }

    @Override
    public void OnSucess(String description) {
        view.view(description);
    }

    @Override
    public void onFailure(String message) {

    }
}
