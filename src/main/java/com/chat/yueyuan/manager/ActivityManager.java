/*
 * Declares an empty public class in the manager package with no members.
 */
package com.chat.yueyuan.manager;

public class ActivityManager {
}
