// Stand-in for the host app's completion callback of an asynchronous database operation.
package com.calbedor.commondb.async;

public interface AsyncOperationCallback {
    void onAsyncOperationCompleted(OperationResult result);
}
