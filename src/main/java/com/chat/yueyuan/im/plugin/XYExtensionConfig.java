package com.chat.yueyuan.im.plugin;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;

/**
 * The chat input's extension settings. The app keeps the kit's defaults: its own chat screen
 * carries the picture, gift and phrase buttons.
 */
public class XYExtensionConfig extends DefaultExtensionConfig {
}
