/*
 * Robolectric tests of the verification screens. They cover the verification centre's status
 * labels and where each item leads, the identity and bank-card forms' field checks, how failed
 * checks are shown, a login token that a newer one has replaced, the pending screen's countdown,
 * and the camera permission path. Tests build state through AppTest helpers (signUp, verifiedUser,
 * submitIdentity, submitBankCard), then read it back on several screens. Each test therefore
 * relies on the server keeping per-user state between requests.
 */
package com.altebex.xinbandeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.altebex.xinbandeng.entity.LocalStorage;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

public class VerifyTest extends AppTest {

    @Test
    public void newUserCentreShowsFiveUnverifiedAndRoutesByStatus() throws Exception {
        signUp();
        ApproveActivity centre = launch(ApproveActivity.class);
        // The test waits on one label, then reads the other four at once, which assumes they are
        // all filled together.
        await(() -> "未认证".equals(text(centre, R.id.app_tb)));
        for (int id : new int[]{R.id.app_sm, R.id.app_yhk, R.id.app_yys, R.id.app_zfb}) {
            assertEquals("未认证", text(centre, id));
        }
        click(centre, R.id.approve_sm);
        // Unverified identity and bank card open their input forms, passing the screen title as
        // the extra. The operator item opens the pending screen with id 3.
        assertEquals("实名认证", awaitStarted(centre, ManualCertificationActivity.class).getStringExtra("authenticating_id"));
        click(centre, R.id.approve_yhk);
        assertEquals("银行卡认证", awaitStarted(centre, BankCardActivity.class).getStringExtra("authenticating_id"));
        click(centre, R.id.approve_yys);
        assertEquals("3", awaitStarted(centre, AuthenticatingActivity.class).getStringExtra("authenticating_id"));
        ApproveActivity again = launch(ApproveActivity.class);
        // A new centre fetches statuses again, and the operator item now shows as in review after
        // its apply.
        await(() -> "认证中".equals(text(again, R.id.app_yys)));
        click(again, R.id.approve_yys);
        // This start is read without awaiting, so an item already in review must open the pending
        // screen as soon as it is clicked.
        assertEquals("3", shadowOf(again).getNextStartedActivity().getStringExtra("authenticating_id"));
        click(again, R.id.approve_tb);
        assertEquals("6", awaitStarted(again, AuthenticatingActivity.class).getStringExtra("authenticating_id"));
    }

    @Test
    public void verifiedIdentityAndCardShowEverywhere() throws Exception {
        verifiedUser();
        ApproveActivity centre = launch(ApproveActivity.class);
        await(() -> "已认证".equals(text(centre, R.id.app_yhk)));
        assertEquals("已认证", text(centre, R.id.app_sm));
        click(centre, R.id.approve_sm);
        // Once verified, identity and bank card open the result screens instead of the input
        // forms.
        awaitStarted(centre, AutonymActivity.class);
        click(centre, R.id.approve_yhk);
        awaitStarted(centre, BankCardOkActivity.class);
        AutonymActivity autonym = launch(AutonymActivity.class, "authenticating_id", "实名认证");
        await(() -> "已认证".equals(text(autonym, R.id.autonym_zt)));
        assertEquals("张三", text(autonym, R.id.autonym_mz));
        BankCardOkActivity card = launch(BankCardOkActivity.class, "authenticating_id", "银行卡认证");
        // The card is shown masked, so only its last four digits are compared.
        await(() -> text(card, R.id.bank_card_ok_enter).endsWith("3446"));
        // The rebind button stays hidden while the card is verified.
        assertFalse(shown(card, R.id.bank_card_ok_liji));
        MainActivity main = launch(MainActivity.class);
        await(() -> "完成认证".equals(text(main, R.id.approve_renz)));
        assertFalse(shown(main, R.id.approve_o));
    }

    @Test
    public void badIdNumberFailsWithItsReason() throws Exception {
        signUp();
        // This number differs only in its last character from the one used as valid in the other
        // tests. The form still moves on to the pending screen, and the failure appears only on
        // later screens.
        awaitStarted(submitIdentity("李四", "110105194912310021"), AuthenticatingActivity.class);
        ApproveActivity centre = launch(ApproveActivity.class);
        await(() -> "认证失败".equals(text(centre, R.id.app_sm)));
        AutonymActivity autonym = launch(AutonymActivity.class, "authenticating_id", "实名认证");
        await(() -> "认证失败".equals(text(autonym, R.id.autonym_zt)));
        // The failure reason is shown only for a failed check.
        assertTrue(shown(autonym, R.id.autonym_fail));
        assertEquals("身份证号码校验失败", text(autonym, R.id.autonym_fail));
        MainActivity home = launch(MainActivity.class);
        await(() -> "认证未通过".equals(text(home, R.id.approve_renz)));
    }

