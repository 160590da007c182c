/*
 * Binds the title, time and layout views of an InformationHolder by resource id, and releases
 * them. bind finds each required view in the source through the Finder and casts it into the
 * matching field. unbind sets all three fields back to null.
 */
package com.allalor.hfandroid.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.allalor.hfandroid.R;

public class InformationHolder$$ViewBinder<T extends InformationHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_art_time, "field 'tvArtTime'");
        target.tvArtTime = finder.castView(view, R.id.tv_art_time, "field 'tvArtTime'");
        view = finder.findRequiredView(source, R.id.ll_information, "field 'llInformation'");
        target.llInformation = finder.castView(view, R.id.ll_information, "field 'llInformation'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvArtTime = null;
        target.llInformation = null;
    }
}
