/*
 * Declares one callback that hands a single Uri to its implementer.
 */
package app.adapter;

import android.net.Uri;

public interface OnUriPickedListener {

    void onUriPicked(Uri uri);
}