    @Test
    public void badBankCardMayBeBoundAgainOnceThenNever() throws Exception {
        signUp();
        awaitStarted(submitIdentity("张三", "11010519491231002X"), AuthenticatingActivity.class);
        BankCardActivity bank = submitBankCard("6222020200112233445");
        awaitStarted(bank, AuthenticatingActivity.class);
        BankCardOkActivity card = launch(BankCardOkActivity.class, "authenticating_id", "银行卡认证");
        // The rebind button appears only after a failed card check.
        await(() -> shown(card, R.id.bank_card_ok_liji));
        assertEquals("银行卡号校验失败", text(card, R.id.bank_card_fail));
        click(card, R.id.bank_card_ok_liji);
        assertEquals("银行卡认证", awaitStarted(card, BankCardActivity.class).getStringExtra("authenticating_id"));
        awaitStarted(submitBankCard("6222020200112233447"), AuthenticatingActivity.class);
        ApproveActivity centre = launch(ApproveActivity.class);
        // A second failed card makes the failure final in AppServer, so the centre shows it as
        // rejected rather than offering another try.
        await(() -> "审核不通过".equals(text(centre, R.id.app_yhk)));
    }

    @Test
    public void bankCardFormChecksMobileAndCardNumber() throws Exception {
        signUp();
        BankCardActivity bank = launch(BankCardActivity.class, "authenticating_id", "银行卡认证");
        // The form checks fields in this order: mobile present, mobile format, then card number.
        click(bank, R.id.bank_card_liji);
        awaitToast("请输入预留手机号");
        type(bank, R.id.bank_card_eid, "1391234");
        click(bank, R.id.bank_card_liji);
        awaitToast("手机号码格式不正确");
        type(bank, R.id.bank_card_eid, "13912345678");
        click(bank, R.id.bank_card_liji);
        awaitToast("请输入借记卡卡号");
    }

    @Test
    public void identityFormChecksNameNumberAndPhotos() throws Exception {
        signUp();
        photoFiles();
        ManualCertificationActivity manual = launch(ManualCertificationActivity.class, "authenticating_id", "实名认证");
        click(manual, R.id.manual_sq);
        awaitToast("请输入名字");
        type(manual, R.id.manual_name, "张三");
        click(manual, R.id.manual_sq);
        awaitToast("请输入身份证号");
        type(manual, R.id.manual_hm, "11010519491231002X");
        click(manual, R.id.manual_sq);
        awaitToast("请上传身份证正面照片");
        // Only the front photo is taken, so the next check to fail is the back photo.
        takePhoto(manual, R.id.manual_zm);
        click(manual, R.id.manual_sq);
        awaitToast("请上传身份证反面照片");
    }

    @Test
    public void expiredLoginIsDroppedAndSentToLogin() throws Exception {
        String mobile = signUp();
        String first = token();
        // Logging in again issues a new token. Storing the first one again makes the next request
        // use a token the server still knows but has replaced, and AppServer answers it as
        // expired.
        logIn(mobile, "secret1");
        LocalStorage.set("phone_token", first);
        awaitStarted(submitIdentity("张三", "11010519491231002X"), EnterActivity.class);
        // Besides sending the user to login, the app must clear its stored token.
        assertNull(token());
    }

    @Test
    public void pendingScreenClosesVerificationScreensWhenDone() throws Exception {
        // The bank form is opened first so the pending screen has a verification screen to close
        // when its countdown ends.
        BankCardActivity bank = launch(BankCardActivity.class, "authenticating_id", "银行卡认证");
        ActivityController<AuthenticatingActivity> controller = Robolectric.buildActivity(AuthenticatingActivity.class,
                new Intent().putExtra("authenticating_id", "2")).setup();
        AuthenticatingActivity pending = controller.get();
        assertEquals("银行卡认证正在审核中，请稍等……", text(pending, R.id.authenticating_tv));
        await(() -> text(pending, R.id.authenticating_sy).startsWith("跳转倒计时"));
        assertFalse(bank.isFinishing());
        // Advancing the main looper by three seconds lets the countdown run out, which closes both
        // screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(bank.isFinishing());
        assertTrue(pending.isFinishing());
        controller.destroy();
        // Destroying the activity must cancel its timer so no tick runs on a destroyed screen.
        assertCancelled(pending.timer);
    }

    @Test
    public void cameraSlotAsksForPermissionThenTakesPicture() throws Exception {
        ManualCertificationActivity manual = launch(ManualCertificationActivity.class, "authenticating_id", "实名认证");
        click(manual, R.id.manual_fm);
        ShadowActivity.PermissionsRequest asked = shadowOf(manual).getLastRequestedPermission();
        // Any start recorded before the grant is consumed here, so the next read sees only what
        // the grant sets off.
        shadowOf(manual).getNextStartedActivityForResult();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        manual.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadowOf(manual).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 2 ties the capture result to the back slot.
        assertEquals("the back slot's capture", 2, capture.requestCode);
        shadowOf(manual).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture must not start a crop step.
        assertNull("no crop after a cancelled capture", shadowOf(manual).getNextStartedActivityForResult());
    }
}
