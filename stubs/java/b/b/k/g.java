// Stand-in for the AndroidX AppCompat alert dialog and its builder, built on the framework AlertDialog.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class g extends AlertDialog {
    public g(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a;

        public a_2(Context context) {
            a = new AlertController.b_2(context);
        }

        /** Builds (does not show) a dialog from the params in a. */
        public g a() {
            g dialog = new g(a.a);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.k, a.l);
            }
            // The AppCompat builder also makes a cancelable dialog cancel on an outside touch;
            // this stub only sets cancelable.
            dialog.setCancelable(a.m);
            return dialog;
        }
    }
}
