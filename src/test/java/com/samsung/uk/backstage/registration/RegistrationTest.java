/*
 * Drives RegistrationActivity through its sign-up form against the SERVER and checks what the
 * screen answers. openRegistration gives each test a freshly set-up activity. fillForm then uses
 * pick and type to fill every field and switches on the terms. submit taps Register and returns
 * the message dialog that opens, and a tap on that dialog's action or cancel link decides whether
 * the app moves on, which Screens.nextStarted or the shadow's started intents then show.
 * currentDialog reads only this activity's fragment manager, so submit and dialog see only dialogs
 * attached to it.
 */
package com.samsung.uk.backstage.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.common.ui.components.MessageBottomSheetDialogFragment;
import com.samsung.uk.backstage.main.MainActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration as the manifest and Dagger join it: RegistrationActivity started by its intent,
 * against the stand-in's organisation data, whitelist and sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * A static ClassRule is built once and wraps all tests of the class, so every test here talks
     * to the same SERVER object.
     */
    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    /**
     * A plain Rule, so a new AppProcess wraps each single test.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    /**
     * Both are rebuilt before each test; register is looked up once, so every enabled check in a
     * test reads the same button view.
     */
    private RegistrationActivity activity;
    private View register;

    @Before
    public void openRegistration() {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // findViewById works straight away.
        activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        register = activity.findViewById(R.id.fragment_registration_register_button);
    }

    @Test
    public void aNewUserPicksTypeRetailerAndStoreRegistersAndCanLogIn() {
        fillForm("Cornerstone", "Cornerstone Cardiff", "nina.patel@cornerstone.example");
        MessageBottomSheetDialogFragment dialog = submit();
        // With Cornerstone and a cornerstone.example address the first dialog is expected to carry
        // the "Confirm email" header, and its action leads on.
        assertEquals("Confirm email", text(dialog, R.id.fragment_error_dialog_bottom_header));
        tap(dialog.getView().findViewById(R.id.fragment_error_dialog_bottom_action));
        Intent main = Screens.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The new account logs in with Welcome#2024 because fillForm always types that password,
        // whatever the email.
        Intent next = Screens.logIn("nina.patel@cornerstone.example", "Welcome#2024");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachCheckShowsItsMessageAndStopsTheSubmit() {
        // fillForm first makes the whole form valid, so inside assertInvalid the state of Register
        // depends only on the one field under test.
        fillForm("Brightlane", "Brightlane Leeds", "tom.reed@brightlane.example");
        assertInvalid(R.id.fragment_registration_email, "tom.reed@brightlane", "tom.reed@brightlane.example",
                R.id.email_error, "Please type in a valid email address");
        // Example: welcome2024 has eleven characters and a digit but no uppercase letter and no
        // special character, so the password message must show.
        assertInvalid(R.id.fragment_registration_password_input, "welcome2024", "Welcome#2024",
                R.id.password_error, "Password needs to have a min 8 characters and contain at least one number, one uppercase and one special character");
        // An empty first name, last name or employee number must each show its own required
        // message.
        assertInvalid(R.id.fragment_registration_first, "", "Tom",
                R.id.first_name_error, "First Name is required");
        assertInvalid(R.id.fragment_registration_last, "", "Reed",
                R.id.last_name_error, "Last Name is required");
        assertInvalid(R.id.fragment_registration_employee_number, "", "E-1002",
                R.id.employee_number_error, "Employee Number is required");
        SwitchCompat terms = activity.findViewById(R.id.fragment_registration_tc_check);
        // With every field valid, turning the terms switch off alone must disable Register, and
        // turning it on again must enable it.
        terms.setChecked(false);
        assertFalse(register.isEnabled());
        terms.setChecked(true);
        assertTrue(register.isEnabled());
    }

    @Test
    public void theWhiteListAnswerPicksTheDialogCopyAndCancelRegistersNobody() {
        // In Backend.checkWhiteList the status depends on whether the retailer's partner has a
        // whitelist rule and whether that rule lists the email or its domain; this pairing is
        // expected to draw the work-email question.
        fillForm("Brightlane", "Brightlane Leeds", "sam.fox@mail.example");
        MessageBottomSheetDialogFragment dialog = submit();
        assertEquals("Is this your work email?", text(dialog, R.id.fragment_error_dialog_bottom_header));
        assertEquals("We will send a confirmation link to this address. Check it is right before you go on.",
                text(dialog, R.id.fragment_error_dialog_bottom_text));
        // Cancel closes the dialog, and the same filled form is then reused with another retailer
        // and store.
        tap(dialog.getView().findViewById(R.id.fragment_error_dialog_cancel_link));

        // The mail.example email stays in place, so the second check runs for another partner with
        // the same address.
        pick(R.id.fragment_registration_retailer_edit, R.id.fragment_registration_retailer, "Cornerstone");
        pick(R.id.fragment_registration_store_edit, R.id.fragment_registration_store, "Cornerstone Bristol");
        dialog = submit();
        // The expected copy fits status 1 of checkWhiteList: the partner admits only listed
        // addresses and this one is not listed.
        assertEquals("This retailer only admits the email addresses it has listed. Use your work email, or ask your manager to add you.",
                text(dialog, R.id.fragment_error_dialog_bottom_text));
        tap(dialog.getView().findViewById(R.id.fragment_error_dialog_cancel_link));
        // No activity was started after either cancel, so neither led on to sign-up or to
        // MainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedSignUpShowsTheServersWarning() {
        // priya.shah is an account the roadblock tests log in with, so Backend.signUp answers "An
        // account with this email already exists", which the app is expected to show as a dialog
        // header.
        fillForm("Cornerstone", "Cornerstone Bristol", "priya.shah@cornerstone.example");
        // The whitelist dialog's action sends the sign-up; the answer arrives later, hence a wait
        // rather than a single check.
        tap(submit().getView().findViewById(R.id.fragment_error_dialog_bottom_action));
        Screens.waitUntil(() -> {
            // currentDialog gives the newest attached dialog, so the wait ends only once a dialog
            // with the server's warning as header is attached with its view.
            MessageBottomSheetDialogFragment error = currentDialog();
            return error != null && error.getView() != null
                    && text(error, R.id.fragment_error_dialog_bottom_header).equals("An account with this email already exists");
        });
        // A refused sign-up starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosingTheEmployeeTypeAgainKeepsTheStoresOfEachRetailer() {
        pick(R.id.fragment_registration_employee_type_edit, R.id.fragment_registration_employee_type, "Store Staff");
        pick(R.id.fragment_registration_retailer_edit, R.id.fragment_registration_retailer, "Cornerstone");
        pick(R.id.fragment_registration_store_edit, R.id.fragment_registration_store, "Cornerstone Cardiff");
        // Store Staff is picked a second time after a store was already chosen, then Cornerstone
        // again.
        pick(R.id.fragment_registration_employee_type_edit, R.id.fragment_registration_employee_type, "Store Staff");
        pick(R.id.fragment_registration_retailer_edit, R.id.fragment_registration_retailer, "Cornerstone");
        Spinner stores = activity.findViewById(R.id.fragment_registration_store);
        // The store spinner must then hold two stores; the count fails if the re-pick left the
        // list empty or listed Cornerstone's stores twice.
        assertEquals(2, stores.getAdapter().getCount());
    }

    @Test
    public void afterChangingTheRetailerTheUserPicksTheStore() {
        // The spinners fire their listeners after the next layout, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The finally block clears the property even when an assertion fails, so the real spinner
        // behaviour does not carry into later tests in the same JVM.
        try {
            pick(R.id.fragment_registration_employee_type_edit, R.id.fragment_registration_employee_type, "Store Staff");
            pick(R.id.fragment_registration_retailer_edit, R.id.fragment_registration_retailer, "Cornerstone");
            pick(R.id.fragment_registration_store_edit, R.id.fragment_registration_store, "Cornerstone Cardiff");
            pick(R.id.fragment_registration_retailer_edit, R.id.fragment_registration_retailer, "Brightlane");
            // Changing the retailer must empty the store field, and the next pick must find
            // Brightlane's store in the refreshed list.
            assertEquals("", ((TextView) activity.findViewById(R.id.fragment_registration_store_edit)).getText().toString());
            pick(R.id.fragment_registration_store_edit, R.id.fragment_registration_store, "Brightlane Manchester");
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /**
     * Fills type, retailer and store in that order, since the store names belong to the retailer
     * picked; the text fields follow with values that pass every check.
     */
    private void fillForm(String retailer, String store, String email) {
        pick(R.id.fragment_registration_employee_type_edit, R.id.fragment_registration_employee_type, "Store Staff");
        pick(R.id.fragment_registration_retailer_edit, R.id.fragment_registration_retailer, retailer);
        pick(R.id.fragment_registration_store_edit, R.id.fragment_registration_store, store);
        type(R.id.fragment_registration_first, "Nina");
        type(R.id.fragment_registration_last, "Patel");
        type(R.id.fragment_registration_email, email);
        type(R.id.fragment_registration_password_input, "Welcome#2024");
        type(R.id.fragment_registration_employee_number, "E-4471");
        // Register must stay disabled while the terms switch is off, even with every other field
        // valid, and turn on once the switch is checked.
        assertFalse(register.isEnabled());
        ((SwitchCompat) activity.findViewById(R.id.fragment_registration_tc_check)).setChecked(true);
        assertTrue(register.isEnabled());
    }

    /**
     * Precondition: every other field is valid and the terms are on, as fillForm leaves them. The
     * right value stays in the field afterwards, so checks can be chained field after field.
     */
    private void assertInvalid(int field, String wrong, String right, int error, String message) {
        type(field, wrong);
        assertEquals(View.VISIBLE, activity.findViewById(error).getVisibility());
        assertEquals(message, ((TextView) activity.findViewById(error)).getText().toString());
        assertFalse(register.isEnabled());
        type(field, right);
        assertEquals(View.GONE, activity.findViewById(error).getVisibility());
        assertTrue(register.isEnabled());
    }

    /** Taps Register and waits for the dialog that the whitelist answer opens. */
    private MessageBottomSheetDialogFragment submit() {
        tap(register);
        return dialog();
    }

    /** Waits for the message dialog that the last action opened. */
    private MessageBottomSheetDialogFragment dialog() {
        // getView() must be non-null too, since text() reads views of the dialog and a fragment
        // can be in the manager before its view is created.
        Screens.waitUntil(() -> currentDialog() != null && currentDialog().getView() != null);
        return currentDialog();
    }

    private MessageBottomSheetDialogFragment currentDialog() {
        MessageBottomSheetDialogFragment found = null;
        // The loop does not stop at the first match; it keeps the last, so when an old and a new
        // dialog are both attached the later one in the list wins. isRemoving drops a dialog
        // already being dismissed, and null comes back when none is left.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageBottomSheetDialogFragment && fragment.isAdded() && !fragment.isRemoving()) {
                found = (MessageBottomSheetDialogFragment) fragment;
            }
        }
        return found;
    }

    /**
     * Assumes the fragment's view exists; callers wait for getView() first.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Taps the choice field, then the row with this name in the list it opens. */
    private void pick(int display, int spinnerId, String name) {
        Spinner spinner = activity.findViewById(spinnerId);
        // The list can still be empty just after the screen opens or an earlier pick changes it,
        // so the pick waits for at least one row before tapping.
        Screens.waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0);
        tap(activity.findViewById(display));
        int position = -1;
        // getView(i, null, spinner) builds a fresh row for each index to read its itemText label.
        // The loop does not break, so if two rows carry the name, the later position is used.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            if (((TextView) row.findViewById(R.id.itemText)).getText().toString().equals(name)) {
                position = i;
            }
        }
        // A position still at -1 means the name is not offered, and the assertion message names
        // it.
        assertTrue(name + " is not offered", position >= 0);
        spinner.setSelection(position);
        // Waits until the display field shows the name, which shows that the selection reached the
        // field the user sees.
        Screens.waitUntil(() -> ((TextView) activity.findViewById(display)).getText().toString().equals(name));
    }

    /** A tap, and the time after it in which the screen answers. */
    private static void tap(View view) {
        // performClick runs the click listener at once; idling the main looper then runs the work
        // it posted to the main thread before the test reads the screen.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly and does not idle the looper; assertInvalid reads the error views
     * right after this call.
     */
    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }
}
