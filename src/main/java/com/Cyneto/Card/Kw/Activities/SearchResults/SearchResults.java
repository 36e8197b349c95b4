/*
 * Shows the results of a card search started from another screen. It reads name, title, country
 * and region from the launching intent and asks the presenter to search. The reply arrives later
 * through view or fail. The back arrow gets an icon that depends on the language stored in Paper,
 * and it closes the screen.
 */
package com.Cyneto.Card.Kw.Activities.SearchResults;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Adapter.SearchRusltsAdapter;
import com.Cyneto.Card.Kw.Model.LocaleHelper;
import com.Cyneto.Card.Kw.Model.SearchResultModel;
import com.Cyneto.Card.Kw.R;

import io.paperdb.Paper;

import java.util.ArrayList;

public class SearchResults extends AppCompatActivity implements InterfaceSearchResults.View {
    String title , region ,name , country , language;
    InterfaceSearchResults.Presenter presenter;
    RecyclerView recyclerView;
    SearchRusltsAdapter adapter;
    ImageView arrow;
    TextView emapty;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper so that resources load in the chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        recyclerView = findViewById(R.id.recyclerView);
        presenter = new PresenterSearchResult(this);
        arrow = findViewById(R.id.arrow);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        title = intent.getStringExtra("title");
        country = intent.getStringExtra("country");
        region = intent.getStringExtra("region");
        // The empty-state text must be found before the search is started, because view() uses it.
        emapty = findViewById(R.id.empaty);

        // The request is asynchronous, so this returns at once and the rest of onCreate runs
        // before any reply.
        presenter.connect(SearchResults.this , name ,title , country , region);

        Paper.init(this);
        // A language must already be stored under this key, because a null value makes the equals
        // call below throw. A language other than "ar" or "en" keeps the layout's default arrow.
        language = Paper.book().read("language");
        if(language.equals("ar")){
            arrow.setBackgroundResource(R.drawable.ic_ar_back);
        }else if (language.equals("en")) {
            arrow.setImageResource(R.drawable.ic_back);
        }

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    @Override
    public void view(String message, ArrayList<SearchResultModel> list , int size) {
        // With size 0 only visibility changes: the empty text appears and the list is hidden.
        if (size == 0){
            emapty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else{
            // Any other size replaces the adapter and the layout manager with new ones built
            // around the whole list.
            adapter = new SearchRusltsAdapter(SearchResults.this,list);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

    }

    @Override
    public void fail(String message) {
        Toast.makeText(SearchResults.this , message , Toast.LENGTH_SHORT).show();

    }
}
