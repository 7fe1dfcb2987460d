/*
 * Stand-in for TensorFlow Lite Task Vision's org.tensorflow.lite.task.vision.segmenter.OutputType, not
 * the real library: only the category-mask output that EraseActivity asks for.
 */
package org.tensorflow.lite.task.vision.segmenter;

/**
 * CONFIDENCE_MASK, found in the real enum, is absent here.
 */
public enum OutputType {
    /** One category index per pixel. */
    CATEGORY_MASK
}
