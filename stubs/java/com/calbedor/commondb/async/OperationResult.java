// Stand-in for the host app's result of an asynchronous database operation.
package com.calbedor.commondb.async;

public class OperationResult {
    private final boolean mCompleted;

    public OperationResult(boolean completed) {
        mCompleted = completed;
    }

    /**
     * True when the operation finished without an error.
     */
    public boolean isCompleted() {
        return mCompleted;
    }
}
