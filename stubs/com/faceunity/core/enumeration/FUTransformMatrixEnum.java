/*
 * Stand-in for FaceUnity's FUTransformMatrixEnum (core SDK), a beauty renderer no registry serves,
 * written from the app's call sites. The app only declares a field of this type.
 */
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum {
}
