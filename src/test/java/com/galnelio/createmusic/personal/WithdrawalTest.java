/*
 * Tests the withdrawal screen against the backend's fixed figures. open signs in and waits until
 * the available balance reads ¥50.00. submit types an amount, taps withdraw, idles and returns the
 * latest toast. The amount rules are checked through their refusal messages and through the amount
 * sent, and the earnings detail and record screens are built from the intents the withdrawal
 * screen starts.
 */
package com.galnelio.createmusic.personal;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.databinding.ActivityWithdrawalBinding;
import com.galnelio.createmusic.personal.activity.EarningsDetailActivity;
import com.galnelio.createmusic.personal.activity.WithdrawalActivity;
import com.galnelio.createmusic.personal.activity.WithdrawalRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

/** Withdrawal (提现): earnings, the amount rules, a withdrawal to the bound Alipay account, the earnings and withdrawal lists. */
public class WithdrawalTest extends AppTestBase {

    private WithdrawalActivity open() {
        TestUi.signIn();
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        ActivityWithdrawalBinding binding = activity.getBinding();
        // The available balance of ¥50.00 is the cap that the balance rule in the second test is
        // checked against.
        waitUntil("the earnings", () -> "¥50.00".equals(binding.textAvailable.getText().toString()));
        return activity;
    }

    /**
     * The latest toast is read after a single idle, so a rule's message is only caught if the
     * click shows it synchronously or in posted work.
     */
    private static String submit(WithdrawalActivity activity, String amount) {
        activity.getBinding().editAmount.setText(amount);
        TestUi.click(activity.getBinding().tvWithdraw);
        ShadowLooper.idleMainLooper();
        return TestUi.latestToast();
    }

    @Test
    public void aValidAmountIsWithdrawnToTheBoundAccount() {
        WithdrawalActivity activity = open();
        ActivityWithdrawalBinding binding = activity.getBinding();
        assertEquals("¥120.00", binding.textTotalEarnings.getText().toString());
        assertEquals("Alipay Singer", binding.textAlipayAccount.getText().toString());
        submit(activity, "20");
        // The amount is sent in hundredths, so 20 becomes amount=2000.
        waitUntil("the withdrawal request", () -> TestUi.sent(backend.requests(), "withdrawal/applyWithdrawal", "amount=2000"));
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void amountsOutsideTheRulesAreRefused() {
        WithdrawalActivity activity = open();
        // An amount of 0.5 is below the minimum of 1.
        assertEquals("单次提现金额不能低于1元", submit(activity, "0.5"));
        // An amount of 600 is above the per-withdrawal limit of 500.
        assertEquals("单次提现金额不能超过500元", submit(activity, "600"));
        // An amount of 60 is within 500 but above the ¥50.00 available.
        assertEquals("提现金额不能超过可提现余额", submit(activity, "60"));
        // Empty input is refused as an invalid amount, and none of these cases sends a withdrawal
        // request.
        assertEquals("请输入正确的提现金额", submit(activity, ""));
        assertFalse(requested("withdrawal/applyWithdrawal"));
    }

    @Test
    public void theEarningsPerWorkAndTheWithdrawalRecordsAreListed() {
        WithdrawalActivity activity = open();
        // The earnings detail is opened from the title bar's text.
        TestUi.click(TestUi.findText(activity.getBinding().viewTitleBar, "收益明细"));
        Intent detailIntent = nextStarted(activity);
        EarningsDetailActivity earnings = Robolectric.buildActivity(EarningsDetailActivity.class, detailIntent).setup().get();
        View list = earnings.getWindow().getDecorView();
        waitUntil("the earnings of a work", () -> TestUi.findText(list, "Evening Song") != null);
        assertNotNull(TestUi.findText(list, "数据更新至2026-12-13"));
        // rowOf picks the work's own list row, so the amount is checked in that row rather than
        // anywhere on screen.
        assertNotNull(TestUi.findText(TestUi.rowOf(list, "Evening Song"), "¥1,234.56"));
        TestUi.click(TestUi.rowOf(list, "Evening Song"));
        // Tapping the row requests the work's channel earnings and shows them in a dialog
        // fragment, and the wait covers both.
        waitUntil("the channel detail", () -> TestUi.sent(backend.requests(), "withdrawal/getEarningsDetail", "objectType=work", "id=w100")
                && earnings.getSupportFragmentManager().findFragmentByTag("EarningsChannelDetailDialogFragment") != null);
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) earnings.getSupportFragmentManager().findFragmentByTag("EarningsChannelDetailDialogFragment")).requireDialog().getWindow().getDecorView();
        assertNotNull(TestUi.findText(dialog, "QQ音乐"));
        assertNotNull(TestUi.findText(dialog, "12,345次"));

        // The record list is opened from the withdrawal screen, which is still alive behind the
        // earnings screen.
        TestUi.click(activity.getBinding().textRecord);
        WithdrawalRecordActivity records = Robolectric.buildActivity(WithdrawalRecordActivity.class, nextStarted(activity)).setup().get();
        View recordList = records.getWindow().getDecorView();
        // The 20-yuan withdrawal shows its paid status and time.
        waitUntil("a withdrawal", () -> TestUi.findText(recordList, "¥20.00") != null);
        assertNotNull(TestUi.findText(recordList, "已到账"));
        assertNotNull(TestUi.findText(recordList, "2026-12-05 14:03"));
    }
}
