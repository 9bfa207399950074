package com.chat.yueyuan.base;

/**
 * FaceUnity's licence pack. No licence key is held here: the payload is empty, so the beauty
 * engine's licence check refuses it and beauty rendering stays off.
 */
public class authpack {

    public static byte[] buildPayload() {
        return new byte[0];
    }
}
