/*
 * Runs a keyword search over a team member list and lets the viewer change a listed member's
 * level. The search button calls the presenter, which answers through getGroupListSucceed or
 * getGroupListFailed; a level pick in the wheel dialog goes to presenter.setLevelInfo, which
 * answers through setLevelSucceed or setLevelFailed. Both flows share the progress dialog, which
 * each callback dismisses. Type, level and userId come from the launching intent and are passed on
 * to the adapter and the presenter.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.MyGroupMoreAdapter;
import com.chat.yueyuan.controllers.MyGroupController;
import com.chat.yueyuan.dialog.BottomSignWheelViewDialog;
import com.chat.yueyuan.entity.MyGroupListInfoModel;
import com.chat.yueyuan.entity.PickerBean;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.MyGroupPresenter;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

import java.util.List;

public class MyGroupSearchActivity extends BasePresenterActivity<MyGroupPresenter> implements MyGroupController.IGroupListView, MyGroupController.ISetLevelView {
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MyGroupMoreAdapter adapter;

    /**
     * Type and userId go to the adapter and to every search call, and level is the viewer's level
     * used to build the level choices.
     */
    private int type = 1;
    private int level = 1;
    private String userId = "";
    private static final String ARGS_KEY_TYPE = "args_key_type";
    private static final String ARGS_KEY_LEVEL = "args_key_level";
    private static String ARGS_KEY_USER_ID = "args_key_user_id";

    /**
     * A single fixed page of up to 100 rows is requested, so search results are never paged
     * further.
     */
    private final int pageNo = 1;
    private final int pageSize = 100;

    /**
     * Puts type, level and userId into the intent that initDatas reads back.
     */
    public static void startAct(Context activity, int type, int level, String userId) {
        Intent intent = new Intent(activity, MyGroupSearchActivity.class);
        intent.putExtra(ARGS_KEY_TYPE, type);
        intent.putExtra(ARGS_KEY_LEVEL, level);
        intent.putExtra(ARGS_KEY_USER_ID, userId);
        activity.startActivity(intent);
    }


    @Override
    protected void initDatas() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra(ARGS_KEY_TYPE, 1);
            // When no level extra is present, level becomes 0 rather than the field's initial 1.
            level = getIntent().getIntExtra(ARGS_KEY_LEVEL, 0);
            userId = getIntent().getStringExtra(ARGS_KEY_USER_ID);
        }
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("团队搜索");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
        // action id 8 is the back button
        customBar.setOnActionBarClickListerner(id -> {
            if (id == 8) {
                finish();
                return true;
            }
            return false;
        });

        // The adapter gets the same type, level and userId that search requests use.
        adapter = new MyGroupMoreAdapter(type, level, userId);
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInRight);
        View emptyView = getLayoutInflater().inflate(R.layout.community_empty_layout, null);
        // The empty layout stays disabled until the first result arrives in getGroupListSucceed,
        // so it is not shown before any search.
        adapter.setStateView(emptyView);

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            MyGroupListInfoModel itemData = quickAdapter.getItem(position);
            // A tap on the row for the user this list belongs to does nothing; any other row opens
            // that member's own team list.
            if (TextUtils.equals(userId, itemData.getUserId())) {
                return;
            }
            MyMoreGroupActivity.startAct(MyGroupSearchActivity.this, type, itemData);
        });

        adapter.addOnItemChildClickListener(R.id.tv_vip_label, (quickAdapter, view, position) -> {
            MyGroupListInfoModel itemData = quickAdapter.getItem(position);
            // Members whose logged-off flag is "1" cannot have their level changed.
            if (TextUtils.equals("1", itemData.getIsLogOff())) {
                return;
            }
            // Once setLevelSucceed has set this flag to "1", later taps on the label are ignored.
            if (TextUtils.equals("1", itemData.getIsSettingsLevel())) {
                return;
            }
            BottomSignWheelViewDialog dialog = new BottomSignWheelViewDialog(MyGroupSearchActivity.this);
            int l = MyGroupSearchActivity.this.level;
            int userLevel = itemData.getDbnLevel();
            // The choices depend on both the viewer's level and the member's current level; when
            // none are allowed, no dialog is shown.
            List<PickerBean> list = this.adapter.getLevelList(l, userLevel);
            if (list.isEmpty()) {
                return;
            }
            dialog.setOnDialogCallbackListener(bean -> {
                showProgressDialog(R.string.app_loadding);
                // The row position goes with the request and comes back in setLevelSucceed, so
                // only that row is updated.
                presenter.setLevelInfo(itemData.getUserId(), bean.getKey(), position);
            });
            dialog.show();
            dialog.setNewDatas(list);
        });
        recyclerView.setAdapter(adapter);


    }

    @OnClick(R.id.tv_search)
    public void search(View view) {
        String key = etSearch.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and sends no request.
        if (key.isEmpty()) {
            Toaster.show("请输入搜索关键字");
            return;
        }
        showProgressDialog(R.string.app_loadding);
        // All three load flags are false because a search replaces the whole list and has no
        // paging or refresh state.
        presenter.getMyGroupList(key, type, userId, pageNo, pageSize, false, false, false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_search_group_layout;
    }

    @Override
    protected MyGroupPresenter setPresenter() {
        MyGroupPresenter pr = new MyGroupPresenter(null, this);
        pr.setSetLevelView(this);
        return pr;
    }

    @Override
    public void getGroupListSucceed(List<MyGroupListInfoModel> list, boolean isFirstLoad, boolean isRefresh, boolean isLoadMore) {
        // An empty result still goes to the adapter, so the empty layout replaces any earlier
        // rows.
        if (list.isEmpty()) {
            Toaster.show("未搜索到数据～");
        }
        adapter.setItems(list);
        adapter.setStateViewEnable(true);
        adapter.notifyDataSetChanged();
        dismissProgressDialog();
    }

    @Override
    public void getGroupListFailed(boolean isFirstLoad, boolean isRefresh, boolean isLoadMore) {
        dismissProgressDialog();
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void setLevelSucceed(int position, int level) {
        // The row is looked up again by position; if nothing is there, only the progress dialog is
        // dismissed.
        MyGroupListInfoModel item = adapter.getItem(position);
        if (item != null) {
            item.setDbnLevel(level);
            // Marking the level as set blocks further level changes for this member from the label
            // tap handler.
            item.setIsSettingsLevel("1");
            adapter.notifyItemChanged(position);
        }
        dismissProgressDialog();
    }

    @Override
    public void setLevelFailed() {
        dismissProgressDialog();
    }
}
