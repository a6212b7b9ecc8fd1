package com.solmelio.gansu.main.guide;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.common.utils.AppContextProvider;
import com.solmelio.gansu.common.utils.SharedPrefUtils;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.callback.DefaultNavigationCallback;
import com.solmelio.gansu.main.R;

/**
 * The guide shown at the first launch of a version; entering marks the version as installed, so
 * the splash goes to its ad and the main page from then on.
 */
@Route(path = "/main/GuideActivity")
public class GuideActivity extends BaseActivity {

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        findViewById(R.id.guide_enter).setOnClickListener(v -> {
            // The key carries the version name, so each new version shows the guide again; the
            // splash reads this same key.
            SharedPrefUtils.putBoolean(context, "FIRST_INSTALL" + AppContextProvider.getVersionName(context), true);
            // Goes to the main page with a fade; this activity does not finish itself here.
            ARouter.getInstance().build("/main/main")
                    .withTransition(R.anim.fade_in, R.anim.fade_out)
                    .navigation(this, new DefaultNavigationCallback(this));
        });
    }
}
