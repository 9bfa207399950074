/*
 * Binds the search screen's views to the activity's fields, wires the search button to search(),
 * and clears them again on unbind.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class MyGroupSearchActivity_ViewBinding implements Unbinder {
  private MyGroupSearchActivity target;

  private View searchView;

  public MyGroupSearchActivity_ViewBinding(MyGroupSearchActivity target) {
    // Without an explicit root view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyGroupSearchActivity_ViewBinding(final MyGroupSearchActivity target, View source) {
    this.target = target;

    View view;
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    // One lookup serves both the tvSearch field and the click handler; a missing view fails at
    // bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'search'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    searchView = view;
    // The debouncing listener drops a repeated click that arrives too soon after the last one, so
    // a double tap sends a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGroupSearchActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.recyclerView = null;

    // The listener is removed because it refers to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
