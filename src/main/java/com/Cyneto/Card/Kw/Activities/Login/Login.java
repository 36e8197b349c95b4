/*
 * Checks that both fields are filled, posts them as form parameters to the account login endpoint,
 * and on success writes the returned Token with SaveSharedPreference and finishes. A progress
 * dialog that cannot be cancelled stays up until either listener runs. Each call builds its own
 * Volley queue and stops it when the answer arrives. Failures show the server's Message text, or a
 * fixed time-out text when no readable body came back.
 */
package com.Cyneto.Card.Kw.Activities.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Model.LocaleHelper;
import com.Cyneto.Card.Kw.Model.SaveSharedPreference;
import com.Cyneto.Card.Kw.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with e-mail and password, stores the returned token and closes; a refusal is shown as
 * the server words it.
 */
public class Login extends AppCompatActivity {
    EditText email, password;
    Button login;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the raw text, so an e-mail made only of spaces passes here and is
                // sent as an empty string after trim; the password is sent untrimmed.
                if (email.getText().toString().equals("") || password.getText().toString().equals("")) {
                    Toast.makeText(Login.this, R.string.login_required, Toast.LENGTH_SHORT).show();
                } else {
                    login(email.getText().toString().trim(), password.getText().toString());
                }
            }
        });
    }

    /**
     * mail and pass are captured by the getParams override, which Volley calls when it builds the
     * request body.
     */
    void login(final String mail, final String pass) {
        final ProgressDialog pdLoading = new ProgressDialog(this);
        pdLoading.setMessage("\tLoading...");
        pdLoading.setCancelable(false);
        pdLoading.show();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, getString(R.string.url) + "api/Account/Login", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                pdLoading.dismiss();
                try {
                    // A reply without a Token field throws here; the dialog is already dismissed
                    // and the screen stays open.
                    SaveSharedPreference.setTooken(Login.this, new JSONObject(response).getString("Token"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                pdLoading.dismiss();
                String message = "TimeOut Error , weak Internet connection .. try again";
                try {
                    // networkResponse is null when no answer arrived, as on a time-out; the
                    // resulting exception is caught below and the fixed text stays. Example: a
                    // body of {"Message": "Wrong e-mail or password"} replaces it with that text.
                    message = new JSONObject(new String(error.networkResponse.data)).getString("Message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(Login.this, message, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Email", mail);
                params.put("Password", pass);
                return params;
            }
        };
        // Each attempt waits 10000 ms, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
