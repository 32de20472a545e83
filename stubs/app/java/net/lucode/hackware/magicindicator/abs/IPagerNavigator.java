// Stands in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry
// here): what a MagicIndicator forwards its pager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}
