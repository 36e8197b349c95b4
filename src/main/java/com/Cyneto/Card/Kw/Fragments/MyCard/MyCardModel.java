/*
 * Fetches the user's cards with a bearer-authenticated GET and turns each element of the JSON
 * array reply into a MyCard_Class, which is appended to a list the model keeps. While the request
 * runs, a non-cancelable progress dialog covers the screen, and both callbacks dismiss it and stop
 * the per-call queue. Results go to the listener once before parsing and again after every added
 * card, each time with the full array length. A malformed body or a network error reaches
 * onFailure with a message instead.
 */
package com.Cyneto.Card.Kw.Fragments.MyCard;

import android.app.ProgressDialog;
import android.content.Context;

import com.Cyneto.Card.Kw.Model.MyCard_Class;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCardModel implements InterfaceMycard.MyCardModel {
    /**
     * This list is never cleared, so a second getData on the same model appends to the cards from
     * the first. The same list object is passed on every listener call.
     */
    ArrayList<MyCard_Class> List = new ArrayList<>();
    InterfaceMycard.Lisenter lisenter;
    /**
     * Scratch fields reused for each card in the loop: they are filled from the JSON, then handed
     * to the constructor.
     */
    String name, card_id, logo_path, first_phone, second_phone, title, website, address, background_color,
            bar_background, website_icon, address_icon, phone_icon, font_color, email, email_icon, companyName;

    public MyCardModel(InterfaceMycard.Lisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public void getData(Context context) {
        final ProgressDialog pdLoading = new ProgressDialog(context);

        pdLoading.setMessage("\tLoading...");
        pdLoading.setCancelable(false);
        pdLoading.show();
        // The base address comes from R.string.url with the path appended, so that resource must
        // end with a slash.
        final String url = context.getString(R.string.url) + "api/Cards/GetMyCards";

        // A fresh queue is made per call. Stopping it in both callbacks ends its dispatcher
        // threads once the single request has finished.
        final RequestQueue queue = Volley.newRequestQueue(context);
        final StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers this callback on the main thread, so the dialog can be dismissed
                // here directly.
                pdLoading.dismiss();
                queue.stop();
                try {

                    // The body must be a top-level JSON array. Anything else goes to the
                    // JSONException branch and the listener is told it failed.
                    JSONArray jsonArray = new JSONArray(response);
                    // This first call has the list still empty but size set to the array length.
                    // With an empty array it is the only call, and the view shows its empty state.
                    // For three cards the listener fires four times, with 0, 1, 2 and 3 items.
                    lisenter.OnSucess(List, jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each key is read in its own try so that one missing or mistyped field
                        // doesn't drop the whole card; that field is left empty, not the previous
                        // card's. The colours, which the row can't be drawn without, are kept.
                        name = card_id = logo_path = first_phone = second_phone = title = website = address
                                = website_icon = address_icon = phone_icon = email = email_icon = companyName = null;
                        try {
                            name = jsonObject.getString("Name");
                        } catch (Exception e) {
                        }

                        try {
                            card_id = jsonObject.getString("CardId");
                        } catch (Exception e) {
                        }

                        try {
                            logo_path = jsonObject.getString("LogoPath");
                        } catch (Exception e) {
                        }

                        try {
                            // org.json's getString returns a JSON null as the text "null", and
                            // this check turns that into a real null. Fields read without it, such
                            // as Name or Title, keep the four-letter text.
                            first_phone = "null".equals(jsonObject.getString("FirstPhoneNumber")) ? null : jsonObject.getString("FirstPhoneNumber");
                        } catch (Exception e) {
                        }

                        try {
                            second_phone = "null".equals(jsonObject.getString("SecondPhoneNumber")) ? null : jsonObject.getString("SecondPhoneNumber");
                        } catch (Exception e) {
                        }

                        try {
                            title = jsonObject.getString("Title");
                        } catch (Exception e) {
                        }

                        try {
                            website = "null".equals(jsonObject.getString("WebsiteUrl")) ? null : jsonObject.getString("WebsiteUrl");
                        } catch (Exception e) {
                        }

                        try {
                            address = "null".equals(jsonObject.getString("Address")) ? null : jsonObject.getString("Address");
                        } catch (Exception e) {
                        }

                        try {
                            background_color = jsonObject.getString("ColorOne");
                        } catch (Exception e) {
                        }

                        try {
                            bar_background = jsonObject.getString("ColorTow");
                        } catch (Exception e) {
                        }

                        try {
                            website_icon = jsonObject.getString("Template");
                        } catch (Exception e) {
                        }

                        try {
                            address_icon = jsonObject.getString("AdreesIcon");
                        } catch (Exception e) {
                        }

                        try {
                            phone_icon = jsonObject.getString("PhoneIcon");
                        } catch (Exception e) {
                        }

                        try {
                            font_color = jsonObject.getString("FontColor");
                        } catch (Exception e) {
                        }

                        try {
                            email = !"null".equals(jsonObject.getString("Email")) ? jsonObject.getString("Email") : null;
                        } catch (Exception e) {
                        }

                        try {
                            email_icon = jsonObject.getString("MailIcon");
                        } catch (Exception e) {
                        }


                        try {
                            companyName = jsonObject.getString("CompanyName");
                        } catch (Exception e) {
                        }

                        // The arguments follow the constructor's order, not the order the keys are
                        // read: the two phones come before the logo path.
                        List.add(new MyCard_Class(name, card_id, first_phone, second_phone, logo_path, title, website, address, background_color, bar_background, website_icon, address_icon, phone_icon, font_color, email, email_icon, companyName));
                        // Repeated after each card, so the view is refreshed with the whole list
                        // so far.
                        lisenter.OnSucess(List, jsonArray.length());


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached only when the body is not a JSON array or an element is not an
                    // object; per-field errors are swallowed above. Cards added before a bad
                    // element have already been sent to the view.
                    lisenter.onFailure("Server Error .. try again");
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pdLoading.dismiss();
                queue.stop();
                // Any VolleyError lands here after any retries, whether a timeout, an HTTP error
                // status or an auth failure, always with this one message.
                lisenter.onFailure("TimeOut Error , weak Internet connection .. try again");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + SaveSharedPreference.getTooken(context));
                return params;
            }

        }


                ;

        // 30-second initial timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);

    }

}
