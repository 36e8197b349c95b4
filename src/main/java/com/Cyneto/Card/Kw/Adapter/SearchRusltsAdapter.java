/*
 * Lists search results, one seaech_row per SearchResultModel, showing name, title, both phone
 * numbers and a card image loaded with Picasso. Tapping a row opens SearchRuseltDetails with that
 * result's id under the key "id".
 */
package com.Cyneto.Card.Kw.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Cyneto.Card.Kw.Activities.SearchRuseltDetails.SearchRuseltDetails;
import com.Cyneto.Card.Kw.Model.SearchResultModel;
import com.Cyneto.Card.Kw.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchRusltsAdapter extends RecyclerView.Adapter<SearchRusltsAdapter.Holder> {

    private Context mContext;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder; it must be
     * non-null.
     */
    private List<SearchResultModel> List;

    public SearchRusltsAdapter(Context context, List<SearchResultModel> list) {

        mContext = context;
        List = list;
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.seaech_row, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {

        final SearchResultModel listItem = List.get(position);

        holder.name.setText(listItem.getName());
        holder.title.setText(listItem.getTitle());
        // e.g. "111" and "222" show as "111 - 222".
        holder.phone.setText(listItem.getPhone() + " - " + listItem.getPhone_two());

        // URL is the img_url resource plus the result's image path; app_logo shows until the image
        // arrives.
        Picasso.with(mContext).load(mContext.getString(R.string.img_url) + listItem.getImage()).placeholder(R.drawable.app_logo).into(holder.card_image);

        // Prints the same full image URL to standard output on each bind.
        System.out.println(mContext.getString(R.string.img_url) + listItem.getImage());
        // Set again on every bind so a reused row opens the result currently bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchRuseltDetails.class);
                intent.putExtra("id", listItem.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return List.size();
    }


    /**
     * Row views are found in field initialisers, which run after super(itemView) has set itemView.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private final Context context = itemView.getContext();
        private TextView name = (TextView) itemView.findViewById(R.id.name);

        private TextView title = (TextView) itemView.findViewById(R.id.title);
        private TextView phone = (TextView) itemView.findViewById(R.id.phone);
        private ImageView face = (ImageView) itemView.findViewById(R.id.face);
        private ImageView twiiter = (ImageView) itemView.findViewById(R.id.twitter);
        private ImageView card_image = (ImageView) itemView.findViewById(R.id.card_image);


        public Holder(View itemView) {
            super(itemView);

        }
    }
}
