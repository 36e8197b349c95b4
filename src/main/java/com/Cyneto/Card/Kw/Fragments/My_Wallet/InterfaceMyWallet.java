/*
 * Contracts for the wallet screen: the presenter's connect starts the model's GetData, which
 * reports back through Lisneter. Unlike the card screen, the view has no failure method.
 */
package com.Cyneto.Card.Kw.Fragments.My_Wallet;

import android.content.Context;

import com.Cyneto.Card.Kw.Model.MyWallet_Class;

import java.util.ArrayList;

public interface InterfaceMyWallet {
    interface View{
        void MyWalletView(ArrayList<MyWallet_Class> list ,int size);
    }
    interface Presenter{
        void connect(Context context);
    }
    interface Model{
        void GetData(Context context);
    }
    interface Lisneter{
        void OnSusses(ArrayList<MyWallet_Class> list , int size);
        void OnFailure();

    }
}
