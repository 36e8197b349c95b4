/*
 * Contracts for the my-card screen: the presenter's connect starts the model's getData, whose
 * results come back through Lisenter and are passed on to MyCardView.
 */
package com.Cyneto.Card.Kw.Fragments.MyCard;

import android.content.Context;

import com.Cyneto.Card.Kw.Model.MyCard_Class;

import java.util.ArrayList;

public interface InterfaceMycard {
    interface MyCardModel{
        void getData(Context context);
    }
    interface MyCardPresenter{
        void connect(Context context);
    }
    interface MyCardView{
        void myCardView(ArrayList<MyCard_Class> list, int size);
        void fail(String note);
    }
    interface Lisenter{
        void OnSucess(ArrayList<MyCard_Class> list , int size);
        void onFailure(String note);

    }
}
