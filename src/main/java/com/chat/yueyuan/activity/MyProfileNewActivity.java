/*
 * Shows a user profile that the presenter fetches. initViews sets up the action bar and calls
 * presenter.getUserInfo. The result comes back through showUserInfo, which fills the header, the
 * labelled info tags and the impression-tag rows, and sets the private album and video lock
 * overlays from the VIP level. Taps on the six clickable views all pass through onClick, which
 * either opens another screen or copies the shown ID. The other UserInfoController.View callbacks
 * take no action on this screen.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.UserInfoController;
import com.chat.yueyuan.entity.AddressInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.LoinEntity;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.UserFreeInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.UserInfoPresenter;
import com.chat.yueyuan.utils.ClipboardHelper;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 我的个人详情页面 - 新版
 */
public class MyProfileNewActivity extends BasePresenterActivity<UserInfoPresenter> implements UserInfoController.View {

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;

    // 用户基本信息
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    @BindView(R.id.tv_copy)
    TextView tvCopy;

    // 基本资料标签
    @BindView(R.id.tv_id_tag)
    TextView tvIdTag;

    @BindView(R.id.tv_gender_tag)
    TextView tvGenderTag;

    @BindView(R.id.tv_age_tag)
    TextView tvAgeTag;

    @BindView(R.id.tv_city_tag)
    TextView tvCityTag;

    @BindView(R.id.tv_job_tag)
    TextView tvJobTag;

    @BindView(R.id.tv_height_tag)
    TextView tvHeightTag;

    @BindView(R.id.tv_education_tag)
    TextView tvEducationTag;

    @BindView(R.id.tv_income_tag)
    TextView tvIncomeTag;

    @BindView(R.id.tv_house_tag)
    TextView tvHouseTag;

    @BindView(R.id.tv_car_tag)
    TextView tvCarTag;

    // 印象标签
    @BindView(R.id.impression_tags_container)
    LinearLayout impressionTagsContainer;

    // 相册
    @BindView(R.id.private_album_count)
    TextView privateAlbumCount;

    @BindView(R.id.private_album_view_all)
    TextView privateAlbumViewAll;

    @BindView(R.id.private_album_grid)
    GridLayout privateAlbumGrid;

    @BindView(R.id.private_album_lock_overlay)
    FrameLayout privateAlbumLockOverlay;

    @BindView(R.id.btn_unlock_album)
    TextView btnUnlockAlbum;

    // 视频
    @BindView(R.id.private_video_count)
    TextView privateVideoCount;

    @BindView(R.id.private_video_view_all)
    TextView privateVideoViewAll;

    @BindView(R.id.private_video_grid)
    GridLayout privateVideoGrid;

    @BindView(R.id.private_video_lock_overlay)
    FrameLayout privateVideoLockOverlay;

    @BindView(R.id.btn_unlock_video)
    TextView btnUnlockVideo;

    /**
     * The Intent carries no extras, because the screen loads its own data through the presenter
     * once its views exist.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, MyProfileNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected UserInfoPresenter setPresenter() {
        // The presenter gets this activity as its View, which is how the fetched profile reaches
        // showUserInfo.
        return new UserInfoPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_profile_new;
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("个人详情");
        customBar.setLeftBackground(getResources().getDrawable(R.mipmap.icon_back_black));
        customBar.setOnActionBarClickListerner(actionId -> {
            // Only action id 8 is consumed, and it closes the screen; any other id returns false
            // so the action bar can handle it itself.
            if(actionId == 8){
                finish();
                return true;
            }
            return false;
        });
        // This runs last so that the fetch starts only after the views are bound and the bar is
        // set up; the data arrives later in showUserInfo.
        loadUserData();
    }

    @Override
    protected void initDatas() {

    }

    /**
     * 加载用户数据
     */
    private void loadUserData() {
        // Nothing is returned here; the presenter's answer comes asynchronously through
        // showUserInfo.
        presenter.getUserInfo();
    }

    /**
     * 点击事件处理
     */
    @OnClick({
        // Each id listed here needs a matching case in the switch below, or its tap is silently
        // ignored.
        R.id.iv_edit,
        R.id.tv_copy,
        R.id.private_album_view_all,
        R.id.btn_unlock_album,
        R.id.private_video_view_all,
        R.id.btn_unlock_video
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                // 编辑个人信息
                ImproveInformationUI.start(this);
                break;
            case R.id.tv_copy:
                // 复制用户ID
                copyUserId();
                break;
            case R.id.private_album_view_all:
                // 查看全部私密相册
                SiMiPhotoActivity.startAct(this);
                break;
            case R.id.btn_unlock_album:
                // 解锁私密相册
                VipCenter1Activity.startAct(this);
                break;
            case R.id.private_video_view_all:
                // 查看全部私密视频
                SiMiVideoActivity.startAct(this);
                break;
            case R.id.btn_unlock_video:
                // 解锁私密视频
                VipCenter1Activity.startAct(this);
                break;
        }
    }

