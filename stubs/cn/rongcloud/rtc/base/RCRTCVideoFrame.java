/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.base;

/**
 * Holds a frame's bytes or texture id, size and transform matrix; the texture type starts as OES
 * until setTextureType changes it.
 */
public class RCRTCVideoFrame {
    public enum Type {
        RGB,
        OES
    }

    private byte[] data;
    private final int width;
    private final int height;
    private int textureId;
    private Type textureType = Type.OES;
    private final float[] transformMatrix;

    public RCRTCVideoFrame(byte[] data, int width, int height, int textureId, float[] transformMatrix) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.textureId = textureId;
        this.transformMatrix = transformMatrix;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTextureId() {
        return textureId;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public Type getTextureType() {
        return textureType;
    }

    public void setTextureType(Type textureType) {
        this.textureType = textureType;
    }

    public float[] getTransformMatrix() {
        return transformMatrix;
    }
}
