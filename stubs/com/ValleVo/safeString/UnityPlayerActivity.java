/*
 * Stand-in for the Unity engine's player activity, which is not rebuilt here: a plain activity
 * that shows the contact links it was started with instead of the augmented-reality scene.
 */
package com.ValleVo.safeString;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        StringBuilder links = new StringBuilder();
        for (String key : new String[]{"phone", "face", "twitter", "youtube", "website"}) {
            links.append(key).append(": ").append(getIntent().getStringExtra(key)).append('\n');
        }
        text.setText(links);
        setContentView(text);
    }
}
