/*
 * Empty class with no fields or methods of its own.
 */
package com.chat.yueyuan.activity.test;

public class TestP {
}
