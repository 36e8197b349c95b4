/*
 * Shows a list of TeamplateClass items in a RecyclerView, one teamplate_row per item, and loads
 * each item's image into that row's card_image view with Picasso. The adapter keeps the list
 * reference it is given, so the item count and the bindings follow whatever that list holds at the
 * time.
 */
package com.Cyneto.Card.Kw.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Cyneto.Card.Kw.Model.TeamplateClass;
import com.Cyneto.Card.Kw.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectTemplateAdapter  extends RecyclerView.Adapter<SelectTemplateAdapter.Holder> {
    private Context mContext;
    private List<TeamplateClass> List;

    public SelectTemplateAdapter(Context mContext, java.util.List<TeamplateClass> list) {
        this.mContext = mContext;
        List = list;
    }


    @Override
    public SelectTemplateAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.teamplate_row, parent, false);
        return new SelectTemplateAdapter.Holder(v);
    }

    @Override
    public void onBindViewHolder(SelectTemplateAdapter.Holder holder, int position) {
        // The adapter position indexes straight into the list, so it must stay within the current
        // size that getItemCount reports.
        TeamplateClass tc = List.get(position);
        // Picasso loads the image in the background, and the row shows it once the load finishes.
        Picasso.with(mContext).load(tc.getImage()).into(holder.card_image);

    }


    @Override
    public int getItemCount(){
        // The count is read live from the list reference, so changes to the list show only after
        // the adapter is notified.
        return  List.size();  }


    public class Holder extends RecyclerView.ViewHolder{
        private final Context context;
        private TextView name , title ,phone;
        private ImageView face ,twiiter;
        private ImageView card_image;
        public Holder(View itemView) {
            super(itemView);
            context=itemView.getContext();
            // Only card_image is looked up here, and it is the only view that onBindViewHolder
            // fills.
            card_image = itemView.findViewById(R.id.card_image);
        }
    }
}
