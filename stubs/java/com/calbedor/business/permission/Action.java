// Stand-in for the host app's permission result callback.
package com.calbedor.business.permission;

public interface Action<T> {
    void onAction(T data);
}
