/*
 * Lets the signed-in user view and edit their profile and save it through UserOptPresenter.
 * initViews asks the presenter for the edit data, and showDetails loads it into the form through
 * showUserDetailsInfo. Bottom dialogs fill the fields, while photos, the avatar and a voice clip
 * are uploaded and come back through showUploadResults and showUploadAudioResult. submitUserData
 * gathers the filled fields into one map and sends it. mChanged gates submission, mPicType decides
 * where uploaded picture URLs go, and updateStatus tells updateCallback whether a reply belongs to
 * the full submit or to an avatar or voice auto-save.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xjc_soft.lib_utils.LibCollections;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.AddPicAdapter;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.controllers.UserOptController;
import com.chat.yueyuan.dialog.BottomAdressDialog;
import com.chat.yueyuan.dialog.BottomBirthdayDialog;
import com.chat.yueyuan.dialog.BottomChoiceDialog;
import com.chat.yueyuan.dialog.BottomRecordSoundDialog;
import com.chat.yueyuan.dialog.BottomSignWheelViewDialog;
import com.chat.yueyuan.dialog.BottomStageDialog;
import com.chat.yueyuan.entity.AddressInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.DiaplayPicInfo;
import com.chat.yueyuan.entity.EditUserInfo;
import com.chat.yueyuan.entity.LabelInfo;
import com.chat.yueyuan.entity.PickerBean;
import com.chat.yueyuan.entity.PickerViewBean;
import com.chat.yueyuan.entity.ShenHeInfo;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.UserOptPresenter;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.ClearEditText;
import com.chat.yueyuan.view.LableLineBreak;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Implements UserOptController.View, so the presenter calls back into the show* methods and
 * updateCallback when its requests finish.
 */
public class ImproveInformationUI extends BasePresenterActivity<UserOptPresenter> implements UserOptController.View {

    @BindView(R.id.user_head_riv)
    RoundedImageView mUserHeadRiv;
    @BindView(R.id.user_name_tv)
    AppCompatTextView mUserNameTv;
    @BindView(R.id.edit_nickname)
    ClearEditText mUserNickNameCet;
    @BindView(R.id.stage_lb)
    LableLineBreak mLableLineBreak;
    @BindView(R.id.make_friends_llb)
    LableLineBreak mMakeFriendsLLB;
    @BindView(R.id.birthday_stv)
    SuperTextView mBirthdayStv;
    @BindView(R.id.height_stv)
    SuperTextView mHeightStv;
    @BindView(R.id.weight_stv)
    SuperTextView mWeightStv;
    @BindView(R.id.education_stv)
    SuperTextView mEducationStv;
    @BindView(R.id.career_stv)
    SuperTextView mCareerStv;
    @BindView(R.id.annual_income_stv)
    SuperTextView mAnnualIncomeStv;
    @BindView(R.id.emotional_state_stv)
    SuperTextView mEmotionalStateStv;
    @BindView(R.id.address_stv)
    SuperTextView mAddressStv;
    @BindView(R.id.residential_situation_stv)
    SuperTextView mResidentialSituationStv;

    @BindView(R.id.user_audio_stv)
    SuperTextView mUserAudioStv;
    @BindView(R.id.friendly_voice_tv)
    AppCompatTextView mFriendlyVoiceTv;

    @BindView(R.id.declaration_edit)
    ClearEditText mDeclarationDt;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;

    /**
     * Shows mSelectList. setItems is called again after every change because mSelectList is often
     * replaced by a new list from removeEmptyStrings.
     */
    AddPicAdapter mAdapter;

    /**
     * Assigned only when a voice clip is played, which is why onDestroy checks it for null before
     * releasing it.
     */
    private BgmPlayer mBgmPlayer;

    /**
     * Set by showDetails. showSignWheelDialog reads its option lists for types 3 to 7, so those
     * pickers depend on the profile having loaded first.
     */
    PickerViewBean mPickerViewInfo;

    /**
     * Created on first use and then reused. Its listener is replaced on every opening so the
     * choice goes to the view that opened it.
     */
    BottomSignWheelViewDialog mBottomWheelDialog;

    /**
     * Cleared and refilled each time a wheel dialog opens, then handed to the dialog.
     */
    List<PickerBean> mSignWheelDatas = new ArrayList<>();

    /**
     * Photo URLs, followed by one empty string as a trailing slot whenever there are fewer than 9
     * entries. Every edit strips the empty strings first and then re-adds the slot, so it stays
     * last.
     */
    List<String> mSelectList = new ArrayList<>();

    /**
     * Replaced with a new dialog on each showStageDialog call. showLabels pushes data into
     * whichever one was created last.
     */
    BottomStageDialog mBottomStageDialog;

