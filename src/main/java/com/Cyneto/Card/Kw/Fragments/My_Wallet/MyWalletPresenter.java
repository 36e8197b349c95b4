/*
 * Connects MyWallet to MyWalletModel. It creates the model with itself as listener, sends connect
 * on to GetData and forwards each success to the view. Failures stop here with no effect on the
 * view, since the model has already shown its toast.
 */
package com.Cyneto.Card.Kw.Fragments.My_Wallet;

import android.content.Context;

import com.Cyneto.Card.Kw.Model.MyWallet_Class;

import java.util.ArrayList;

public class MyWalletPresenter implements InterfaceMyWallet.Presenter , InterfaceMyWallet.Lisneter {
    InterfaceMyWallet.View view;
    InterfaceMyWallet.Model model;

    public MyWalletPresenter(InterfaceMyWallet.View  view) {
        this.view = view;
        model=new MyWalletModel(this);
    }

    @Override
    public void connect(Context context) {
        model.GetData(context);
    }

    @Override
    public void OnSusses(ArrayList<MyWallet_Class> list, int size) {
        view.MyWalletView(list,size);
    }

    @Override
    public void OnFailure() {

    }

}
