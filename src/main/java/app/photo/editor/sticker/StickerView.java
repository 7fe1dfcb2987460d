package app.photo.editor.sticker;

import android.content.Context;
import android.widget.ImageView;

/**
 * One sticker placed over the image. It keeps its own five colour adjustments (brightness,
 * contrast, warmth, saturation, tint, each -100..100), the index of the adjustment being edited
 * (-1 while none is picked) and the value of that adjustment.
 */
public class StickerView extends ImageView {

    public int[] values = new int[5];
    public int selectedIndex = -1;
    public int currentValue;

    public StickerView(Context context) {
        super(context);
    }
}
