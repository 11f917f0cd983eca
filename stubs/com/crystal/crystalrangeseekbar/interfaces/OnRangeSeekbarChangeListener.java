// Stand-in for CrystalRangeSeekbar's interfaces.OnRangeSeekbarChangeListener: not served by any registry; only the members this app calls.
package com.crystal.crystalrangeseekbar.interfaces;

/**
 * Hears the selected range of a {@link com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar}.
 */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
