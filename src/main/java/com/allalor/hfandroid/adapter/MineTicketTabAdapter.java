/*
 * Maps each pager position to the string at that index in the ticket_attr array resource; a
 * position past the array's end throws ArrayIndexOutOfBoundsException.
 */
package com.allalor.hfandroid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.util.UIUtils;

import java.util.List;

public class MineTicketTabAdapter extends BasePageAdapter {
    public MineTicketTabAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }

    @Override
    public CharSequence getCharSequence(int position) {
        return UIUtils.getStrArray(R.array.ticket_attr)[position];
    }
}
