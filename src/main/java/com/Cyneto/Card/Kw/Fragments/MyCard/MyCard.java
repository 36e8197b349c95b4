/*
 * Shows the signed-in user's cards as a vertical list. When its view is created it checks the
 * stored token. With none, it opens a popup whose button starts the login screen, and nothing is
 * loaded. Otherwise a MyCardPresenter starts the fetch and later calls back into myCardView or
 * fail. myCardView can run several times per load: once before any card is parsed and again after
 * each one, and each call replaces the adapter.
 */
package com.Cyneto.Card.Kw.Fragments.MyCard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Activities.Login.Login;
import com.Cyneto.Card.Kw.Adapter.MyCardAdapter;
import com.Cyneto.Card.Kw.Model.MyCard_Class;
import com.Cyneto.Card.Kw.Model.SaveSharedPreference;
import com.Cyneto.Card.Kw.R;

import java.util.ArrayList;

public class MyCard extends Fragment implements InterfaceMycard.MyCardView {
    RecyclerView recyclerView;
    MyCardAdapter adapter;
    InterfaceMycard.MyCardPresenter presenter;
    LinearLayout emapty;

    public MyCard() {
        // Required empty public constructor
    }

    public static MyCard newInstance() {
        MyCard fragment = new MyCard();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_card, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A new presenter is made on every inflation, and with it a new model whose card list
        // starts empty.
        presenter = new MyCardPresenter(this);
        emapty = (LinearLayout) view.findViewById(R.id.empaty);
        String token=SaveSharedPreference.getTooken(getContext());
        // An empty token is taken to mean nobody is logged in, so no request is sent.
        if (token.equals("")) {
            Dialog dialog = new Dialog(getContext(),R.style.ThemeUserDialog);
            dialog.setContentView(R.layout.note_popup);
            Button btn = (Button) dialog.findViewById(R.id.btn);
            // The popup is sized from the screen and truncated to whole pixels: on a 1080×1920
            // screen it becomes 702 by 864.
            int width = (int)(getResources().getDisplayMetrics().widthPixels*0.65);
            int height = (int)(getResources().getDisplayMetrics().heightPixels*0.45);
            dialog.getWindow().setLayout(width,height);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            });
            dialog.show();
        }else {
            presenter.connect(getContext());

        }
        return view;
    }

    @Override
    public void myCardView(ArrayList<MyCard_Class> list, int size) {
        // Size is the array length from the response, not the list's current count. It is already
        // non-zero on the first call, when the list is still empty, so only an empty JSON array
        // reaches this branch.
        if (size == 0) {
            emapty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter = new MyCardAdapter(getContext(), list, this);
            recyclerView.setAdapter(adapter);
            //set layout manager to be LinearLayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void fail(String note) {
        Toast.makeText(getContext(), note, Toast.LENGTH_SHORT).show();
    }
}
