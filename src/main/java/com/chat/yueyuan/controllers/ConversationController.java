/*
 * Declares one callback that hands a view a list of io.rong.imlib Conversation objects; Presenter
 * adds nothing to IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import io.rong.imlib.model.Conversation;

import java.util.List;

public interface ConversationController {

    interface View extends IView {

        void showConversationList(List<Conversation> conversations);

    }

    interface Presenter extends IPresenter {

    }

}
