/*
 * Lists the cards saved in the user's wallet. On view creation it shows a login popup when no
 * token is stored; otherwise a MyWalletPresenter starts the fetch. Results come back through
 * MyWalletView, which can run several times per load as cards are parsed. Failures never reach
 * this fragment, because the model reports them with its own toasts.
 */
package com.Cyneto.Card.Kw.Fragments.My_Wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.Cyneto.Card.Kw.Activities.Login.Login;
import com.Cyneto.Card.Kw.Adapter.MyWalletAdapter;
import com.Cyneto.Card.Kw.Model.MyWallet_Class;
import com.Cyneto.Card.Kw.Model.SaveSharedPreference;
import com.Cyneto.Card.Kw.R;

import java.util.ArrayList;

public class MyWallet extends Fragment implements InterfaceMyWallet.View {
    RecyclerView recyclerView;
    MyWalletAdapter adapter;
    InterfaceMyWallet.Presenter presenter;
    LinearLayout emapty;

    public MyWallet() {
        // Required empty public constructor
    }

    public static MyWallet newInstance() {
        MyWallet fragment = new MyWallet();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        android.view.View view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emapty = (LinearLayout) view.findViewById(R.id.empaty);
        // Each inflation makes a new presenter and model, so the model's card list starts empty
        // for every new view.
        presenter = new MyWalletPresenter(this);
        String token = SaveSharedPreference.getTooken(getContext());
        // An empty stored token means no session, and the popup is shown instead of any fetch.
        if (token.equals("")) {
            Dialog dialog = new Dialog(getContext(), R.style.ThemeUserDialog);
            dialog.setContentView(R.layout.note_popup);
            Button btn = (Button) dialog.findViewById(R.id.btn);
            // 65% of the screen width and 45% of its height, truncated: a 1080×1920 screen gives
            // 702 by 864.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.65);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.45);
            dialog.getWindow().setLayout(width, height);
            btn.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            });
            dialog.show();
        } else {
            presenter.connect(getContext());
        }
        return view;
    }


    @Override
    public void MyWalletView(ArrayList<MyWallet_Class> list, int size) {
        // Logs the reported size, which is the full array length even on the first call, when the
        // list is still empty.
        Log.i("MyWalletView: ", size + "");
        if (size == 0) {
            emapty.setVisibility(android.view.View.VISIBLE);
            recyclerView.setVisibility(android.view.View.GONE);
        } else {
            // Both visibilities are set here, so a list shown after an earlier empty state becomes
            // visible again.
            emapty.setVisibility(android.view.View.GONE);
            recyclerView.setVisibility(android.view.View.VISIBLE);
            // A new adapter and layout manager replace the old ones on every call, once per parsed
            // card.
            adapter = new MyWalletAdapter(getContext(), list, this);
            recyclerView.setAdapter(adapter);
            //set layout manager to be LinearLayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
        }
    }

}
