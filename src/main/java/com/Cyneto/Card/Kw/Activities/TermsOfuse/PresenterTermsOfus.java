/*
 * Connects the terms-of-use view and model. It creates its own model with itself as listener,
 * forwards connect to it, and passes delivered text on to the view.
 */
package com.Cyneto.Card.Kw.Activities.TermsOfuse;

import android.content.Context;

public class PresenterTermsOfus implements InterfaceTermsOfuse.Presenter , InterfaceTermsOfuse.Lisnter {
    InterfaceTermsOfuse.View view;
    InterfaceTermsOfuse.Model model;
    public PresenterTermsOfus(InterfaceTermsOfuse.View view){
        this.view=view;
        model=new ModelTermsOfus(this);
    }
    @Override
    public void connect(Context context) {
        model.getData(context);
    }

    @Override
    public void OnSucess(String Content) {
        view.view(Content);
    }

    @Override
    public void onFailure(String message) {

    }
}
