/*
 * Fetches card search results from the server for the presenter, either as an advanced search by
 * name, title, country and region or as a plain search by one term. Each public method stores the
 * context, checks connectivity, shows a blocking progress dialog and sends one GET through a new
 * Volley queue. The JSON array in the reply is parsed into SearchResultModel items, which are
 * appended to the shared list. The result goes back through the Lisnter: OnSucess with the list
 * and the reply's item count, or onFailure with a message after a parse or network error.
 */
package com.Cyneto.Card.Kw.Activities.SearchResults;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Model.SearchResultModel;
import com.Cyneto.Card.Kw.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelSearchResult implements InterfaceSearchResults.Model {

    /**
     * Receives every outcome of both requests; the presenter passes itself in here.
     */
    InterfaceSearchResults.Lisnter lisnter;

    /**
     * Shared by both request methods and never cleared, so each reply's items are added after
     * those of earlier replies on this instance.
     */
    ArrayList<SearchResultModel> list = new ArrayList<>();
    URL sourceUrl;
    /**
     * isConnected reads this field, so each public method assigns it before checking connectivity.
     */
    Context context;
    /**
     * Only getData writes these fields; getMainSearchData uses locals with the same names.
     */
    String card_id, card_name, card_title, First_phone, Second_phone, image,twitter,face;

    public ModelSearchResult(InterfaceSearchResults.Lisnter lisnter){
        this.lisnter = lisnter;
    }

    @Override
    public void getData(final Context context, String name, String title, String country, String region) {
        this.context = context;
        if (isConnected()) {
            // The base string from R.string.url is used as a plain prefix, so it needs its
            // trailing slash. Each parameter goes through Uri.encode, so a name of "a b" is sent
            // as "a%20b".
            String urll = context.getString(R.string.url) + "api/cards/AdvancedSearch?name=" + Uri.encode(name) + "&title=" + Uri.encode(title) + "&country=" + Uri.encode(country) + "&region=" + Uri.encode(region);
            // Uri.encode has already turned the spaces inside the parameters into %20, so this
            // only changes spaces that came from the base string.
            urll = urll.replaceAll(" ", "%20");
            // If the URL is malformed, the exception is only printed and sourceUrl keeps its
            // earlier value, which is null on the first call.
            try {
                sourceUrl = new URL(urll);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Log.i("URL ==== > : " , Uri.encode(String.valueOf(sourceUrl)));
            // The dialog cannot be cancelled, so it stays up until the response or error callback
            // dismisses it.
            final ProgressDialog pdLoading = new ProgressDialog(context);
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
            // A new queue is made for each call and stopped in both callbacks once this single
            // request has finished.
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest request = new StringRequest(Request.Method.GET, String.valueOf(sourceUrl), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    pdLoading.dismiss();
                    requestQueue.stop();
                    Log.i("onResponse: ", response);
                    try {
                        // The response must be a JSON array whose elements hold all six keys. A
                        // missing key throws JSONException, which drops the whole response, and
                        // then onFailure is called.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            card_id = jsonObject.getString("CardId");
                            card_name = jsonObject.getString("Name");
                            card_title = jsonObject.getString("Title");
                            image = jsonObject.getString("LogoPath");
                            // These two links are fixed strings and are never read from the reply.
                            face = "https://social.example/company-page/";
                            twitter = "https://twitter.com/";
                            First_phone = jsonObject.getString("FirstPhoneNumber");
                            Second_phone = jsonObject.getString("SecondPhoneNumber");
                            list.add(new SearchResultModel(card_id, card_name, card_title, First_phone, Second_phone, image,face,twitter));
                        }
                        // The count comes from this reply alone, while the list may still hold
                        // earlier items. For example, 3 items from an earlier call plus an empty
                        // reply gives a list of 3 and a size of 0, so the view shows its empty
                        // state.
                        lisnter.OnSucess(context, "Succes", list,jsonArray.length());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context,"Server Error .. try again",Toast.LENGTH_LONG).show();
                        lisnter.onFailure("Server Error .. try again");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pdLoading.dismiss();
                    requestQueue.stop();
                    Toast.makeText(context,"TimeOut Error , weak Internet connection .. try again",Toast.LENGTH_LONG).show();
                    lisnter.onFailure("TimeOut Error , weak Internet connection .. try again");
                }
            });
            // Sets a 10-second initial timeout and keeps Volley's default retry count and backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        } else {
            Toast.makeText(context, "Check you Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getMainSearchData(final Context context, String name) {
        this.context = context;
        if (isConnected()) {
            // This URL goes straight to the request without the URL check or space replacement
            // that getData applies.
            String urll = context.getString(R.string.url) + "api/cards/Search?Search=" + Uri.encode(name);
            final ProgressDialog pdLoading = new ProgressDialog(context);
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest request = new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    System.out.println(urll);
                    pdLoading.dismiss();
                    requestQueue.stop();
                    Log.i("onResponse: ", response);
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String card_id = jsonObject.getString("CardId");
                            String card_name = jsonObject.getString("Name");
                            String card_title = jsonObject.getString("Title");
                            String image = jsonObject.getString("LogoPath");
                            String First_phone = jsonObject.getString("FirstPhoneNumber");
                            String Second_phone = jsonObject.getString("SecondPhoneNumber");
                            // The same fixed social links as in getData are stored in every item.
                            list.add(new SearchResultModel(card_id, card_name, card_title, First_phone, Second_phone, image,"https://social.example/company-page/","https://twitter.com/"));
                        }
                        lisnter.OnSucess(context, "Succes", list,jsonArray.length());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context,"Server Error .. try again",Toast.LENGTH_LONG).show();
                        lisnter.onFailure("Server Error .. try again");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pdLoading.dismiss();
                    requestQueue.stop();
                    Toast.makeText(context,"TimeOut Error , weak Internet connection .. try again",Toast.LENGTH_LONG).show();
                    lisnter.onFailure("TimeOut Error , weak Internet connection .. try again");
                }
            });
            request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        } else {
            Toast.makeText(context, "Check you Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Relies on the context field, so it throws NullPointerException if it is called before either
     * public method has set it.
     */
    public boolean isConnected() {
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
}
