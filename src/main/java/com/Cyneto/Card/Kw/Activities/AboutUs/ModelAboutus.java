/*
 * Fetches the About Us page text from the server set in R.string.url and passes the version for
 * the user's saved language to a listener. getData reads the language from Paper storage, checks
 * connectivity, shows a blocking progress dialog and sends one Volley GET. The response callback
 * parses ContentAR and ContentEN and calls the listener, while parse and network errors only show
 * toasts. The presenter creates this model with itself as the listener.
 */
package com.Cyneto.Card.Kw.Activities.AboutUs;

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

public class ModelAboutus implements InterfaceAboutUs.Model {
    Context context;
    InterfaceAboutUs.Lisnter lisnter;
    String language;
    String content_ar,content_en;
    /**
     * The listener is fixed at construction and receives every successful result.
     */
    public ModelAboutus (InterfaceAboutUs.Lisnter lisnter){
        this.lisnter=lisnter;
    }
    @Override
    public void getData(final Context context) {
        // Must be assigned before isConnected runs, because that method reads this field instead
        // of taking a parameter.
        this.context=context;
        // Paper has to be initialised with a context before book() is read; the stored language
        // decides which content field is delivered.
        Paper.init(context);
        language = Paper.book().read("language");
        if (isConnected()) {
            String urll = context.getString(R.string.url) + "api/Page/GetPageById/1";

            System.out.println(urll);
            // Not cancelable, so the user waits until one of the two Volley callbacks dismisses
            // it.
            final ProgressDialog pdLoading = new ProgressDialog(context);
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
            // A new queue is made for each call and both callbacks stop it, so each queue serves
            // only this request.
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    pdLoading.dismiss();
                    requestQueue.stop();
                    JSONObject jsonObject = null;
                    // A malformed body or a missing ContentAR or ContentEN key throws here; a
                    // toast is shown and the listener is not called.
                    try {
                        jsonObject = new JSONObject(response);
                        content_ar = jsonObject.getString("ContentAR");
                        content_en = jsonObject.getString("ContentEN");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Server Error .. try again", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Only "ar" and "en" are handled; for any other stored value the listener
                    // receives nothing.
                    if (language.equals("ar")) {
                        lisnter.OnSucess(content_ar);

                    } else if (language.equals("en")) {
                        lisnter.OnSucess(content_en);

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestQueue.stop();
                    Toast.makeText(context, "TimeOut Error , weak Internet connection .. try again", Toast.LENGTH_LONG).show();
                    pdLoading.dismiss();
                }

            }) {

            };
            // 10000 ms initial timeout, with Volley's default retry count and backoff multiplier
            // for later attempts.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(context, "check connection", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Reads the context field set by getData, so it works only after that assignment; true when an
     * active network exists and reports connected.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        return nInfo != null && nInfo.isConnected();
    }
}
