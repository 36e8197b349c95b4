/*
 * Contracts for the packages screen: the view starts the presenter, the presenter asks the model,
 * and the model hands the parsed list and its context back through the listener.
 */
package com.Cyneto.Card.Kw.Activities.packages;

import android.content.Context;

import com.Cyneto.Card.Kw.Model.PackagesClass;

import java.util.ArrayList;

public interface InterfacePackage {
    interface packageView {
        void view(ArrayList<PackagesClass> ListPackages);
    }
    interface packagePresenter {
        void connect(Context context);
    }
    interface packageModel {
        void getData(Context context);
    }
    interface  Lisnter {
        void OnSucess(Context context,ArrayList<PackagesClass> ListPackages);
    }
}
