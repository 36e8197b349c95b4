/*
 * Fetches contact details from the api/Info/ContactInfo endpoint of the server in R.string.url and
 * reports them to a listener. getData checks connectivity, shows a blocking progress dialog and
 * sends a single Volley GET. On success the five JSON fields are stored in fields and passed
 * together to OnSucess, while parse and network errors only show toasts. The presenter builds this
 * model with itself as the listener.
 */
package com.Cyneto.Card.Kw.Activities.Contact_Us;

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

import org.json.JSONException;
import org.json.JSONObject;

public class ModelContactUs implements InterfaceContactUs.Model {
    Context context;
    InterfaceContactUs.Lisnter lisnter;
    String faceUrl,instgramUrl,websiteUrl,phoneNumber,whatsApp;


    public ModelContactUs(InterfaceContactUs.Lisnter lisnter) {
        this.lisnter=lisnter;
    }

    @Override
    public void getData(final Context context) {
        // Must come before isConnected, which reads this field.
        this.context=context;
        if (isConnected()) {
            String urll = context.getString(R.string.url) + "api/Info/ContactInfo" ;
            System.out.println(urll);
            // Not cancelable; it is dismissed in both the success and the error callback.
            final ProgressDialog pdLoading = new ProgressDialog(context);
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
            // A new queue is made for each call and stopped by whichever callback runs.
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    pdLoading.dismiss();
                    requestQueue.stop();
                    JSONObject jsonObject= null;
                    // If the body is not a JSON object or any of the five keys is absent, parsing
                    // stops, a toast is shown and the listener is never called, so the screen's
                    // buttons stay without handlers.
                    try {
                        jsonObject = new JSONObject(response);
                        faceUrl= jsonObject.getString("FacebookUrl");
                        instgramUrl= jsonObject.getString("InstagramUrl");
                        websiteUrl= jsonObject.getString("WebsiteUrl");
                        phoneNumber= jsonObject.getString("PhoneNumber");
                        whatsApp= jsonObject.getString("WhatsApp");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Server Error .. try again", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Values are passed by position, so their order must match
                    // InterfaceContactUs.Lisnter and the view's view method.
                    lisnter.OnSucess(faceUrl,instgramUrl,websiteUrl,phoneNumber,whatsApp);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestQueue.stop();
                    Toast.makeText(context, "TimeOut Error , weak Internet connection .. try again", Toast.LENGTH_LONG).show();
                    pdLoading.dismiss();
                }

            }){

            };
            // 10000 ms timeout, with Volley's default retries and backoff.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(context, "check connection", Toast.LENGTH_LONG).show();

        }
    }


    /**
     * True only when an active network exists and reports connected; it uses the context field set
     * by getData.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        return nInfo != null && nInfo.isConnected();
    }

}
