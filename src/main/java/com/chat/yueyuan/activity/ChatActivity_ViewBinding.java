/*
 * Binds ChatActivity's profile header, chat background, bottom bar and message marquee from a root
 * view. Taps on eight views go to the activity's onClick(View) through debouncing listeners. Three
 * of those views also fill activity fields, and five are click targets only. Each clickable view
 * is kept in a field here, so unbind can still detach every listener after nulling the activity's
 * fields. Binding happens once in the constructor, and unbind may be called once.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class ChatActivity_ViewBinding implements Unbinder {

    private ChatActivity target;

    /**
     * Each field holds a view whose listener unbind removes. For shequ, gift_tv, call_phone,
     * video_call and pic_tv, it is the only stored reference.
     */
    private View rightRivView;
    private View giftView;
    private View nextChatView;
    private View shequView;
    private View giftTvView;
    private View callPhoneView;
    private View videoCallView;
    private View picTvView;

    public ChatActivity_ViewBinding(ChatActivity target) {
        // Roots the lookups at the decor view, so every id must exist somewhere in the activity's
        // window or construction throws.
        this(target, target.getWindow().getDecorView());
    }

    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // or the view has another class.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
        target.mLeftRiv = Utils.findRequiredViewAsType(source, R.id.left_user_riv, "field 'mLeftRiv'", RoundedImageView.class);
        target.mXindongTv = Utils.findRequiredViewAsType(source, R.id.xindong_tv, "field 'mXindongTv'", AppCompatTextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        // The description names both the field and onClick, so an error for a missing view points
        // at both uses.
        view = Utils.findRequiredView(source, R.id.right_user_riv, "field 'mRightRiv' and method 'onClick'");
        target.mRightRiv = Utils.castView(view, R.id.right_user_riv, "field 'mRightRiv'", RoundedImageView.class);
        rightRivView = view;
        // The anonymous listener captures target, which is why the constructor parameter is final
        // and why unbind must drop the listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mChatBgRiv = Utils.findRequiredViewAsType(source, R.id.chat_bg_image, "field 'mChatBgRiv'", RoundedImageView.class);
        // svgaImage is cast to SVGAImageView; a view of any other class there makes castView
        // throw.
        view = Utils.findRequiredView(source, R.id.svgaImage, "field 'mGiftIV' and method 'onClick'");
        target.mGiftIV = Utils.castView(view, R.id.svgaImage, "field 'mGiftIV'", SVGAImageView.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_chat_tv, "field 'mNextMsgTv' and method 'onClick'");
        target.mNextMsgTv = Utils.castView(view, R.id.next_chat_tv, "field 'mNextMsgTv'", AppCompatTextView.class);
        nextChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mBottomLayout must be a LinearLayout in the layout, or this lookup throws.
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLayout'", LinearLayout.class);
        // line1 and line2 are bound as plain Views with no type check.
        target.line1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'line2'");
        target.mUserChatMessageInfo = Utils.findRequiredViewAsType(source, R.id.user_chat_message_info, "field 'mUserChatMessageInfo'", MarqueeTextView.class);
        // From here on, the views are click targets only, and no activity field receives them.
        view = Utils.findRequiredView(source, R.id.shequ, "method 'onClick'");
        shequView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_tv, "method 'onClick'");
        giftTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_call, "method 'onClick'");
        videoCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pic_tv, "method 'onClick'");
        picTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a repeated unbind throw
        // instead of clearing twice.
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any later access to these fields on the activity sees null
        // rather than a detached view.
        target.mActionBar = null;
        target.mLeftRiv = null;
        target.mXindongTv = null;
        target.userNameTv = null;
        target.tvOnline = null;
        target.tvCity = null;
        target.tvJob = null;
        target.mRightRiv = null;
        target.mChatBgRiv = null;
        target.mGiftIV = null;
        target.mNextMsgTv = null;
        target.mBottomLayout = null;
        target.line1 = null;
        target.line2 = null;
        target.mUserChatMessageInfo = null;

        // Listeners are removed through the stored references because the activity's fields are
        // already null. A listener left on a view would keep the activity reachable.
        rightRivView.setOnClickListener(null);
        rightRivView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        nextChatView.setOnClickListener(null);
        nextChatView = null;
        shequView.setOnClickListener(null);
        shequView = null;
        giftTvView.setOnClickListener(null);
        giftTvView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
        videoCallView.setOnClickListener(null);
        videoCallView = null;
        picTvView.setOnClickListener(null);
        picTvView = null;
    }
}
