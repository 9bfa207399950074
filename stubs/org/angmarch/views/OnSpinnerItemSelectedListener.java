/*
 * Replaces OnSpinnerItemSelectedListener (NiceSpinner, org.angmarch.views), which no registry
 * serves: written from the app's call sites.
 */
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
