/*
 * Assigns InformPageMediaFragment's llRecord and pullRefreshList from the fragment's inflated
 * view, and clears them on unbind.
 */
package com.allalor.hfandroid.fragment.inform;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allalor.hfandroid.R;

public class InformPageMediaFragment$$ViewBinder<T extends InformPageMediaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout without ll_record or pull_refresh_list fails here with
    // an exception naming the field. There are no click bindings.
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
    target.llRecord = finder.castView(view, R.id.ll_record, "field 'llRecord'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.llRecord = null;
    target.pullRefreshList = null;
  }
}
