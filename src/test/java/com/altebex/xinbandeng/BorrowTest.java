/*
 * Robolectric tests that walk a user through borrowing against the test server: pricing on the
 * borrow screen, the emergency-contact form, the pages chosen by web_id, placing a loan, renewing
 * it and repaying it. Each test sets up a user through AppTest helpers such as verifiedUser, then
 * drives screens with click, type and await. Robolectric only records the Intent behind a screen
 * start, so to move on a test builds the next activity from that Intent. The static borrow helper
 * places a loan from start to finish so later tests begin with one unpaid loan, and it must follow
 * verifiedUser because AppServer refuses loans to unverified users.
 */
package com.altebex.xinbandeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.view.MyGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BorrowTest extends AppTest {

    /** Saves an emergency contact and confirms the loan contract for that amount. */
    static void borrow(String amount) throws Exception {
        // The amount travels in the borrow_amount_zong extra, the same extra BorrowMoneyActivity
        // sends, as the first test checks.
        EmergencyContactActivity contact = launch(EmergencyContactActivity.class, "borrow_amount_zong", amount);
        type(contact, R.id.emergency_name, "李四");
        type(contact, R.id.emergency_mobile, "13787654321");
        click(contact, R.id.emergency_ok);
        // setup() takes the contract screen through create, start and resume, so its confirm
        // button can be clicked.
        WebViewActivity contract = Robolectric.buildActivity(WebViewActivity.class,
                awaitStarted(contact, WebViewActivity.class)).setup().get();
        click(contract, R.id.web_ok);
        // Callers read the new loan right after this returns, so the helper waits until the
        // contract screen has closed itself after confirming.
        await(contract::isFinishing);
    }

    @Test
    public void borrowScreenPricesThePickedAmountAndAsksForContact() throws Exception {
        verifiedUser();
        BorrowMoneyActivity borrow = launch(BorrowMoneyActivity.class);
        // With AppServer's rates the first quote is for the smallest ladder amount, 100: interest
        // is 100 × 0.0005 × 14 days = 0.70. Waiting for this text means the init reply has
        // arrived.
        await(() -> "0.70元".equals(text(borrow, R.id.interest_fee)));
        MyGridView grid = borrow.findViewById(R.id.borrow_gridview);
        // A verified user with no loan has the full 2000 credit, so all six ladder amounts from
        // 100 to 2000 are offered.
        assertEquals(6, grid.getAdapter().getCount());
        // Position 3 is 1000. The manage fee is 5%, so 1000 × 0.05 = 50.00, and the amount
        // transferred is 1000 − 50 = 950.00.
        shadowOf(grid).performItemClick(3);
        await(() -> "50.00元".equals(text(borrow, R.id.manage_fee)));
        assertEquals("950.00元", text(borrow, R.id.transferred_amount));
        click(borrow, R.id.money_ok);
        assertEquals("1000", awaitStarted(borrow, EmergencyContactActivity.class).getStringExtra("borrow_amount_zong"));
    }

    @Test
    public void emergencyContactFormChecksFieldsAndIsAskedOnce() throws Exception {
        verifiedUser();
        EmergencyContactActivity contact = launch(EmergencyContactActivity.class, "borrow_amount_zong", "500");
        // Each click fills in one more field, so the toasts appear in the order the form checks:
        // name, then mobile present, then mobile format.
        click(contact, R.id.emergency_ok);
        assertEquals("请输入紧急联系人姓名", ShadowToast.getTextOfLatestToast());
        type(contact, R.id.emergency_name, "李四");
        click(contact, R.id.emergency_ok);
        assertEquals("请输入紧急联系人手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the 11-digit mobile pattern.
        type(contact, R.id.emergency_mobile, "1378765");
        click(contact, R.id.emergency_ok);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(contact, R.id.emergency_mobile, "13787654321");
        click(contact, R.id.emergency_ok);
        Intent web = awaitStarted(contact, WebViewActivity.class);
        // web_id 2 is the contract page, the second entry in the pages checked by
        // eachWebIdLoadsItsStoredAddress.
        assertEquals("2", web.getStringExtra("web_id"));
        assertEquals("500", web.getStringExtra("borrow_amount_zong"));
        // Once a contact is on file, the borrow screen's confirm goes straight to the contract
        // instead of the contact form.
        BorrowMoneyActivity borrow = launch(BorrowMoneyActivity.class);
        await(() -> "0.70元".equals(text(borrow, R.id.interest_fee)));
        click(borrow, R.id.money_ok);
        awaitStarted(borrow, WebViewActivity.class);
    }

    @Test
    public void eachWebIdLoadsItsStoredAddress() throws Exception {
        launch(MainActivity.class);
        // The page addresses come from the home reply that MainActivity saves, and the test treats
        // privacy_mobile appearing in LocalStorage as the sign that they are saved.
        await(() -> LocalStorage.get("privacy_mobile") != null);
        String[] pages = {"fee", "contract", "secret", "privacy"};
        for (int i = 0; i < pages.length; i++) {
            // web_id runs from 1 to 4 in the order of pages, so i = 1 (web_id 2) is the contract.
            WebViewActivity web = launch(WebViewActivity.class, "web_id", String.valueOf(i + 1));
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.endsWith("/page/" + pages[i]));
            // Only the contract page shows the confirm button.
            assertEquals(i == 1, shown(web, R.id.web_ok));
        }
    }

    @Test
    public void contractConfirmMakesLoanThatOrdersAndHomeShow() throws Exception {
        verifiedUser();
        launch(BorrowOrderActivity.class);
        // A new verified user has no loans, so the orders screen shows the empty toast.
        awaitToast("暂无借款记录");
        borrow("1000");
        BorrowOrderActivity orders = launch(BorrowOrderActivity.class);
        ListView list = orders.findViewById(R.id.order_list);
        await(() -> list.getAdapter() != null);
        // Orders are listed newest first, so item 0 is the loan just made. Its row starts with the
        // amount to two decimals, then the unpaid status.
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("1000.00元    待还款"));
        MainActivity main = launch(MainActivity.class);
        // Credit left is 2000 − 1000 = 1000 while the loan is unpaid.
        await(() -> "剩余可用额度（元）：1000".equals(text(main, R.id.remaining_undrawn)));
        click(main, R.id.borrow_money_ok);
        // While a loan is unpaid, the home borrow button does not start a new application.
        awaitToast("借款申请失败，如有疑问请联系客服！");
    }

    @Test
    public void repaymentNeedsAlipayAndPaymentThenCreditIsWhole() throws Exception {
        verifiedUser();
        borrow("500");
        BorrowOrderActivity orders = launch(BorrowOrderActivity.class);
        ListView list = orders.findViewById(R.id.order_list);
        await(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(0);
        BorrowingDetailsActivity details = Robolectric.buildActivity(BorrowingDetailsActivity.class,
                awaitStarted(orders, BorrowingDetailsActivity.class)).setup().get();
        await(() -> "500.00元".equals(text(details, R.id.borrowing_ze)));
        assertEquals("待还款", text(details, R.id.borrowing_zt));
        String due = text(details, R.id.borrowing_jk);
        View rule = details.findViewById(R.id.borrowing_zhinajin);
        // The late-fee rule control must be laid out with a real size, not just exist, before it
        // is clicked.
        assertTrue(rule.getWidth() > 0 && rule.getHeight() > 0);
        click(details, R.id.borrowing_zhinajin);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("滞纳金"));
        click(details, R.id.borrowing_xujie);
        // Payment is still unset, so the first renewal attempt is refused.
        awaitToast("支付未完成");
        server.setPaid(true);
        click(details, R.id.borrowing_xujie_t);
        // A renewal moves the due date 14 days later, which changes the date shown, and adds a
        // record after the loan's first one, giving two rows.
        await(() -> !due.equals(text(details, R.id.borrowing_jk)));
        assertEquals(2, ((ListView) details.findViewById(R.id.borrow_list)).getAdapter().getCount());
        // Payment is reset so the repayment screen's failure path can be checked before paying.
        server.setPaid(false);
        click(details, R.id.borrowing_huankuan);
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class,
                awaitStarted(details, RefundActivity.class)).setup().get();
        // The total is principal 500 + interest 500 × 0.0005 × 14 = 3.50, with no late fee because
        // the loan is not overdue, giving 503.50.
        await(() -> "503.50元".equals(text(refund, R.id.refund_ze)));
        assertEquals("3.50元", text(refund, R.id.refund_sxf));
        assertEquals("0.00元", text(refund, R.id.refund_znj));
        click(refund, R.id.refund_liji);
        // No payment method has been picked yet.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(refund, R.id.refund_zfb);
        click(refund, R.id.refund_liji);
        awaitToast("支付未完成");
        server.setPaid(true);
        click(refund, R.id.refund_liji);
        // A successful repayment moves on to the pending screen.
        assertEquals("5", awaitStarted(refund, AuthenticatingActivity.class).getStringExtra("authenticating_id"));
        MainActivity main = launch(MainActivity.class);
        // A repaid loan no longer counts against credit, so the full 2000 is available again.
        await(() -> "剩余可用额度（元）：2000".equals(text(main, R.id.remaining_undrawn)));
    }
}
