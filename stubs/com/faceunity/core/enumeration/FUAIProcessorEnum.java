/*
 * Stand-in for FaceUnity's FUAIProcessorEnum (core SDK), a beauty renderer no registry serves,
 * written from the app's call sites. The app names the type only in a listener it implements,
 * which this stand-in never calls.
 */
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum {
}
