/*
 * Shows each code of the given list as a centred text chip and keeps one selected position, which
 * starts at -1 for none. A tap stores the tapped position and rebinds every chip so the old and
 * new selections repaint. It then tells the listener, which can read getSelectedCode or
 * getSelectedPosition.
 */
package com.solmelio.module_politics.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.dao.model.response.politics.CodeListBean;
import com.solmelio.module_politics.R;

import java.util.List;

/**
 * The complaint types as single-choice chips over the shared list; tapping one selects it.
 */
public class ComplainTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as given, not copied, so positions refer to the caller's list. Changing that list
     * without a notify call leaves selectedPosition pointing at whatever entry is now there.
     */
    private final List<CodeListBean> codeList;
    private OnComplainTypeChangeListener listener;
    private int selectedPosition = -1;

    public ComplainTypeAdapter(List<CodeListBean> codeList) {
        this.codeList = codeList;
    }

    public void setOnComplainTypeChangeListener(OnComplainTypeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The selected type's code, or null when none is selected.
     */
    public String getSelectedCode() {
        return selectedPosition < 0 ? null : codeList.get(selectedPosition).getCode();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return codeList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView chip = new TextView(parent.getContext());
        chip.setGravity(Gravity.CENTER);
        // Padding is in pixels, 24 above and 24 below.
        chip.setPadding(0, 24, 0, 24);
        return new RecyclerView.ViewHolder(chip) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView chip = (TextView) holder.itemView;
        chip.setText(codeList.get(position).getName());
        chip.setSelected(position == selectedPosition);
        chip.setTextColor(chip.getResources().getColor(position == selectedPosition ? R.color.theme_red : R.color.color_99));
        chip.setOnClickListener(v -> {
            // Reads the holder's current position rather than the bound one, because the listener
            // is set at bind time and the row may have moved since.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) {
                listener.onComplainTypeChange();
            }
        });
    }

    public interface OnComplainTypeChangeListener {
        void onComplainTypeChange();
    }
}
