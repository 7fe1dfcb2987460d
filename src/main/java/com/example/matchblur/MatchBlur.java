/*
 * Converts the mask in one index-for-index loop, so the mask needs at least rows times cols
 * entries: extra entries are ignored and a shorter one throws ArrayIndexOutOfBoundsException.
 */
package com.example.matchblur;

/**
 * Turns a segmentation category mask into ARGB pixels. Its native library is not part of the
 * project, so the conversion is written in Java.
 */
public class MatchBlur {
    /** Category index of "person" in the PASCAL VOC labels of the deeplabv3 model. */
    public static final int PERSON = 15;

    /**
     * Maps each mask entry (rows x cols, row by row) to a pixel at the same index: opaque white
     * where the entry is the person category, fully transparent elsewhere.
     */
    public int[] nativeRawPixelToBmp(int[] mask, int rows, int cols) {
        // A zero row or column count gives an empty array and reads nothing from the mask.
        int[] pixels = new int[rows * cols];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = mask[i] == PERSON ? 0xFFFFFFFF : 0x00000000;
        }
        return pixels;
    }
}
