package com.meltezo.adsdkgroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the ad-SDK demo under Robolectric and prints what its screen shows
 * (README: mvn -q -o test -Dtest=AdSdkDemoMain).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AdSdkDemoMain {
    @Test
    public void run() throws InterruptedException {
        print(AdSdkDemoActivityTest.start().container, "");
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String what = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? " image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight()
                : "";
        System.out.println(indent + view.getClass().getSimpleName() + what);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
