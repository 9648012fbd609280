/*
 * Shows the privacy policy layout and nothing else; it has no injected fields and keeps no state.
 */
package kk.draw.together.presentation.ui.activity;

import android.os.Bundle;

import kk.draw.together.R;

public final class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
