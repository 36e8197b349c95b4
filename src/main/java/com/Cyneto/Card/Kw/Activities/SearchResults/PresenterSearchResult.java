/*
 * Connects the search-results screen to its model. Calls from the view go to ModelSearchResult,
 * and that model calls back into this presenter as its Lisnter. The presenter then hands each
 * success or failure to the view without changing it.
 */
package com.Cyneto.Card.Kw.Activities.SearchResults;

import android.content.Context;

import com.Cyneto.Card.Kw.Model.SearchResultModel;

import java.util.ArrayList;

public class PresenterSearchResult implements InterfaceSearchResults.Presenter , InterfaceSearchResults.Lisnter{

    InterfaceSearchResults.Model model;
    InterfaceSearchResults.View view;

    public PresenterSearchResult(InterfaceSearchResults.View view){
        this.view = view;
        // The model gets this presenter as its listener, so the model's callbacks arrive here.
        model =  new ModelSearchResult(this);
    }
    @Override
    public void connect(Context context, String name, String title, String country, String region) {
        model.getData(context , name ,title , country , region);
    }

    @Override
    public void GetSearchResult(Context context, String name) {
        model.getMainSearchData(context,name);
    }

    @Override
    public void OnSucess(Context context, String message, ArrayList<SearchResultModel> list, int size) {
        // size is passed through unchanged, and the view uses it to choose between the empty
        // state and the list.
        view.view(message , list , size);
    }

    @Override
    public void onFailure(String message) {
        view.fail(message);
    }
}
