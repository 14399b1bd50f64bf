/*
 * Shows a facility text, such as its privacy policy or terms, as HTML in a WebView under a toolbar
 * title. Callers build the launching Intent with one of the two factories: one passes a type code
 * and the other passes an explicit title. An explicit title always takes precedence over the type.
 * An empty statement is replaced with a default message resource.
 */
package com.solnotor.mywellness.facility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class FacilityPrivacyPolicyActivity extends BaseActivity {

    /**
     * The type decides the toolbar title only when no title extra is present; see onCreate for the
     * mapping.
     */
    public static Intent newIntentWithType(Context context, String statement, int type) {
        return new Intent(context, FacilityPrivacyPolicyActivity.class)
                .putExtra("PRIVACY_POLICY_STATEMENT", statement)
                .putExtra("type", type);
    }

    public static Intent newIntentWithTitle(Context context, String statement, String title) {
        return new Intent(context, FacilityPrivacyPolicyActivity.class)
                .putExtra("PRIVACY_POLICY_STATEMENT", statement)
                .putExtra("title", title)
                ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_privacy_policy);

       // If the type extra is missing, it defaults to 1, which selects the privacy policy title.
       int type = getIntent().getIntExtra("type", 1);

        String title = getIntent().getStringExtra("title");

        String statemnet = getIntent().getStringExtra("PRIVACY_POLICY_STATEMENT");

        if(TextUtils.isEmpty(statemnet)){
            statemnet = getString(R.string.login_privacypolicy_default_message);
        }

        if(TextUtils.isEmpty(title)){
            // Type 1 gives the privacy policy title, 2 the conditions title and 4 the cancellation
            // policy; any other value, 3 included, falls through to the sales conditions title.
            if (type == 1) {
                title = getString(R.string.privacy_policy_title);
            } else if (type == 2) {
                title = getString(R.string.conditions_title);
            } else if (type == 4) {
                title = getString(R.string.payments_cancellation_policy);
            } else
                title = getString(R.string.payments_sales_conditions);
        }

        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setTitle(title);

        WebView webView = (WebView) findViewById(R.id.facility_privacy_policy_web_view);

        // The statement is rendered as UTF-8 HTML, and with a null base URL the page loads as
        // about:blank.
        webView.loadDataWithBaseURL(null, statemnet, "text/html", "utf-8", null);
    }

}
