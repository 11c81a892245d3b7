// Stand-in for the host app's preferences helper: the operator-card state is read from the
// host's SharedPreferences, 0 until something stores another value.
package com.calbedor.mainlib.business.db;

import android.content.Context;

import com.calbedor.mainlib.core.AHBaseApplication;

public class SpHelper {
    private static final String SP_NAME = "ah_main_sp";

    public static int getOperatorCardState() {
        Context context = AHBaseApplication.getContext();
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt("operator_card_state", 0);
    }
}
