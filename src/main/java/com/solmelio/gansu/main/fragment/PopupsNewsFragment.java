/*
 * Shows one pop-up news item as a dialog built from the DataBean given to newInstance. Tapping its
 * title opens the content's detail screen, posts an AddIntegralEvent for that content and
 * dismisses; the close button only dismisses.
 */
package com.solmelio.gansu.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.dao.model.events.AddIntegralEvent;
import com.solmelio.gansu.dao.model.response.news.PopNewsBean;
import com.solmelio.gansu.main.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The pop-up news: its title opens the content (and earns the pop-up points), or the user closes
 * it.
 */
public class PopupsNewsFragment extends DialogFragment {

    private static final String POP_NEWS = "pop_news";

    /**
     * The bean is stored as a Serializable argument, so it comes back with the fragment's
     * arguments; onCreateView reads it under the same key.
     */
    public static PopupsNewsFragment newInstance(PopNewsBean.DataBean bean) {
        PopupsNewsFragment fragment = new PopupsNewsFragment();
        Bundle args = new Bundle();
        args.putSerializable(POP_NEWS, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PopNewsBean.DataBean bean = (PopNewsBean.DataBean) getArguments().getSerializable(POP_NEWS);
        View view = inflater.inflate(R.layout.dialog_pop_news, container, false);
        TextView title = view.findViewById(R.id.pop_title);
        title.setText(bean.getTitle());
        title.setOnClickListener(v -> {
            ListNavigationUtils.openDetail(bean.getContentId(), bean.getContentType(), 0, bean.getTitle());
            // The event carries the content id, the content type and the fixed value 14. It is
            // posted after the detail is opened and before the dialog closes.
            EventBus.getDefault().post(new AddIntegralEvent(bean.getContentId(), bean.getContentType(), 14));
            dismiss();
        });
        view.findViewById(R.id.pop_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
