// Stands in for MagicIndicator's indicator contract (net.lucode.hackware.magicindicator, not
// served by any registry here); the app supplies none (getIndicator returns null).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
