/*
 * Connects a HomeFragment to its inflated layout. bind looks up each view by resource id in
 * source, casts it to the type of the matching field and stores it there. On eight of these views
 * it also sets a click listener that forwards to the fragment's click method. unbind sets the same
 * 34 fields back to null, so bind must run before the fragment touches any of them, and unbind
 * after its views are gone.
 */
package com.allalor.hfandroid.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalor.hfandroid.R;

/**
 * The type parameter lets the binder fill package-private fields of HomeFragment or a subclass of
 * it, because the binder is in the same package.
 */
public class HomeFragment$$ViewBinder<T extends com.allalor.hfandroid.fragment.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order, and the first view that is missing or of the wrong type
   * stops the binding with an exception. The fields assigned before that point stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup so that the listener calls that follow can attach to
    // the view that was just found.
    View view;
    // findRequiredView fails when the id is not in source, and the quoted text names the field in
    // that error. A layout missing comm_top therefore stops the binding at this first step.
    view = finder.findRequiredView(source, R.id.comm_top, "field 'commTop'");
    // castView converts the found view to the declared type of the field, here LinearLayout, and
    // fails with the same description if the view is some other class.
    target.commTop = finder.castView(view, R.id.comm_top, "field 'commTop'");
    // This description also names the click method, because this view receives a field and a
    // listener.
    view = finder.findRequiredView(source, R.id.comm_return, "field 'commReturn' and method 'click'");
    target.commReturn = finder.castView(view, R.id.comm_return, "field 'commReturn'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled. A double tap on the return icon opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the view that was clicked, so click can tell the eight sources
        // apart by id with a single switch.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    view = finder.findRequiredView(source, R.id.comm_title, "field 'commTitle'");
    target.commTitle = finder.castView(view, R.id.comm_title, "field 'commTitle'");
    view = finder.findRequiredView(source, R.id.comm_setting, "field 'commSetting' and method 'click'");
    target.commSetting = finder.castView(view, R.id.comm_setting, "field 'commSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    // Cast to BannerLayout, the custom carousel type of this field. A plain RecyclerView under
    // this id would fail the cast.
    view = finder.findRequiredView(source, R.id.recycler_banner, "field 'recyclerBanner'");
    target.recyclerBanner = finder.castView(view, R.id.recycler_banner, "field 'recyclerBanner'");
    view = finder.findRequiredView(source, R.id.iv_security, "field 'ivSecurity'");
    target.ivSecurity = finder.castView(view, R.id.iv_security, "field 'ivSecurity'");
    view = finder.findRequiredView(source, R.id.tv_security, "field 'tvSecurity'");
    target.tvSecurity = finder.castView(view, R.id.tv_security, "field 'tvSecurity'");
    // The whole security tile is the clickable view; the icon and text inside it are bound as
    // fields only.
    view = finder.findRequiredView(source, R.id.home_security, "field 'homeSecurity' and method 'click'");
    target.homeSecurity = finder.castView(view, R.id.home_security, "field 'homeSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_we, "field 'ivWe'");
    target.ivWe = finder.castView(view, R.id.iv_we, "field 'ivWe'");
    view = finder.findRequiredView(source, R.id.tv_we, "field 'tvWe'");
    target.tvWe = finder.castView(view, R.id.tv_we, "field 'tvWe'");
    view = finder.findRequiredView(source, R.id.home_we, "field 'homeWe' and method 'click'");
    target.homeWe = finder.castView(view, R.id.home_we, "field 'homeWe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_friends, "field 'ivFriends'");
    target.ivFriends = finder.castView(view, R.id.iv_friends, "field 'ivFriends'");
    view = finder.findRequiredView(source, R.id.tv_friends, "field 'tvFriends'");
    target.tvFriends = finder.castView(view, R.id.tv_friends, "field 'tvFriends'");
    view = finder.findRequiredView(source, R.id.home_friends, "field 'homeFriends' and method 'click'");
    target.homeFriends = finder.castView(view, R.id.home_friends, "field 'homeFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hcenter, "field 'llHcenter'");
    target.llHcenter = finder.castView(view, R.id.ll_hcenter, "field 'llHcenter'");
    view = finder.findRequiredView(source, R.id.iv_newb, "field 'ivNewb'");
    target.ivNewb = finder.castView(view, R.id.iv_newb, "field 'ivNewb'");
    view = finder.findRequiredView(source, R.id.tv_newb, "field 'tvNewb'");
    target.tvNewb = finder.castView(view, R.id.tv_newb, "field 'tvNewb'");
    view = finder.findRequiredView(source, R.id.ll_nborrowtitle, "field 'llNborrowtitle'");
    target.llNborrowtitle = finder.castView(view, R.id.ll_nborrowtitle, "field 'llNborrowtitle'");
    view = finder.findRequiredView(source, R.id.tv_newbname, "field 'tvNewbname'");
    target.tvNewbname = finder.castView(view, R.id.tv_newbname, "field 'tvNewbname'");
    view = finder.findRequiredView(source, R.id.home_nb_credits, "field 'homeNbCredits'");
    target.homeNbCredits = finder.castView(view, R.id.home_nb_credits, "field 'homeNbCredits'");
    view = finder.findRequiredView(source, R.id.home_nb_times, "field 'homeNbTimes'");
    target.homeNbTimes = finder.castView(view, R.id.home_nb_times, "field 'homeNbTimes'");
    view = finder.findRequiredView(source, R.id.home_nb_residue, "field 'homeNbResidue'");
    target.homeNbResidue = finder.castView(view, R.id.home_nb_residue, "field 'homeNbResidue'");
    // The newcomer loan button forwards to click, which opens the loan details only when data for
    // that loan has been loaded.
    view = finder.findRequiredView(source, R.id.nbrecharge_btn, "field 'nbrechargeBtn' and method 'click'");
    target.nbrechargeBtn = finder.castView(view, R.id.nbrecharge_btn, "field 'nbrechargeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nborrow, "field 'llNborrow'");
    target.llNborrow = finder.castView(view, R.id.ll_nborrow, "field 'llNborrow'");
    // The "more" text forwards to click as well, which switches the main screen to the invest
    // layout.
    view = finder.findRequiredView(source, R.id.tv_recob_more, "field 'tvRecobMore' and method 'click'");
    target.tvRecobMore = finder.castView(view, R.id.tv_recob_more, "field 'tvRecobMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recobname, "field 'tvRecobname'");
    target.tvRecobname = finder.castView(view, R.id.tv_recobname, "field 'tvRecobname'");
    view = finder.findRequiredView(source, R.id.home_rb_credits, "field 'homeRbCredits'");
    target.homeRbCredits = finder.castView(view, R.id.home_rb_credits, "field 'homeRbCredits'");
    view = finder.findRequiredView(source, R.id.home_rb_times, "field 'homeRbTimes'");
    target.homeRbTimes = finder.castView(view, R.id.home_rb_times, "field 'homeRbTimes'");
    view = finder.findRequiredView(source, R.id.home_rb_residue, "field 'homeRbResidue'");
    target.homeRbResidue = finder.castView(view, R.id.home_rb_residue, "field 'homeRbResidue'");
    view = finder.findRequiredView(source, R.id.rbrecharge_btn, "field 'rbrechargeBtn' and method 'click'");
    target.rbrechargeBtn = finder.castView(view, R.id.rbrecharge_btn, "field 'rbrechargeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The pull-to-refresh container is the last lookup. If any earlier view is missing, this field
    // is never set.
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    target.pullRefreshScrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
  }

  /**
   * Does not remove the click listeners. It only drops the fragment's references, so the fragment
   * no longer holds on to a destroyed view tree.
   */
  @Override
  public void unbind(T target) {
    target.commTop = null;
    target.commReturn = null;
    target.llReturn = null;
    target.commTitle = null;
    target.commSetting = null;
    target.llSetting = null;
    target.llTop = null;
    target.recyclerBanner = null;
    target.ivSecurity = null;
    target.tvSecurity = null;
    target.homeSecurity = null;
    target.ivWe = null;
    target.tvWe = null;
    target.homeWe = null;
    target.ivFriends = null;
    target.tvFriends = null;
    target.homeFriends = null;
    target.llHcenter = null;
    target.ivNewb = null;
    target.tvNewb = null;
    target.llNborrowtitle = null;
    target.tvNewbname = null;
    target.homeNbCredits = null;
    target.homeNbTimes = null;
    target.homeNbResidue = null;
    target.nbrechargeBtn = null;
    target.llNborrow = null;
    target.tvRecobMore = null;
    target.tvRecobname = null;
    target.homeRbCredits = null;
    target.homeRbTimes = null;
    target.homeRbResidue = null;
    target.rbrechargeBtn = null;
    // After this line every bound field is null, and code that still uses one of them would throw
    // a NullPointerException.
    target.pullRefreshScrollview = null;
  }
}
