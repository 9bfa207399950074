/*
 * Shows a fixed empty-message layout and nothing else, so initViews has no setup to do.
 */
package com.chat.yueyuan.fragment;

import android.view.View;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.BaseFragment;

public class EmptyChatFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_empty_message_layout;
    }

    @Override
    public void initViews(View view) {

    }
}
