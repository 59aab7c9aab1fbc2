// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served by any registry):
// only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title of a CommonNavigator (implemented by views). */
public interface IPagerTitleView {

    /**
     * Unlike MagicIndicator, onLeave and onEnter here get no leftToRight flag.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The selection is moving away from this title; leavePercent goes from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The selection is moving onto this title; enterPercent goes from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent);
}
