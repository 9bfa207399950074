package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.NineGridViewAdapter;
import com.chat.yueyuan.controllers.InviteController;
import com.chat.yueyuan.entity.InviteBindRecordsInfoModel;
import com.chat.yueyuan.entity.MediaFileModel;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.InvitePresenter;
import com.chat.yueyuan.view.CustomActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the bind application records delivered to getRecordsSucceed, showing time, status, bound
 * user id, note and attached media for each.
 */
public class InviteBindRecordsActivity extends BasePresenterActivity<InvitePresenter>
    implements InviteController.IBindRecordsView {

  @BindView(R.id.action_bar)
  View actionBarLayout;

  /**
   * This view is not bound by annotation; initViews looks it up inside actionBarLayout.
   */
  CustomActionBar customBar;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  List<InviteBindRecordsInfoModel> list = new ArrayList<>();

  Adapter adapter;

  public static void startAct(Context context) {
    Intent intent = new Intent(context, InviteBindRecordsActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected InvitePresenter setPresenter() {
    InvitePresenter presenter = new InvitePresenter(null);
    // Registering this activity with the presenter is what routes getRecordsSucceed and
    // getRecordsFailed back here.
    presenter.addView(this);
    return presenter;
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_vip_recharge_records;
  }

  @Override
  protected void initViews() {
    customBar = actionBarLayout.findViewById(R.id.custom_bar);
    customBar.setTitleText("申请记录");
    customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
    customBar.setOnActionBarClickListerner(
        itemKey -> {
          if (itemKey == 8) {
            finish();
            return true;
          }
          // Keys other than 8 return false, leaving them unhandled here.
          return false;
        });
    adapter = new Adapter();
    // The adapter starts with the empty list until getRecordsSucceed replaces it.
    adapter.setItems(list);
    recyclerView.setAdapter(adapter);
    presenter.getBindRecordsList();
  }

  @Override
  protected void initDatas() {}

  @Override
  public void getRecordsSucceed(List<InviteBindRecordsInfoModel> list) {
    this.list = list;
    adapter.setItems(list);
    // The state view is enabled only after a response, so the empty layout does not show before
    // the first load finishes.
    adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
    adapter.setStateViewEnable(true);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void getRecordsFailed() {
    // On failure the current items are kept, and the empty layout shows only if there are none.
    adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
    adapter.setStateViewEnable(true);
  }

  @Override
  public FragmentActivity context() {
    return this;
  }

  private static class Adapter
      extends BaseQuickAdapter<InviteBindRecordsInfoModel, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(
        QuickViewHolder holder, int position, InviteBindRecordsInfoModel model) {
      holder.setText(R.id.tv_time, model.getCreateTime());
      holder.setText(R.id.tv_status, getStatus(model.getAuditStatus()));
      holder.setText(R.id.tv_user_id, model.getBindUserId());
      holder.setText(R.id.tv_note, model.getRemark());
      // Holders are recycled between records, so the grid gets a fresh layout manager and adapter
      // on every bind.
      RecyclerView view = holder.getView(R.id.nine_grid);
      List<String> sources = new ArrayList<>();
      if (!TextUtils.isEmpty(model.getFileUrl())) {
        // fileUrl is comma-separated; for example "a.jpg,b.mp4" gives two media entries.
        sources = Arrays.asList(model.getFileUrl().split(","));
      }
      final List<MediaFileModel> imageFiles = new ArrayList<>();
      for (String source : sources) {
        imageFiles.add(new MediaFileModel(source, source));
      }
      view.setLayoutManager(
          new GridLayoutManager(
              getContext(), imageFiles.size() > 2 ? 3 : Math.max(imageFiles.size(), 1)));
      view.setNestedScrollingEnabled(false);
      NineGridViewAdapter imageAdapter = new NineGridViewAdapter(getContext());
      imageAdapter.setOnItemClickListener(
          (adapter, views, pos) -> {
            // imageFiles is captured per bind, so the clicked position indexes this record's own
            // files.
            MediaFileModel imageFile = imageFiles.get(pos);
            imageAdapter.onClickListener(getContext(), imageFile, imageFiles);
          });
      imageAdapter.setList(imageFiles);
      view.setAdapter(imageAdapter);
    }

    private String getStatus(String status) {
      // Only "2" and "3" map to approved and rejected; every other value shows as under review.
      switch (status) {
        case "2":
          return "审核通过";
        case "3":
          return "审核拒绝";
        default:
          return "审核中";
      }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(
        Context context, ViewGroup viewGroup, int i) {
      return new QuickViewHolder(R.layout.adapter_invite_bind_records_layout, viewGroup);
    }
  }
}
