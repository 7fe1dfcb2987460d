package app.photo.editor.sticker;

import android.view.View;

/**
 * Implemented by the screen that holds the stickers. StickerTouchListener reports here each
 * sticker the user touches, after it has been brought to the front.
 */
public interface StickerViewListener {
    void onUpdateViewPosition(View view);
}
