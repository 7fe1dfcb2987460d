/*
 * Stand-in for TensorFlow Lite Task Vision's org.tensorflow.lite.task.vision.segmenter.Segmentation,
 * not the real library: the output type and the masks made by the ImageSegmenter stand-in.
 */
package org.tensorflow.lite.task.vision.segmenter;

import org.tensorflow.lite.support.image.TensorImage;

import java.util.Collections;
import java.util.List;

/**
 * The real class also has getOutputType and getColoredLabels and is made by create, not a public
 * constructor.
 */
public final class Segmentation {
    private final OutputType outputType;
    private final List<TensorImage> masks;

    public Segmentation(OutputType outputType, List<TensorImage> masks) {
        this.outputType = outputType;
        this.masks = Collections.unmodifiableList(masks);
    }

    /** For CATEGORY_MASK a single mask of category indices. */
    public List<TensorImage> getMasks() {
        return masks;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("Segmentation{outputType=").append(outputType).append(", masks=[");
        for (int i = 0; i < masks.size(); i++) {
            TensorImage mask = masks.get(i);
            text.append(i == 0 ? "" : ", ").append(mask.getWidth()).append('x').append(mask.getHeight());
        }
        return text.append("]}").toString();
    }
}
