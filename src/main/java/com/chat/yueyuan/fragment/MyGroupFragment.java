/*
 * Shows a paged list of group entries for one user in a RecyclerView, with pull-to-refresh and
 * load-more. setPresenter reads type and the MyGroupInfoModel from the arguments and builds a
 * MyGroupPresenter that answers through the list and set-level callbacks. initViews wires up the
 * adapter and the refresh layout and starts the first request. Results land in
 * getGroupListSucceed, which replaces or extends the list and advances page, while setLevelSucceed
 * patches a single row. data must be non-null when initViews runs, coming from the arguments or
 * from setData.
 */
package com.chat.yueyuan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.MyMoreGroupActivity;
import com.chat.yueyuan.adapter.MyGroupMoreAdapter;
import com.chat.yueyuan.controllers.MyGroupController;
import com.chat.yueyuan.entity.MyGroupInfoModel;
import com.chat.yueyuan.entity.MyGroupListInfoModel;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.MyGroupPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class MyGroupFragment extends BasePresenterFragment<MyGroupPresenter> implements MyGroupController
        .IGroupListView, MyGroupController.ISetLevelView {
  private static final String KEY_TO_COMMUNITY_TYPE = "_KEY_TO_COMMUNITY_TYPE_";
  private static final String KEY_TO_COMMUNITY_DATA = "_KEY_TO_COMMUNITY_DATA_";

  @BindView(R.id.smart_refresh_layout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  MyGroupMoreAdapter adapter;
  int type = 1;
  /**
   * page is the next page that load-more requests; it starts at 1 and moves forward only when a
   * full page of pageSize items arrives.
   */
  int page = 1;
  int pageSize = 15;
  /**
   * When date is non-null, every request goes through the getMyGroupList overload that takes it.
   */
  String date = null;
  MyGroupInfoModel data;
  List<MyGroupListInfoModel> list = new ArrayList<>();


  /**
   * type and data travel in the arguments Bundle, with data as a Parcelable, and are read back in
   * setPresenter.
   */
  public static MyGroupFragment newInstance(int type, MyGroupInfoModel data) {
    Bundle args = new Bundle();
    final MyGroupFragment fragment = new MyGroupFragment();
    args.putInt(KEY_TO_COMMUNITY_TYPE, type);
    args.putParcelable(KEY_TO_COMMUNITY_DATA, data);
    fragment.setArguments(args);
    return fragment;
  }


  /**
   * A null data is ignored and keeps the previous data and date. autoRefresh runs only once the
   * views are bound; before that, the new values are simply used by the first request in
   * initViews.
   */
  public void setData(MyGroupInfoModel data, String date) {
    if (data == null) {
      return;
    }
    this.data = data;
    this.date = date;
    if (refreshLayout != null) {
      refreshLayout.autoRefresh();
    }
  }

  @Override public void initViews(View view) {
    adapter = new MyGroupMoreAdapter(type, data.getDbnLevel(), data.getUserId());
    recyclerView.setAdapter(adapter);
    adapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInRight);
    adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
    adapter.setStateViewEnable(true);
    final ClassicsHeader classicsHeader = new ClassicsHeader(context());
    classicsHeader.setProgressDrawable(ContextCompat.getDrawable(context(), R.drawable
            .pull_refresh_view_refresh_custom));
    classicsHeader.setArrowDrawable(ContextCompat.getDrawable(context(), R.drawable
            .pull_refresh_view_refresh_custom));
    classicsHeader.setEnableLastTime(false);
    refreshLayout.setRefreshHeader(classicsHeader);
    // Refresh always asks for page 1; page itself is reset only when the result arrives. The flags
    // here are false, true, false.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      if (date != null) {
        presenter.getMyGroupList("", type, data.getUserId(), date, 1, pageSize, false, true,
                false);
      } else {
        presenter.getMyGroupList("", type, data.getUserId(), 1, pageSize, false, true,
                false);
      }
    });
    // Load-more asks for the current page, which getGroupListSucceed has already moved past the
    // last full page.
    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      if (date != null) {
        presenter.getMyGroupList("", type, data.getUserId(), date, page, pageSize, false,
                false, true);
      } else {
        presenter.getMyGroupList("", type, data.getUserId(), page, pageSize, false,
                false, true);
      }
    });
    // Tapping the entry whose userId matches data's userId does nothing; TextUtils.equals also
    // counts two nulls as equal.
    adapter.setOnItemClickListener((adapter1, view1, position) -> {
      final MyGroupListInfoModel model = adapter1.getItem(position);
      if (TextUtils.equals(data.getUserId(), model.getUserId())) {
        return;
      }
      MyMoreGroupActivity.startAct(getActivity(), type, model);
    });
    // For the first request, the dated call passes a literal 1 and the other call passes page,
    // which is 1 unless it was changed earlier. The flags are true, true, false.
    if (date != null) {
      presenter.getMyGroupList("", type, data.getUserId(), date, 1, pageSize, true,
              true, false);
    } else {
      presenter.getMyGroupList("", type, data.getUserId(), page, pageSize, true,
              true, false);
    }
  }

  @Override protected int getContentViewId() {
    return R.layout.fragment_my_group_layout;
  }

  @Override public void getGroupListSucceed(List<MyGroupListInfoModel> resultList, boolean
          isInit, boolean isRefresh, boolean isLoadMore) {
    // First requests also carry isRefresh true, but only this branch runs for them, so page is not
    // reset and finishRefresh is not called.
    if (isInit) {
      list = resultList;
      adapter.setStateViewEnable(true);
    } else if (isRefresh) {
      page = 1;
      list = resultList;
      refreshLayout.finishRefresh();
    } else if (isLoadMore) {
      list.addAll(resultList);
      refreshLayout.finishLoadMore();
    }
    // With pageSize 15, a refresh returning 15 items sets page to 1, then to 2, and enables
    // load-more. A following load-more of 7 items makes 22 rows, leaves page at 2 and disables
    // load-more.
    if (resultList.size() >= pageSize) {
      page++;
      refreshLayout.setEnableLoadMore(true);
    } else {
      refreshLayout.setEnableLoadMore(false);
    }
    adapter.setItems(list);
    adapter.notifyDataSetChanged();
  }

  @Override public void getGroupListFailed(boolean isInit, boolean isRefresh, boolean
          isLoadMore) {
    // A failed first request also has isRefresh true, so it ends the refresh animation here.
    if (isRefresh) {
      refreshLayout.finishRefresh();
    } else if (isLoadMore) {
      refreshLayout.finishLoadMore();
    }
  }

  /**
   * The arguments are read here, so type and data are set before the presenter is given the type.
   */
  @Override
  protected MyGroupPresenter setPresenter() {
    if (getArguments() != null) {
      type = getArguments().getInt(KEY_TO_COMMUNITY_TYPE);
      data = getArguments().getParcelable(KEY_TO_COMMUNITY_DATA);
    }
    final MyGroupPresenter myGroupPresenter = new MyGroupPresenter(null, this);
    myGroupPresenter.setType(type);
    myGroupPresenter.setSetLevelView(this);
    return myGroupPresenter;
  }

  @Override public FragmentActivity context() {
    return getActivity();
  }

  /**
   * Updates the row in place rather than reloading the list. If no item comes back for position,
   * the row is skipped, but the progress dialog is still dismissed.
   */
  @Override public void setLevelSucceed(int position, int dbnLevel) {
    final MyGroupListInfoModel item = adapter.getItem(position);
    if (item != null) {
      item.setDbnLevel(dbnLevel);
      item.setIsSettingsLevel("1");
      adapter.notifyItemChanged(position);
    }
    dismissProgressDialog();
  }

  @Override public void setLevelFailed() {
    dismissProgressDialog();
  }
}
