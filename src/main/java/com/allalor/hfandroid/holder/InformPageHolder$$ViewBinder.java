/*
 * Connects the five bound views of an InformPageHolder to views found in a source, and releases
 * them again. bind looks up each required id through the ButterKnife Finder and casts the view to
 * the field's type. unbind nulls the same five fields so the holder no longer refers to those
 * views.
 */
package com.allalor.hfandroid.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.allalor.hfandroid.R;

public class InformPageHolder$$ViewBinder<T extends InformPageHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder fails on any id that is absent from the source, and the quoted field name labels
   * that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_infrom_title, "field 'tvInfromTitle'");
    target.tvInfromTitle = finder.castView(view, R.id.tv_infrom_title, "field 'tvInfromTitle'");
    view = finder.findRequiredView(source, R.id.tv_art_content, "field 'tvArtContent'");
    target.tvArtContent = finder.castView(view, R.id.tv_art_content, "field 'tvArtContent'");
    view = finder.findRequiredView(source, R.id.tv_art_time, "field 'tvArtTime'");
    target.tvArtTime = finder.castView(view, R.id.tv_art_time, "field 'tvArtTime'");
    view = finder.findRequiredView(source, R.id.ll_inform, "field 'llInform'");
    target.llInform = finder.castView(view, R.id.ll_inform, "field 'llInform'");
    view = finder.findRequiredView(source, R.id.ll_inform_pic, "field 'llInformPic'");
    target.llInformPic = finder.castView(view, R.id.ll_inform_pic, "field 'llInformPic'");
  }

  @Override public void unbind(T target) {
    target.tvInfromTitle = null;
    target.tvArtContent = null;
    target.tvArtTime = null;
    target.llInform = null;
    target.llInformPic = null;
  }
}
