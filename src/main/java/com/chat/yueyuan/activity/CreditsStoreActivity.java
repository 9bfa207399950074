/*
 * Runs the points store screen: a header with the points balance and the free text, voice and
 * video counts, plus three tabs whose pages are CreditsStoreFragment instances for those kinds.
 * initViews builds the tabs and fragments, attaches the pager adapter and requests store info.
 * getInfoSucceed fills the header and gives each fragment its item list along with a result
 * launcher. When an activity started through that launcher returns RESULT_OK, the info is
 * requested again, so the balance and lists refresh. initDatas must have run before
 * getInfoSucceed, since the launcher it registers is passed to the fragments.
 */
package com.chat.yueyuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.CreditsController;
import com.chat.yueyuan.entity.CreditsStoreInfoModel;
import com.chat.yueyuan.fragment.CreditsStoreFragment;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.CreditsStorePresenter;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreditsStoreActivity extends BasePresenterActivity<CreditsStorePresenter> implements CreditsController.ICreditsStoreView {
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_text_value)
    TextView tvTextValue;
    @BindView(R.id.tv_audio_value)
    TextView tvAudioValue;
    @BindView(R.id.tv_video_value)
    TextView tvVideoValue;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;

    /**
     * Page fragments in tab order, with text at 0, voice at 1 and video at 2; getInfoSucceed
     * relies on these three indexes.
     */
    List<CreditsStoreFragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>(Arrays.asList("文字条数", "语音时长", "视频时长"));
    /**
     * Registered in initDatas and shared with each page fragment, so activities started from any
     * tab report back here.
     */
    private ActivityResultLauncher launcher;

    /**
     * Latest store info from the presenter; null until the first success.
     */
    CreditsStoreInfoModel model;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, CreditsStoreActivity.class));
    }

    @Override
    protected void initDatas() {
        // Any result other than RESULT_OK, including a cancel, leaves the shown data unchanged.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int resultCode = result.getResultCode();
                    if (resultCode == Activity.RESULT_OK) {
                        presenter.getCreditsStoreInfo();
                    }
                });
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("积分商城");
        customBar.setRightText("兑换记录");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.white));
        customBar.setLeftBackground(ContextCompat.getDrawable(this, R.mipmap.icon_back_white));
        customBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
        customBar.setOnActionBarClickListerner(code -> {
            // 8: 左侧返回按钮；2 / 16: 右侧按钮或文字
            if (code == 8) {
                finish();
                return true;
            } else if (code == 2 || code == 16) {
                CreditsRecordsActivity.startAct(this);
                return true;
            }
            return false;
        });

        for (int i = 0; i < titles.size(); i++) {
            // 动态加载自定义布局
            View tabView = getLayoutInflater().inflate(R.layout.tab_layout_item_view, null);

            // 找到自定义布局中的 TextView 和 ImageView
            TextView textView = tabView.findViewById(R.id.tv_title);
            ImageView imageView = tabView.findViewById(R.id.iv_indicator);

            if (textView != null) {
                textView.setText(titles.get(i));
                // Passing the TextView itself works because findViewById matches a view's own id;
                // the indicator is shown separately below.
                toggleTextStyle(textView, i == 0);
            }

            // TabLayout selects the first tab when it is added, before the listener below exists,
            // so its selected look is applied by hand.
            if (imageView != null && i == 0) {
                imageView.setVisibility(View.VISIBLE);
            }

            TabLayout.Tab tab = tabLayout.newTab();
            // 设置自定义视图
            tab.setCustomView(tabView);
            // 将 Tab 添加到 TabLayout
            tabLayout.addTab(tab);

            // Each fragment gets its index plus one, so text is 1 and video is 3. A fragment the
            // pager restored after recreation is reused so data reaches the shown instance.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            fragments.add(restored instanceof CreditsStoreFragment ? (CreditsStoreFragment) restored
                    : CreditsStoreFragment.newInstance(i + 1));
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                toggleTextStyle(tab.getCustomView(), true);
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                toggleTextStyle(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        CreditsStoreActivity.Adapter adapter = new CreditsStoreActivity.Adapter(this);
        viewPager2.setAdapter(adapter);
        // With swiping off, pages change only through tab selection, so tab and page stay in step.
        viewPager2.setUserInputEnabled(false);

        // Requested after the adapter is set; getInfoSucceed assumes the fragments list is already
        // full.
        presenter.getCreditsStoreInfo();
    }

    /**
     * If the given view lacks the title or indicator id, the matching step is skipped; INVISIBLE
     * keeps the indicator's space so the tab width does not shift.
     */
    private void toggleTextStyle(View customView, boolean isSelected) {
        TextView tvTitle = customView.findViewById(R.id.tv_title);
        ImageView indicator = customView.findViewById(R.id.iv_indicator);

        if (tvTitle != null) {
            tvTitle.setSelected(isSelected);
            // 通过代码动态更改字体大小
            float fontSize = isSelected ? 18.0f : 15.0f; // 选中时为18sp，未选中时为15sp
            tvTitle.setTextSize(fontSize);
        }
        if (indicator != null) {
            int i = isSelected ? View.VISIBLE : View.INVISIBLE;
            indicator.setVisibility(i);
        }

    }

    @Override
    protected CreditsStorePresenter setPresenter() {
        // The store view goes in the first constructor argument; the records screen uses the
        // second.
        return new CreditsStorePresenter(this, null, null);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_credits_store_layout;
    }

    @Override
    public void getInfoSucceed(CreditsStoreInfoModel model) {
        this.model = model;

        // Concatenating with a string turns each count into text before it is displayed.
        tvValue.setText("" + model.getIntegralBalance());
        tvTextValue.setText("" + model.getFreeTextNum());
        tvAudioValue.setText("" + model.getFreeVoiceNum());
        tvVideoValue.setText("" + model.getFreeVideoNum());

        // Each page gets the launcher and then its list in one chained call; after a RESULT_OK
        // this runs again with fresh lists.
        fragments.get(0).addLauncher(launcher).setDataList(model.getTextList());
        fragments.get(1).addLauncher(launcher).setDataList(model.getVoiceList());
        fragments.get(2).addLauncher(launcher).setDataList(model.getVideoList());
    }

    @Override
    public void getInfoFailed() {

    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    private class Adapter extends FragmentStateAdapter {

        public Adapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance for the position, including one reused after
            // recreation.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
