/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): the OES-to-RGB texture filter. There is
 * no GL context here, so the texture passes through unchanged.
 */
package cn.rongcloud.rtc.core;

public class OesToRgbFilter {
    public void init() {
    }

    public void onSizeChanged(int width, int height) {
    }

    public int drawTexture(int textureId, float[] transformMatrix) {
        return textureId;
    }

    public void destroy() {
    }
}
