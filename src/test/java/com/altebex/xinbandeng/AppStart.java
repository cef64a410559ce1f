package com.altebex.xinbandeng;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.utils.HttpView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): MainActivity launched under Robolectric, its host here, against the
 * stand-in server on a free port of this machine; prints what the home screen shows once the
 * server's replies are in. -Dserver.version sets the version that the server answers.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // This waits until the page addresses are stored.
        await(() -> LocalStorage.get("privacy_mobile") != null);
        System.out.println("== " + main.getTitle() + " (server " + HttpView.baseUrl + ")");
        print(main.getWindow().getDecorView());
        System.out.println("客服电话: " + LocalStorage.get("tel_mobile"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may already be dismissed, so only a showing one is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[dialog] " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
    }

    /**
     * Prints visible TextViews depth first. A hidden view's whole subtree is skipped, and Buttons
     * print their labels.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
