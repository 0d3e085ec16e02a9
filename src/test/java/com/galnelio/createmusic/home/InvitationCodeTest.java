/*
 * Tests the invitation-code dialog alone in a bare FragmentActivity. show adds the dialog under
 * its tag and runs the looper, and confirm types a code and taps confirm. A code of the wrong form
 * must send no verifyInvitationCode request and leave the dialog open. An accepted code is sent in
 * lower case, and the dialog then closes. Showing the dialog must leave the clipboard's text
 * untouched. show also stores the host, which the closing test reads after verification.
 */
package com.galnelio.createmusic.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.databinding.FragmentInvitationCodeBinding;
import com.galnelio.createmusic.home.dialog.InvitationCodeDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invitation-code dialog of the side drawer: format check and verification. */
public class InvitationCodeTest extends HomeTestBase {

    /**
     * Set by show; it is null until show runs.
     */
    private FragmentActivity host;

    /** Shown the way PersonalOperationMenuFragment shows it. */
    private InvitationCodeDialogFragment show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InvitationCodeDialogFragment dialog = new InvitationCodeDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "InvitationCodeDialogFragment");
        // Runs the fragment transaction so the dialog's binding exists before confirm uses it.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void confirm(InvitationCodeDialogFragment dialog, String code) {
        FragmentInvitationCodeBinding binding = (FragmentInvitationCodeBinding) dialog.getViewBinding();
        binding.editInvitationCode.setText(code);
        shadowOf(binding.btnConfirm).checkedPerformClick();
        // The check and any request start on this tap; idling lets its main-thread work finish
        // before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aCodeOfTheWrongFormIsNotSent() {
        InvitationCodeDialogFragment dialog = show();
        // 0, O, I and l are not used in codes; seven characters are too few.
        confirm(dialog, "ABC0EFGH");
        confirm(dialog, "ABCDEFG");
        // Neither attempt reached the backend, and the dialog stays added for another try.
        assertFalse(requested("activity/verifyInvitationCode"));
        assertTrue(dialog.isAdded());
    }

    @Test
    public void anAcceptedCodeIsVerifiedAndClosesTheDialog() {
        InvitationCodeDialogFragment dialog = show();
        confirm(dialog, "ABCD2345");
        waitUntil("the verification", () -> requested("activity/verifyInvitationCode"));
        // ABCD2345 goes out as abcd2345, so the code is lowercased before it is sent.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/activity/verifyInvitationCode") && l.contains("invitationCode=abcd2345")));
        waitUntil("the dialog to close", () -> host.getSupportFragmentManager().findFragmentByTag("InvitationCodeDialogFragment") == null);
    }

    @Test
    public void openingTheDialogKeepsTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Text is placed on the clipboard first; showing the dialog must neither replace nor clear
        // it.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "my own note"));
        show();
        assertEquals("my own note", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
