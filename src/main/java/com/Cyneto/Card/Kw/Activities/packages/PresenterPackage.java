/*
 * Links the packages view and model. It builds a ModelPackage with itself as listener, forwards
 * connect to the model, and hands the delivered list to the view, dropping the context argument.
 */
package com.Cyneto.Card.Kw.Activities.packages;

import android.content.Context;

import com.Cyneto.Card.Kw.Model.PackagesClass;

import java.util.ArrayList;

public class PresenterPackage implements InterfacePackage.packagePresenter,InterfacePackage.Lisnter {
    InterfacePackage.packageModel model;
    InterfacePackage.packageView packageView;
    public PresenterPackage (InterfacePackage.packageView view){
        packageView=view;
        model=new ModelPackage(this);
    }
    @Override
    public void connect(Context context) {
        model.getData(context);

    }

    @Override
    public void OnSucess(Context context, ArrayList<PackagesClass> ListPackages) {
        packageView.view(ListPackages);

    }
}
