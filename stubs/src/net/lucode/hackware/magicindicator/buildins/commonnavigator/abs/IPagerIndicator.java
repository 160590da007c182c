// Stand-in for the MagicIndicator library's IPagerIndicator (not served by any registry); written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The library's indicator gets pager events and PositionData instead.
 */
public interface IPagerIndicator {

    /** The pager shows page position plus positionOffset (0..1) of the next; titles are the navigator's title views. */
    void onPositionChanged(List<View> titles, int position, float positionOffset);
}
