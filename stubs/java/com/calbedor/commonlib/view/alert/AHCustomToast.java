// Stand-in for the host app's custom toast; the type (the host's success/failure icon) is not drawn.
package com.calbedor.commonlib.view.alert;

import android.content.Context;
import android.widget.Toast;

public class AHCustomToast {

    public static void makeTextShow(Context context, int type, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
