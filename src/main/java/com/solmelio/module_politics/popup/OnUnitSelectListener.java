package com.solmelio.module_politics.popup;

import com.solmelio.gansu.dao.model.response.politics.UnitBean;

/**
 * Told when a unit of the popup is checked, or unchecked again.
 */
public interface OnUnitSelectListener {
    /**
     * position indexes the list the popup was built from. With isChecked false the unit was just
     * unchecked and no unit is chosen.
     */
    void onUnitSelect(int position, UnitBean unit, boolean isChecked);
}
