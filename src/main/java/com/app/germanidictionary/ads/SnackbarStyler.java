/*
 * Shows a long snackbar on the given view with a rounded background, the app's normal_text text
 * style and wider outer margins.
 */
package com.app.germanidictionary.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.translate.englishtogermandictionary.R;

public class SnackbarStyler {

    public static void showStyledSnackbar(Context context, View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                .setAction("Action", null);
        View snackView = snackbar.getView();
        snackView.setBackgroundResource(R.drawable.rounded_light_blue_old);

        TextView textView = snackView.findViewById(R.id.snackbar_text);
        textView.setTextAppearance(context, R.style.normal_text);

        // The cast works only when getLayoutParams returns FrameLayout.LayoutParams or a subclass;
        // any other type throws ClassCastException. setMargins takes pixels, so starting margins
        // of 0, 0, 0, 0 become 18, 0, 18, 18.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackView.getLayoutParams();
        params.setMargins(
                params.leftMargin + 18,
                params.topMargin,
                params.rightMargin + 18,
                params.bottomMargin + 18);
        snackView.setLayoutParams(params);

        snackbar.show();
    }
}
