/*
 * Binds MyProfileNewActivity's annotated fields and its onClick handler to the views under a root
 * view. The constructor looks up each id in turn and fails with an exception if a view is missing
 * or has the wrong type. For the six clickable views, it also keeps the view and attaches a
 * debouncing listener that forwards to target.onClick. unbind undoes all of this exactly once: it
 * nulls the activity's fields, detaches the listeners and clears its own references. A second call
 * throws.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * MyProfileNewActivity 的 ViewBinding 生成类
 */
public class MyProfileNewActivity_ViewBinding implements Unbinder {
    /**
     * This reference is held until unbind. A null value means the bindings have already been
     * cleared, and unbind checks for that.
     */
    private MyProfileNewActivity target;

    /**
     * These six views are kept only so that unbind can detach the click listeners after the
     * activity's own fields have been nulled.
     */
    private View ivEditView;
    private View tvCopyView;
    private View privateAlbumViewAllView;
    private View btnUnlockAlbumView;
    private View privateVideoViewAllView;
    private View btnUnlockVideoView;

    /**
     * The activity's decor view is used as the search root, so its content view must already be
     * set when this runs, or the required lookups fail.
     */
    public MyProfileNewActivity_ViewBinding(MyProfileNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each clickable view is first found as a plain View, then cast into its field, then
     * remembered for unbind, and only then given its listener.
     */
    public MyProfileNewActivity_ViewBinding(MyProfileNewActivity target, View source) {
        this.target = target;
        View view;

        // findRequiredViewAsType throws if the id is absent under source or if the view is not of
        // the given class. The quoted description names the field in that error message.
        target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        ivEditView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on debounced views until
        // its posted re-enable runs on the main thread. A fast double tap therefore opens the next
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that onClick can pick its case by view id.
                target.onClick(v);
            }
        });
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvIdTag = Utils.findRequiredViewAsType(source, R.id.tv_id_tag, "field 'tvIdTag'", TextView.class);
        target.tvGenderTag = Utils.findRequiredViewAsType(source, R.id.tv_gender_tag, "field 'tvGenderTag'", TextView.class);
        target.tvAgeTag = Utils.findRequiredViewAsType(source, R.id.tv_age_tag, "field 'tvAgeTag'", TextView.class);
        target.tvCityTag = Utils.findRequiredViewAsType(source, R.id.tv_city_tag, "field 'tvCityTag'", TextView.class);
        target.tvJobTag = Utils.findRequiredViewAsType(source, R.id.tv_job_tag, "field 'tvJobTag'", TextView.class);
        target.tvHeightTag = Utils.findRequiredViewAsType(source, R.id.tv_height_tag, "field 'tvHeightTag'", TextView.class);
        target.tvEducationTag = Utils.findRequiredViewAsType(source, R.id.tv_education_tag, "field 'tvEducationTag'", TextView.class);
        target.tvIncomeTag = Utils.findRequiredViewAsType(source, R.id.tv_income_tag, "field 'tvIncomeTag'", TextView.class);
        target.tvHouseTag = Utils.findRequiredViewAsType(source, R.id.tv_house_tag, "field 'tvHouseTag'", TextView.class);
        target.tvCarTag = Utils.findRequiredViewAsType(source, R.id.tv_car_tag, "field 'tvCarTag'", TextView.class);
        target.impressionTagsContainer = Utils.findRequiredViewAsType(source, R.id.impression_tags_container, "field 'impressionTagsContainer'", LinearLayout.class);
        target.privateAlbumCount = Utils.findRequiredViewAsType(source, R.id.private_album_count, "field 'privateAlbumCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.private_album_view_all, "field 'privateAlbumViewAll' and method 'onClick'");
        target.privateAlbumViewAll = Utils.castView(view, R.id.private_album_view_all, "field 'privateAlbumViewAll'", TextView.class);
        privateAlbumViewAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.privateAlbumGrid = Utils.findRequiredViewAsType(source, R.id.private_album_grid, "field 'privateAlbumGrid'", GridLayout.class);
        target.privateAlbumLockOverlay = Utils.findRequiredViewAsType(source, R.id.private_album_lock_overlay, "field 'privateAlbumLockOverlay'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_unlock_album, "field 'btnUnlockAlbum' and method 'onClick'");
        target.btnUnlockAlbum = Utils.castView(view, R.id.btn_unlock_album, "field 'btnUnlockAlbum'", TextView.class);
        btnUnlockAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.privateVideoCount = Utils.findRequiredViewAsType(source, R.id.private_video_count, "field 'privateVideoCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.private_video_view_all, "field 'privateVideoViewAll' and method 'onClick'");
        target.privateVideoViewAll = Utils.castView(view, R.id.private_video_view_all, "field 'privateVideoViewAll'", TextView.class);
        privateVideoViewAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.privateVideoGrid = Utils.findRequiredViewAsType(source, R.id.private_video_grid, "field 'privateVideoGrid'", GridLayout.class);
        target.privateVideoLockOverlay = Utils.findRequiredViewAsType(source, R.id.private_video_lock_overlay, "field 'privateVideoLockOverlay'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_unlock_video, "field 'btnUnlockVideo' and method 'onClick'");
        target.btnUnlockVideo = Utils.castView(view, R.id.btn_unlock_video, "field 'btnUnlockVideo'", TextView.class);
        btnUnlockVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * This may run only once per binding. Afterwards, the activity's view fields are null and must
     * not be touched.
     */
    @Override
    public void unbind() {
        MyProfileNewActivity target = this.target;
        // A second unbind fails here instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before any other step, so even a partly finished unbind marks
        // the binding as cleared.
        this.target = null;

        // Nulling every bound field stops the activity from keeping its view tree reachable after
        // unbinding.
        target.customBar = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.ivEdit = null;
        target.tvUserId = null;
        target.tvCopy = null;
        target.tvIdTag = null;
        target.tvGenderTag = null;
        target.tvAgeTag = null;
        target.tvCityTag = null;
        target.tvJobTag = null;
        target.tvHeightTag = null;
        target.tvEducationTag = null;
        target.tvIncomeTag = null;
        target.tvHouseTag = null;
        target.tvCarTag = null;
        target.impressionTagsContainer = null;
        target.privateAlbumCount = null;
        target.privateAlbumViewAll = null;
        target.privateAlbumGrid = null;
        target.privateAlbumLockOverlay = null;
        target.btnUnlockAlbum = null;
        target.privateVideoCount = null;
        target.privateVideoViewAll = null;
        target.privateVideoGrid = null;
        target.privateVideoLockOverlay = null;
        target.btnUnlockVideo = null;

        // Each listener captures the target activity, so detaching it stops the views from keeping
        // the activity alive. The stored view is then dropped as well.
        ivEditView.setOnClickListener(null);
        ivEditView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        privateAlbumViewAllView.setOnClickListener(null);
        privateAlbumViewAllView = null;
        btnUnlockAlbumView.setOnClickListener(null);
        btnUnlockAlbumView = null;
        privateVideoViewAllView.setOnClickListener(null);
        privateVideoViewAllView = null;
        btnUnlockVideoView.setOnClickListener(null);
        btnUnlockVideoView = null;
    }
}
