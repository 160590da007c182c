// Stand-in for the MagicIndicator library's IPagerTitleView (not served by any registry); written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * No onEnter or onLeave here, unlike the library.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
