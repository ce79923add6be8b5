/*
 * Base activity whose onCreate runs six abstract setup hooks in a fixed order, after setting
 * context, so subclasses only fill in each step.
 */
package com.zalremex.bluetoothvolumemanager.baseclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivityBinding extends AppCompatActivity implements View.OnClickListener {

    public CompositeDisposable disposable = new CompositeDisposable();
    public Context context;
    /**
     * Created at construction, before onCreate runs.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook so every hook can use it.
        context = this;
        // Runs first so the hooks after it can reach the bound views.
        setBinding();
        initVariable();
        setToolbar();
        setOnClicks();
        initMethods();
        setAdapter();
    }

    protected abstract void setBinding();

    protected abstract void setToolbar();

    protected abstract void setOnClicks();

    protected abstract void setAdapter();

    protected abstract void initMethods();

    protected abstract void initVariable();
    

}
