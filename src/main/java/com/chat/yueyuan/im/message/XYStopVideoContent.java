/*
 * Declares an empty class with no fields, methods or message tag.
 */
package com.chat.yueyuan.im.message;

public class XYStopVideoContent {
}
