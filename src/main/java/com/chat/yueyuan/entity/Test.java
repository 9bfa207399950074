/*
 * Declares an empty class with no fields or methods.
 */
package com.chat.yueyuan.entity;

public class Test {
}
