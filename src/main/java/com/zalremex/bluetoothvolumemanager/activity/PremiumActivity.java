/*
 * Shows the premium screen from activity_premium and listens for clicks on its buy and cancel
 * cards. onClick handles only card_cancel, which leaves through onBackPressed. A card_buy click
 * reaches onClick but matches no case, so nothing happens.
 */
package com.zalremex.bluetoothvolumemanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalremex.bluetoothvolumemanager.R;
import com.zalremex.bluetoothvolumemanager.databinding.ActivityPremiumBinding;

public class PremiumActivity extends AppCompatActivity  implements View.OnClickListener{

    ActivityPremiumBinding binding;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_premium);
        context=this;
        InitView();
        setOnClick();
    }

    private void InitView() {
    }

    private void setOnClick() {
        binding.cardBuy.setOnClickListener(this);
        binding.cardCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.card_cancel:
                onBackPressed();
                break;
        }

    }
}
