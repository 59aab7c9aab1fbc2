// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served by any registry):
// only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** A navigator shown inside a MagicIndicator. */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Rebuilds the titles and indicator from the adapter. */
    void notifyDataSetChanged();
}
