/*
 * Loads the package list from the api/Packages endpoint and turns each JSON object into a
 * PackagesClass. getData saves the context, checks connectivity, shows a modal progress dialog and
 * queues one GET request on a new Volley queue. On success each array entry is read field by
 * field, and the whole list goes to the listener once. Errors only produce toasts.
 */
package com.Cyneto.Card.Kw.Activities.packages;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Model.PackagesClass;
import com.Cyneto.Card.Kw.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelPackage implements InterfacePackage.packageModel {
    /**
     * These values live in fields; each array entry clears them before it is read.
     */
    String id, title_ar,title_en,phone,content_ar,content_en,isfree,price;
    Context context;
    InterfacePackage.Lisnter lisnter;
    /**
     * Filled by the response callback and passed to the listener as this same object, not a copy.
     */
    ArrayList<PackagesClass> list= new ArrayList<>();
    public ModelPackage(InterfacePackage.Lisnter lisnter){
    this.lisnter=lisnter;
    }
    @Override
    public void getData(Context ctx) {
       // Stored first, because isConnected and both callbacks read this field.
       context=ctx;
        if (isConnected()){
            String url=ctx.getString(R.string.url)+"api/Packages";

            final ProgressDialog pdLoading = new ProgressDialog(ctx);
            pdLoading.setMessage("\tLoading...");
            // The user cannot cancel the dialog; each callback dismisses it.
            pdLoading.setCancelable(false);
           pdLoading.show();
            // A new queue is made for each call, and each callback stops it after the only request
            // ends.
            RequestQueue requestQueue= Volley.newRequestQueue(context);
            StringRequest stringRequest= new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    pdLoading.dismiss();
                    requestQueue.stop();
                    Log.i( "onResponse: ",response);
                    try {
                        // The body must be a top-level JSON array. Anything else falls to the
                        // outer catch, which shows a toast, and the listener is not called.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // An entry that is not a JSON object throws JSONException to the outer
                            // catch, so no list is delivered.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Missing fields stay empty, not the previous entry's value
                            id = title_ar = title_en = phone = content_ar = content_en = isfree = price = null;
                            // Each key is read in its own try, so a missing key leaves only that
                            // field null while the rest are still read. For example, an entry
                            // without "Price" still yields a package with its titles and a null
                            // price.
                            try {
                                id = jsonObject.getString("Id");
                            } catch (Exception ignored) {

                            }
                            try {
                                title_ar = jsonObject.getString("TitleAR");
                            } catch (Exception ignored) {

                            }
                            try {
                                title_en = jsonObject.getString("TitleEN");
                            } catch (Exception ignored) {

                            }
                            try {
                                phone = jsonObject.getString("Phone");
                            } catch (Exception ignored) {

                            }
                            try {
                                content_ar = jsonObject.getString("ContentAR");
                            } catch (Exception ignored) {

                            }
                            try {
                                content_en = jsonObject.getString("ContentEN");
                            } catch (Exception ignored) {

                            }
                            try {
                                isfree = jsonObject.getString("IsFree");
                            } catch (Exception ignored) {

                            }
                            try {
                                price = jsonObject.getString("Price");
                            } catch (Exception ignored) {

                            }
                            // Entries are added in array order, so the list keeps the server's
                            // order. An empty array gives an empty list that is still delivered.
                            list.add(new PackagesClass(id,title_ar,title_en,phone,content_ar,content_en,isfree,price));

                        }
                        // Reached once, after the loop, and only when the whole body parsed
                        // without a JSONException.
                        lisnter.OnSucess(context,list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Server Error .. try again", Toast.LENGTH_LONG).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pdLoading.dismiss();
                    requestQueue.stop();
                    Toast.makeText(context, "TimeOut Error , weak Internet connection .. try again", Toast.LENGTH_LONG).show();
                }
            } );

            // The first attempt gets 10 s, with one default retry and multiplier 1, so the retry's
            // timeout is 10000 + 10000×1 = 20000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(stringRequest);


        }else {
            // When offline, nothing is queued, no dialog appears and the listener is not called.
            Toast.makeText(ctx,"Check you Connection",Toast.LENGTH_SHORT).show();

        }

    }
    public boolean isConnected(){
        // Reads the context field, so getData must set it first.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected())   ;


    }
}
