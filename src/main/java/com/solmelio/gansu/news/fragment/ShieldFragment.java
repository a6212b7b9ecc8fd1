/*
 * A dialog that lets the user shield one news item and check or uncheck labels. On view creation
 * it asks ShieldPresenter for a label list, and the answer comes back through
 * handleLabelListResult or handleError. Each result is copied into labels, which the two-column
 * grid shows and which item taps toggle in place. The confirm button is enabled only while the
 * shield toggle or at least one label is on. Confirming first reports the shielded item when the
 * toggle is on, then reports the checked labels as one comma-joined string, then dismisses.
 */
package com.solmelio.gansu.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solmelio.gansu.common.utils.ProcessUtils;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;
import com.solmelio.gansu.core.utils.BehaviorReportUtils;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.response.main.LabelBean;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.uar.GetLabelListResponse;
import com.solmelio.gansu.dao.presenter.uar.ShieldPresenter;
import com.solmelio.gansu.dao.wrapper.uar.ShieldWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;
import com.solmelio.gansu.news.adapter.ShieldLabelAdapter;
import com.solmelio.module_statistic.bean.param.GetLabelListParams;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/ShieldFragment")
public class ShieldFragment extends DialogFragment implements ShieldWrapper.View,BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Argument key under which the caller puts the Parcelable NewsItemBean; onCreate reads it.
     */
    private final static String newsItemKey = "newsitembean";
    @BindView(R2.id.rec_lable)
    LRecyclerView recyclerView;
    @BindView(R2.id.tv_shield)
    TextView tvShield;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Created once in initRecyclerView and kept if the view is rebuilt. handleLabelListResult
     * hands it the refilled labels.
     */
    ShieldLabelAdapter adapter;
    Unbinder unbinder;

    /**
     * Page number sent with each label request, starting at 1. handleLabelListResult raises it
     * after every callback, even one with a null result, so the first request asks for page 1 and
     * a refresh then asks for page 2.
     */
    private int pageIndex = 1;

    /**
     * Working list behind the grid. It is cleared and refilled on each result and toggled in place
     * by itemClick. The confirm button reads it to decide enabling and to build the reported
     * labels.
     */
    private List<LabelBean> labels = new ArrayList<>();
    private ShieldPresenter presenter;
    private NewsItemBean newsItem;

    /**
     * Optional, set by the host through setShieldListener. Confirm skips the callback when it is
     * null.
     */
    private ShieldListener shieldListener;

    /**
     * Called on confirm only when the shield toggle is selected, with the item read from the
     * arguments, which is null if none was passed.
     */
    public interface ShieldListener {
        void onShieldConfirmed(NewsItemBean newsItem);
    }

    private void initData() {
        requestLabelList();
    }

    private void initRecyclerView() {
        ARouter.getInstance().inject(this);
        // The shield toggle starts unselected each time the view is built.
        tvShield.setSelected(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        if (adapter == null) {
            adapter = new ShieldLabelAdapter(getContext());
        }
        adapter.setOnItemClickListener(this);
        // LRecyclerView is given the label adapter wrapped in an LRecyclerViewAdapter.
        recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
    }

    private void requestLabelList() {
        // The presenter is created on first use, so the first show and every refresh share one
        // instance unless setPresenter supplied one.
        if (null == presenter) {
            presenter = new ShieldPresenter(getContext(), this);
        }
        GetLabelListParams params = new GetLabelListParams();
        params.setAppKey("YOUR_APP_KEY");
        params.setAppId(AppConfigManager.getInstance().getAppId());
        params.setProcessName(ProcessUtils.getProcessName(getContext()));
        params.setType(4);
        // Sends the current pageIndex, which is 1 at first and one higher after each result.
        params.setPageIndex(pageIndex);
        params.setUserId(UserManager.getInstance().getUserId());
        presenter.requestLableList(params);
    }

    private void updateConfirmButton() {
        // Starts from the toggle state, and any checked label turns it on. For example, toggle off
        // with labels unchecked and checked gives enabled, while toggle off with no labels gives
        // disabled. The text is white when enabled and color_33 otherwise.
        boolean enabled = tvShield.isSelected() ? true : false;
        for (LabelBean bean : labels) {
            if (bean.isChecked()) {
                enabled = true;
            }
        }
        tvConfirm.setEnabled(enabled);
        tvConfirm.setTextColor(enabled ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_33));
    }

    public void setShieldListener(ShieldListener shieldListener) {
        this.shieldListener = shieldListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            // newsItem stays null when there are no arguments.
            newsItem = getArguments().getParcelable(newsItemKey);
        }
        ARouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shield, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R2.id.iv_close, R2.id.tv_shield, R2.id.tv_refresh, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            dismiss();
        } else if (viewId == R.id.tv_shield) {
            // Flips the selection, matches the text color to it, then re-evaluates the confirm
            // button.
            tvShield.setSelected(!tvShield.isSelected() ? true : false);
            tvShield.setTextColor(tvShield.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_33));
            updateConfirmButton();
        } else if (viewId == R.id.tv_refresh) {
            // Requests again with the already raised pageIndex, so a refresh asks for the next
            // page.
            requestLabelList();
        } else if (viewId == R.id.tv_confirm) {
            // The item is shielded only when the toggle is on. The label report below runs either
            // way.
            if (tvShield.isSelected()) {
                if (null != shieldListener) {
                    shieldListener.onShieldConfirmed(newsItem);
                }
                BehaviorReportUtils.shieldNews(newsItem.getId());
            }

            // Joins checked labels with commas and skips null entries. For example, with A, B and
            // C checked as A and C, it builds "A,C". With nothing checked, no report is sent.
            StringBuilder stringBuilder = new StringBuilder();
            for (LabelBean bean : labels) {
                if (null == bean || !bean.isChecked()) continue;
                // A comma goes before every label except the first.
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(bean.getLabel());
            }
            if (!TextUtils.isEmpty(stringBuilder)){
                BehaviorReportUtils.reportLabels(true,3,stringBuilder.toString());
            }
            dismiss();
        }
    }

    @Override
    public void setPresenter(ShieldWrapper.Presenter presenter) {
        // The cast means only a ShieldPresenter may be passed here.
        this.presenter = (ShieldPresenter) presenter;
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clazz, int reqCode, String msg) {
        // A failed request only shows the message, and the list keeps whatever it showed before.
        ToastUtils.show(msg);
    }

    @Override
    public void handleLabelListResult(GetLabelListResponse result) {
        // A null result leaves the list and button untouched, but pageIndex still advances below.
        if (null != result) {
            labels.clear();
            if (null != result.getList() && !result.getList().isEmpty()) {
                for (LabelBean bean : result.getList()) {
                    // Each entry is copied into a new bean with only the label text and a checked
                    // flag. The flag starts on when isSub is 1, and any other value leaves it off.
                    LabelBean label = new LabelBean();
                    label.setLabel(bean.getLabel());
                    label.setChecked(bean.getIsSub() == 1);
                    labels.add(label);
                }
            }
            // An empty or missing list clears the grid. Confirm is re-evaluated because
            // pre-checked labels can enable it.
            adapter.setData(true, labels);
            updateConfirmButton();
        }
        pageIndex++;
    }

    @Override
    public void itemClick(int position, Object item) {
        // The cast requires the adapter to pass a LabelBean. Toggling it changes the object that
        // confirm later reads from labels.
        LabelBean bean = (LabelBean) item;
        bean.setChecked(!(bean.isChecked()));
        adapter.notifyItemChanged(position);
        updateConfirmButton();
    }
}
