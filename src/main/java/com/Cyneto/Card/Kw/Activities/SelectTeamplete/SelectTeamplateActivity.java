/*
 * Receives a card being created as a Parcelable, shows the server's templates in a horizontal list
 * that snaps one page at a time, and on confirm posts the card with the chosen template id. The
 * templates are fetched after the adapter is attached. The adapter and the fetch share the same
 * List object, so appending to it and notifying is enough to show them. Each request uses its own
 * Volley queue, stopped in both listeners, and the add request sends the bearer token Login
 * stored.
 */
package com.Cyneto.Card.Kw.Activities.SelectTeamplete;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Adapter.SelectTemplateAdapter;
import com.Cyneto.Card.Kw.Model.AddCardModel;
import com.Cyneto.Card.Kw.Model.LocaleHelper;
import com.Cyneto.Card.Kw.Model.SaveSharedPreference;
import com.Cyneto.Card.Kw.Model.TeamplateClass;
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

/**
 * Lists the server's templates one at a time; the template in view when the user confirms is
 * posted with the card from the extra "data" and the logo NewCard stored.
 */
public class SelectTeamplateActivity extends AppCompatActivity {
    AddCardModel addCardModel;
    /**
     * List backs the adapter and supplies the template id on confirm; its indexes must match
     * adapter positions, and getTemplates only appends to it.
     */
    ArrayList<TeamplateClass> List = new ArrayList<>();
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    PagerSnapHelper snapHelper = new PagerSnapHelper();
    SelectTemplateAdapter adapter;
    Button confirm;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teamplate);
        addCardModel = getIntent().getParcelableExtra("data");
        // The logo from SaveSharedPreference replaces whatever logo the extra carried, before any
        // request reads the model.
        addCardModel.setLogo_image(SaveSharedPreference.getPrefLogo(this));
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectTemplateAdapter(this, List);
        recyclerView.setAdapter(adapter);
        // PagerSnapHelper settles the list with one item centred after each scroll, and that item
        // is what findSnapView returns on confirm.
        snapHelper.attachToRecyclerView(recyclerView);
        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // findSnapView is null while no item is laid out, for example before templates
                // arrive, so confirm then does nothing. Otherwise getPosition gives the adapter
                // position of the centred view, e.g. 2 when the third template shows, and
                // List.get(2) supplies its Id.
                View selected = snapHelper.findSnapView(layoutManager);
                if (selected != null) {
                    addCard(List.get(layoutManager.getPosition(selected)).getId());
                }
            }
        });
        getTemplates();
    }

    void getTemplates() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.url) + "api/Templates", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // An entry without Id or Image throws and ends the loop; entries already
                        // added stay in List, but notifyDataSetChanged below is not reached.
                        List.add(new TeamplateClass(jsonObject.getString("Id"), jsonObject.getString("Image")));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // Any failure, including an HTTP error reply, shows the same fixed text; the list
                // stays empty and confirm does nothing.
                Toast.makeText(SelectTeamplateActivity.this, "TimeOut Error , weak Internet connection .. try again", Toast.LENGTH_LONG).show();
            }
        });
        // Templates wait 10000 ms per attempt; the add request below waits 30000 ms, with the same
        // default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    void addCard(final String templateId) {
        final ProgressDialog pdLoading = new ProgressDialog(this);
        pdLoading.setMessage("\tLoading...");
        pdLoading.setCancelable(false);
        // The dialog cannot be cancelled, so it covers the screen until a listener dismisses it
        // and keeps a second confirm from being pressed meanwhile.
        pdLoading.show();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, getString(R.string.url) + "api/Cards/AddCard", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                pdLoading.dismiss();
                // The reply body is not read: any successful answer counts as the card being added
                // and closes the screen.
                Toast.makeText(SelectTeamplateActivity.this, R.string.card_added, Toast.LENGTH_SHORT).show();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                pdLoading.dismiss();
                // On failure the screen stays open, so the user can confirm again.
                Toast.makeText(SelectTeamplateActivity.this, "TimeOut Error , weak Internet connection .. try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these as the POST body; every field comes from addCardModel
                // except TemplateId, the id chosen on confirm.
                Map<String, String> params = new HashMap<>();
                params.put("CompanyName", addCardModel.getCompany_name());
                params.put("Name", addCardModel.getName());
                params.put("Region", addCardModel.getRegion());
                params.put("Address", addCardModel.getAddress());
                params.put("WhatsApp", addCardModel.getWhats_app());
                params.put("Title", addCardModel.getTitle());
                params.put("FirstPhoneNumber", addCardModel.getFirst_number());
                params.put("SecondPhoneNumber", addCardModel.getSecond_number());
                params.put("FacebookUrl", addCardModel.getFace_id());
                params.put("TwitterUrl", addCardModel.getTwitter_id());
                params.put("Country", addCardModel.getCountry());
                params.put("YouToube", addCardModel.getYoutube());
                params.put("WebsiteUrl", addCardModel.getWebsite());
                params.put("Email", addCardModel.getEmail());
                params.put("InstagramUrl", addCardModel.getInstgram());
                params.put("Logo", addCardModel.getLogo_image());
                params.put("TemplateId", templateId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                // Uses the token Login stored through SaveSharedPreference.
                params.put("Authorization", "Bearer " + SaveSharedPreference.getTooken(SelectTeamplateActivity.this));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
