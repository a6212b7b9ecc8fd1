/*
 * Base fragment that defers a subclass's lazyInit until its view exists and the page is visible to
 * the user. It also tracks the host activity between attach and detach and offers a helper to show
 * or hide the soft keyboard. Visibility comes from the user-visible hint, so the lazy path works
 * with pagers that set that hint. onViewCreated marks the view, and onActivityCreated either runs
 * lazyInit at once or marks it pending. setUserVisibleHint runs the pending call when the page
 * turns visible.
 */
package com.solmelio.gansu.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solmelio.gansu.common.base.BackPressedHandler;

public abstract class BaseFragment extends Fragment implements BackPressedHandler {


    public final String TAG = getClass().getName();

    /**
     * Set true in onViewCreated; nothing in this class resets it.
     */
    protected boolean viewCreated;
    /** The view was created while the page was not visible, so lazyInit still waits. */
    private boolean lazyInitPending;
    protected Activity activity;


    /**
     * Paging state for subclasses that load lists page by page, starting at page 1 with 10 items
     * per page.
     */
    protected int pageNum = 1;
    protected int pageSize = 10;

    /**
     * With no focused view there is nothing to target, so showing falls back to toggling the input
     * method with SHOW_FORCED, and hiding does nothing. It reads getActivity() without a check, so
     * call it only while attached.
     */
    protected void setKeyboardVisible(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            if (getActivity().getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        0);
            } else {
                imm.showSoftInput(getActivity().getCurrentFocus(),
                        0);
            }
        } else {
            if (getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so viewCreated is normally true here. A page that is not yet
        // visible records a pending lazyInit instead of running it.
        lazyInitPending = viewCreated && !getUserVisibleHint();
        if (viewCreated && getUserVisibleHint()) {
            lazyInit();
        }
    }

    /**
     * A page created off-screen in a ViewPager gets its lazyInit once it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() skips a hint that arrives while there is no view. Clearing the flag first
        // keeps a repeated true hint from running lazyInit twice.
        if (isVisibleToUser && lazyInitPending && getView() != null) {
            lazyInitPending = false;
            lazyInit();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException.
        this.activity = (Activity) context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so subclasses must null-check activity in callbacks that can arrive
        // later.
        this.activity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    /**
     * 视图已创建且对用户可见时，在 onActivityCreated 中调用；不可见时，在变为可见的 setUserVisibleHint 中调用
     */
    protected void lazyInit() {
    }
}
