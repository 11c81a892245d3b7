// Stand-in for the host app's pending permission request, continued or cancelled by a rationale.
package com.calbedor.business.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
