/*
 * Stand-in for TensorFlow Lite Task Vision's org.tensorflow.lite.task.vision.segmenter.ImageSegmenter,
 * not the real library (its native code cannot load on this JVM). No model file is read: segment()
 * works the category mask out of the image itself. Each colour that at least a tenth of the border
 * pixels share is a background colour (a plain backdrop, the white bands the home screen pads a photo
 * with); pixels connected to such a border pixel through pixels close to its colour are background
 * (category 0), all other pixels are the subject, reported as category 15 ("person" in the PASCAL
 * VOC labels of the deeplabv3 model that EraseActivity names). The mask is at most 257 pixels on its
 * long side, like that model's output, and keeps the image's aspect ratio. Only the members
 * EraseActivity calls.
 */
package org.tensorflow.lite.task.vision.segmenter;

import android.content.Context;
import android.graphics.Bitmap;

import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the real segmenter, this stub holds no native resources and has no close method to
 * release them.
 */
public final class ImageSegmenter {
    /** Category index of the background. */
    public static final int BACKGROUND = 0;
    /** Category index given to the subject ("person" in PASCAL VOC). */
    public static final int PERSON = 15;
    /** Long side of the mask, as the deeplabv3 model's 257 x 257 output. */
    private static final int MASK_SIZE = 257;
    /** RGB distance up to which a pixel counts as the border colour. */
    private static final int TOLERANCE = 60;

    private final ImageSegmenterOptions options;

    private ImageSegmenter(ImageSegmenterOptions options) {
        this.options = options;
    }

    /**
     * Creates a segmenter with the options. The model file name is accepted for the caller's sake
     * but nothing is read, so the IOException of the real API is never thrown here.
     */
    public static ImageSegmenter createFromFileAndOptions(Context context, String modelPath,
                                                          ImageSegmenterOptions options) throws IOException {
        return new ImageSegmenter(options);
    }

    /** Segments the image on the calling thread; one Segmentation holding one category mask. */
    public List<Segmentation> segment(TensorImage image) {
        // Only Bitmap images are read here: a buffer image has a null bitmap and cannot be scaled,
        // whereas the real segmenter also accepts images held in a TensorBuffer.
        Bitmap source = image.getBitmap();
        int width = image.getWidth();
        int height = image.getHeight();
        float scale = Math.min(1f, (float) MASK_SIZE / Math.max(width, height));
        int maskWidth = Math.max(1, Math.round(width * scale));
        int maskHeight = Math.max(1, Math.round(height * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, maskWidth, maskHeight, false);
        int[] pixels = new int[maskWidth * maskHeight];
        small.getPixels(pixels, 0, maskWidth, 0, 0, maskWidth, maskHeight);

        // Border pixels whose colour at least a tenth of the border shares seed the background; a
        // subject touching the edge covers less of it.
        int[] border = new int[pixels.length];
        int borderCount = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (isBorder(i, maskWidth, maskHeight)) {
                border[borderCount++] = i;
            }
        }
        boolean[] background = new boolean[pixels.length];
        int[] seedColour = new int[pixels.length];
        int[] queue = new int[pixels.length];
        int head = 0, tail = 0;
        for (int b = 0; b < borderCount; b++) {
            int i = border[b];
            int alike = 0;
            for (int c = 0; c < borderCount; c++) {
                if (isNear(pixels[i], pixels[border[c]])) {
                    alike++;
                }
            }
            if (alike * 10 >= borderCount) {
                background[i] = true;
                seedColour[i] = pixels[i];
                queue[tail++] = i;
            }
        }
        // Flood fill from the seeds through pixels close to the colour of the seed they came from.
        while (head < tail) {
            int i = queue[head++];
            int x = i % maskWidth;
            int y = i / maskWidth;
            int[] neighbours = {
                    x > 0 ? i - 1 : -1,
                    x < maskWidth - 1 ? i + 1 : -1,
                    y > 0 ? i - maskWidth : -1,
                    y < maskHeight - 1 ? i + maskWidth : -1};
            for (int n : neighbours) {
                if (n >= 0 && !background[n] && isNear(pixels[n], seedColour[i])) {
                    background[n] = true;
                    seedColour[n] = seedColour[i];
                    queue[tail++] = n;
                }
            }
        }

        int[] categories = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            categories[i] = background[i] ? BACKGROUND : PERSON;
        }
        TensorImage mask = TensorImage.fromTensorBuffer(
                TensorBuffer.wrap(new int[]{maskHeight, maskWidth, 1}, categories), maskWidth, maskHeight);
        // The result carries no coloured labels, which the real Segmentation also reports for each
        // category.
        return Collections.singletonList(
                new Segmentation(options.getOutputType(), Collections.singletonList(mask)));
    }

    private static boolean isBorder(int index, int width, int height) {
        int x = index % width;
        int y = index / width;
        return x == 0 || y == 0 || x == width - 1 || y == height - 1;
    }

    private static boolean isNear(int pixel, int other) {
        int dr = ((pixel >> 16) & 0xFF) - ((other >> 16) & 0xFF);
        int dg = ((pixel >> 8) & 0xFF) - ((other >> 8) & 0xFF);
        int db = (pixel & 0xFF) - (other & 0xFF);
        return dr * dr + dg * dg + db * db <= TOLERANCE * TOLERANCE;
    }

    /** Options of the segmenter: the output type and the thread count (the work runs on the caller's thread). */
    public static final class ImageSegmenterOptions {
        private final OutputType outputType;
        private final int numThreads;

        private ImageSegmenterOptions(Builder builder) {
            this.outputType = builder.outputType;
            this.numThreads = builder.numThreads;
        }

        public static Builder builder() {
            return new Builder();
        }

        public OutputType getOutputType() {
            return outputType;
        }

        public static final class Builder {
            private OutputType outputType = OutputType.CATEGORY_MASK;
            private int numThreads = -1;

            public Builder setOutputType(OutputType outputType) {
                this.outputType = outputType;
                return this;
            }

            public Builder setNumThreads(int numThreads) {
                this.numThreads = numThreads;
                return this;
            }

            public ImageSegmenterOptions build() {
                return new ImageSegmenterOptions(this);
            }
        }
    }
}
