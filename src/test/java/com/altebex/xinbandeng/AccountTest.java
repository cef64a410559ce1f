/*
 * Drives the sign-up, login, password-change, contact and home screens through AppTest's helpers
 * against the local AppServer. It checks toasts, saved LocalStorage values, started intents and
 * shown text. Most tests act on a screen, then await a reply from the server's thread before
 * asserting. Checks the app makes before any request are asserted straight after click, because
 * click already idles the main looper.
 */
package com.altebex.xinbandeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import appserver.AppServer;

import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.utils.HttpView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    @Test
    public void startStoresServiceNumberAndPagesFromServer() throws Exception {
        launch(MainActivity.class);
        // Waits until the start-up reply has saved privacy_mobile. It then checks the fee page
        // URL, an all-digit service number, and that no update dialog appeared.
        await(() -> LocalStorage.get("privacy_mobile") != null);
        assertTrue(((String) LocalStorage.get("fee_mobile")).endsWith("/page/fee"));
        assertTrue(((String) LocalStorage.get("tel_mobile")).matches("\\d+"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homeUpdateQueuesDownloadOnceStorageIsAllowed() throws Exception {
        // A second server on a free port answers version 2, so the home screen is expected to
        // offer an update; pointAtServer resets baseUrl before the next test.
        AppServer newer = new AppServer(0, 2);
        HttpView.baseUrl = "http://127.0.0.1:" + newer.getPort() + "/api/";
        MainActivity main = launch(MainActivity.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Stopped once the dialog is up; the later download is only queued in the shadow
        // DownloadManager and never fetched.
        newer.stop();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，请更新", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking update is expected to ask for storage permission first; the grant is fed back
        // by hand, since Robolectric shows no permission prompt.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://127.0.0.1:" + newer.getPort() + "/download/app.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // Public folders lie under the external storage root, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The completion broadcast is expected to make the app start the installer for
        // msyqApp.apk.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = shadowOf(main).getNextStartedActivity();
        assertTrue("the installer starts last: " + last, String.valueOf(last.getData()).endsWith("/msyqApp.apk"));
    }

    @Test
    public void networkFailureShowsToast() throws Exception {
        // Port 1 refuses the connection, so HttpView sends 404 and the app is expected to show the
        // network toast.
        HttpView.baseUrl = "http://127.0.0.1:1/api/";
        launch(MainActivity.class);
        awaitToast("请求失败,网络异常");
    }

    @Test
    public void loginStoresTokenThatHomeUses() throws Exception {
        String mobile = signUp();
        // Dropping the token that signUp left makes the later home values depend on logIn saving a
        // new one.
        LocalStorage.removeItem("phone_token");
        logIn(mobile, "secret1");
        MainActivity main = launch(MainActivity.class);
        // Waits for the home screen to show the 2000 limit expected for a fresh user, then checks
        // the other texts built from the same reply.
        await(() -> "2000".equals(text(main, R.id.undrawn)));
        assertEquals("剩余可用额度（元）：2000", text(main, R.id.remaining_undrawn));
        assertEquals("你尚未完成认证", text(main, R.id.approve_renz));
    }

    @Test
    public void loginRefusesEmptyMalformedAndWrongFields() throws Exception {
        EnterActivity enter = launch(EnterActivity.class);
        // The first three clicks are refused before any request, so their toasts are checked
        // without waiting. The refusals are an empty number, then 12345678901, whose second digit
        // 2 falls outside 1[3-9], then an empty password.
        click(enter, R.id.enter_ok);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(enter, R.id.enter_mobile, "12345678901");
        click(enter, R.id.enter_ok);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(enter, R.id.enter_mobile, "13512345678");
        click(enter, R.id.enter_ok);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // 13512345678 was never registered, so only the server can refuse it, and no token may be
        // saved.
        type(enter, R.id.enter_password, "nothing");
        click(enter, R.id.enter_ok);
        awaitToast("手机号或密码错误");
        assertNull(token());
    }

    @Test
    public void registerRefusesMismatchedPasswordsAndWrongCode() throws Exception {
        final String mobile = "13611112222";
        // Built through a controller so the activity can be destroyed at the end and its timer
        // checked.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        type(register, R.id.edit_register_mobile, mobile);
        click(register, R.id.edit_register_validcode);
        await(() -> server.lastSms(mobile) != null);
        // Appending 9 to the real SMS code makes the code wrong while keeping it well formed.
        type(register, R.id.edit_register_valid, server.lastSms(mobile) + "9");
        type(register, R.id.edit_register_password, "secret1");
        type(register, R.id.edit_ok_password, "secret2");
        click(register, R.id.edit_register_ok);
        assertEquals("密码输入不正确", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_ok_password, "secret1");
        click(register, R.id.edit_register_ok);
        awaitToast("验证码错误");
        assertNull(token());
        controller.destroy();
        // Destroying the screen is expected to cancel the countdown timer that the code request
        // started.
        assertCancelled(register.timer);
    }

    @Test
    public void changePasswordChecksOldOneAndLoginTakesNewOne() throws Exception {
        String mobile = signUp();
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        // The field with id change_register_mobile takes the old password here. wrong must be
        // refused by the server before secret1 succeeds.
        type(change, R.id.change_register_mobile, "wrong");
        type(change, R.id.change_register_password, "secret2");
        type(change, R.id.change_ok_password, "secret2");
        click(change, R.id.change_register_ok);
        awaitToast("旧密码错误");
        type(change, R.id.change_register_mobile, "secret1");
        click(change, R.id.change_register_ok);
        await(change::isFinishing);
        logIn(mobile, "secret2");
    }

    @Test
    public void mainOpensContactUsWhichCallsAndTextsService() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_password);
        awaitStarted(main, ChangePasswordActivity.class);
        click(main, R.id.main_contact);
        awaitStarted(main, ContactUsActivity.class);
        // Saved before ContactUsActivity is launched, so its start reads these values.
        LocalStorage.set("tel_mobile", "4008001234");
        LocalStorage.set("secret_name_na", "张三");
        LocalStorage.set("secret_mobile_idd", "13912345678");
        ContactUsActivity contact = launch(ContactUsActivity.class);
        assertEquals("4008001234", text(contact, R.id.contact_us_tel));
        click(contact, R.id.contact_us_dh);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        click(contact, R.id.zaixian_kefu);
        Intent sms = shadowOf(contact).getNextStartedActivity();
        assertEquals("smsto:4008001234", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("张三，13912345678"));
    }

    @Test
    public void homeSendsLoggedOutUserToLoginAndUnverifiedOneToCentre() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Clicking huankuan before signing up is expected to open EnterActivity. After signUp,
        // jiekuanmiji is expected to open ApproveActivity for a user who is not yet verified.
        click(main, R.id.huankuan);
        awaitStarted(main, EnterActivity.class);
        signUp();
        MainActivity home = launch(MainActivity.class);
        await(() -> "2000".equals(text(home, R.id.undrawn)));
        click(home, R.id.jiekuanmiji);
        awaitStarted(home, ApproveActivity.class);
    }
}
