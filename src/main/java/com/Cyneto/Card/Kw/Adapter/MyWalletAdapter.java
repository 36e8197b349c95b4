/*
 * Shows the cards saved in the user's wallet in a RecyclerView, one my_wallet_row per
 * MyWallet_Class item, and lets each card be opened or taken out of the wallet. onBindViewHolder
 * fills the row texts, loads five images with Picasso and paints texts and backgrounds from the
 * item's colour strings. Tapping a row starts SearchRuseltDetails with the item id. Tapping delete
 * asks for confirmation, and OK calls deleteFun, which posts to the wallet removal endpoint with a
 * bearer token. On success it builds a MyWalletPresenter on the stored view, calls connect and
 * shows a Toast.
 */
package com.Cyneto.Card.Kw.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Activities.SearchRuseltDetails.SearchRuseltDetails;
import com.Cyneto.Card.Kw.Fragments.My_Wallet.InterfaceMyWallet;
import com.Cyneto.Card.Kw.Fragments.My_Wallet.MyWalletPresenter;
import com.Cyneto.Card.Kw.Model.MyWallet_Class;
import com.Cyneto.Card.Kw.Model.SaveSharedPreference;
import com.Cyneto.Card.Kw.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletAdapter extends RecyclerView.Adapter<MyWalletAdapter.Holder> {

    /**
     * Used for string resources, Picasso, Toasts, the delete dialog and starting activities.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so the
     * caller's later changes show once RecyclerView is notified.
     */
    private List<MyWallet_Class> List;
    /**
     * Passed to each new MyWalletPresenter after a successful removal.
     */
    InterfaceMyWallet.View view;
    /**
     * Null until the first successful removal; replaced by a new instance on each success.
     */
    InterfaceMyWallet.Presenter presenter ;


    public MyWalletAdapter(Context context, List<MyWallet_Class> list, InterfaceMyWallet.View view) {

        mContext = context;
        this.view = view;
        List = list;
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_wallet_row, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {

        // position is supplied by RecyclerView within 0..getItemCount()-1.
        final MyWallet_Class listItem = List.get(position);

        holder.name.setText(listItem.getCompanyName());
        // Logs each bound company name at info level with an empty tag.
        Log.i("", "onBindViewHolder: " + listItem.getCompanyName());
        // Shows both numbers joined with " - ", e.g. "111 - 222"; card_phone below shows only the
        // first number.
        holder.phone.setText(listItem.getFirst_number() + " - " + listItem.getSecond_number());

        // Image URL is the img_url resource followed by the item's relative path; Picasso loads it
        // asynchronously and drops an earlier pending load for the same ImageView when the row is
        // reused.
        Picasso.with(mContext).load(mContext.getString(R.string.img_url) + listItem.getLogo()).into(holder.logo);

        Picasso.with(mContext).load(mContext.getString(R.string.img_url) + listItem.getPhone_icon()).into(holder.phone_icon);
        Picasso.with(mContext).load(mContext.getString(R.string.img_url) + listItem.getAddress_icon()).into(holder.address_icon);
        Picasso.with(mContext).load(mContext.getString(R.string.img_url) + listItem.getWebsite_icon()).into(holder.website_icon);
        Picasso.with(mContext).load(mContext.getString(R.string.img_url) + listItem.getEmail_icon()).into(holder.email_icon);


        holder.email.setText(listItem.getEmail());
        // Each colour string must be one Color.parseColor accepts, such as "#RRGGBB"; anything
        // else throws IllegalArgumentException and ends the bind early.
        holder.email.setTextColor(Color.parseColor(listItem.getFont_color()));
        holder.onwer_name.setText(listItem.getName());
        holder.onwer_name.setTextColor(Color.parseColor(listItem.getFont_color()));
        holder.title.setText(listItem.getTitle());
        holder.title.setTextColor(Color.parseColor(listItem.getFont_color()));
        holder.card_phone.setText(listItem.getFirst_number());
        holder.card_phone.setTextColor(Color.parseColor(listItem.getFont_color()));
        holder.address.setText(listItem.getAddress());
        holder.address.setTextColor(Color.parseColor(listItem.getFont_color()));
        holder.website.setText(listItem.getWebsite());
        holder.website.setTextColor(Color.parseColor(listItem.getFont_color()));
        holder.card_name.setText(listItem.getCompanyName());
        holder.card_name.setTextColor(Color.parseColor(listItem.getFont_color()));
        // Body and bar colours come from their own fields, not from the font colour.
        holder.card_background.setBackgroundColor(Color.parseColor(listItem.getBackground_color()));
        holder.bar_background.setBackgroundColor(Color.parseColor(listItem.getBar_background()));

        // Set on every bind so a reused row opens the wallet item currently bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchRuseltDetails.class);
                // The card id travels to the details screen under the key "id".
                intent.putExtra("id", listItem.getId());
                mContext.startActivity(intent);
            }
        });

        // Removal only happens after OK is pressed in the dialog built here.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(mContext.getString(R.string.delete_card_title));
                builder.setMessage(mContext.getString(R.string.delete_confirmation));


                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the id of the item captured when this row was bound.
                        deleteFun(listItem.getId(), holder);
                    }
                });


                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the dialog without sending anything.
                        dialog.cancel();
                    }
                });

                builder.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // List must be non-null; an empty list gives zero rows.
        return List.size();
    }


    /**
     * Finds each row view once per holder in field initialisers; Java runs these after
     * super(itemView), so itemView is set before findViewById is called.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private ImageView twiiter;
        private final Context context = itemView.getContext();
        private TextView name = (TextView) itemView.findViewById(R.id.name);

        private TextView phone = (TextView) itemView.findViewById(R.id.phone);
        private ImageView delete = (ImageView) itemView.findViewById(R.id.delete);


//    HomeCard
        private ImageView logo = (ImageView) itemView.findViewById(R.id.logo);
        private TextView title = (TextView) itemView.findViewById(R.id.title);
//    personal Details
        private ImageView phone_icon = (ImageView) itemView.findViewById(R.id.phone_icon);
        private TextView card_phone = (TextView) itemView.findViewById(R.id.card_phone);
//    Address
        private ImageView address_icon = (ImageView) itemView.findViewById(R.id.address_icon);
        private TextView address = (TextView) itemView.findViewById(R.id.card_address);
//    websit
        private ImageView website_icon = (ImageView) itemView.findViewById(R.id.website_icon);
        private TextView website = (TextView) itemView.findViewById(R.id.card_website);
//        background
        LinearLayout card_background = (LinearLayout) itemView.findViewById(R.id.card_background);
        LinearLayout bar_background = (LinearLayout) itemView.findViewById(R.id.bar_background);

        LinearLayout bottom_card_background = (LinearLayout) itemView.findViewById(R.id.card_bottom_background);
        private TextView card_name = (TextView) itemView.findViewById(R.id.card_name);
        private TextView onwer_name = (TextView) itemView.findViewById(R.id.onwer_name);
        private TextView email = (TextView) itemView.findViewById(R.id.email);
        private ImageView email_icon = (ImageView) itemView.findViewById(R.id.email_icon);


        public Holder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Asks the server to take one card out of the wallet. card_id is appended to the path as
     * is: "42" gives "<url>api/wallet/RemoveCardFromMyWallet/42", so the url resource must end
     * with "/".
     */
    public void deleteFun(final String card_id, final Holder holder) {

        // A new request queue is built for each call and stopped once the answer is in.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        String URL = mContext.getString(R.string.url) + "api/wallet/RemoveCardFromMyWallet/" + card_id;

        // Both listeners run on the main thread under Volley, so they can show Toasts and call the
        // presenter directly.
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The queue was made for this one request, so it is stopped as soon as the answer
                // arrives.
                requestQueue.stop();
                // A new presenter is made on the same view and connect is called with the context;
                // List is not changed by the adapter here.
                presenter = new MyWalletPresenter(view);
                presenter.connect(mContext);
                Toast.makeText(mContext, mContext.getString(R.string.delete_succes),Toast.LENGTH_SHORT).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any VolleyError, whatever its cause, ends here with the same fixed message,
                // after the queue is stopped.
                requestQueue.stop();
                Toast.makeText(mContext, "TimeOut Error , weak Internet connection .. try again", Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for these when sending: Accept requests JSON, and Authorization is
                // "Bearer " followed by the current value from SaveSharedPreference.getTooken.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + SaveSharedPreference.getTooken(mContext));
                return params;
            }
        };
        // Starts with a 10000 ms timeout; with Volley's usual one retry and multiplier 1, the
        // second attempt waits 10000 + 10000 × 1 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued requests run in the background; deleteFun returns before any answer comes back.
        requestQueue.add(request);

    }
}
