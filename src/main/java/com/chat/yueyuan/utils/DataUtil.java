/*
 * Turns raw audio buffers into a decibel-like loudness figure by averaging sample energy or
 * magnitude and taking a base-10 logarithm.
 */
package com.chat.yueyuan.utils;

public class DataUtil {
    private static final String TAG = "DataUtil";

    public DataUtil() {
    }

    public static int getDb(byte[] buffer) {
        int bufferReadResult = 128;
        double sum = 0.0D;
        int baseValue = 0;
        // At most the first 128 bytes are used. An empty buffer gives 0/0, which is NaN, and the
        // int cast turns that into 0.
        bufferReadResult = Math.min(bufferReadResult, buffer.length);
        int v = baseValue;

        for (int i = baseValue; i < bufferReadResult; ++i) {
            sum += (double) (buffer[i] * buffer[i]);
        }

        double amplitude = sum / (double) (bufferReadResult - v);
        // Example: if every byte is 10, the mean square is 100 and 20 * log10(100) gives 40.
        return baseValue + (int) (20.0D * Math.log10(amplitude));
    }

    public static double calculateVolumeByBytes(short[] buffer) {
        long sum = 0;
        for (int i = 0; i < buffer.length; i++) {
            sum += buffer[i] * buffer[i];
        }
        // The squares are summed in a long, and the mean is taken in double. With every sample at
        // 100, the mean is 10000 and the result is 40.
        double amplitude = sum / (double) buffer.length;

        return 10 * Math.log10(amplitude); //转分贝
    }
    /**
     *  计算分贝
     */
    public static double calculateVolumeByBytes(byte[] buffer) {
        double sum = 0.0;

        for (int i = 0; i < buffer.length; i += 2) {
            // Each pair of bytes is read as one little-endian 16-bit sample, so the buffer is
            // expected to hold whole samples.
            int value = (buffer[i] & 0xFF) + ((buffer[i + 1] & 0xFF) << 8);
            if (value >= 32768) {
                // Values at or above 32768 are negative samples. Folding them gives their
                // approximate magnitude, so 0xFF 0xFF becomes 0.
                value = 65535 - value;
            }
            sum += Math.abs(value);
        }
        double average = sum / (buffer.length / 2.0);
        // Adding 1 keeps silence at 0 instead of taking log10(0).
        return 10 * Math.log10(average + 1.0);
    }
}
