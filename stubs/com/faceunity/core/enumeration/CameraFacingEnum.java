/*
 * Stand-in for FaceUnity's CameraFacingEnum (core SDK), a beauty renderer no registry serves,
 * written from the app's call sites.
 */
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
    CAMERA_FRONT,
    CAMERA_BACK
}
