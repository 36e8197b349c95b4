/*
 * Sits between MyCard and MyCardModel. It builds its own model with itself as listener, forwards
 * connect to getData, and passes every success and failure callback to the view unchanged.
 */
package com.Cyneto.Card.Kw.Fragments.MyCard;

import android.content.Context;

import com.Cyneto.Card.Kw.Model.MyCard_Class;

import java.util.ArrayList;

public class MyCardPresenter implements InterfaceMycard.MyCardPresenter, InterfaceMycard.Lisenter {
    InterfaceMycard.MyCardView view;
    InterfaceMycard.MyCardModel model;

    public MyCardPresenter(InterfaceMycard.MyCardView view) {
        this.view = view;
        model = new MyCardModel(this);
    }

    @Override
    public void connect(Context context) {
        model.getData(context);
    }

    @Override
    public void OnSucess(ArrayList<MyCard_Class> list, int size) {
        view.myCardView(list, size);
    }

    @Override
    public void onFailure(String note) {
        view.fail(note);
    }
}
