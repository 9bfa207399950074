/*
 * Stand-in for FaceUnity's FURendererListener (nama demo module), a beauty renderer no registry
 * serves, written from the app's call sites.
 */
package com.faceunity.nama.listener;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

public interface FURendererListener {
    void onPrepare();

    void onTrackStatusChanged(FUAIProcessorEnum type, int status);

    void onFpsChanged(double fps, double callTime);

    void onRelease();
}
