// Stand-in for the host app's floating-ball statistics: events go to the host's analytics reporter.
package com.calbedor.ahai.floatingball.utils;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;

public class PVUtils {

    public static void floatingBallCancelEvent(String type) {
        UmsParams params = new UmsParams();
        params.put("type", type, 1);
        UmsAnalytics.postEventWithParams("floating_ball_cancel", params);
    }
}
