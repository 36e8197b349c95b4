/*
 * Fetches the terms-of-use page with Volley and hands one language's text to the listener. getData
 * stores the context, reads the saved language from Paper, checks connectivity, then queues a GET
 * request while a modal progress dialog is shown. The response callback picks the Arabic or
 * English content. Every failure ends in a toast, and the listener hears nothing.
 */
package com.Cyneto.Card.Kw.Activities.TermsOfuse;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.Cyneto.Card.Kw.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import io.paperdb.Paper;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelTermsOfus implements InterfaceTermsOfuse.Model {
    /**
     * Receives the chosen text; PresenterTermsOfus passes itself here.
     */
    InterfaceTermsOfuse.Lisnter lisnter;
    Context context;
    String language,content_ar,content_en;

    public ModelTermsOfus(InterfaceTermsOfuse.Lisnter lisnter){
        this.lisnter=lisnter;
    }
    @Override
    public void getData(final Context context) {
        // Must be stored before isConnected runs, because that method reads this field, not the
        // parameter.
        this.context=context;
        Paper.init(context);
        language = Paper.book().read("language");
        if (isConnected()) {
            String urlstring=context.getString(R.string.url)+"api/Page/GetPageById/2";
            System.out.println(urlstring);
            final ProgressDialog pdLoading = new ProgressDialog(context);
            pdLoading.setMessage("\tLoading...");
            // The dialog is not cancelable, so it stays up until one of the two Volley callbacks
            // dismisses it.
            pdLoading.setCancelable(false);
            pdLoading.show();
            // A new queue is made for each call, and each callback stops it once the single
            // request has ended.
            RequestQueue requestQueue=Volley.newRequestQueue(context);
            StringRequest stringRequest=new StringRequest(Request.Method.GET, urlstring, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    pdLoading.dismiss();
                    requestQueue.stop();
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // Both keys are required. If either is missing, getString throws, the
                        // toast is shown and no text is delivered, even though only one of them is
                        // used.
                        content_ar=jsonObject.getString("ContentAR");
                        content_en=jsonObject.getString("ContentEN");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Server Error .. try again", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Deliver the content matching the saved app language
                    if (language.equals("ar"))
                    {
                        lisnter.OnSucess(content_ar);
                    }
                    else if (language.equals("en"))
                    {
                        lisnter.OnSucess(content_en);
                    }


                }


            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Handles a timeout or a network or HTTP failure with a toast only; the
                    // listener's onFailure is not called.
                    requestQueue.stop();
                    Toast.makeText(context, "TimeOut Error , weak Internet connection .. try again", Toast.LENGTH_LONG).show();
                    pdLoading.dismiss();
                }
            }

            ) {

            };

            // The first attempt gets 10 s, with Volley's default single retry and backoff
            // multiplier 1, so the retry's timeout is 10000 + 10000×1 = 20000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(stringRequest);

        }

        else {
            Toast.makeText(context,"check connection",Toast.LENGTH_LONG).show();
        }
    }
    public boolean isConnected(){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected())   ;

    }
}
