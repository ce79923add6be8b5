/*
 * Declares one callback that hands an android.net.Uri to its implementer.
 */
package com.zalremex.bluetoothvolumemanager.baseclass;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}
