/*
 * Stand-in for the rate-dialog library's colour helper and shared state, not the real library:
 * written from SaveActivity's calls. The dialog's own views come from the app's layout dialog_rate;
 * the listeners StarClickListener (stars), ContinueClickListener (Continue), LaterClickListener
 * (later) and NeverClickListener (never) drive it.
 */
package rate.dialog;

public class RateDialog {

    /** True once the dialog has moved on to its store step; the caller clears it before showing. */
    public static boolean storeStep = false;

    /**
     * Stars picked in the open dialog, 0 while none is picked. Set by StarClickListener, read by
     * ContinueClickListener.
     */
    public static int stars = 0;

    /**
     * Returns the "#RRGGBB" colour with each channel changed by percent (negative darkens,
     * positive lightens towards white).
     */
    public static String shadeColor(String color, int percent) {
        int value = Integer.parseInt(color.substring(1), 16);
        int red = shade((value >> 16) & 0xff, percent);
        int green = shade((value >> 8) & 0xff, percent);
        int blue = shade(value & 0xff, percent);
        return String.format("#%02X%02X%02X", red, green, blue);
    }

    private static int shade(int channel, int percent) {
        int changed = percent < 0
                ? channel * (100 + percent) / 100
                : channel + (255 - channel) * percent / 100;
        return Math.max(0, Math.min(255, changed));
    }
}
