/*
 * Builds and shows a two-button AlertDialog on the given activity. The positive button's listener
 * keeps a reference to that activity and finishes it when tapped.
 */
package com.example.surrealism;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.home.NoOpClickListener;

/**
 * The confirm-and-finish dialog that an editing screen shows on Back: "No" keeps the screen
 * open, "Yes" finishes it.
 */
public final class ExitHelper {

    /**
     * Private, so the helper is used only through its static method.
     */
    private ExitHelper() {
    }

    public static void show(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("No", new NoOpClickListener())
                .show();
    }
}
