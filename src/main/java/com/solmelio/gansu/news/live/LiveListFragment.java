package com.solmelio.gansu.news.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.common.http.logic.ALogicService;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;

import java.util.List;
import java.util.function.Function;

/**
 * A tab of the live page: one list of rows, filled from its arguments or loaded from the back end.
 */
abstract class LiveListFragment<T> extends Fragment {

    /** A failed reload keeps the rows shown. */
    private static final BaseLogic.ErrorCallback KEEP_ROWS = new BaseLogic.ErrorCallback() {
        // Does nothing on purpose: an error neither clears the adapter nor shows anything, so the
        // rows of the last good load stay on screen.
        @Override
        public <L extends BaseLogic> void handleError(Class<L> logicClass, int code, String msg) {
        }
    };

    protected BaseRecyclerAdapter<T> adapter;

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Built here rather than in a field initialiser because subclasses call requireContext()
        // and requireArguments() in createAdapter(). Each new view gets a new adapter.
        adapter = createAdapter();
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Replaces the rows with what the logic answers; nothing while the tab is not on the page.
     */
    protected <R> void load(BaseLogic<R> logic, Function<R, List<T>> rows) {
        // adapter is null until onCreateView has run, so a load asked for before that is dropped,
        // not queued.
        if (adapter != null) {
            ALogicService.execute(requireContext(), logic, result -> adapter.setData(true, rows.apply(result)), KEEP_ROWS);
        }
    }
}
