/*
 * Keeps one launcher per instance and a callback that can be replaced: launch stores the callback
 * passed with it and starts the request, and the registered lambda gives each result to whichever
 * callback is stored when the result arrives.
 */
package com.zalremex.bluetoothvolumemanager.baseclass;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * An activity-result launcher registered once, while its activity is constructed, that hands each
 * result to the callback given with the launch that asked for it.
 */
public class BetterActivityResult<Input, Result> {

    /**
     * A preset that starts an Intent and returns an ActivityResult carrying the result code and
     * data.
     */
    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        return new BetterActivityResult<>(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }

    private final ActivityResultLauncher<Input> launcher;
    /**
     * Only the latest callback is kept; a second launch before the first result arrives replaces
     * it.
     */
    private OnActivityResult<Result> onActivityResult;

    private BetterActivityResult(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        // registerForActivityResult throws once the caller has reached STARTED, so registration
        // has to happen in the constructor.
        launcher = caller.registerForActivityResult(contract, result -> {
            // When no callback is stored, the result is dropped.
            if (onActivityResult != null) {
                onActivityResult.onActivityResult(result);
            }
        });
    }

    public void launch(Input input, OnActivityResult<Result> onActivityResult) {
        this.onActivityResult = onActivityResult;
        launcher.launch(input);
    }
}
