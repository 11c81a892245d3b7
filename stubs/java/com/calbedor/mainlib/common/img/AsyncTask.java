// Stand-in for the host app's AsyncTask copy: doInBackground runs on an executor thread, and
// onPostExecute (or onCancelled once cancel() was called) gets the result on the main looper.
package com.calbedor.mainlib.common.img;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncTask<Params, Progress, Result> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private volatile boolean mCancelled;
    private Thread mWorker;

    public AsyncTask() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled(Result result) {
    }

    public final boolean isCancelled() {
        return mCancelled;
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                synchronized (AsyncTask.this) {
                    mWorker = Thread.currentThread();
                }
                try {
                    if (!mCancelled) {
                        result = doInBackground(params);
                    }
                } finally {
                    synchronized (AsyncTask.this) {
                        mWorker = null;
                        Thread.interrupted();
                    }
                    final Result done = result;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCancelled) {
                                onCancelled(done);
                            } else {
                                onPostExecute(done);
                            }
                        }
                    });
                }
            }
        });
        return this;
    }

    /**
     * Always returns true, even for a task already finished or cancelled, unlike
     * android.os.AsyncTask, which returns false then.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled = true;
        synchronized (this) {
            if (mayInterruptIfRunning && mWorker != null) {
                mWorker.interrupt();
            }
        }
        return true;
    }
}
