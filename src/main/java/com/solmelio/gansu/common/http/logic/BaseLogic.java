package com.solmelio.gansu.common.http.logic;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * One request of a presenter: {@link #request()} runs off the main thread through the DAO
 * classes; its class is what a view's {@code handleError} is told when it fails.
 *
 * @param <R> the result handed to the view
 */
public abstract class BaseLogic<R> {

    protected final Context context;

    protected BaseLogic(Context context) {
        this.context = context;
    }

    /**
     * The blocking request; runs on a worker thread.
     */
    protected abstract R request() throws Exception;

    /**
     * A result counts as success when it is there and, for a back-end envelope, says so.
     */
    protected boolean isSuccess(R result) {
        // Null is always a failure. A plain result only has to be non-null; an envelope also needs
        // _success, which RequestBuilder sets from status 200.
        return result != null
                && (!(result instanceof CommonResponse) || ((CommonResponse) result)._success);
    }

    /**
     * Receives the result of a logic on the main thread.
     */
    public interface Callback<R> {
        void onResult(R result);
    }

    /**
     * Receives a logic's failure on the main thread.
     */
    public interface ErrorCallback {
        <T extends BaseLogic> void handleError(Class<T> logicClass, int code, String msg);
    }
}
