/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer), an animation player no
 * registry serves, written from the app's call sites. Holds the fetched file as it is (the
 * stand-in renders none of it) and the playing time the stand-in view uses: one second at 20 fps.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final byte[] mData;
    final int mFps = 20;
    final int mFrames = 20;

    SVGAVideoEntity(byte[] data) {
        mData = data;
    }
}
