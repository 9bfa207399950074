/*
 * Shows the detail page of one community post: author profile, text, media grid, like count and
 * comment list, plus an input bar for commenting on the post or replying to a comment. The page is
 * opened either with a parcelled post and a display type or with only a post id. initDatas reads
 * the intent extras and asks the presenter to update, and the views are filled only when the
 * presenter calls back updateSucceed or accostSucceed, since both run initView. Likes, accosts and
 * replies go through CommunityPresenter and come back through the IAccostView callbacks, which
 * change the shared model field or reload it. The send button's listener is rebound each time the
 * input is opened or reset, so it carries the reply target chosen last.
 */
package com.chat.yueyuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xjc_soft.lib_utils.LibCollections;

import com.alibaba.fastjson.JSONArray;
import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.CommentDetailAdapter;
import com.chat.yueyuan.adapter.NineGridViewAdapter;
import com.chat.yueyuan.controllers.CommunityController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CommunityInfoModel;
import com.chat.yueyuan.entity.MediaFileModel;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.CommunityPresenter;
import com.chat.yueyuan.utils.KeyboardUtil;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

import java.util.ArrayList;
import java.util.List;

public class MineDynamicDetailUI extends BasePresenterActivity<CommunityPresenter> implements CommunityController.IAccostView {
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.v_real_name)
    View vRealName;
    @BindView(R.id.v_phone)
    View vPhone;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.v_sex)
    View vSex;
    @BindView(R.id.tv_user_info)
    TextView tvInfo;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_accost)
    TextView tvAccost;
    @BindView(R.id.tv_time_info)
    TextView tvTimeInfo;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_chat_num)
    TextView tvChatNum;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;

    @BindView(R.id.nine_grid)
    RecyclerView recycler;

    @BindView(R.id.v_input)
    View vInput;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_send)
    View tvSend;
    /**
     * Set up in initViews, but initView puts a fresh grid adapter on the same RecyclerView
     * whenever the post has media.
     */
    private NineGridViewAdapter nineGridViewAdapter;
    CommentDetailAdapter adapter;
    /**
     * The post on screen; it comes from the intent on the startActForResult path and is replaced
     * by updateSucceed. onClick and updateLikeUI dereference it without a null check.
     */
    CommunityInfoModel model;
    /**
     * Set only by startActById and passed with model to every presenter.update call.
     */
    String communityId;
    /**
     * Display type from the intent, 0 when absent; the value 2 limits the media grid to its first
     * item.
     */
    int type;

    /**
     * Starts the page with a parcelled post and a display type, expecting a result under
     * requestCode; communityId stays null on this path.
     */
    public static void startActForResult(Activity mContext, CommunityInfoModel detail, int type, int requestCode) {
        Intent intent = new Intent(mContext, MineDynamicDetailUI.class);
        intent.putExtra("model", detail);
        intent.putExtra("type", type);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the page from a post id alone; model is then null in initDatas, so the page depends
     * on updateSucceed to supply one.
     */
    public static void startActById(Context mContext, String id) {
        Intent intent = new Intent(mContext, MineDynamicDetailUI.class);
        intent.putExtra("communityId", id);
        mContext.startActivity(intent);
    }

    /**
     * Renders the model field into every view. Flags are string codes: isReal, isAccost and isLike
     * count as on only when "1", and sex "2" selects the female icon and background and hides
     * vPhone.
     */
    private void initView() {
        PicassoUtils.showImage(ivAvatar, model.getAvatar());
        LogUtil.e("响应结果", "==========" + model.toString());
        tvUserName.setText(model.getUserName());
        vRealName.setVisibility(TextUtils.equals("1", model.getIsReal()) ? View.VISIBLE : View.GONE);
        boolean isFemale = TextUtils.equals("2", model.getSex());
        vPhone.setVisibility(TextUtils.equals("2", model.getSex()) ? View.GONE : View.VISIBLE);
        ivSex.setImageDrawable(ContextCompat.getDrawable(this, isFemale ? R.drawable.baseline_female_24 : R.drawable.baseline_male_24));
        tvAge.setText(model.getAge());
        vSex.setBackground(ContextCompat.getDrawable(this, isFemale ? R.drawable.bg_border_primary_color_40 : R.drawable.bg_border_5595ff_40));
        tvInfo.setText(model.getTextContent());
        tvInfo.setVisibility(!TextUtils.isEmpty(model.getTextContent()) ? View.VISIBLE : View.GONE);
        boolean isAccost = TextUtils.equals("1", model.getIsAccost());
        tvChat.setVisibility(isAccost ? View.VISIBLE : View.GONE);
        tvAccost.setVisibility(isAccost ? View.VISIBLE : View.GONE);
        tvTimeInfo.setText(model.getCreateDate());
        boolean isLiked = TextUtils.equals("1", model.getIsLike());
        ImageView ivCollect = findViewById(R.id.iv_collect_icon);
        if (ivCollect != null) {
            ivCollect.setImageResource(isLiked ? R.mipmap.xiai : R.mipmap.false_xiai);
        }
        // A positive count is shown as a number and zero shows the placeholder word instead; for
        // example, 3 shows "3".
        tvCollectNum.setText(model.getLikeNum() > 0 ? model.getLikeNum() + "" : "点赞");
        tvChatNum.setText(model.getMentsNum() + "");
        // Media come from uploadImgInfos when it has items. Otherwise they are rebuilt from
        // fileUrl: as a JSON array of items when there is no video cover, or as one item that
        // pairs fileUrl with videoImg as its thumbnail. The result is stored back into model, so a
        // later render of the same model reuses it.
        if (model.uploadImgInfos == null) {
            model.uploadImgInfos = new ArrayList<>();
        }
        if (model.uploadImgInfos.isEmpty()) {
            if (TextUtils.isEmpty(model.getVideoImg())) {
                List<MediaFileModel> list = JSONArray.parseArray(model.getFileUrl(), MediaFileModel.class);
                model.uploadImgInfos = list == null ? new ArrayList<>() : list;
            } else {
                MediaFileModel mediaFile = new MediaFileModel();
                mediaFile.setImgUrl(model.getFileUrl());
                mediaFile.setTumhImgUrl(model.getVideoImg());
                model.uploadImgInfos.add(mediaFile);
            }
        }

        // With no media the grid is emptied and detached from any adapter.
        if (model.uploadImgInfos.isEmpty()) {
            recycler.removeAllViews();
            recycler.setAdapter(null);
        } else {
            // type 2 shows only the first media item
            List<MediaFileModel> list = type == 2 ? model.uploadImgInfos.subList(0, 1) : model.uploadImgInfos;
            // The column count follows the item count up to three: 1 item gives 1 column, 2 give
            // 2, and 5 give 3 columns over two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(this, list.size() > 2 ? 3 : list.size());
            recycler.setLayoutManager(layoutManager);
            recycler.setNestedScrollingEnabled(false);
            // Inside this block the local adapter shadows the comment adapter field. Its click
            // handler passes the tapped item and the whole shown list to the adapter's own click
            // handling.
            NineGridViewAdapter adapter = new NineGridViewAdapter(this);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                MediaFileModel url = list.get(position);
                adapter.onClickListener(this, url, list);
            });
            adapter.setList(list);
            recycler.setAdapter(adapter);
        }

        // The count label is written only for a non-empty list, so an empty list leaves the label
        // as it was.
        if (!LibCollections.isEmpty(model.getCommentList())) {
            tvLabel.setText("评论（" + model.getCommentList().size() + "）");
        }
        // Here adapter is again the CommentDetailAdapter field. Closing the input afterwards
        // resets its text, hint and keyboard on every render.
        adapter.setItems(model.getCommentList());
        adapter.notifyDataSetChanged();
        toggleEditVisibility(View.GONE, 0, 0, null);
    }

    @Override
    protected void initDatas() {
        // All three extras are read whichever starter was used; the ones not supplied stay null or
        // 0 before the presenter is asked to update.
        if (getIntent() != null) {
            model = getIntent().getParcelableExtra("model");
            type = getIntent().getIntExtra("type", 0);
            communityId = getIntent().getStringExtra("communityId");
        }
        presenter.update(model, communityId, 0);
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("动态详情");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
        customBar.setOnActionBarClickListerner(action -> {
            // Action code 8 closes the page and consumes the event; any other code is left
            // unhandled.
            if (action == 8) {
                finish();
                return true;
            }
            return false;
        });
        nineGridViewAdapter = new NineGridViewAdapter(this);
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(nineGridViewAdapter);

        adapter = new CommentDetailAdapter();
        // The comment adapter shows this inflated empty layout while it has no items.
        adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
        adapter.setStateViewEnable(true);
        // Tapping a comment opens the input in reply mode (type 1), aimed at that comment and its
        // position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            showInputDialogWithComment(position, 1, adapter1.getItem(position));
        });
        rvRecords.setNestedScrollingEnabled(false);
        rvRecords.setAdapter(adapter);
    }

    private void showInputDialogWithComment(int position, int type, CommunityInfoModel.CommentInfoModel module) {
        // Type 1 means a reply to module, and its author's name becomes the hint; any other type
        // clears the hint.
        String tips = type == 1 ? "回复 " + module.getUserName() : "";
        etInput.setHint(tips);
        toggleEditVisibility(View.VISIBLE, position, type, module);
        // Replaces the listener that toggleEditVisibility has just set with one that carries the
        // same position, type and module. An empty message only shows a toast and sends nothing.
        tvSend.setOnClickListener(v -> {
            String message = etInput.getText().toString();
            if (message.isEmpty()) {
                Toaster.show("请输入评论内容");
                return;
            }
            presenter.reply(message, model, position, type, module);
        });
    }

    private void toggleEditVisibility(int visibility, int position, int type, CommunityInfoModel.CommentInfoModel module) {
        // The visibility argument only chooses the keyboard branch and changes no view's
        // visibility. GONE clears the text, restores the default hint and hides the keyboard;
        // VISIBLE focuses the field and shows the keyboard.
        if (visibility == View.GONE) {
            etInput.setText("");
            etInput.setHint("说点什么吧～");
            KeyboardUtil.hideSoftInput(this);
        } else if (visibility == View.VISIBLE) {
            etInput.requestFocus();
            KeyboardUtil.showSoftInput(this);
        }
        // Rebinds send with this call's target, so after a reset with 0, 0 and null a send posts a
        // top-level comment.
        tvSend.setOnClickListener(v -> {
            String message = etInput.getText().toString();
            if (message.isEmpty()) {
                Toaster.show("请输入评论内容");
                return;
            }
            presenter.reply(message, model, position, type, module);
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dynamic_detail_layout;
    }

    @Override
    protected CommunityPresenter setPresenter() {
        // The presenter gets null as its first argument and this activity as the view that
        // receives its callbacks.
        return new CommunityPresenter(null, this);
    }

    @Override
    public void deleteCallback(BaseBean bean) {

    }

    @Override
    public void accostSucceed(CommunityInfoModel model, int position) {
        // Marks the post as accosted and re-renders so the chat controls appear, then opens a
        // private conversation with the post's author.
        model.setIsAccost("1");
        initView();
        RouteUtils.routeToConversationActivity(this, new ConversationIdentifier(Conversation.ConversationType.PRIVATE, model.getUserId()), false, null);

    }

    @Override
    public void failed() {

    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void likeSucceed(CommunityInfoModel model, int position) {
        // Toggles the like state locally from the current flag. Liked with 4 becomes unliked with
        // 3, and unliked with 4 becomes liked with 5; a count already at 0 stays 0 when unliking.
        if (TextUtils.equals("1", model.getIsLike())) {
            model.setIsLike("0");
            model.setLikeNum(model.getLikeNum() > 0 ? model.getLikeNum() - 1 : 0);
        } else {
            model.setIsLike("1");
            model.setLikeNum(model.getLikeNum() + 1);
        }
        updateLikeUI();
    }

    private void updateLikeUI() {
        // Refreshes only the like icon and count, reading them from the model field.
        boolean isLiked = TextUtils.equals("1", model.getIsLike());
        ImageView ivCollect = findViewById(R.id.iv_collect_icon);
        if (ivCollect != null) {
            ivCollect.setImageResource(isLiked ? R.mipmap.xiai : R.mipmap.false_xiai);
        }
        tvCollectNum.setText(model.getLikeNum() > 0 ? model.getLikeNum() + "" : "点赞");
    }

    @Override
    public void updateSucceed(CommunityInfoModel model, int position) {
        // Replaces the shown post with the presenter's result and re-renders all views.
        MineDynamicDetailUI.this.model = model;
        initView();
    }

    @Override
    public void replySucceed(CommunityInfoModel model, int position, CommunityInfoModel.CommentInfoModel module) {
        // After a reply, the post is reloaded through presenter.update and the input is reset to
        // top-level comment mode.
        presenter.update(model, communityId, position);
        toggleEditVisibility(View.GONE, 0, 0, null);

    }


    @OnClick({R.id.tv_accost, R.id.v_collect, R.id.v_chat, R.id.iv_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_accost:
                // An author who has already been accosted opens ChatActivity directly; otherwise
                // the accost request goes out, and accostSucceed opens the conversation.
                if (TextUtils.equals("1", model.getIsAccost())) {
                    ChatActivity.start(this, model.getUserId());
                } else {
                    presenter.accostToUser(model.getUserId(), model, 0);
                }
                break;
            case R.id.iv_avatar:
                UserCenterUI.start(this, model.getUserId());
                break;
            case R.id.v_collect:
                // The outcome of the like request arrives in likeSucceed.
                presenter.likeToUser(model, 0);
                break;
            case R.id.v_chat:
                // Opens the input for a top-level comment: position 0, type 0 and no target
                // comment.
                toggleEditVisibility(View.VISIBLE, 0, 0, null);
                break;
            case R.id.btn_send:
                String message = etInput.getText().toString();
                if (message.isEmpty()) {
                    Toaster.show("请输入评论内容");
                    return;
                }
                presenter.reply(message, model, 0, 0, null);
                break;
        }
    }
}
