/*
 * Gives the Robolectric tests one shared AppServer on a free local port. It adds helpers that
 * launch screens, click, type and poll the main looper until the server's replies arrive. Before
 * each test, baseUrl is pointed back at that server and its paid state is reset; after each test,
 * pending main-thread work runs. The flow helpers build on one another: signUp and logIn go
 * through the real screens, and verifiedUser signs up, then submits identity with three photos and
 * a bank card.
 */
package com.altebex.xinbandeng;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import appserver.AppServer;

import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.utils.HttpView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app's screens under Robolectric against the stand-in server on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Created by the first test and kept for every later test of any subclass. The server.version
     * system property sets the version it answers, 1 by default.
     */
    static AppServer server;
    /**
     * Counts sign-ups across all tests so each one gets a new number: the third call registers
     * 13900000003.
     */
    static int users;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = new AppServer(0, Integer.getInteger("server.version", 1));
        }
        // Reset before every test, because tests such as
        // homeUpdateQueuesDownloadOnceStorageIsAllowed point it elsewhere.
        HttpView.baseUrl = "http://127.0.0.1:" + server.getPort() + "/api/";
        server.setPaid(false);
        // FileProvider keeps the first test's external storage root; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void idle() {
        // Runs messages still queued on the main looper so they are handled before the next test
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> activity, String... extras) {
        Intent intent = new Intent();
        // extras are key, value pairs: launch(X, "authenticating_id", "实名认证") puts one extra, and
        // an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server's threads. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Runs up to 1000 rounds with a 10 ms sleep, roughly ten seconds, then makes one last
        // check that fails with the message timed out.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    static void awaitToast(final String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent awaitStarted(final Activity activity, final Class<?> next) throws Exception {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each poll sees the next started
        // screen; the array lets the lambda hand that intent out.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(started[0].toString(), started[0].getComponent().getClassName().equals(next.getName()));
        return started[0];
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted, so synchronous checks can follow
        // directly.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Registers a new number through RegisterActivity, reading the SMS code as a person would. */
    static String signUp() throws Exception {
        final String mobile = String.format("139%08d", ++users);
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.edit_register_mobile, mobile);
        click(register, R.id.edit_register_validcode);
        // Polls until the server holds a code for this number, then types that code.
        await(() -> server.lastSms(mobile) != null);
        type(register, R.id.edit_register_valid, server.lastSms(mobile));
        type(register, R.id.edit_register_password, "secret1");
        type(register, R.id.edit_ok_password, "secret1");
        click(register, R.id.edit_register_ok);
        // A finishing screen signals that registration went through.
        await(register::isFinishing);
        return mobile;
    }

    /** Logs in through EnterActivity. */
    static void logIn(String mobile, String password) throws Exception {
        EnterActivity enter = launch(EnterActivity.class);
        type(enter, R.id.enter_mobile, mobile);
        type(enter, R.id.enter_password, password);
        click(enter, R.id.enter_ok);
        await(enter::isFinishing);
    }

    /** Puts the three photo files on mounted external storage, as the camera leaves them. */
    static void photoFiles() throws Exception {
        // Mounted state is set first so the app sees external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "TCM");
        dir.mkdirs();
        for (String photo : new String[]{"one.jpg", "two.jpg", "three.jpg"}) {
            FileOutputStream out = new FileOutputStream(new File(dir, photo));
            // Each file holds a 2 by 2 bitmap; the bytes are PNG although the names end in .jpg.
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
    }

    /** Takes a slot's photo with camera permission, the camera and the crop screen each answering OK. */
    static void takePhoto(Activity manual, int slot) {
        shadowOf(manual.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(manual, slot);
        // Two results are sent: the first answers the camera intent, the second the crop intent
        // that follows it. data is null because the picture is expected at the file the app chose.
        for (int step = 0; step < 2; step++) {
            shadowOf(manual).receiveResult(shadowOf(manual).getNextStartedActivity(), Activity.RESULT_OK, null);
        }
    }

    /** Submits identity through ManualCertificationActivity, taking its three photos first. */
    static ManualCertificationActivity submitIdentity(String name, String idNumber) throws Exception {
        photoFiles();
        ManualCertificationActivity manual = launch(ManualCertificationActivity.class, "authenticating_id", "实名认证");
        for (int slot : new int[]{R.id.manual_zm, R.id.manual_fm, R.id.manual_sc}) {
            takePhoto(manual, slot);
        }
        type(manual, R.id.manual_name, name);
        type(manual, R.id.manual_hm, idNumber);
        click(manual, R.id.manual_sq);
        return manual;
    }

    static BankCardActivity submitBankCard(String card) throws Exception {
        BankCardActivity bank = launch(BankCardActivity.class, "authenticating_id", "银行卡认证");
        // 13912345678 is typed into bank_card_eid for every card.
        type(bank, R.id.bank_card_eid, "13912345678");
        type(bank, R.id.bank_card_yhk, card);
        click(bank, R.id.bank_card_liji);
        return bank;
    }

    /** A new user with identity and bank card verified. */
    static String verifiedUser() throws Exception {
        String mobile = signUp();
        // Each submission is expected to start AuthenticatingActivity.
        awaitStarted(submitIdentity("张三", "11010519491231002X"), AuthenticatingActivity.class);
        awaitStarted(submitBankCard("6222020200112233446"), AuthenticatingActivity.class);
        return mobile;
    }

    static void assertCancelled(Timer timer) {
        // A cancelled java.util.Timer refuses new tasks with IllegalStateException, which is what
        // this checks.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    static String token() {
        return (String) LocalStorage.get("phone_token");
    }
}
