package com.solmelio.gansu.news.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmelio.gansu.dao.model.events.ChannelSelectEvent;
import com.solmelio.gansu.dao.model.response.ChannelBean;
import com.solmelio.gansu.news.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel editor. "My channels" shows the fixed channels, then the subscribed ones; "more
 * channels" the others. Tapping a more-channel subscribes it. In edit mode a tap on a subscribed
 * channel unsubscribes it (fixed ones stay); out of it a tap picks the channel
 * ({@link ChannelSelectEvent}) and closes the screen. The lists come as Serializable arguments.
 */
@Route(path = "/news/LabelSelectionFragment")
public class LabelSelectionFragment extends Fragment {

    private List<ChannelBean> fixed;
    private List<ChannelBean> selected;
    private List<ChannelBean> unselected;
    private boolean editing;
    private GridLayout mineGrid;
    private GridLayout moreGrid;
    private TextView editView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three lists are changed in place by taps, and getChannelList reads the result from
        // them.
        fixed = (List<ChannelBean>) getArguments().getSerializable("always_selected_labels");
        selected = (List<ChannelBean>) getArguments().getSerializable("selected_labels");
        unselected = (List<ChannelBean>) getArguments().getSerializable("unselected_labels");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_label_selection, container, false);
        mineGrid = view.findViewById(R.id.label_mine);
        moreGrid = view.findViewById(R.id.label_more);
        editView = view.findViewById(R.id.label_edit);
        editView.setOnClickListener(v -> setEditing(!editing));
        show();
        return view;
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        editView.setText(editing ? R.string.channel_done : R.string.channel_edit);
    }

    private void show() {
        // Both grids are rebuilt from scratch after each change.
        mineGrid.removeAllViews();
        moreGrid.removeAllViews();
        // A new list, so appending the subscribed channels leaves fixed unchanged.
        List<ChannelBean> mine = new ArrayList<>(fixed);
        mine.addAll(selected);
        for (ChannelBean channel : mine) {
            addLabel(mineGrid, channel);
        }
        for (ChannelBean channel : unselected) {
            addLabel(moreGrid, channel);
        }
    }

    private void addLabel(GridLayout grid, ChannelBean channel) {
        TextView label = new TextView(getContext());
        label.setText(channel.getAlias());
        label.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dp.
        label.setPadding(24, 16, 24, 16);
        label.setOnClickListener(v -> onLabelClick(channel));
        grid.addView(label);
    }

    private void onLabelClick(ChannelBean channel) {
        // Checked first, so a more-channel tap subscribes in either mode; it is added to the end
        // of my channels. Lookup uses ChannelBean.equals.
        if (unselected.remove(channel)) {
            selected.add(channel);
        } else if (!editing) {
            EventBus.getDefault().post(new ChannelSelectEvent(channel));
            requireActivity().finish();
            return;
        } else if (selected.remove(channel)) {
            unselected.add(0, channel);
        }
        show();
    }

    /**
     * Leaves edit mode; true if it was on (the back key is used).
     */
    public boolean onBackPressed() {
        // When this returns true, the back key only leaves edit mode and does not close the
        // screen.
        if (editing) {
            setEditing(false);
            return true;
        }
        return false;
    }

    /**
     * Every channel in the order shown, isDefaultSub 1 for the fixed and subscribed ones, else 0.
     */
    public List<ChannelBean> getChannelList() {
        // The order is fixed, then subscribed, then more channels, the same order the grids show.
        List<ChannelBean> channels = new ArrayList<>(fixed);
        channels.addAll(selected);
        channels.addAll(unselected);
        for (ChannelBean channel : channels) {
            // This changes the beans themselves. A channel equal to one in unselected gets 0 even
            // if it also appears among fixed or selected.
            channel.setIsDefaultSub(unselected.contains(channel) ? 0 : 1);
        }
        return channels;
    }
}
