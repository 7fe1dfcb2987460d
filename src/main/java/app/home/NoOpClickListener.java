package app.home;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * The empty body means the button press triggers no extra action.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
