/*
 * Contracts for the terms-of-use screen: the view triggers the presenter, the presenter asks the
 * model, and the model answers through the listener.
 */
package com.Cyneto.Card.Kw.Activities.TermsOfuse;

import android.content.Context;

 public interface InterfaceTermsOfuse {
     interface View {
         void view(String Content);
         void fail(String Err);
     }
     interface Presenter {
         void connect(Context context);
     }
     interface Lisnter {
         void OnSucess(String Content);
         void onFailure(String message);
     }
     interface Model {
         void getData(Context context);
     }
}
