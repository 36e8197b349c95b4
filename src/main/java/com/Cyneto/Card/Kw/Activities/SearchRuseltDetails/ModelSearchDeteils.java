/*
 * Handles the card-details screen's two server calls. get_data fetches one card's details, copies
 * each JSON key into its own field and hands them all to the listener's GetDetails. post_data adds
 * a card to the wallet with a bearer token and reports success or failure through the same
 * listener, with text in Arabic or English taken from the language stored in Paper. Both calls run
 * on Volley and create their own queue each time. post_data sets mContext, which isConnected
 * reads, but get_data sends its request without a connectivity check.
 */
package com.Cyneto.Card.Kw.Activities.SearchRuseltDetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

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

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelSearchDeteils implements InterfaceSearchDetails.model {
    InterfaceSearchDetails.lisnter lisnter;
    Context mContext;
    /**
     * Boxed, so it stays null if no reply has supplied IsPremium yet.
     */
    Boolean isPremium;
    /**
     * These fields outlive one call: a key that a later reply lacks leaves the value from the
     * earlier reply in place.
     */
    String name, Title, company_name, email, logo_path, address, website_url, face_url, twitter_url,
            instgram_url, back_card, Logo, card_background, bar_background, font_color, phone_icon
            , website_icon, email_icon,language, AdreesIcon, Whats_app, youtube_url;
    public ModelSearchDeteils(InterfaceSearchDetails.lisnter lisnter){
        this.lisnter = lisnter;
    }

    SharedPreferences sharedPreferences;

    @Override
    public void post_data(final Context context , String CardID) {
        // Set before isConnected is called, which depends on it.
        mContext = context;
        Paper.init(context);
        // Only "ar" and "en" produce a success or duplicate message; any other value means the
        // listener is not called in those cases, and a null value makes equals throw.
        language = Paper.book().read("language");
        if (isConnected()) {
            // The card id is appended to the path without encoding.
            String endPoint = context.getString(R.string.url) + "api/wallet/AddToWallet/" + CardID;
            System.out.println(endPoint);

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest request = new StringRequest(Request.Method.POST, endPoint,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any successful reply counts as added; its body is not read.
                            requestQueue.stop();
                            if (language.equals("ar")){
                                lisnter.OnSucess("تمت إضافة الكارت بنجاح");
                            }else if(language.equals("en")){
                                lisnter.OnSucess("The card was successfully added");
                            }
                        }
                    }, new Response.ErrorListener() {
                // The "already added" case (400) is reported from parseNetworkError, every other
                // error here.
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestQueue.stop();
                    // Together with parseNetworkError this splits errors by status. A 400 with a
                    // body is reported there as "already added", and this branch stays silent for
                    // every 400. A 500 or a timeout is reported here with the generic message. A
                    // 400 without a body reaches neither branch, so the listener gets no call.
                    if (error.networkResponse == null || error.networkResponse.statusCode != 400) {
                        lisnter.onFailure("The card was not added .. try again");
                    }
                }
            }) {
                @Override
                protected VolleyError parseNetworkError(VolleyError volleyError) {

                    // Only an HTTP 400 response with a body is reported to the listener here; the
                    // error listener reports every other error.
                    if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                        if (volleyError.networkResponse.statusCode == 400) {

                            new VolleyError(new String(volleyError.networkResponse.data));


                            try {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (language.equals("ar")){
                                            lisnter.onFailure("هذا الكارت مضاف بالفعل");
                                        }else if(language.equals("en")){
                                            lisnter.onFailure("This Card is Already Added");
                                        }
                                    }
                                });




                            } catch (Exception e1) {
                                Log.v("erooo3", "ssssss");
                                e1.printStackTrace();

                            }


                        }
                    }
                    // The error is returned unchanged, so Volley still delivers it to the error
                    // listener.
                    return volleyError;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The bearer token comes from SaveSharedPreference on every request.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Accept", "application/json");
                    params.put("Authorization", "Bearer " + SaveSharedPreference.getTooken(context));
                    return params;
                }

            };
            // 10-second initial timeout with Volley's default retry count and backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        } else {
            Toast.makeText(context, "Check you Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void get_data(Context context, String id) {

        // The dialog is shown at once, and both callbacks dismiss it.
        final ProgressDialog pdLoading = new ProgressDialog(context);
        pdLoading.setMessage("\tLoading...");
        pdLoading.setCancelable(false);
        pdLoading.show();


        String urll = context.getString(R.string.url) + "api/Cards/GetCardDetail/" + id;
        System.out.println(urll);


        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pdLoading.dismiss();
                requestQueue.stop();
                Log.i("onResponse: ", response);
                try {

                    // Only this parse can reach the outer JSONException handler. Each field below
                    // has its own try, so a missing key leaves only that field unchanged.
                    JSONObject jsonObject = new JSONObject(response);
                    try {

                        name = jsonObject.getString("Name");
                    }catch (Exception e){

                    }
                    try {

                        company_name = jsonObject.getString("CompanyName");
                    }catch (Exception e){

                    }
                    try {

                        Title = jsonObject.getString("Title");
                    }catch (Exception e){

                    }
                    try {

                        // org.json returns the text "null" for a JSON null. Email, Address and
                        // WebsiteUrl turn it into a Java null, while the other fields keep the
                        // string "null".
                        email = "null".equals(jsonObject.getString("Email")) ? null : jsonObject.getString("Email");
                    }catch (Exception e){

                    }
                    try {

                        logo_path = jsonObject.getString("FinalCardTemplate");
                    }catch (Exception e){

                    }
                    try {

                        Whats_app = jsonObject.getString("WhatsApp");
                    }catch (Exception e){

                    }
                    try {

                        address = "null".equals(jsonObject.getString("Address")) ? null : jsonObject.getString("Address");
                    }catch (Exception e){

                    }
                    try {

                        face_url = jsonObject.getString("FacebookUrl");
                    }catch (Exception e){

                    }
                    try {

                        twitter_url = jsonObject.getString("TwitterUrl");
                    }catch (Exception e){

                    }
                    try {

                        website_url = "null".equals(jsonObject.getString("WebsiteUrl")) ? null : jsonObject.getString("WebsiteUrl");
                    }catch (Exception e){

                    }
                    try {

                        instgram_url = jsonObject.getString("InstagramUrl");
                    }catch (Exception e){
                    }
                    try {

                        back_card = jsonObject.getString("BackCardTemplate");
                    }catch (Exception e){

                    }
                    try {

                        Logo = jsonObject.getString("LogoPath");
                    }catch (Exception e){

                    }
                    try {

                        card_background = jsonObject.getString("ColorOne");
                    }catch (Exception e){

                    }
                    try {

                        bar_background = jsonObject.getString("ColorTow");
                    }catch (Exception e){

                    }
                    try {

                        font_color = jsonObject.getString("FontColor");
                    }catch (Exception e){

                    }
                    try {

                        phone_icon = jsonObject.getString("PhoneIcon");
                    }catch (Exception e){

                    }
                    try{
                        // website_icon is read from the key "website", unlike the other icon keys.
                        website_icon = jsonObject.getString("website");
                    }catch (Exception e){}
                    try{
                        email_icon = jsonObject.getString("MailIcon");
                    }catch (Exception e){}
                    try {

                        AdreesIcon = jsonObject.getString("AdreesIcon");
                    }catch (Exception e){

                    }
                    try{
                        youtube_url = jsonObject.getString("YouToube");}catch (Exception e){}

                    try{

                    // Any failure here, including a missing key, leaves isPremium as it was, which
                    // is null on the first call.
                    isPremium = jsonObject.getBoolean("IsPremium");}catch (Exception e){
                    }
                    Log.i("Website  =    >: ", String.valueOf(website_url));

                    // The argument order must match the listener's GetDetails parameter order,
                    // since most of these values are Strings and a swap would still compile.
                    lisnter.GetDetails(name , logo_path , Whats_app , address , face_url , twitter_url , website_url ,
                            back_card , Logo , card_background , bar_background , font_color ,phone_icon,website_icon ,
                            AdreesIcon , Title , youtube_url , company_name,email , instgram_url , email_icon,isPremium);

                } catch (JSONException e) {
                    e.printStackTrace();
                    lisnter.onFailure("Server Error .. try again");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pdLoading.dismiss();
                requestQueue.stop();
                lisnter.onFailure("Time Out Error ,Weak Internet");

            }
        });
        // This request allows a 30-second initial timeout, longer than the 10 seconds in
        // post_data.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Uses mContext, so it needs a post_data call first; get_data never calls it.
     */
    public boolean isConnected() {
        ConnectivityManager conManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
}
