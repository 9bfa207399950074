/*
 * Collects a new user's profile (nickname, gender, region, birthday and an invitation code),
 * submits it through UserInfoPresenter, then waits on the presenter's callbacks to finish sign-up.
 * The invitation code comes first from the launching Intent and may be replaced and locked by
 * install data that OpenInstall returns. Submitting shows a progress dialog and calls
 * updateUserInfo. complementCallback then requests a token with getRongCloudToken, showRyToken
 * stores it and closes the screen, and showLoginImCallback opens MainActivity. Region choices come
 * back from the presenter through showAddress into a bottom picker dialog, while the birthday is
 * picked in a local dialog.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.MainActivity;
import com.chat.yueyuan.R;
import com.chat.yueyuan.contants.Constant;
import com.chat.yueyuan.controllers.UserInfoController;
import com.chat.yueyuan.dialog.BottomAdressDialog;
import com.chat.yueyuan.dialog.BottomBirthdayDialog;
import com.chat.yueyuan.entity.AddressInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.LoinEntity;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.UserFreeInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.UserInfoPresenter;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.view.ClearEditText;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Map;

/**
 * 完善资料
 */
public class ComplementUserInfoUI extends BasePresenterActivity<UserInfoPresenter> implements UserInfoController.View {

    @BindView(R.id.user_head_riv)
    RoundedImageView mUserHeadRiv;
    @BindView(R.id.edit_nickname)
    ClearEditText mUserNickNameCet;
    @BindView(R.id.edit_invitation_code)
    ClearEditText mInvitationCodeCet;
    @BindView(R.id.user_name_tv)
    AppCompatTextView mUserNameTv;
    @BindView(R.id.gender_rg)
    RadioGroup mUserSexRg;
    @BindView(R.id.address_stv)
    SuperTextView mAddressStv;
    @BindView(R.id.birthday_stv)
    SuperTextView mBirthdayStv;
    /**
     * URL of the uploaded avatar, taken from the first result in showUploadResult; it stays null
     * until an upload returns a result.
     */
    String avatarUrl;
    /**
     * Gender sent to updateUserInfo. It starts true, so the value stays male unless the female
     * button is checked.
     */
    private boolean mIsMale = true;

