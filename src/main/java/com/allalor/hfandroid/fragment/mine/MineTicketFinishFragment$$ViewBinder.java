/*
 * Binds MineTicketFinishFragment's llRecord and pullRefreshList by id, without click listeners.
 * findRequiredView throws if either id is missing from the layout, and castView throws if a view
 * is not of the field's type; unbind sets both fields back to null.
 */
package com.allalor.hfandroid.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allalor.hfandroid.R;

public class MineTicketFinishFragment$$ViewBinder<T extends MineTicketFinishFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
