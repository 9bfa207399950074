/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 */
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;

public class FeatureConfig {
    private GlideKitImageEngine kitImageEngine = new GlideKitImageEngine();
    private boolean soundInForeground = true;
    private boolean vibrateInForeground = true;

    /** Loads the portraits of the conversation list and screen. */
    public void setKitImageEngine(GlideKitImageEngine engine) {
        kitImageEngine = engine;
    }

    public GlideKitImageEngine getKitImageEngine() {
        return kitImageEngine;
    }

    /** Whether a message received in the foreground would sound (no notifications play here). */
    public void setSoundInForeground(boolean soundInForeground) {
        this.soundInForeground = soundInForeground;
    }

    public boolean isSoundInForeground() {
        return soundInForeground;
    }

    public void setVibrateInForeground(boolean vibrateInForeground) {
        this.vibrateInForeground = vibrateInForeground;
    }

    public boolean isVibrateInForeground() {
        return vibrateInForeground;
    }
}
