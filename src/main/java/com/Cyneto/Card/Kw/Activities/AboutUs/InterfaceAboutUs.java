/*
 * Declares the About Us contracts: the presenter asks the model to fetch data, the model reports
 * text or an error through the listener, and the view shows it.
 */
package com.Cyneto.Card.Kw.Activities.AboutUs;

import android.content.Context;

public interface InterfaceAboutUs  {
    interface Model{

        void getData(Context c);
    }

    interface  View{
        void view(String desc);
        void fail(String message);

    }

    interface Presenter{
        void connect(Context c);
    }

    interface Lisnter{
        void OnSucess(String description);
        void onFailure(String message);

    }


}
