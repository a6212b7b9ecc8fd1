package com.solmelio.gansu.main;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.common.base.BaseApplication;
import com.solmelio.gansu.common.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The app: starts the router with the route tables the build generates.
 */
public class MainApplication extends BaseApplication {

    /**
     * Route tables made by arouter-compiler (ARouter's own and the app's). ARouter finds them by
     * scanning dex files, which a JVM host has not, so they are registered here.
     */
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"};

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before ARouter.init, so the route groups are in place when the router starts.
        registerRoutes();
        ARouter.init(this);
    }

    private void registerRoutes() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        try {
            // Each root table fills the map with group names and their group classes.
            for (String root : ROUTE_ROOTS) {
                ((IRouteRoot) Class.forName(root).newInstance()).loadInto(groups);
            }
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                // Each group is instantiated and its routes added to the router.
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            }
        } catch (Exception e) {
            // One try covers both loops: a failure, such as a missing table class, is only logged
            // and stops all further groups, while ARouter still starts.
            Logger.logException(e);
        }
    }
}
