/*
 * Runs a BaseLogic's blocking request on a shared worker pool and delivers either the result
 * callback or the error callback on the main thread. Each call first starts this service so that
 * the process stays alive while work is pending. Tasks stay in a static concurrent set from
 * submission until they complete, so onDestroy can cancel those still queued or running.
 */
package com.solmelio.gansu.common.http.logic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.utils.Logger;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Hosts the request logics: each runs on a worker thread while the service keeps the app
 * running, and its result or failure is posted back to the main thread. Stopping the service
 * cancels the logics still pending.
 */
public class ALogicService extends Service {

    /**
     * The pool is shared by all calls and service instances: at most four requests run at once,
     * and the rest queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Set<Future<?>> pending = ConcurrentHashMap.newKeySet();

    public static <R> void execute(Context context, BaseLogic<R> logic, BaseLogic.Callback<R> callback,
                                   BaseLogic.ErrorCallback errorCallback) {
        context.startService(new Intent(context, ALogicService.class));
        FutureTask<Void> task = new FutureTask<Void>(() -> {
            Runnable answer;
            try {
                R result = logic.request();
                // A failed result that is a CommonResponse reports its status and msg. Any other
                // failed result, including null, reports code -1 and a null message.
                if (logic.isSuccess(result)) {
                    answer = () -> callback.onResult(result);
                } else {
                    CommonResponse response = result instanceof CommonResponse ? (CommonResponse) result : null;
                    int code = response == null ? -1 : response.status;
                    String msg = response == null ? null : response.msg;
                    answer = () -> errorCallback.handleError(logic.getClass(), code, msg);
                }
            } catch (Exception e) {
                Logger.logException(e);
                // Thrown exceptions also reach the error callback, with code -1 and the
                // exception's message.
                answer = () -> errorCallback.handleError(logic.getClass(), -1, e.getMessage());
            }
            // Only the choice of callback is made on the worker; the callback itself runs on the
            // main looper.
            mainHandler.post(answer);
        }, null) {
            @Override
            protected void done() {
                // done runs on normal completion and on cancellation alike, so the set holds only
                // unfinished tasks.
                pending.remove(this);
            }
        };
        // The task is added before submission so that it is already in the set when done removes
        // it, even if it finishes at once.
        pending.add(task);
        executor.execute(task);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Future<?> future : pending) {
            future.cancel(true);
        }
        pending.clear();
    }
}