    /**
     * 复制用户ID
     */
    private void copyUserId() {
        // The copy takes whatever tvUserId currently shows, so a tap before showUserInfo has run
        // copies the layout's initial text rather than a real ID.
        String userId = tvUserId.getText().toString();
        ClipboardHelper clipboardHelper = new ClipboardHelper(this);
        clipboardHelper.copyText(userId);
        Toaster.show("已复制到剪贴板");
    }

    /**
     * 更新用户基本信息
     */
    private void updateUserInfo(RyUserInfo userInfo) {
        //昵称
        tvNickname.setText(userInfo.getNickname());
        //用户ID
        tvUserId.setText(userInfo.getId());
        //头像
        PicassoUtils.showImage(ivAvatar,userInfo.getAvatar());
    }


    /**
     * 设置用户信息标签
     */
    private void setupUserInfoTags(RyUserInfo user) {
        // ID标签
        String userId = !TextUtils.isEmpty(user.getId()) ? user.getId() : "保密";
        // Every tag here has a "label：value" form. An empty value shows a fallback instead, which
        // is "保密" for all tags except house and car.
        tvIdTag.setText("ID：" + userId);

        // 性别标签
        String gender = !TextUtils.isEmpty(user.getSex()) ?
                ("1".equals(user.getSex())?"男":"女")
                : "保密";
        // Only "1" maps to 男. Any other non-empty value, such as "0" or "2", maps to 女, and an
        // empty value maps to 保密.
        tvGenderTag.setText("性别：" + gender);

        // 年龄标签
        String age = (!TextUtils.isEmpty(user.getAge()) && !"0".equals(user.getAge())) ? user.getAge() + "岁" : "保密";
        // An age of "0" counts as unknown, just like an empty one. For example, "25" gives
        // "年龄：25岁" and "0" gives "年龄：保密".
        tvAgeTag.setText("年龄：" + age);

        // 城市标签
        String location = (!TextUtils.isEmpty(user.getLiveAddress()) && user.getLiveAddress().length() < 50) ? user.getLiveAddress() : "保密";
        // An address of 50 or more characters is hidden as 保密, so a 49-character address is shown
        // and a 50-character one is not.
        tvCityTag.setText("城市：" + location);

        // 职业标签
        String job = !TextUtils.isEmpty(user.getCareerName()) ? user.getCareerName() : "保密";
        tvJobTag.setText("职业：" + job);

        // 身高标签
        String height = (!TextUtils.isEmpty(user.getHeight()) && !"0".equals(user.getHeight())) ? user.getHeight() + "CM" : "保密";
        // As with age, "0" means unknown. "170" gives "身高：170CM".
        tvHeightTag.setText("身高：" + height);

        // 学历标签
        String education = !TextUtils.isEmpty(user.getEducationName()) ? user.getEducationName() : "保密";
        tvEducationTag.setText("学历：" + education);

        // 月收入标签
        String income = !TextUtils.isEmpty(user.getIncomeName()) ? user.getIncomeName() : "保密";
        tvIncomeTag.setText("月收入：" + income);

        // 购房标签
        String house  =  !TextUtils.isEmpty(user.getEmotionStatus()) ? user.getEmotionStatus() : "未买房";
        // The house tag takes its text from getEmotionStatus and the car tag takes its text from
        // getLiveStatus. When these are empty, they fall back to 未买房 and 未买车 rather than 保密.
        tvHouseTag.setText("购房：" + house);

        // 购车标签
        String car = !TextUtils.isEmpty(user.getLiveStatus()) ? user.getLiveStatus() : "未买车";
        tvCarTag.setText("购车：" + car);
    }

