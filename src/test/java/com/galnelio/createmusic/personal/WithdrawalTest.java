package com.galnelio.createmusic.personal;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.databinding.ActivityWithdrawalBinding;
import com.galnelio.createmusic.personal.activity.WithdrawalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

/** Withdrawal (提现): earnings, the amount rules, and a withdrawal to the bound Alipay account. */
public class WithdrawalTest extends AppTestBase {

    private WithdrawalActivity open() {
        TestUi.signIn();
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        ActivityWithdrawalBinding binding = activity.getBinding();
        waitUntil("the earnings", () -> "¥50.00".equals(binding.textAvailable.getText().toString()));
        return activity;
    }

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
        waitUntil("the withdrawal request", () -> TestUi.sent(backend.requests(), "withdrawal/applyWithdrawal", "amount=2000"));
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void amountsOutsideTheRulesAreRefused() {
        WithdrawalActivity activity = open();
        assertEquals("单次提现金额不能低于1元", submit(activity, "0.5"));
        assertEquals("单次提现金额不能超过500元", submit(activity, "600"));
        assertEquals("提现金额不能超过可提现余额", submit(activity, "60"));
        assertEquals("请输入正确的提现金额", submit(activity, ""));
        assertFalse(requested("withdrawal/applyWithdrawal"));
    }
}
