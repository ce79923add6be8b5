/*
 * Shows the splash layout for two seconds, then opens MainActivity if AppPref reports the terms
 * accepted, or DisclosureActivity otherwise, and finishes itself.
 */
package com.zalremex.bluetoothvolumemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalremex.bluetoothvolumemanager.R;
import com.zalremex.bluetoothvolumemanager.databinding.ActivitySplashBinding;
import com.zalremex.bluetoothvolumemanager.utils.AppPref;

public class SplashActivity extends AppCompatActivity {
    ActivitySplashBinding binding;
    Context context;
    /**
     * A Handler built with no arguments uses the looper of the creating thread, so the delayed
     * task runs on the main thread.
     */
    Handler handler = new Handler();
    public static boolean isRate;

    /**
     * isRate is static, so creating any splash instance resets it for all code that reads it.
     */
    public SplashActivity() {
        isRate = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        context = this;
        InitView();
    }

    private void InitView() {

        handler.postDelayed(() -> {
            // The terms flag is read when the delay ends, not when the screen opens.
            if (AppPref.IsTermsAccept(context)) {
                startActivity(new Intent(context, MainActivity.class));
            } else {
                startActivity(new Intent(context, DisclosureActivity.class));
            }
            // Finishing removes the splash from the back stack, so back from the next screen does
            // not return here.
            finish();

        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // A rotation or back press before the delay ends must not open the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
