/*
 * Stand-in for FaceUnity's FUInputBufferEnum (core SDK), a beauty renderer no registry serves,
 * written from the app's call sites.
 */
package com.faceunity.core.enumeration;

public enum FUInputBufferEnum {
    FU_FORMAT_NV21_BUFFER
}
