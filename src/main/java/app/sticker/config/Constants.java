/*
 * Holds a single shared string constant, TAG.
 */
package app.sticker.config;

public final class Constants {

    public static final String TAG = "b";
}
