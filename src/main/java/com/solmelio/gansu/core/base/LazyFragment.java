/*
 * Fragment base that turns the pager visibility hint, show and hide, and pause and resume into one
 * visible or invisible signal, plus a first-visible callback for loading data. Every source
 * funnels into dispatchVisibility, which ignores a repeated state. It also ignores becoming
 * visible while a LazyFragment parent is not visible, and passes each change on to shown
 * LazyFragment children. The inflated root view is kept across view recreation. onDestroyView
 * resets the first-visible flag, so a recreated view gets onFragmentFirstVisible again.
 */
package com.solmelio.gansu.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.solmelio.gansu.common.base.BackPressedHandler;

import java.util.List;

public abstract class LazyFragment extends Fragment implements BackPressedHandler {
    public final String TAG = getClass().getName();
    protected Activity activity;

    /**
     * Kept between onCreateView calls, so a recreated view reuses the same layout instance and
     * initView runs on it again.
     */
    protected View rootView = null;


    // 是否第一次可见
    private boolean isFirstVisible = true;
    // Fragment View是否初始化
    private boolean isViewCreated = false;
    // 当前Fragment对用户可见
    private boolean isVisibleToUser = false;


    protected Unbinder unbinder;


    protected int pageNum = 1;
    protected int pageSize = 10;

    /**
     * 获取布局 id
     */
    protected abstract int getLayoutId();

    /**
     * Called on every onCreateView, including when rootView is reused.
     */
    protected abstract void initView(View rootView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        initView(rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isFirstVisible = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here on, hint changes are acted on; before this, setUserVisibleHint only passes the
        // hint to the superclass.
        isViewCreated = true;

        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibility(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }


    /**
     * 实现了 fragment hide/show 方法则适用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchVisibility(false);
        } else {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page currently counted visible reports invisible on pause.
        if (isVisibleToUser && getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirstVisible excludes the very first resume, which onActivityCreated handles.
        if (!isFirstVisible && !isHidden() && !isVisibleToUser && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    /**
     * 实现了 @ViewPager 的 fragment 则适用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) return;

        if (isVisibleToUser && !this.isVisibleToUser) {
            dispatchVisibility(true);
        } else if (!isVisibleToUser && this.isVisibleToUser) {
            dispatchVisibility(false);
        }
    }

    /**
     * Showing calls onFragmentFirstVisible only the first time, then onFragmentResume, then the
     * children. Hiding reaches the children first and then onFragmentPause, so children pause
     * before their parent.
     */
    private void dispatchVisibility(boolean visible) {

      // A child cannot become visible inside an invisible LazyFragment parent; the parent's own
      // dispatch reaches it later.
      if (visible && isParentHidden()) return;
      if (this.isVisibleToUser == visible){
          return;
      }

        this.isVisibleToUser = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibility(true);

        } else {
            dispatchChildVisibility(false);
            onFragmentPause();
        }
    }

    private boolean isCurrentlyVisible() {
        return this.isVisibleToUser;
    }

    /**
     * Only a LazyFragment parent is checked; other parents count as shown.
     */
    private boolean isParentHidden() {
        Fragment parentFragment = getParentFragment();
        return parentFragment != null && getParentFragment() instanceof LazyFragment
                && !((LazyFragment) getParentFragment()).isCurrentlyVisible();
    }

    /**
     * Fragment第一次显示，处理加载数据
     */
    public void onFragmentFirstVisible() {
    }


    /**
     * Fragment显示时调用
     */
    public void onFragmentResume() {
    }


    /**
     * Fragment暂停调用
     */
    public void onFragmentPause() {

    }

    /**
     * A child counts as shown when it is not hidden and its visibility hint is true.
     */
    private boolean isFragmentShown(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    /**
     * Only children currently shown are told; hidden ones keep their state.
     */
    private void dispatchChildVisibility(boolean visible) {
        List<Fragment> childFragmentList = getChildFragmentManager().getFragments();
        if (!childFragmentList.isEmpty()) {
            for (Fragment childFragment : childFragmentList) {
                if (childFragment instanceof LazyFragment && isFragmentShown(childFragment)) {
                    ((LazyFragment) childFragment).dispatchVisibility(visible);
                }
            }
        }
    }



}
