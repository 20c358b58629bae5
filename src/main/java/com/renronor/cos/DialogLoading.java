/*
 * Builds a title-less dialog in code whose only content is an indeterminate spinner.
 */
package com.renronor.cos;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog Biocos shows around the AdMob popup: a spinning ProgressBar, built in code.
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        super(context);
        // Window features must be requested before content is added, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
