/*
 * Shows the disclosure layout and sends its three buttons to one click handler: agreeing saves the
 * acceptance flag and replaces this screen with MainActivity, while the two links open their pages
 * through Constants.openUrl.
 */
package com.zalremex.bluetoothvolumemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalremex.bluetoothvolumemanager.R;
import com.zalremex.bluetoothvolumemanager.databinding.ActivityDisclosureBinding;
import com.zalremex.bluetoothvolumemanager.utils.AppPref;
import com.zalremex.bluetoothvolumemanager.utils.Constants;

/**
 * First-run screen; agreeing stores the acceptance, so the splash opens MainActivity from then on.
 */
public class DisclosureActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityDisclosureBinding binding;
    /**
     * Holds the activity itself, used for preferences, intents and opening URLs.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setOnClick runs, because setOnClick reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_disclosure);
        context = this;
        setOnClick();
    }

    private void setOnClick() {
        binding.agreeAndContinue.setOnClickListener(this);
        binding.privacyPolicy.setOnClickListener(this);
        binding.termsOfService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; a click from any other view matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.agreeAndContinue:
                AppPref.setIsTermsAccept(context, true);
                startActivity(new Intent(context, MainActivity.class));
                // finish removes this screen from the back stack, so Back from MainActivity does
                // not come back here.
                finish();
                break;
            case R.id.privacyPolicy:
                Constants.openUrl(context, Constants.PRIVACY_POLICY_URL);
                break;
            case R.id.termsOfService:
                Constants.openUrl(context, Constants.TERMS_OF_SERVICE_URL);
                break;
        }
    }
}
