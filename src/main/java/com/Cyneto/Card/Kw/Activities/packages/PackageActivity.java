/*
 * Screen that lists packages in a RecyclerView. onCreate creates the presenter and starts the
 * fetch, then sets the back arrow by saved language. When the list arrives, view() attaches a new
 * PackagesAdapter with a vertical LinearLayoutManager.
 */
package com.Cyneto.Card.Kw.Activities.packages;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.Cyneto.Card.Kw.Adapter.PackagesAdapter;
import com.Cyneto.Card.Kw.Model.LocaleHelper;
import com.Cyneto.Card.Kw.Model.PackagesClass;
import com.Cyneto.Card.Kw.R;

import io.paperdb.Paper;

import java.util.ArrayList;

public class PackageActivity extends AppCompatActivity implements InterfacePackage.packageView{
    ArrayList<PackagesClass> List = new ArrayList<>();
    RecyclerView recyclerView;
    ImageView arrow;
    InterfacePackage.packagePresenter presenter;
    PackagesAdapter adapter;
    String language;
    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so layouts and strings load through the context returned by
        // LocaleHelper.onAttach.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        recyclerView=findViewById(R.id.recyclerView);
        presenter=new PresenterPackage(this);
        arrow=findViewById(R.id.arrow);
        // The request starts before Paper is initialised here. ModelPackage does not read Paper,
        // so this order does not affect loading.
        presenter.connect(this);
        Paper.init(this);
        language=Paper.book().read("language");
        // "ar" sets the arrow as a background and "en" as the image; any other value keeps the
        // layout's arrow.
        if (language.equals("ar"))
        {
            arrow.setBackgroundResource(R.drawable.ic_ar_back);
        }
        else if (language.equals("en"))
        {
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
    public void view(ArrayList<PackagesClass> ListPackages) {
        // Each delivery replaces the adapter and layout manager instead of updating the existing
        // ones.
        adapter= new PackagesAdapter(this,ListPackages);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


    }
}
