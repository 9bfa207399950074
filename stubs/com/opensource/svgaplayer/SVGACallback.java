/*
 * Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer), an animation player no
 * registry serves, written from the app's call sites.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
