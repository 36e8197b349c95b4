/*
 * Chooses between the result list and an empty-state view from the size extra alone, then sets the
 * back arrow for the stored language.
 */
package com.Cyneto.Card.Kw.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Cyneto.Card.Kw.Adapter.SearchRusltsAdapter;
import com.Cyneto.Card.Kw.Model.LocaleHelper;
import com.Cyneto.Card.Kw.Model.SearchResultModel;
import com.Cyneto.Card.Kw.R;

import io.paperdb.Paper;

import java.util.ArrayList;

/**
 * Lists the quick-search hits that Home passes in the extras "list" and "size".
 */
public class MainSearchActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView arrow;
    TextView emapty;
    String language;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        recyclerView = findViewById(R.id.recyclerView);
        arrow = findViewById(R.id.arrow);
        emapty = findViewById(R.id.empaty);
        ArrayList<SearchResultModel> list = getIntent().getParcelableArrayListExtra("list");
        // The list extra itself is not checked: a missing size counts as 0 and shows the empty
        // view, while a non-zero size hands list to the adapter as received.
        if (getIntent().getIntExtra("size", 0) == 0) {
            emapty.setVisibility(View.VISIBLE);
            // Hiding the list leaves the empty view alone in its place; the list gets no layout
            // manager in this case.
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new SearchRusltsAdapter(this, list));
        }
        Paper.init(this);
        // LocaleHelper has already run in attachBaseContext and stored a language if none was
        // stored, so language is not null here; any other value than ar or en leaves the arrow
        // unchanged.
        language = Paper.book().read("language");
        if (language.equals("ar")) {
            arrow.setBackgroundResource(R.drawable.ic_ar_back);
        } else if (language.equals("en")) {
            arrow.setImageResource(R.drawable.ic_back);
        }
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
