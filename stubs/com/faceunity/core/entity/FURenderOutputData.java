/*
 * Stand-in for FaceUnity's FURenderOutputData (core SDK), a beauty renderer no registry serves,
 * written from the app's call sites. What a render returns: the output texture or image buffer.
 * The unlicensed stand-in renderer never returns one.
 */
package com.faceunity.core.entity;

public class FURenderOutputData {
    private final FUTexture mTexture;
    private final FUImageBuffer mImage;

    public FURenderOutputData(FUTexture texture, FUImageBuffer image) {
        mTexture = texture;
        mImage = image;
    }

    public FUTexture getTexture() {
        return mTexture;
    }

    public FUImageBuffer getImage() {
        return mImage;
    }

    public static class FUTexture {
        private final int mTexId;

        public FUTexture(int texId) {
            mTexId = texId;
        }

        public int getTexId() {
            return mTexId;
        }
    }

    public static class FUImageBuffer {
        private final byte[] mBuffer;

        public FUImageBuffer(byte[] buffer) {
            mBuffer = buffer;
        }

        public byte[] getBuffer() {
            return mBuffer;
        }
    }
}
