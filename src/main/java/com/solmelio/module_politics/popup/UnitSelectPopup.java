/*
 * Offers units by name in a single-choice ListView inside a full-width popup. checkedPosition
 * lives as long as the popup object, so reopening the same popup remembers the last choice for the
 * toggle.
 */
package com.solmelio.module_politics.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solmelio.gansu.dao.model.response.politics.UnitBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The accepting units as a single-choice list: tapping a unit checks it, tapping the checked one
 * again unchecks it; either way the listener is told and the popup closes.
 */
public class UnitSelectPopup extends BasePopupWindow {

    private int checkedPosition = -1;

    public UnitSelectPopup(Context context, List<UnitBean> units, OnUnitSelectListener listener) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Names are added in the order of units, so a list position indexes units directly.
        List<String> names = new ArrayList<>();
        for (UnitBean unit : units) {
            names.add(unit.getName());
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Example: tapping 2 with nothing checked gives true and stores 2. Tapping 2 again
            // gives false and stores -1. Tapping 0 while 2 is checked gives true and stores 0.
            boolean isChecked = position != checkedPosition;
            checkedPosition = isChecked ? position : -1;
            listView.setItemChecked(position, isChecked);
            listener.onUnitSelect(position, units.get(position), isChecked);
            dismiss();
        });
        setContentView(listView);
    }
}
