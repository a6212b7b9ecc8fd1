/*
 * An activity whose only content is a fragment built through ARouter. The route comes from
 * fragmentPath(), which subclasses such as VoteDetailActivity override. The activity's extras
 * become the fragment's arguments.
 */
package com.solmelio.gansu.news.detail;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.news.R;

/**
 * Hosts a routed fragment, the extras its arguments; back goes to the fragment first.
 */
@Route(path = ListNavigationUtils.CONTAINER)
public class ContainerActivity extends BaseActivity {

    @Override
    protected String getStatusBarColor() {
        return "#FFFFFF";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initData() {
        // navigation(this) returns the routed object, which must be a Fragment for this cast to
        // succeed. All of the intent's extras are forwarded.
        replaceFragment(R.id.container, (Fragment) ARouter.getInstance().build(fragmentPath())
                .with(getIntent().getExtras()).navigation(this));
    }

    /**
     * The fragment's route: the extra "fragment_path".
     */
    protected String fragmentPath() {
        // This returns null when the extra is absent.
        return getIntent().getStringExtra("fragment_path");
    }
}
