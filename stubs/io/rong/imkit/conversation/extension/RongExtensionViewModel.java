/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The state of the conversation input: whether its board (here the keyboard of the text box) is open.
 */
package io.rong.imkit.conversation.extension;

import androidx.lifecycle.MutableLiveData;

public class RongExtensionViewModel {
    private final MutableLiveData<Boolean> extensionBoardState = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> getExtensionBoardState() {
        return extensionBoardState;
    }
}
