package com.solmelio.gansu.core.base;

import android.view.View;

import butterknife.ButterKnife;

import com.solmelio.gansu.dao.presenter.ActivityPresenter;

/**
 * A lazy fragment with a presenter: binds its views, then lets the subclass set itself up in
 * {@link #initViews()}; the presenter stops with the fragment.
 */
public abstract class BasePresenterFragment<P extends ActivityPresenter> extends LazyFragment {

    protected P presenter;

    @Override
    protected void initView(View rootView) {
        // The guard keeps a single binding if initView runs again for this fragment.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        initViews();
    }

    protected abstract void initViews();

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound before the presenter stops; each step allows for a fragment that never
        // bound or never got a presenter.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.stop();
        }
    }
}
