/*
 * Shows a task center with a points balance, an eight-day sign-in strip and a two-tab task list,
 * all filled from the presenter's task-center data. initViews seeds the eight sign-in entries with
 * dates, wires the sign button and task taps, builds the tabs and asks the presenter for data.
 * getInfoSucceed copies the weekly sign flags into the shared signs list, redraws the strip
 * through initSignViews and shows the current tab's tasks through toggleList. A successful sign-in
 * triggers a fresh fetch, and after any task tap the page fetches again on every onResume.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.MainActivity;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.TaskCenterController;
import com.chat.yueyuan.entity.TaskCenterInfoModel;
import com.chat.yueyuan.entity.TaskSignInfoModel;
import com.chat.yueyuan.entity.event.MainTabChange;
import com.chat.yueyuan.fragment.GoldCoinDetailFragment;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.TaskCenterPresenter;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterActivity extends BasePresenterActivity<TaskCenterPresenter> implements TaskCenterController.IInfoView {

    @BindView(R.id.action_bar)
    View actionBarLayout;
    /**
     * Not bound by BindView; initViews looks it up inside actionBarLayout, so it stays null until
     * initViews has run.
     */
    CustomActionBar customBar;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_sign_status_text)
    TextView tvSignStatusText;
    @BindView(R.id.tv_sign_status_days)
    TextView tvSignStatusDays;
    @BindView(R.id.tv_sign_button)
    TextView tvSignButton;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.sign_day_1)
    View signDay1;
    @BindView(R.id.sign_day_2)
    View signDay2;
    @BindView(R.id.sign_day_3)
    View signDay3;
    @BindView(R.id.sign_day_4)
    View signDay4;
    @BindView(R.id.sign_day_5)
    View signDay5;
    @BindView(R.id.sign_day_6)
    View signDay6;
    @BindView(R.id.sign_day_7)
    View signDay7;
    @BindView(R.id.sign_day_8)
    View signDay8;

    /**
     * Filled in initViews with one GoldCoinDetailFragment per tab, created with 1 for the first
     * tab and 2 for the second.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab order matters: toggleList shows newcomer tasks for position 0 and daily tasks for any
     * other position, so reordering these titles needs a matching change there.
     */
    ArrayList<String> titles = new ArrayList<>(Arrays.asList("新手任务", "每日任务"));

    /**
     * Latest successful task-center response, replaced on every getInfoSucceed.
     */
    TaskCenterInfoModel model;
    SignAdapter adapter;
    TaskAdapter taskAdapter;

    /**
     * Exactly eight entries, one per strip view, created in initViews and then updated in place by
     * getInfoSucceed; initSignViews pairs them with the views by position.
     */
    List<TaskSignInfoModel> signs = new ArrayList<>();
    /**
     * Empty until the first successful fetch, then replaced by the model's lists; toggleList hands
     * one of these to taskAdapter.
     */
    List<TaskCenterInfoModel.TaskInfoModel> dayTasks = new ArrayList<>();
    List<TaskCenterInfoModel.TaskInfoModel> newUserTasks = new ArrayList<>();

    /**
     * Selected tab position, kept by toggleList so that getInfoSucceed redraws the list the user
     * is already looking at after a refetch.
     */
    int index = 0;

    /**
     * Needs no extras, because all data is fetched in initViews.
     */
    public static void startAct(Context context) {
        context.startActivity(new Intent(context, TaskCenterActivity.class));
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_center_layout;
    }

    // 点击任务后置为 true：返回页面时刷新任务信息，且不再响应签到按钮
    private boolean opened = false;

    /**
     * Order matters here: signs must hold its eight entries before initSignViews runs and before
     * any response arrives, since getInfoSucceed only updates existing entries; taskAdapter must
     * exist before the tab listener or getInfoSucceed can call toggleList.
     */
    @Override
    protected void initViews() {

        customBar = actionBarLayout.findViewById(R.id.custom_bar);
        customBar.setTitleText("任务中心");
        customBar.setOnActionBarClickListerner(id -> {
            // 点击类型 8 时关闭页面
            if (id == 8) {
                finish();
                return true;
            }
            return false;
        });
        // 初始化签到数据
        String[] dates = getCurrentWeekDates();
        for (int i = 1; i <= 8; i++) {
            TaskSignInfoModel signInfoModel = new TaskSignInfoModel();
            signInfoModel.setTitle(dates[i - 1]);
            signs.add(signInfoModel);
        }
        initSignViews();

        // The progress dialog shown here is dismissed by signSucceed or signFailed; once opened is
        // true, taps are ignored and no dialog appears.
        tvSignButton.setOnClickListener(v -> {
            if (!opened) {
                showProgressDialog(R.string.app_loadding);
                presenter.sign();
            }
        });
        taskAdapter = new TaskAdapter();
        // Only taps on the tv_status child reach this listener. opened is set before any status
        // check, so even a tap on a finished task makes the next onResume refetch.
        taskAdapter.addOnItemChildClickListener(R.id.tv_status, (adapter, view, position) -> {
            opened = true;
            TaskCenterInfoModel.TaskInfoModel item = adapter.getItem(position);
            String status = item.getIsComplete();
            String taskName = item.getTaskName();

            // 任务已完成，不用处理
            if (TextUtils.equals("2", status))
                return;

            // 任务已完成，给出提示
            if (TextUtils.equals("1", status)) {
                Toaster.show("任务已完成，已将奖励发送您的账户！");
                return;
            }

            // 其余情况，根据任务内容，进行相应跳转

            // 完善个人资料
            if (taskName.contains("完善个人资料") || taskName.contains("语音签名")) {
                ImproveInformationUI.start(getThisActivity());
                return;
            }
            // 真人认证
            if (taskName.contains("真人认证")) {
                MyAuthenticationUI.start(getThisActivity());
                return;
            }
            // 首发动态
            if (taskName.contains("首发动态") || taskName.contains("发布动态")) {
                MineDynamicReleaseUI.startAct(getThisActivity());
                return;
            }
            // 首次搭讪
            if (taskName.contains("首次搭讪") || taskName.contains("私信聊天") || taskName.contains("语音通话") || taskName.contains("视频通话") || taskName.contains("搭讪二十次")) {
                // Posts MainTabChange(0) on the default EventBus, then starts MainActivity.
                EventBus.getDefault().post(new MainTabChange(0));
                MainActivity.start(getThisActivity());
            }
        });
        rvTask.setAdapter(taskAdapter);

        for (int i = 0; i < titles.size(); i++) {
            // Inflated without a parent and used as the tab's custom view; the first tab is styled
            // as selected here because TabLayout selects the first added tab.
            View itemView = getLayoutInflater().inflate(R.layout.tab_layout_item_view1, null);
            TextView textView = itemView.findViewById(R.id.tv_title);
            ImageView imageView = itemView.findViewById(R.id.iv_indicator);

            if (textView != null) {
                textView.setText(titles.get(i));
                toggleTextStyle(textView, i == 0);
            }

            if (imageView != null) {
                imageView.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(itemView);
            tabLayout.addTab(tab);
            fragments.add(GoldCoinDetailFragment.newInstance(i + 1));
        }

        // Added after the tabs exist, so selecting the first tab during addTab does not call
        // toggleList; the first list appears when getInfoSucceed calls toggleList(index) with
        // index 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                toggleTextStyle(customView, true);
                toggleList(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                toggleTextStyle(customView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // First load; signs already holds its dated entries, so the response only has to fill in
        // flags.
        presenter.getTaskCenterInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load comes from initViews; later resumes refetch only after a task tap, so
        // statuses and balance update when the user comes back from a task screen.
        if (opened)
            presenter.getTaskCenterInfo();
    }

    /**
     * Selected tabs get 18sp bold text and a visible indicator, unselected ones 15sp normal text
     * and a hidden indicator; Typeface.create keeps the current font family and changes only the
     * style.
     */
    private void toggleTextStyle(View customView, boolean selected) {
        TextView textView = customView.findViewById(R.id.tv_title);
        ImageView imageView = customView.findViewById(R.id.iv_indicator);

        if (textView != null) {
            textView.setSelected(selected);
            textView.setTextSize(selected ? 18 : 15);
            textView.setTypeface(Typeface.create(textView.getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL));
        }

        if (imageView != null) {
            imageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }


    @Override
    public void getInfoSucceed(TaskCenterInfoModel taskCenterInfoModel) {
        this.model = taskCenterInfoModel;
        tvValue.setText(model.getIntegralBalance() + "");
        int continueDays = 0;

        for (int i = 1; i <= Math.min(8, signs.size()); i++) {
            boolean isSigned = false;

            // 即使 weeklySignVo 不存在或者 key 不存在，也没关系
            if (model.getWeeklySignVo() != null && model.getWeeklySignVo().containsKey("day" + i)) {
                isSigned = TextUtils.equals("1", model.getWeeklySignVo().get("day" + i).toString());
            }

            if (i <= signs.size()) {
                TaskSignInfoModel signInfoModel = signs.get(i - 1);
                signInfoModel.setSigned(isSigned);
                signInfoModel.setReward("积分+" + 10);

                if (isSigned) {
                    continueDays = i;
                }
            }
        }

        // 更新签到状态和天数
        updateSignStatus(continueDays);

        // 刷新签到视图
        initSignViews();
        // The adapter receives these same list objects, so each fetch swaps in new lists rather
        // than changing the old ones.
        dayTasks = model.getEverydayTask();
        newUserTasks = model.getNewcomerRewards();

        // 刷新任务列表
        toggleList(index);
    }

    /**
     * Stores the index first so a later getInfoSucceed redraws this same tab. A full
     * notifyDataSetChanged follows setItems.
     */
    private void toggleList(int index) {
        this.index = index;
        if (index == 0)
            taskAdapter.setItems(newUserTasks);
        else
            taskAdapter.setItems(dayTasks);
        // 刷新任务列表
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void getInfoFailed() {
    }

    @Override
    public void signSucceed() {
        presenter.getTaskCenterInfo();
        dismissProgressDialog();
    }

    @Override
    public void signFailed() {
        dismissProgressDialog();
    }


    @Override
    protected TaskCenterPresenter setPresenter() {
        return new TaskCenterPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    /**
     * 初始化签到视图
     */
    private void initSignViews() {
        // Array position i is paired with signs.get(i), so view order must match the date order
        // from getCurrentWeekDates.
        View[] signDayViews = {
                signDay1, signDay2, signDay3, signDay4, signDay5, signDay6, signDay7, signDay8
        };

        // 循环处理每一天的签到视图
        for (int i = 0; i < signDayViews.length && i < signs.size(); i++) {
            View signDayView = signDayViews[i]; // 当前签到视图
            TaskSignInfoModel signInfo = signs.get(i); // 当前签到信息

            // 获取签到视图中的控件
            TextView tvDate = signDayView.findViewById(R.id.tv_date);// 日期文本
            TextView tvReward = signDayView.findViewById(R.id.tv_reward);// 奖励文本
            ImageView ivStatus = signDayView.findViewById(R.id.iv_sign_status);// 签到状态图标（已签到时显示）
            ImageView ivIcon = signDayView.findViewById(R.id.iv_jifen_icon);// 积分图标（未签到时显示）

            // 设置日期文本（如：03月21日）
            if (tvDate != null) {
                tvDate.setText(signInfo.getTitle());
            }

            // 设置奖励文本（如：+10）
            if (tvReward != null) {
                tvReward.setText("+10");
            }

            // 判断是否已签到
            boolean isSigned = signInfo.isSigned(); // 获取当前日期的签到状态
            // Position 3 is the fourth date from Sunday. Signed views keep whatever enabled state
            // they already had; only unsigned views are switched here.
            boolean isFirstDay = i == 3;// 第4个签到视图
            if (isSigned) {
                // 已签到状态：选中背景，显示签到图标，隐藏积分图标
                signDayView.setSelected(true);// 设置为选中状态，使用selected背景
                if (ivStatus != null) {
                    ivStatus.setVisibility(View.VISIBLE);// 显示签到图标（对勾图标）
                }
                if (ivIcon != null) {
                    ivIcon.setVisibility(View.GONE);// 隐藏积分图标
                }
            } else {
                // 未签到状态：未选中背景，隐藏签到图标，显示积分图标
                signDayView.setSelected(false);// 设置为未选中状态，使用默认背景
                if (ivStatus != null) {
                    ivStatus.setVisibility(View.GONE);// 隐藏签到图标
                }
                if (ivIcon != null) {
                    ivIcon.setVisibility(View.VISIBLE);// 显示积分图标
                }
                // 未签到时只有第4个签到视图可用
                if (isFirstDay) {
                    signDayView.setEnabled(true);
                } else {
                    signDayView.setEnabled(false);
                }
            }
        }
    }

    /**
     * 更新签到状态和天数
     *
     * @param continueDays 连续签到天数
     */
    private void updateSignStatus(int continueDays) {
        // 更新签到天数显示
        if (tvSignStatusDays != null) {
            tvSignStatusDays.setText(String.valueOf(continueDays));
        }
    }


    /**
     * 获取从本周日起连续8天的日期
     *
     * @return 日期数组，格式为"MM月dd日"
     */
    private String[] getCurrentWeekDates() {
        String[] dates = new String[8];
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);

        // 设置为本周的周日
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        // 如果周日落在今天之后，需要回到上一周的周日
        Calendar today = Calendar.getInstance();
        // With Sunday as the first day of the week, the line above already lands on or before
        // today, so the eight dates include today.
        if (calendar.after(today)) {
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
        }
        for (int i = 0; i < 8; i++) {
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            dates[i] = String.format("%02d月%02d日", month, day);
            // Adding to DAY_OF_MONTH rolls over month and year ends, so the eight dates stay
            // consecutive across those boundaries.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return dates;
    }


    /**
     * Binds one task row. An isComplete of "1" or "2" shows "已领取" with the button disabled; any
     * other value, null included, shows "去完成" with the button enabled. The button is unselected in
     * both cases.
     */
    static class TaskAdapter extends BaseQuickAdapter<TaskCenterInfoModel.TaskInfoModel, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int position, TaskCenterInfoModel.TaskInfoModel item) {
            holder.setText(R.id.tv_title, item.getTaskName());
            // Prefixes the reward with "+ ", plus sign and a space.
            holder.setText(R.id.tv_reward, "+ " + item.getAddIntegral());
            holder.setText(R.id.tv_desc, item.getReachCondition());

            TextView status = holder.getView(R.id.tv_status);

            // 获取当前状态
            String isComplete = item.getIsComplete();

            if (TextUtils.equals("2", isComplete) || TextUtils.equals("1", isComplete)) {
                status.setText("已领取"); // 显示"已领取"
                status.setEnabled(false);
                status.setSelected(false);
            } else {
                status.setText("去完成");// 未完成
                status.setEnabled(true);
                status.setSelected(false);
            }
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.adapter_task_item_layout, parent);
        }
    }

    /**
     * Binds one sign-in entry with its reward text, date and points icon. The item view and both
     * texts are marked selected when the entry is not signed.
     */
    static class SignAdapter extends BaseQuickAdapter<TaskSignInfoModel, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int position, TaskSignInfoModel item) {
            holder.setText(R.id.tv_value, item.getReward());
            holder.setText(R.id.tv_date, item.getTitle());
            holder.itemView.setSelected(!item.isSigned());
            holder.getView(R.id.tv_value).setSelected(!item.isSigned());
            holder.getView(R.id.tv_date).setSelected(!item.isSigned());
            holder.setImageResource(R.id.iv_icon, R.mipmap.jifen);
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.adapter_task_center_sign_layout, parent);
        }
    }

}
