/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * Registry of the conversation input's configuration and modules. The input here is a text box and
 * a send button, so it keeps them without using them.
 */
package io.rong.imkit.conversation.extension;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private DefaultExtensionConfig extensionConfig = new DefaultExtensionConfig();
    private final List<IExtensionModule> modules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void setExtensionConfig(DefaultExtensionConfig config) {
        extensionConfig = config;
    }

    public synchronized void registerExtensionModule(IExtensionModule module) {
        modules.removeIf(registered -> registered.getClass() == module.getClass());
        modules.add(module);
    }
}
