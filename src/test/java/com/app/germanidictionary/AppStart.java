package com.app.germanidictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric, its host here, and prints each screen that opens with its visible
 * texts. Not a test (the test run does not pick it up): README.md says how to run it.
 */
@RunWith(AppRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppStart.class, "start"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host's part: the Application from the manifest is up; launch its launcher activity and run the main looper. */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<>();
        started.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        List<Dialog> shown = new ArrayList<>();
        long settled = System.currentTimeMillis();
        while (System.currentTimeMillis() - settled < 3000) {
            for (Intent intent : started) {
                if (intent.getComponent() == null) {
                    System.out.println("== intent " + intent);
                } else {
                    Activity activity = Robolectric.buildActivity(
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                    print("screen " + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                }
                settled = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && !shown.contains(dialog)) {
                shown.add(dialog);
                print("dialog", dialog.getWindow().getDecorView());
                settled = System.currentTimeMillis();
            }
            // Open them in the order the app started them.
            started = TestSupport.startedIntents();
            if (started.isEmpty()) Thread.sleep(100);
        }
    }

    private static void print(String title, View root) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
