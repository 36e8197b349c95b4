package com.Cyneto.Card.Kw.Activities.SearchResults;

import android.content.Context;

import com.Cyneto.Card.Kw.Model.SearchResultModel;

import java.util.ArrayList;

/**
 * Contract for the search-results screen, split into model, presenter, view and a listener that
 * the model uses to call back into the presenter.
 */
public interface InterfaceSearchResults {

    interface Model{
        void getData(Context context , String name , String title , String country , String region);
        void getMainSearchData(Context context , String name);

    }

    interface Presenter{
        void connect(Context context , String name , String title , String country , String region);
        void GetSearchResult(Context context , String name);
    }

    interface View{
        /**
         * size is the number of items in the latest server response, and 0 means nothing was
         * found.
         */
        void view(String message, ArrayList<SearchResultModel> list , int size);
        void fail(String message);
    }

    interface Lisnter{
        /**
         * Called by the model after a response has been parsed, and size carries that response's
         * item count.
         */
        void OnSucess(Context context ,String message,ArrayList<SearchResultModel> list , int size);
        void onFailure(String message);
    }
}