    /**
     * 设置印象标签
     */
    private void setupImpressionTags(RyUserInfo user) {
        // Clearing the container first lets a repeated showUserInfo replace the old tags instead
        // of stacking them, even when the new label string is empty.
        impressionTagsContainer.removeAllViews();

        // 从服务器数据中获取印象标签
        if (!TextUtils.isEmpty(user.getImpressionLabels())) {
            // The labels are split on commas without trimming. For example, "甜美, 温柔" gives the
            // tags "甜美" and " 温柔", and "a,,b" gives an empty middle tag. String.split drops
            // trailing empty pieces, so "a,b," gives just a and b.
            List<String> tags = Arrays.asList(user.getImpressionLabels().split(","));
            addImpressionTags(tags);
        }
    }

    /**
     * 更新私密相册
     */
    private void updatePrivateAlbum(int count, boolean isUnlocked) {
        // 更新数量
        privateAlbumCount.setText("(" + count + ")");

        // 控制锁定状态显示
        if (isUnlocked || count == 0) {
            // The overlay hides when the content is unlocked or when there is nothing to lock. For
            // example, count 8 with isUnlocked false shows the overlay, while count 0 hides it
            // either way.
            privateAlbumLockOverlay.setVisibility(View.GONE);
        } else {
            privateAlbumLockOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新私密视频
     */
    private void updatePrivateVideo(int count, boolean isUnlocked) {
        // 更新数量
        privateVideoCount.setText("(" + count + ")");

        // 控制锁定状态显示
        if (isUnlocked || count == 0) {
            // The video section uses the same rule as the album section: it is visible only when
            // it is locked and non-empty.
            privateVideoLockOverlay.setVisibility(View.GONE);
        } else {
            privateVideoLockOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加图片到网格
     */
    private void addImageToGrid(GridLayout grid, String imageUrl, int index) {



    }

    /**
     * 添加印象标签
     */
    private void addImpressionTags(List<String> tags) {
        // The container is cleared again here so that this method also resets the view when it is
        // called on its own.
        impressionTagsContainer.removeAllViews();

        // A null or empty list leaves the container empty.
        if (tags == null || tags.isEmpty()) {
            return;
        }

        // 创建标签（模拟FlowLayout的效果，每行最多显示4个标签）
        LinearLayout currentRow = null;
        int itemsInRow = 0;

        for (String tag : tags) {
            // 每行最多4个标签
            if (currentRow == null || itemsInRow >= 4) {
                currentRow = new LinearLayout(this);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // These margins and paddings are given in dp and converted to pixels by screen
                // density. For example, 8 dp at density 3.0 gives 24 px, and the cast truncates
                // fractions.
                params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
                currentRow.setLayoutParams(params);
                impressionTagsContainer.addView(currentRow);
                itemsInRow = 0;
            }

            TextView tagView = new TextView(this);
            tagView.setText(tag);
            tagView.setTextColor(getResources().getColor(R.color.color_FF69B4));
            // A size set without a unit is read as 12 sp.
            tagView.setTextSize(12);
            tagView.setBackgroundResource(R.drawable.shape_impression_tag_bg);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            int paddingVertical = (int) (6 * getResources().getDisplayMetrics().density);
            tagView.setPadding(padding, paddingVertical, padding, paddingVertical);

            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            tagParams.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
            tagView.setLayoutParams(tagParams);

            currentRow.addView(tagView);
            itemsInRow++;
        }
    }

    @Override
    public void showUserInfo(RyUserInfo info) {
        // On a null result the user sees a toast, and every view keeps its previous content.
        if (info == null) {
            Toaster.show("获取用户信息失败");
            return;
        }

        // 更新用户基本信息
        updateUserInfo(info);

        // 设置用户信息标签
        setupUserInfoTags(info);

        // 设置印象标签
        setupImpressionTags(info);

        // 更新私密相册和视频（固定数量）
        // VIP用户不限制，普通用户限制
        boolean isVip = info.getVipLevel() > 0;
        updatePrivateAlbum(8, isVip);
        updatePrivateVideo(3, isVip);
    }

    /**
     * This and the following View callbacks do nothing on this screen.
     */
    @Override
    public void showRyToken(RYTokenInfo info) {

    }

    @Override
    public void showLoginImCallback() {

    }

    @Override
    public void showUserDetails(XYUserInfo info) {

    }

    @Override
    public void showAddress(List<AddressInfo> info) {

    }

    @Override
    public void showFollwoCallback() {

    }

    @Override
    public void showUploadResult(List<String> serverIds) {

    }

    @Override
    public void showUserFreeInfo(UserFreeInfo info) {

    }

    @Override
    public void updateCallback(BaseBean info) {

    }

    @Override
    public FragmentActivity context() {
        return null;
    }

    @Override
    public void complementCallback(LoinEntity info) {

    }
}
