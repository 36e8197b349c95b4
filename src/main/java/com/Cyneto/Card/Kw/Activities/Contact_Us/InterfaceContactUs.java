/*
 * Declares the Contact Us contracts: the presenter triggers the model's fetch, the model reports
 * the five contact values or an error through the listener, and the view receives the same five
 * values in the same order.
 */
package com.Cyneto.Card.Kw.Activities.Contact_Us;

import android.content.Context;

public interface InterfaceContactUs {

    interface  View{
        void  view(String faceUrl,String instgramUrl,String websiteUrl,String phoneNumber,String whatsApp);
    }

    interface Presenter{

    void connect(Context context);
    }

    interface Model{

       void getData(Context context);

    }

    interface Lisnter{

        void OnSucess(String faceUrl,String instgramUrl,String websiteUrl,String phoneNumber,String whatsApp);
        void onFailure( String message);
    }
}