    /**
     * 打开窗口
     *
     * @param context
     * @param invitationCode
     */
    public static void start(Context context, String invitationCode) {
        // The code travels as the "invitationCode" extra, which initViews reads back to prefill
        // the invitation field.
        Intent intent = new Intent(context, ComplementUserInfoUI.class);
        intent.putExtra("invitationCode", invitationCode);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_complement_userinfo_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        mUserSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A checked id other than the two gender buttons leaves mIsMale unchanged.
                if (checkedId == R.id.gender_male_rb) {
                    //表示点击了男
                    mIsMale = true;
                } else if (checkedId == R.id.gender_female_rb) {
                    //表示点击了女
                    mIsMale = false;
                }
            }
        });
        // The code typed on the phone login screen; an install code below replaces it.
        mInvitationCodeCet.setText(getIntent().getStringExtra("invitationCode"));
        // Initialised right before getInstall asks for the data attached to this install.
        OpenInstall.init(this);
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                Log.d("OpenInstall", "getInstall : installData = " + appData.toString());
                // With no attached data there is no code to apply, so the code prefilled from the
                // Intent is kept.
                if (TextUtils.isEmpty(appData.getData())) {
                    return;
                }
                // The data is parsed as a JSON object into a map, and Gson reads JSON numbers in
                // such a map as Double.
                Map<String, Object> data = new Gson().fromJson(appData.getData(),
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                // Without a non-null "code" entry, the field keeps its current text and stays
                // editable.
                if (!data.containsKey("code") || data.get("code") == null) {
                    return;
                }
                Object code = data.get("code");
                // A whole-number Double is printed without its fraction: a JSON code 123456 parses
                // as 123456.0 and becomes "123456". A value of 12.5 stays "12.5", and a string
                // code is used as is.
                mInvitationCodeCet.setText(code instanceof Double && (Double) code % 1 == 0
                        ? String.valueOf(((Double) code).longValue()) : String.format("%s", code));
                // The install code is locked. Disabling the field, removing focus and setting
                // TYPE_NULL stop the user from editing it or pasting over it.
                mInvitationCodeCet.setEnabled(false);
                mInvitationCodeCet.setFocusable(false);
                mInvitationCodeCet.setFocusableInTouchMode(false);
                mInvitationCodeCet.setInputType(InputType.TYPE_NULL);
                mInvitationCodeCet.setClickable(false);
                mInvitationCodeCet.setLongClickable(false);
            }
        });

    }

    @OnClick({R.id.user_head_riv, R.id.submit_btn, R.id.birthday_stv, R.id.address_stv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_head_riv:

                break;
            case R.id.address_stv:
                // Asks the presenter for region data; the list comes back through showAddress,
                // which opens the picker.
                presenter.getAddress(this);
                break;
            case R.id.birthday_stv:
                showBirthdayDialog();
                break;
            case R.id.submit_btn:
                // Checks run in the order nickname, address, birthday, and only the first failing
                // one is reported. "请选择" counts as the placeholder meaning nothing has been picked
                // yet.
                if (TextUtils.isEmpty(mUserNickNameCet.getText().toString())) {
                    Toaster.show("请输入新的昵称");
                } else if ("请选择".equals(mAddressStv.getRightString()) || TextUtils.isEmpty(mAddressStv.getRightString())) {

                    Toaster.show("请选择地址");
                } else if ("请选择".equals(mBirthdayStv.getRightString()) || TextUtils.isEmpty(mBirthdayStv.getRightString())) {
                    Toaster.show("请选择生日");
                } else {
                    // showLoginImCallback dismisses this dialog, and so does a failed
                    // registration or token request.
                    showProgressDialog(R.string.app_uploadding);
                    // The invitation code is sent as whatever text the field holds, which may be
                    // empty.
                    presenter.updateUserInfo(mUserNickNameCet.getText().toString(), mIsMale,
                            mAddressStv.getRightString(), mBirthdayStv.getRightString(),
                            mInvitationCodeCet.getText().toString());
                }
                break;
        }
    }


    private void showBirthdayDialog() {
        BottomBirthdayDialog birthdayDialog = new BottomBirthdayDialog(this);
        birthdayDialog.setOnDialogCallbackListener(new BottomBirthdayDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(int year, int month, int day) {
                // Builds the date with no zero padding: year 1995, month 3 and day 7 give
                // "1995-3-7". This string is what submit sends as the birthday.
                mBirthdayStv.setRightString(year + "-" + month + "-" + day);
            }
        });
        birthdayDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            // 188: image picker request code
            if (requestCode == 188) {
                // Only the first picked item is previewed, from its compressed path, while the
                // whole list is uploaded under the "userHead" tag. The upload result arrives in
                // showUploadResult.
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                LocalMedia localMedia = selectList.get(0);
                PicassoUtils.showImage(mUserHeadRiv, localMedia.getCompressPath());
                presenter.uploadFiles(selectList, "userHead");
            }
        }
    }

    @Override
    protected UserInfoPresenter setPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return getThisActivity();
    }

    @Override
    public void showUploadResult(List<String> results) {
        // A failed upload arrives as null and keeps the previous avatar.
        if (results == null || results.isEmpty()) return;
        avatarUrl = results.get(0);
    }

    @Override
    public void updateCallback(BaseBean baseBean) {
        // A non-null update result triggers a fresh profile fetch, which ends in showUserInfo.
        if (null != baseBean) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void showUserInfo(RyUserInfo userInfo) {
        if (null != userInfo) {
            Toaster.show("修改成功!");
            // Refreshes the avatar and name labels from the server's copy of the profile.
            PicassoUtils.showImage(mUserHeadRiv, userInfo.getAvatar());
            mUserNameTv.setText(userInfo.getNickname());
        }
    }

    @Override
    public void complementCallback(LoinEntity loinEntity) {
        // A non-null result leaves the progress dialog open while the token request runs.
        if (null == loinEntity) dismissProgressDialog();
        if (null != loinEntity) {
            presenter.getRongCloudToken();
        }
    }

    @Override
    public void showUserFreeInfo(UserFreeInfo freeInfo) {

    }

    @Override
    public void showUserDetails(XYUserInfo xyUserInfo) {

    }

    @Override
    public void showFollwoCallback() {

    }

    @Override
    public void showRyToken(RYTokenInfo ryTokenInfo) {
        if (null == ryTokenInfo) dismissProgressDialog();
        if (null != ryTokenInfo) {
            // A non-empty token is stored under KEY_USER_RONGYUN_TOKEN and the screen closes. An
            // empty token changes nothing, so the screen stays open.
            if (!TextUtils.isEmpty(ryTokenInfo.getToken())) {
                XYSPUtils.put(Constant.KEY_USER_RONGYUN_TOKEN, ryTokenInfo.getToken());
                finish();
            }
        }
    }

    @Override
    public void showAddress(List<AddressInfo> addressInfos) {
        showBottomAddressDialog(addressInfos, mAddressStv);
    }

    @Override
    public void showLoginImCallback() {
        dismissProgressDialog();
        MainActivity.start(this);
        finish();
    }

    private void showBottomAddressDialog(List<AddressInfo> addressInfos, SuperTextView addressStv) {
        BottomAdressDialog bottomAdressDialog = new BottomAdressDialog(this);
        bottomAdressDialog.setOnDialogCallbackListener(new BottomAdressDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(String provinceStr, String cityStr, String areaStr) {
                // The three names are joined with no separator, so "A", "B" and "C" give "ABC".
                // This string is what submit later sends as the address.
                addressStv.setRightString(provinceStr + cityStr + areaStr);
            }
        });
        bottomAdressDialog.show();
        bottomAdressDialog.setPickerData(addressInfos);
    }

}
