/*
 * Constants pairing string parameter keys with default double levels; each default shares its
 * key's constant name plus a _VALUE suffix, and FINE_SMOOTH_VALUE at 4.5 is the only default above
 * 1.
 */
package com.chat.yueyuan.face;

public class FaceCommon {

    public static final String FINE_SMOOTH = "blur_level";
    public static final String RUDDY = "red_level";
    public static final String SHARPEN = "sharpen";
    /**
     * The key text color_level does not match the constant name WHITEN; anything reading the key
     * sees only the text.
     */
    public static final String WHITEN = "color_level";
    public static final String V_FACE = "cheek_v";
    public static final String CHEEK_THIN = "cheek_thinning";
    public static final String CHEEK_NARROW = "cheek_narrow_mode2";

    public static final double FINE_SMOOTH_VALUE = 4.5;
    public static final double RUDDY_VALUE = 0.7;
    public static final double SHARPEN_VALUE = 0.2;
    public static final double V_FACE_VALUE = 0.5;
    public static final double CHEEK_THIN_VALUE = 0.5;
    public static final double CHEEK_NARROW_VALUE = 0.3;
    public static final double WHITEN_VALUE = 0.6;
}
