/*
 * An empty singleton object with no members or state.
 */
package com.chat.yueyuan.utils.per_utils

object  PopBackgroundPermissionUtil {
}
