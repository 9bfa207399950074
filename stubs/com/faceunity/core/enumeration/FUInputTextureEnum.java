/*
 * Stand-in for FaceUnity's FUInputTextureEnum (core SDK), a beauty renderer no registry serves,
 * written from the app's call sites.
 */
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_COMMON_TEXTURE
}
