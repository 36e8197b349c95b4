/*
 * The home screen fragment offers a quick search box, an advanced search popup and a button that
 * opens AugmentedRealityActivity. The fragment hands itself to PresenterSearchResult as its view,
 * so search outcomes arrive through view() or fail(). view() forwards the results and their count
 * to MainSearchActivity. The advanced popup skips the presenter and passes up to four trimmed
 * fields straight to the SearchResults activity.
 */
package com.Cyneto.Card.Kw.Fragments.Home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Activities.AugmentedReality.AugmentedRealityActivity;
import com.Cyneto.Card.Kw.Activities.MainSearchActivity;
import com.Cyneto.Card.Kw.Activities.SearchResults.InterfaceSearchResults;
import com.Cyneto.Card.Kw.Activities.SearchResults.PresenterSearchResult;
import com.Cyneto.Card.Kw.Activities.SearchResults.SearchResults;
import com.Cyneto.Card.Kw.Adapter.SearchRusltsAdapter;
import com.Cyneto.Card.Kw.Model.SearchResultModel;
import com.Cyneto.Card.Kw.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class Home extends Fragment implements InterfaceSearchResults.View{

    public Home() {
    }

    public static Home newInstance() {
        return new Home();
    }

    LinearLayout advanced_search , ar_btn;
    SearchView searchView;
    RecyclerView recyclerView;
    SearchRusltsAdapter adapter;
    TextView emapty;
    /**
     * The adapter is built over this list, and onQueryTextChange clears it in place and notifies
     * the adapter.
     */
    ArrayList<SearchResultModel>List = new ArrayList<>();
    InterfaceSearchResults.Presenter presenter;
    String quary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        searchView = v.findViewById(R.id.main_searchView);

        recyclerView = v.findViewById(R.id.recyclerView);
        adapter = new SearchRusltsAdapter(getContext(), List);
        emapty = v.findViewById(R.id.empaty);

        // Passing this fragment makes it the presenter's view, so results come back through view()
        // and fail().
        presenter = new PresenterSearchResult(this);

        advanced_search = v.findViewById(R.id.advanced_search);
        ar_btn = v.findViewById(R.id.ar_btn);

        advanced_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchPopup();
            }
        });
        ar_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), AugmentedRealityActivity.class));
            }
        });


        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the search view expands it, not only its icon.
                searchView.setIconified(false);

            }
        });
        searchView.setQueryHint("Search View");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("Query ==>", query);
                try {
                    URLEncoder.encode(query, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The query is sent to the presenter exactly as typed. Focus is then cleared from
                // the box, and returning false leaves SearchView's default handling in place.
                presenter.GetSearchResult(getContext(),query);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("New Text ==>", newText);
                // Every edit of the text empties the list and refreshes the adapter, so earlier
                // rows disappear as soon as the query changes.
                List.clear();
                adapter.notifyDataSetChanged();
                return false;
            }

        });



        return v;
    }


    @Override
    public void view(String msg, ArrayList<SearchResultModel> list, int size) {
        // The presenter's list is sent as the Parcelable extra "list" together with its size.
        // putParcelableArrayListExtra only accepts an ArrayList of Parcelable items.
        List = list;
        Log.i( "view: ","1");
        Intent intent = new Intent(getContext(), MainSearchActivity.class);
        intent.putExtra("size",size);
        intent.putParcelableArrayListExtra("list", List);
        startActivity(intent);
    }

    @Override
    public void fail(String msg) {

    }

    public void searchPopup() {
        Dialog dialog = new Dialog(getContext(), R.style.ThemeUserDialog);
        dialog.setContentView(R.layout.search_popup);
        LinearLayout search_btn = dialog.findViewById(R.id.search_btn);

        EditText name = dialog.findViewById(R.id.name);
        EditText title = dialog.findViewById(R.id.title);
        EditText country = dialog.findViewById(R.id.country);
        EditText region = dialog.findViewById(R.id.region);

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.75);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        // The popup takes 75% of the screen width and half its height, so a 1080 x 1920 display
        // gives 810 x 960 pixels.
        dialog.getWindow().setLayout(width, height);

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one of the four fields must hold more than spaces, as they are sent
                // trimmed.
                if (name.getText().toString().trim().equals("") && title.getText().toString().trim().equals("") && country.getText().toString().trim().equals("") && region.getText().toString().trim().equals("")) {
                    // When all four fields are blank, a fixed prompt is shown and the dialog stays
                    // open.
                    Toast.makeText(getContext(), "الرجاء ادخال بعض البيانات", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getContext(), SearchResults.class);
                    // Blank fields are still sent, as empty strings, so the receiving activity
                    // always gets all four extras.
                    intent.putExtra("name", name.getText().toString().trim());
                    intent.putExtra("title", title.getText().toString().trim());
                    intent.putExtra("country", country.getText().toString().trim());
                    intent.putExtra("region", region.getText().toString().trim());
                    startActivity(intent);
                    // The dialog is cancelled only after the search activity has been started.
                    dialog.cancel();
                }
            }
        });

        dialog.show();
    }

}