    /**
     * Set to 1 for the avatar and 2 for gallery photos just before cropPic. onActivityResult and
     * showUploadResults read it to route the upload. While it is still -1, showUploadResults
     * matches neither branch.
     */
    private int mPicType = -1;

    /**
     * True only for the full submit, and false for the avatar and voice auto-saves. updateCallback
     * branches on it.
     */
    private boolean updateStatus = false;

    /**
     * Current impression-label selection (type 1). It is merged into the server list in showLabels
     * and pre-selected when the dialog opens.
     */
    private List<String> mChoiceImpressionLabels = new ArrayList<>();
    /**
     * Current make-friends label selection (type 2), used the same way as the impression labels.
     */
    private List<String> mmMakeFriendsLabels = new ArrayList<>();

    /**
     * Created once and reused; its listener is rebound on each opening so it acts on the tapped
     * position.
     */
    BottomChoiceDialog mBottomChoiceDialog;

    /**
     * Checked by submitUserData, which refuses to send anything while it is false. Each edit path
     * sets it to true.
     */
    private boolean mChanged = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ImproveInformationUI.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_improve_infomation_layout;
    }

    @Override
    protected UserOptPresenter setPresenter() {
        return new UserOptPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return getThisActivity();
    }

    @Override
    protected void initViews() {

        // The response arrives later in showDetails, which fills the form and supplies the picker
        // lists.
        presenter.getEditInfo();
        mAdapter = new AddPicAdapter();
        rvImages.setAdapter(mAdapter);

        // The grid starts with a single empty slot so there is something to tap for adding photos.
        mSelectList.add("");
        mAdapter.setItems(mSelectList);
        // Tapping the add slot asks for image-read permission. Only after a full grant does it set
        // mPicType to 2 and call cropPic, so the upload result is appended to the photos.
        mAdapter.addOnItemChildClickListener(R.id.add_layout, (adapter, v, position) -> {
            XXPermissions.with(ImproveInformationUI.this)
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .interceptor(new PermissionInterceptor())
                    .interceptor(new PermissionInterceptor())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // On a partial grant nothing happens and mPicType keeps its previous
                            // value.
                            if (!allGranted) {
                                return;
                            }

                            mPicType = 2;
                            cropPic();

                        }
                    });


        });

        mAdapter.showDelete(true);
        // Tapping a thumbnail opens the cover/delete/preview choice dialog for that position.
        mAdapter.addOnItemChildClickListener(R.id.iv_thum, (adapter, v, position) -> {
            setPicCoverDialog(position);
        });

        // Example: with [u1, u2, u3, ""], deleting position 1 leaves [u1, u3] after stripping, and
        // then [u1, u3, ""]. With 9 photos and no slot, a delete leaves 8 photos and the slot
        // comes back.
        mAdapter.addOnItemChildClickListener(R.id.delete_tv, (adapter, v, position) -> {
            mSelectList.remove(position);
            mSelectList = LibCollections.removeEmptyStrings(mSelectList);
            if (mSelectList.size() < 9) {
                mSelectList.add("");
            }
            mAdapter.setItems(mSelectList);
            mAdapter.notifyDataSetChanged();
        });

        // showUserDetailsInfo assigns mUserInfo before calling setText, so loading the plain
        // nickname leaves the flag alone. Appending an audit suffix afterwards makes the text
        // differ from the loaded value, so the flag is set.
        mUserNickNameCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag is only ever set here. Typing the nickname back to its loaded value
                // leaves earlier edits to other fields marked as changed.
                if (mUserInfo == null || !TextUtils.equals(mUserInfo.getNickname() , s.toString())) {
                    mChanged = true;
                }
            }
        });
        mDeclarationDt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the nickname: the flag is set when the text differs from the
                // loaded makeFriendsDetail.
                if (mUserInfo == null || !TextUtils.equals(mUserInfo.getMakeFriendsDetail() , s.toString())) {
                    mChanged = true;
                }
            }
        });
    }

    @Override
    protected void initDatas() {
    }

    /**
     * Wheel types: 1 height, 2 weight, 3 education, 4 career, 5 income, 6 emotional state, 7
     * living situation. Stage types: 1 impression labels, 2 make-friends labels.
     */
    @OnClick({R.id.user_head_riv, R.id.birthday_stv, R.id.height_stv, R.id.weight_stv,
            R.id.education_stv, R.id.career_stv, R.id.annual_income_stv,
            R.id.emotional_state_stv, R.id.address_stv,
            R.id.residential_situation_stv, R.id.friendly_voice_tv, R.id.personality_tag_stv,
            R.id.make_friends_stv, R.id.submit_btn, R.id.user_audio_stv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_head_riv:

                // The avatar asks for both image-read and camera permission, and continues only
                // when all are granted. mPicType 1 makes the upload result replace the avatar.
                XXPermissions.with(this)
                        .permission("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {

                                if (!allGranted) {
                                    return;
                                }
                                mPicType = 1;
                                cropPic();
                            }
                        });


                break;
            case R.id.annual_income_stv:
                showSignWheelDialog(5, mAnnualIncomeStv);
                break;
            case R.id.address_stv:
                // The presenter loads the region list and hands it to showAddress, which opens the
                // picker.
                presenter.getAddress(this);
                break;
            case R.id.birthday_stv:
                showBirthdayDialog(mBirthdayStv);
                break;
            case R.id.career_stv:
                showSignWheelDialog(4, mCareerStv);
                break;
            case R.id.education_stv:
                showSignWheelDialog(3, mEducationStv);
                break;
            case R.id.emotional_state_stv:
                showSignWheelDialog(6, mEmotionalStateStv);
                break;
            case R.id.friendly_voice_tv:
                // Plays only when a voice URL is known. The player is a shared instance, so any
                // clip already playing is stopped before the new one starts.
                if (!TextUtils.isEmpty(mAudioPath)){
                    mBgmPlayer = BgmPlayer.getInstance(this);
                    if (mBgmPlayer.isPlay()){
                        mBgmPlayer.stop();
                    }
                    mBgmPlayer.playNet(mAudioPath, mFriendlyVoiceTv);
                }

                break;
            case R.id.height_stv:
                showSignWheelDialog(1, mHeightStv);
                break;
            case R.id.make_friends_stv:
                showStageDialog(2, mMakeFriendsLLB);
                break;
            case R.id.personality_tag_stv:
                showStageDialog(1, mLableLineBreak);
                break;
            case R.id.residential_situation_stv:
                showSignWheelDialog(7, mResidentialSituationStv);
                break;
            case R.id.user_audio_stv:
                showRecordSoundDialog();
                break;
            case R.id.weight_stv:
                showSignWheelDialog(2, mWeightStv);
                break;
            case R.id.submit_btn:
                submitUserData();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order: unchanged form, then empty nickname, then missing birthday. Any of
     * them shows a toast and returns before a request is made. Other fields are optional and are
     * added only when they are non-empty and not the "请选择" placeholder.
     */
    private void submitUserData() {
        if (!mChanged){
            Toaster.show("内容无修改");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(mUserNickNameCet.getText().toString())){
            Toaster.show("请输入新的昵称");
            return;
        }else {
            // Strips the audit suffix that showUserDetailsInfo appends to the nickname. For
            // example, "Tom(审核中)" is sent as "Tom".
            map.put("nickname",mUserNickNameCet.getText().toString()
                    .replace("(审核中)","")
                    .replace("(已通过)","")
                    .replace("(违规被拒)",""));
        }
        if (!LibCollections.isEmpty(mLableLineBreak.getAllLabels())){
            // The labels are joined as "a,b", the comma form that showUserDetailsInfo splits on.
            // Spaces inside a label are kept.
            map.put("impressionLabels",TextUtils.join(",", mLableLineBreak.getAllLabels()));
        }
        if (!LibCollections.isEmpty(mMakeFriendsLLB.getAllLabels())){
            map.put("loveFriendLabels",TextUtils.join(",", mMakeFriendsLLB.getAllLabels()));
        }
        // The birthday is the only required picker. The "请选择" placeholder counts as unset.
        if (TextUtils.isEmpty(mBirthdayStv.getRightString()) || "请选择".equals(mBirthdayStv.getRightString())){
            Toaster.show("请选择出生日期");
            return;
        }else {
            map.put("birthday",mBirthdayStv.getRightString());
        }
        if (!TextUtils.isEmpty(mHeightStv.getRightString()) && !"请选择".equals(mHeightStv.getRightString())){
            map.put("height",mHeightStv.getRightString());
        }
        if (!TextUtils.isEmpty(mWeightStv.getRightString()) && !"请选择".equals(mWeightStv.getRightString())){
            map.put("weight",mWeightStv.getRightString());
        }
        if (!TextUtils.isEmpty(mEducationStv.getRightString()) && !"请选择".equals(mEducationStv.getRightString())){
            map.put("educationName",mEducationStv.getRightString());
        }
        if (!TextUtils.isEmpty(mCareerStv.getRightString()) && !"请选择".equals(mCareerStv.getRightString())){
            map.put("careerName",mCareerStv.getRightString());
        }
        if (!TextUtils.isEmpty(mAnnualIncomeStv.getRightString()) && !"请选择".equals(mAnnualIncomeStv.getRightString())){
            map.put("incomeName",mAnnualIncomeStv.getRightString());
        }
        if (!TextUtils.isEmpty(mEmotionalStateStv.getRightString()) && !"请选择".equals(mEmotionalStateStv.getRightString())){
            map.put("emotionStatus",mEmotionalStateStv.getRightString());
        }
        if (!TextUtils.isEmpty(mResidentialSituationStv.getRightString()) && !"请选择".equals(mResidentialSituationStv.getRightString())){
            map.put("liveStatus",mResidentialSituationStv.getRightString());
        }
        // avatarUrl is set only after an avatar upload in this session; otherwise the field is
        // left out.
        if (!TextUtils.isEmpty(avatarUrl)){
            map.put("avatar",avatarUrl);
        }
        if (!TextUtils.isEmpty(mDeclarationDt.getText().toString())){
            map.put("makeFriendsDetail",mDeclarationDt.getText().toString());
        }
        // The empty slot is removed, then List.toString's "[a, b]" form is trimmed to "a,b".
        // Example: [u1, u2, ""] becomes "u1,u2". Removing spaces also drops any spaces inside a
        // URL.
        if (!LibCollections.isEmpty(mSelectList)){
            map.put("photoList",LibCollections.removeEmptyStrings(mSelectList).toString().replace("[","").replace("]","").replace(" ",""));
        }
        if (!TextUtils.isEmpty(coverUrl)){
            map.put("coverUrl",coverUrl);
        }
        if (!TextUtils.isEmpty(mAddressStv.getRightString()) && !"请选择".equals(mAddressStv.getRightString())){
            map.put("liveAddress",mAddressStv.getRightString());
        }
        // The voice URL and its length are always sent together. The length comes from the
        // recording dialog or from the server data.
        if (!TextUtils.isEmpty(mAudioPath)){
            map.put("audioUrl",mAudioPath);
            map.put("audioLength",mAudioLength);
        }

        // Marks the reply as belonging to the full submit, so a successful updateCallback closes
        // the screen.
        updateStatus = true;
        presenter.updateUserInfo(map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 188 are handled. Both branches upload the
        // selector's list; the crop output URI is only logged. mPicType later decides whether the
        // URLs become the avatar or photos.
        if (resultCode == RESULT_OK && requestCode == 188) {
            if (mPicType == 1) {
                showProgressDialog(R.string.app_uploadding);
                final Uri resultUri = UCrop.getOutput(data);
                LogUtil.i("TAG", "裁剪回调的地址===》 " + resultUri);
                ArrayList<LocalMedia> originResultList = PictureSelector.obtainSelectorList(data);
                LogUtil.i("TAG", "裁剪回调的地址1111111111===》 " + resultUri);
                presenter.uploadFiles(originResultList);
            } else {
                showProgressDialog(R.string.app_uploadding);
                ArrayList<LocalMedia> originResultList = PictureSelector.obtainSelectorList(data);
                presenter.uploadFiles(originResultList);
            }

        }
    }

    @Override
    public void showUploadResult(List<UploadImgInfo> files) {

    }

    /**
     * coverUrl is set by the choice dialog and avatarUrl by an avatar upload. Each is submitted
     * only when non-empty.
     */
    String coverUrl;
    String avatarUrl;

    @Override
    public void showLabels(int type, LabelInfo labelInfo) {
        // The current selection is added to the server's own list object. distinct keeps the first
        // occurrence in order, so server [a, b] plus chosen [b, c] gives [a, b, c].
        List<String> rawStrings = labelInfo.getLabelList();
        if (1 == type){
            rawStrings.addAll(mChoiceImpressionLabels);
        } else if (2 == type) {
            rawStrings.addAll(mmMakeFriendsLabels);
        }
        List<String> uniqueStrings = rawStrings.stream().distinct().collect(Collectors.toList());
        mBottomStageDialog.setNewDatas(uniqueStrings);
    }

    @Override
    public void showDetails(PickerViewBean pickerViewInfo) {
        // Keeps the picker lists for the wheel dialogs, then closes the progress dialog before
        // filling the form.
        mPickerViewInfo = pickerViewInfo;
        dismissProgressDialog();
        showUserDetailsInfo(mPickerViewInfo.getUserInfo());
    }

    @Override
    public void updateCallback(BaseBean baseBea) {
        // Only code 200 refreshes the chat cache and closes the screen; any other code just shows
        // the server message and stays. The avatar falls back to the loaded one when none was
        // uploaded, and becomes a null URI when both are empty.
        if (updateStatus) {
            Toaster.show(baseBea.getMessage());
            if (200 == baseBea.getCode().intValue()) {
                // The chat user cache is refreshed with the nickname and avatar just submitted.
                String avatar = TextUtils.isEmpty(avatarUrl) ? mUserInfo.getAvatar() : avatarUrl;
                // The same suffix stripping as in submitUserData, so the chat cache gets the plain
                // nickname.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(mUserInfo.getUserId(), mUserNickNameCet.getText().toString()
                        .replace("(审核中)","").replace("(已通过)","").replace("(违规被拒)","")
                        , TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar)));
                finish();
            }
        } else {
            Toaster.show(baseBea.getMessage());
            // For the auto-saves (avatar, voice), the profile is fetched again so that the avatar,
            // the voice and the audit labels match the server.
            presenter.getEditInfo();
        }
    }

    @Override
    public void showAddress(List<AddressInfo> addressInfoList) {
        showBottomAddressDialog(addressInfoList, mAddressStv);
    }

    /**
     * Null until the first showDetails. Once it is non-null, later loads count as reloads.
     * updateCallback and showUploadResults read its user id, so they rely on the profile having
     * loaded.
     */
    private EditUserInfo mUserInfo;

    @Override
    public void showUploadAudioResult(List<String> files) {

        // Continues only when the first URL is non-empty. mAudioLength was already set by the
        // recording dialog before the upload, so the save sends the matching length. updateStatus
        // false makes updateCallback refetch the profile.
        if (LibCollections.isEmpty(files)) return;
        if (TextUtils.isEmpty(files.get(0))) return;
        mChanged = true;
        mAudioPath = files.get(0);
        mUserAudioStv.setRightString("已上传");
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(mAudioPath)) {
            map.put("audioUrl", mAudioPath);
            map.put("audioLength", mAudioLength);
        }
        updateStatus = false;
        presenter.updateUserInfo(map);

    }

    @Override
    public void showUploadResults(List<String> files) {
        // The progress dialog is closed first, so it also closes when the list is empty.
        dismissProgressDialog();
        // A failed upload arrives as null and changes nothing.
        if (LibCollections.isEmpty(files)) return;
        mChanged = true;
        // For the avatar, the new image is shown, pushed to the chat cache and saved at once,
        // without waiting for submit.
        if (mPicType == 1) {
            avatarUrl = files.get(0);
            PicassoUtils.showImage(mUserHeadRiv, avatarUrl);

            RongIM.getInstance().refreshUserInfoCache(new UserInfo(mUserInfo.getUserId(), mUserInfo.getNickname()
                    , Uri.parse(avatarUrl)));

            HashMap<String, Object> map = new HashMap<>();
            map.put("avatar", avatarUrl);
            updateStatus = false;
            presenter.updateUserInfo(map);
        } else if (mPicType == 2) {
            mSelectList = LibCollections.removeEmptyStrings(mSelectList);
            for (String s : files) {
                mSelectList.add(s);
            }

            if (mSelectList.size() < 9) {
                mSelectList.add("");
            }

            mAdapter.setItems(mSelectList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Voice URL and length in seconds as strings. They are filled from the server data or from a
     * new recording and upload.
     */
    String mAudioPath;
    String mAudioLength;

    /**
     * Invoked from showDetails for the first load and after every refetch. The reload flag is
     * computed before mUserInfo is overwritten.
     */
    private void showUserDetailsInfo(EditUserInfo data) {
        if (data == null) return;
        // A reload after an avatar or voice save refreshes only the avatar, the voice and the
        // audit labels; the form fields and photos keep the user's unsaved edits.
        boolean reload = mUserInfo != null;
        mUserInfo = data;

        if (!reload) mUserNickNameCet.setText(mUserInfo.getNickname());
        if (!reload && !TextUtils.isEmpty(mUserInfo.getImpressionLabels())) {
            String[] array = mUserInfo.getImpressionLabels().split(",");
            for (String s : array) {
                if (!mChoiceImpressionLabels.contains(s)) {
                    mChoiceImpressionLabels.add(s);
                }
            }
            // The choice list gets a deduplicated copy, while the label view gets the raw split.
            // "a,b,a" stores [a, b] but displays a, b, a.
            mLableLineBreak.setLabels(Arrays.asList(mUserInfo.getImpressionLabels().split(",")), false);
        }

        if (!reload && !TextUtils.isEmpty(mUserInfo.getLoveFriendLabels())) {
            String[] array = mUserInfo.getLoveFriendLabels().split(",");
            for (String s : array) {
                if (!mmMakeFriendsLabels.contains(s)) {
                    mmMakeFriendsLabels.add(s);
                }
            }
            mMakeFriendsLLB.setLabels(Arrays.asList(mUserInfo.getLoveFriendLabels().split(",")), false);
        }
        if (!reload && !TextUtils.isEmpty(mUserInfo.getBirthday())) {
            mBirthdayStv.setRightString(mUserInfo.getBirthday());
        }
        if (!reload && !TextUtils.isEmpty(mUserInfo.getHeight())) {
            mHeightStv.setRightString(mUserInfo.getHeight());
        }
        if (!reload && !TextUtils.isEmpty(mUserInfo.getWeight())) {
            mWeightStv.setRightString(mUserInfo.getWeight());
        }
        if (!reload && !TextUtils.isEmpty(mUserInfo.getEducationName())) {
            mEducationStv.setRightString(mUserInfo.getEducationName());
        }
        if (!reload && !TextUtils.isEmpty(mUserInfo.getCareerName())) {
            mCareerStv.setRightString(mUserInfo.getCareerName());
        }
        if (!reload && !TextUtils.isEmpty(mUserInfo.getIncomeName())) {
            mAnnualIncomeStv.setRightString(mUserInfo.getIncomeName());
        }
        if (!reload && !TextUtils.isEmpty(mUserInfo.getEmotionStatus())) {
            mEmotionalStateStv.setRightString(mUserInfo.getEmotionStatus());
        }
        if (!reload && !TextUtils.isEmpty(mUserInfo.getLiveStatus())) {
            mResidentialSituationStv.setRightString(mUserInfo.getLiveStatus());
        }
        if (!reload && !TextUtils.isEmpty(mUserInfo.getLiveAddress())) {
            mAddressStv.setRightString(mUserInfo.getLiveAddress());
        }
        if (!reload && !TextUtils.isEmpty(mUserInfo.getMakeFriendsDetail())) {
            mDeclarationDt.setText(mUserInfo.getMakeFriendsDetail());
        }
        // Only the value "1" hides the address row; anything else shows it. This runs on reloads
        // too.
        if (!TextUtils.isEmpty(mUserInfo.getHideLocation())
                && "1".equals(mUserInfo.getHideLocation())) {
            mAddressStv.setVisibility(View.GONE);
        } else {
            mAddressStv.setVisibility(View.VISIBLE);
        }

        // The avatar is redrawn on every load, so an avatar auto-save shows the server's value
        // after the refetch.
        PicassoUtils.showImage(mUserHeadRiv, mUserInfo.getAvatar());

        // Audit types map to views: 1 is the user label, 3 the voice, 4 the photos, 5 the
        // declaration, and 2 a suffix on the nickname. Status "1" shows "(审核中)", "2" shows
        // "(已通过)", and any other value shows "(违规被拒)".
        if (!LibCollections.isEmpty(mUserInfo.getAuditList())){
            for (ShenHeInfo shenHeInfo : mUserInfo.getAuditList()){
                if (TextUtils.equals("1",shenHeInfo.getAuditType())){
                    mUserShenHeTv.setText(TextUtils.equals("1",shenHeInfo.getStatus())?"(审核中)":
                            (TextUtils.equals("2",shenHeInfo.getStatus())?"(已通过)":"(违规被拒)"));
                }
                if (TextUtils.equals("3",shenHeInfo.getAuditType())){
                    mYuyinShenHeTv.setText(TextUtils.equals("1",shenHeInfo.getStatus())?"(审核中)":
                            (TextUtils.equals("2",shenHeInfo.getStatus())?"(已通过)":"(违规被拒)"));
                }
                if (!reload && TextUtils.equals("2",shenHeInfo.getAuditType())){
                    // For audit type 2 the status is appended to the nickname text itself, which
                    // is why submit strips these suffixes. A reload leaves the nickname as it is.
                    mUserNickNameCet.setText(mUserNickNameCet.getText()+(TextUtils.equals("1",shenHeInfo.getStatus())?"(审核中)":
                            (TextUtils.equals("2",shenHeInfo.getStatus())?"(已通过)":"(违规被拒)")));
                }
                if (TextUtils.equals("4",shenHeInfo.getAuditType())){
                    picStatusTv.setText(TextUtils.equals("1",shenHeInfo.getStatus())?"(审核中)":
                            (TextUtils.equals("2",shenHeInfo.getStatus())?"(已通过)":"(违规被拒)"));
                }
                if (TextUtils.equals("5",shenHeInfo.getAuditType())){
                    declarationStatusTv.setText(TextUtils.equals("1",shenHeInfo.getStatus())?"(审核中)":
                            (TextUtils.equals("2",shenHeInfo.getStatus())?"(已通过)":"(违规被拒)"));
                }
            }
        }

        // Each server photo URL is added only if it is not already in the list.
        if (!reload && !TextUtils.isEmpty(mUserInfo.getPhotoList())) {
            // Server photos are appended after any non-empty entries already in the list, each
            // once. The placeholder rule is the same as elsewhere: it is added only when there are
            // fewer than 9 photos.
            List<String> mTemps = Arrays.asList(mUserInfo.getPhotoList().split(","));
            mSelectList = LibCollections.removeEmptyStrings(mSelectList);
            for (String photoUrl : mTemps) {
                if (!mSelectList.contains(photoUrl)) mSelectList.add(photoUrl);
            }
            if (mSelectList.size() < 9) {
                mSelectList.add("");
            }
            mAdapter.setItems(mSelectList);
            mAdapter.notifyDataSetChanged();
        }

        // Runs on reloads too, so a voice save shows the server's URL and length, for example
        // "12s".
        if (!TextUtils.isEmpty(mUserInfo.getAudioUrl())){
            mAudioPath = mUserInfo.getAudioUrl();
            mAudioLength = mUserInfo.getAudioLength();
            mFriendlyVoiceTv.setText(mAudioLength+"s");
            mUserAudioStv.setRightString("已上传");
        }
    }

    /**
     * Audit status labels for the user, the voice, the photos and the declaration, filled in
     * showUserDetailsInfo.
     */
    @BindView(R.id.user_shenhe_tv)
    AppCompatTextView mUserShenHeTv;
    @BindView(R.id.yuyin_status)
    AppCompatTextView mYuyinShenHeTv;
    @BindView(R.id.pic_status_tv)
    AppCompatTextView picStatusTv;//图片
    @BindView(R.id.declaration_statu_tv)
    AppCompatTextView declarationStatusTv;//宣言

    /**
     * A fresh dialog is made each time. Its refresh callback asks the presenter for labels of this
     * type, which come back through showLabels into this dialog.
     */
    private void showStageDialog(int type, LableLineBreak lableLineBreak) {
        mBottomStageDialog = new BottomStageDialog(this);
        mBottomStageDialog.setOnDialogCallbackListener(new BottomStageDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogRefresh() {
                presenter.getLabelList(type);
            }

            @Override
            public void onChoiceCallback(List<String> mTemps) {
                // The tapped labels are shown first. The view is then set again from the stored
                // selection list with the same entries.
                lableLineBreak.setLabels(mTemps, true);
                mChanged = true;
                if (1 == type) {
                    mChoiceImpressionLabels.clear();
                    mChoiceImpressionLabels.addAll(mTemps);
                    mLableLineBreak.setLabels(mChoiceImpressionLabels, false);
                } else if (2 == type) {
                    mmMakeFriendsLabels.clear();
                    mmMakeFriendsLabels.addAll(mTemps);
                    mMakeFriendsLLB.setLabels(mmMakeFriendsLabels, false);
                }
            }
        });
        // The pre-selection is applied after show, using the stored list for this type.
        mBottomStageDialog.setTitleTv("请选择");
        mBottomStageDialog.show();
        if (1 == type) {
            mBottomStageDialog.setSelects(mChoiceImpressionLabels);
        } else if (2 == type) {
            mBottomStageDialog.setSelects(mmMakeFriendsLabels);
        }

    }

    /**
     * Writes the numbers joined with hyphens and no zero padding, as the dialog gives them. For
     * example, 1995, 3, 7 becomes "1995-3-7".
     */
    private void showBirthdayDialog(SuperTextView mUserBirthdayTv) {
        BottomBirthdayDialog birthdayDialog = new BottomBirthdayDialog(this);
        birthdayDialog.setOnDialogCallbackListener(new BottomBirthdayDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(int year, int month, int day) {
                mChanged = true;
                mUserBirthdayTv.setRightString(year + "-" + month + "-" + day);
            }
        });
        birthdayDialog.show();

    }

    /**
     * The names are joined with no separator. The picker data is set after show.
     */
    private void showBottomAddressDialog(List<AddressInfo> addressInfoList, SuperTextView addressStv) {
        BottomAdressDialog bottomAdressDialog = new BottomAdressDialog(this);
        bottomAdressDialog.setOnDialogCallbackListener(new BottomAdressDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(String provinceName, String cityName, String areaName) {
                mChanged = true;
                addressStv.setRightString(provinceName + cityName + areaName);
            }
        });
        bottomAdressDialog.show();
        bottomAdressDialog.setPickerData(addressInfoList);
    }

    /**
     * 弹出滚轮选择框
     */
    private void showSignWheelDialog(int type, SuperTextView superTextView) {
        // Opening any wheel marks the form as changed, whether or not a value is then picked.
        mSignWheelDatas.clear();
        mChanged = true;
        if (1 == type) {
            // Heights run from 155cm (i = 0) to 284cm (i = 129).
            for (int i = 0; i < 130; i++) {
                mSignWheelDatas.add(new PickerBean(i, (i + 155) + "cm"));
            }
        } else if (2 == type) {
            // Weights run from 30kg (i = 0) to 149kg (i = 119).
            for (int i = 0; i < 120; i++) {
                mSignWheelDatas.add(new PickerBean(i, (i + 30) + "kg"));
            }
        } else if (3 == type) {
            // The option lists come from mPickerViewInfo and are all given id 0. Only the name is
            // used on selection.
            for (LabelInfo labelInfo: mPickerViewInfo.getEducationList()) {
                mSignWheelDatas.add(new PickerBean(0,labelInfo.getText()));
            }
        } else if (4 == type) {
            for (LabelInfo labelInfo: mPickerViewInfo.getCareerList()) {
                mSignWheelDatas.add(new PickerBean(0,labelInfo.getText()));
            }
        } else if (5 == type) {
            for (LabelInfo labelInfo: mPickerViewInfo.getYearIncomeList()) {
                mSignWheelDatas.add(new PickerBean(0,labelInfo.getText()));
            }
        } else if (6 == type) {
            for (LabelInfo labelInfo: mPickerViewInfo.getEmotionStatusList()) {
                mSignWheelDatas.add(new PickerBean(0,labelInfo.getText()));
            }
        } else if (7 == type) {
            for (LabelInfo labelInfo: mPickerViewInfo.getLiveStatusList()) {
                mSignWheelDatas.add(new PickerBean(0,labelInfo.getText()));
            }
        }


        // The listener is replaced on each call so the choice reaches this call's view. The data
        // is set after show.
        if (mBottomWheelDialog == null) {
            mBottomWheelDialog = new BottomSignWheelViewDialog(this);
        }
        mBottomWheelDialog.setOnDialogCallbackListener(new BottomSignWheelViewDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(PickerBean pickerBean) {
                superTextView.setRightString(pickerBean.getName());
                AppHelper.hideSoftPad(ImproveInformationUI.this);
            }
        });
        mBottomWheelDialog.show();
        mBottomWheelDialog.setNewDatas(mSignWheelDatas);
    }

    /**
     * Audio and camera permissions are requested together. The dialog opens only when RECORD_AUDIO
     * is in the granted list.
     */
    private void showRecordSoundDialog() {
        XXPermissions.with(this)
                .permission("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!permissions.contains("android.permission.RECORD_AUDIO")) {
                            return;
                        }
                        BottomRecordSoundDialog bottomRecordSoundDialog = new BottomRecordSoundDialog(ImproveInformationUI.this);
                        bottomRecordSoundDialog.setOnDialogCallbackListener(new BottomRecordSoundDialog.OnDialogCallbackListener() {
                            @Override
                            public void onDialogSelectItem(String filePath, long time) {
                                // The upload result comes back in showUploadAudioResult. The
                                // length is stored and shown now, before that result arrives.
                                presenter.uploadAudio(filePath, "audio");
                                mAudioLength = "" + time;
                                mFriendlyVoiceTv.setText(time + "s");
                            }
                        });
                        bottomRecordSoundDialog.show();
                    }


                });

    }

    /**
     * 选择图片跟封面对话框
     *
     * @param position
     */
    private void setPicCoverDialog(int position) {
        // Choice 1 makes the tapped photo the cover, 2 deletes it the same way as the delete
        // button, and 3 previews the non-empty photos starting at the tapped position. That
        // position matches because the empty slot is always last.
        if (mBottomChoiceDialog == null) {
            mBottomChoiceDialog = new BottomChoiceDialog(this);
        }
        mBottomChoiceDialog.setOnDialogCallbackListener(new BottomChoiceDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(int type) {
                if (1 == type) {
                    coverUrl = mSelectList.get(position);
                } else if (2 == type) {
                    mSelectList.remove(position);
                    mSelectList = LibCollections.removeEmptyStrings(mSelectList);
                    if (mSelectList.size() < 9) {
                        mSelectList.add("");
                    }
                    mAdapter.setItems(mSelectList);
                    mAdapter.notifyDataSetChanged();
                } else if (3 == type) {
                    //预览图片
                    ArrayList<DiaplayPicInfo> diaplayPicInfoList = new ArrayList<>();
                    List<String> sampleList = LibCollections.removeEmptyStrings(mSelectList);
                    for (String s : sampleList) {
                        diaplayPicInfoList.add(new DiaplayPicInfo(s));
                    }


                    DischargedPicBrowserActivity.start(ImproveInformationUI.this, diaplayPicInfoList, position);
                }
            }
        });
        mBottomChoiceDialog.show();
    }


    /**
     * Releases the shared player only if this screen played a clip.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mBgmPlayer) {
            mBgmPlayer.release();
        }
    }

}
