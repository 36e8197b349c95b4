/*
 * Lists subscription packages, one packages_row per PackagesClass item. Each bind reads the
 * language from Paper storage to pick Arabic or English title and content, and sets the price
 * text. Two links swap a collapsed row for an expanded details block and back. Paid packages get a
 * subscribe button that places a phone call to the package number, asking for CALL_PHONE
 * permission first if needed; free packages show a free label on a grey button instead.
 */
package com.Cyneto.Card.Kw.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Cyneto.Card.Kw.Model.PackagesClass;
import com.Cyneto.Card.Kw.R;

import io.paperdb.Paper;

import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.Holder> {

    /**
     * Request code sent with the CALL_PHONE permission request; the activity's permission result
     * callback receives it.
     */
    private static final int REQUEST_PHONE_CALL =1 ;
    /**
     * Read again from Paper on every bind, so a language change shows on the next bind.
     */
    String language;
    private Context mContext;
    private List<PackagesClass> List;

    public PackagesAdapter(Context context, List<PackagesClass> list) {

        mContext = context;
        List = list;
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.packages_row, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {

        final PackagesClass listItem = List.get(position);

        // A language value must be stored; "ar" picks the Arabic fields, "en" the English ones,
        // and any other value leaves title and description as they were.
        language = Paper.book().read("language");
        if (language.equals("ar")) {
            holder.title.setText(listItem.getTitle_ar());
            holder.description.setText(listItem.getContent_ar());
        } else if (language.equals("en")) {
            holder.title.setText(listItem.getTitle_en());
            holder.description.setText(listItem.getContent_en());
        }

        holder.price.setText(listItem.getPrice());

        holder.more_detalis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only one of more_detalis and allDetalis is visible at a time; hide reverses the
                // swap.
                holder.more_detalis.setVisibility(View.GONE);
                holder.allDetalis.setVisibility(View.VISIBLE);

            }
        });

        holder.hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.allDetalis.setVisibility(View.GONE);
                holder.more_detalis.setVisibility(View.VISIBLE);

            }
        });

        // isfree must be exactly the string "true" for a free package; any other value, "True"
        // or none included, counts as paid.
        if ("true".equals(listItem.getIsfree())){
            // Free packages hide the price and turn the button into a grey "free" label; no call
            // listener is set in this branch.
            holder.price.setVisibility(View.GONE);
            holder.subscribe_text.setText(mContext.getString(R.string.free));
            holder.subscribe.setBackgroundResource(R.color.gray_black);

        }else {

            holder.subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // A phone of "12345678" gives the URI tel:12345678.
                    intent.setData(Uri.parse("tel:" + listItem.getPhone()));
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // mContext must be an Activity for this cast. Without permission this tap
                        // only asks for it, and the call is placed on a later tap once granted.
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                    } else {
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return List.size();
    }


    /**
     * Row views are looked up in field initialisers, which run after super(itemView) has set
     * itemView.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private final Context context = itemView.getContext();
        private TextView title = (TextView) itemView.findViewById(R.id.title);
        private TextView description = (TextView) itemView.findViewById(R.id.description);

        private TextView more_detalis = (TextView) itemView.findViewById(R.id.more_detalis);
        private TextView hide = (TextView) itemView.findViewById(R.id.hide);
        private TextView price = (TextView) itemView.findViewById(R.id.price);
        private LinearLayout subscribe = (LinearLayout) itemView.findViewById(R.id.subscribe);
        private TextView subscribe_text = (TextView) itemView.findViewById(R.id.subscribe_text);
        private LinearLayout allDetalis = (LinearLayout) itemView.findViewById(R.id.All_detalis);

        public Holder(View itemView) {
            super(itemView);

        }
    }
}
