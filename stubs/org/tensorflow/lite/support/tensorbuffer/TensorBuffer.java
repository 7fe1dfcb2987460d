/*
 * Stand-in for TensorFlow Lite Support's org.tensorflow.lite.support.tensorbuffer.TensorBuffer, not the
 * real library: a plain int array with its shape, holding what the segmenter stand-in produces.
 * Only the member EraseActivity calls (getIntArray) plus the factory the stand-ins use.
 */
package org.tensorflow.lite.support.tensorbuffer;

/**
 * The real TensorBuffer is abstract, typed and backed by a ByteBuffer; this stub holds plain ints
 * only.
 */
public class TensorBuffer {
    private final int[] shape;
    private final int[] data;

    private TensorBuffer(int[] shape, int[] data) {
        this.shape = shape.clone();
        this.data = data;
    }

    /** Wraps the values (row by row, last dimension fastest) under the given shape. */
    public static TensorBuffer wrap(int[] shape, int[] data) {
        int size = 1;
        for (int dim : shape) {
            size *= dim;
        }
        if (size != data.length) {
            throw new IllegalArgumentException("shape holds " + size + " values, data has " + data.length);
        }
        return new TensorBuffer(shape, data);
    }

    /** A copy of the values, as the real buffer returns. */
    public int[] getIntArray() {
        return data.clone();
    }
}
