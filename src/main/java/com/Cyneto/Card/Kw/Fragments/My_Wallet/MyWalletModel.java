/*
 * Loads the user's wallet cards with a bearer-authenticated GET, but only after checking that the
 * device has an active network. Each element of the JSON array reply becomes a MyWallet_Class
 * appended to a list kept on the model. The listener gets that list once before parsing and again
 * after each card. Every failure path shows its own toast. OnFailure is called on server and
 * network errors, while an offline device gets only a toast and no callback.
 */
package com.Cyneto.Card.Kw.Fragments.My_Wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Model.MyWallet_Class;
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

public class MyWalletModel implements InterfaceMyWallet.Model {
    InterfaceMyWallet.Lisneter lisneter;
    /**
     * Never cleared in GetData, so repeated calls on one model add to the cards already there.
     */
    ArrayList<MyWallet_Class> list = new ArrayList<>();
    String name, card_id, logo_path, first_phone, second_phone, title, website, address, background_color,
            bar_background, website_icon, address_icon, phone_icon, font_color, email, email_icon, companyName;
    /**
     * This must be set before isConnected runs, which is why GetData assigns it as its first step.
     */
    Context context;

    public MyWalletModel(InterfaceMyWallet.Lisneter lisneter) {
        this.lisneter = lisneter;
    }

    @Override
    public void GetData(Context context) {
        this.context=context;
        // With no active network, no dialog opens and nothing is queued; only the toast in the
        // else branch tells the user.
        if (isConnected()) {
            // The base address comes from R.string.url with the path appended, so that resource
            // must end with a slash.
            String url = context.getString(R.string.url) + "api/wallet/getMyWallet";
            final ProgressDialog pdLoading = new ProgressDialog(context);

            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
            // One queue per call, stopped in both callbacks so its threads end once this request
            // is done.
            RequestQueue queue = Volley.newRequestQueue(context);
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    pdLoading.dismiss();
                    queue.stop();
                    try {

                        // The body must be a JSON array. Otherwise the listener is told it failed.
                        JSONArray jsonArray = new JSONArray(response);
                        // This first call has the list still empty but the full array length as
                        // size. An empty array makes it the only call, and the fragment shows its
                        // empty layout. Two cards give three calls, with 0, 1 and 2 items.
                        lisneter.OnSusses(list, jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each key has its own try, so a missing field still leaves the card
                            // in the list, with that field empty rather than the previous card's.
                            // The colours, which the row can't be drawn without, are kept.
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
                                // A JSON null comes back from getString as the text "null", and
                                // this turns it into a real null. Name and Title are read without
                                // this check and keep the text.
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
                                website_icon = jsonObject.getString("website");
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

                            // The arguments follow the constructor's order, not the reading order:
                            // the two phones come before the logo path.
                            list.add(new MyWallet_Class(name, card_id, first_phone, second_phone, logo_path, title, website, address, background_color, bar_background, website_icon, address_icon, phone_icon, font_color, email, email_icon, companyName));
                            // Called again after every card, always with the same list object and
                            // the total array length.
                            lisneter.OnSusses(list, jsonArray.length());

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Covers a body that is not a JSON array or an element that is not an
                        // object. Cards added before the bad element stay in the list and on
                        // screen.
                        Toast.makeText(context, "Server Error .. try again", Toast.LENGTH_LONG).show();
                        lisneter.OnFailure();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pdLoading.dismiss();
                    queue.stop();
                    // Any VolleyError arrives here after any retries, whether a timeout, an HTTP
                    // error status or an auth failure, with this one message.
                    Toast.makeText(context, "TimeOut Error , weak Internet connection .. try again", Toast.LENGTH_LONG).show();
                    lisneter.OnFailure();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Accept", "application/json");
                    params.put("Authorization", "Bearer " + SaveSharedPreference.getTooken(context));
                    return params;

                }


            };
            // 10-second initial timeout, a third of the card screen's, with Volley's default retry
            // count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(stringRequest);
        }
        else {
            Toast.makeText(context, "Check you Connection", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * True only when an active network exists and reports itself connected. getActiveNetworkInfo
     * returns null when there is no default network, which gives false.
     */
    public boolean isConnected() {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

}
