package com.solmelio.gansu.dao.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solmelio.gansu.common.http.logic.ALogicService;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.progress.ProgressInterceptor.ProgressResponseBody.ProgressListener;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * Base of the screens' presenters, made by BaseActivity with (Context, view): it hands itself to
 * the view and runs logics whose results reach the view on the main thread, unless {@link #stop()}
 * came after the logic started.
 */
public abstract class ActivityPresenter {

    protected final Context context;
    private final BaseView view;
    private volatile int generation;

    @SuppressWarnings("unchecked")
    protected ActivityPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
        // The view gets the presenter before the subclass constructor runs, so the subclass's
        // fields, such as its view, are still null during setPresenter.
        view.setPresenter(this);
    }

    /**
     * Runs the logic off the main thread; its result goes to {@code callback}, a failure to the
     * view's {@code handleError}.
     */
    protected <R> void execute(BaseLogic<R> logic, BaseLogic.Callback<R> callback) {
        // Snapshot of the generation. stop() bumps it, so a result started at 0 and arriving at 1
        // is dropped. The logic itself still runs.
        int started = generation;
        ALogicService.execute(context, logic, result -> {
            if (started == generation) {
                callback.onResult(result);
            }
        }, new BaseLogic.ErrorCallback() {
            @Override
            public <T extends BaseLogic> void handleError(Class<T> logicClass, int code, String msg) {
                if (started == generation) {
                    view.handleError(logicClass, code, msg);
                }
            }
        });
    }

    /**
     * Runs the logic for what it does alone: its result is dropped, a failure still goes to the
     * view's {@code handleError}.
     */
    protected void execute(BaseLogic<?> logic) {
        execute(logic, result -> {
        });
    }

    /**
     * A listener that hands each progress on to {@code listener} on the main thread.
     */
    protected ProgressListener onMainThread(ProgressListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // These posts are not checked against stop(); they keep reaching the listener in the order
        // posted.
        return (current, total, done) -> mainHandler.post(() -> listener.onProgress(current, total, done));
    }

    /**
     * Drops the results of the logics running now, as when their screen is gone.
     */
    public void stop() {
        // Logics started after this deliver their results again.
        generation++;
    }
}
