/*
 * Robolectric tests that open ViewProfileActivity over rows placed in Constants.alllistdata, act
 * on the profile page on screen and check both the screen and the notes that BackendRule's store
 * holds. Each test first logs in as CM100003 through the login screen, and a test that changes his
 * membership logs in again so that the login stores the new membership. open() waits until the
 * visible page shows the selected member's stored NAME, so later lookups through page() find a
 * filled view. stored() and answered() read the store's note lists while holding the store's lock,
 * the same lock that aDeclinedInterestAcceptedInItsPopupIsStored takes when it edits a note.
 */
package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinora.Screens;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.ui.fragments.CommunicationFragment;
import com.brinora.ui.fragments.ShortlistSendinterestDialog;
import com.brinora.ui.fragments.ViewProfileFragment;
import com.brinora.utils.Constants;
import com.community.matrimony.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.phonecall.PhoneCallDialog;
import app.phonecall.PhoneCallPopupFragment;
import stubs.backend.BackendRule;
import stubs.backend.Store;

/** A member's full profile opened from a list, and the actions on it, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Signed in as Ravi (CM100003), a free member until a test makes him paid. */
    @Before
    public void signIn() throws InterruptedException {
        // The flag is static, so a value set during one test would otherwise still be there when
        // the next test starts.
        ViewProfileFragment.vpBtnDblCliFlag = false;
        logIn();
    }

    /** Logs in through the login screen, which stores the member and his membership. */
    private void logIn() throws InterruptedException {
        // awaitNextScreen returns only after the login has started its next screen, so the member
        // and his membership are stored before the test opens any profile.
        Screens.awaitNextScreen(Screens.logIn("CM100003", "ravi123"));
    }

    /**
     * Collects texts depth first, in child order, from every TextView that is shown, including
     * subclasses such as buttons; isShown also checks the ancestors, so text inside a gone layout
     * is skipped. For example, a layout holding a visible "27 Yrs" and a gone "Edit" yields only
     * ["27 Yrs"].
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Opens the profiles of a list as a list row does (SearchProfileAdapter) and waits for the first one. */
    static ViewProfileActivity open(BackendRule backend, int selected, String... matriIds) throws InterruptedException {
        // Replaces the static list that the activity reads its pages from; the extra
        // "selecteditem" is an index into this list, so selected 0 with ("CM100001", "CM100002")
        // opens CM100001 first.
        Constants.alllistdata = new ArrayList<>();
        for (String matriId : matriIds) {
            SearchResultsModel.PROFILE row = new SearchResultsModel.PROFILE();
            row.MATRIID = matriId;
            row.MASKEDMATRIID = matriId;
            // a list row's last communication with the member: none
            row.MSGSENTREC = "";
            row.STATUS = "";
            row.MSGID = "";
            // Together with the empty fields above, "0" gives every row the same starting
            // communication state, so each page's labels come from the store alone.
            row.MSGINT = "0";
            Constants.alllistdata.add(row);
        }
        ViewProfileActivity activity = Robolectric.buildActivity(ViewProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ViewProfileActivity.class).putExtra("selecteditem", selected).putExtra("from", "matches")).setup().get();
        // The wait is on the member's stored name rather than on the fragment alone, because the
        // fragment exists before its profile has been loaded and bound.
        String name = backend.backend().store.member(matriIds[selected]).Profile.get("NAME");
        assertTrue(BackendRule.awaitMain(10_000, () -> page(activity) != null && texts(page(activity).getView()).contains(name)));
        return activity;
    }

    /** The profile on screen. */
    private static Fragment page(ViewProfileActivity activity) {
        // The pager also keeps neighbouring pages as fragments, and the pager adapter sets menu
        // visibility only on the current item, so isMenuVisible picks the page on screen.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ViewProfileFragment && fragment.isMenuVisible() && fragment.getView() != null) {
                return fragment;
            }
        }
        // Null while no current page has a view yet; callers poll until a page appears.
        return null;
    }

    /**
     * Null when no fragment was shown with that tag; the cast assumes that the tag belongs to a
     * dialog fragment.
     */
    private static DialogFragment dialog(ViewProfileActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * True if any note goes from the first member to the second, whatever its status; the lock
     * keeps the list still while the stream reads it.
     */
    private boolean stored(List<Store.Note> notes, String from, String to) {
        synchronized (backend.backend().store) {
            return notes.stream().anyMatch(note -> note.From.equals(from) && note.To.equals(to));
        }
    }

    @Test
    public void aProfileOpenedFromAListShowsTheMemberAndASwipeShowsTheNext() throws Exception {
        Constants.isSelfProfile = true; // the member's own profile was opened before
        ViewProfileActivity activity = open(backend, 0, "CM100001", "CM100002");
        List<String> shown = texts(page(activity).getView());
        assertTrue(shown.contains("27 Yrs"));
        assertTrue(shown.contains("Bengaluru"));
        // Ravi, a man, sees the texts for her, and no labels of his own profile
        assertEquals("Do you like her ?", ((TextView) page(activity).getView().findViewById(R.id.interestedin_sticky)).getText().toString());
        assertFalse(shown.contains("Edit"));

        ((ViewPager) activity.findViewById(R.id.viewprofile_pager)).setCurrentItem(1);
        // Once the second item is current, page() returns the second member's fragment, so polling
        // for her name also waits for her profile to load.
        assertTrue(BackendRule.awaitMain(10_000, () -> texts(page(activity).getView()).contains("Meera Iyer")));
        assertTrue(texts(page(activity).getView()).contains("Chennai"));
    }

    @Test
    public void anInterestSentIsStoredAndShownAndItsUndoTakesItBack() throws Exception {
        ViewProfileActivity activity = open(backend, 0, "CM100002");
        page(activity).getView().findViewById(R.id.vp_send_interest_intermediate).performClick();

        // The dialog tagged "sendinterest" appears only after the send, so the store check below
        // already sees the note.
        assertTrue(BackendRule.awaitMain(10_000, () -> dialog(activity, "sendinterest") != null));
        assertTrue(stored(backend.backend().store.Interests, "CM100003", "CM100002"));
        assertEquals(context.getString(R.string.sm_yetto_respond),
                ((TextView) page(activity).getView().findViewById(R.id.communicationtext)).getText().toString());

        // The undo button sits in the dialog's own window, which is why it is looked up through
        // getDialog() rather than through the page.
        dialog(activity, "sendinterest").getDialog().findViewById(R.id.undointerest).performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> !stored(backend.backend().store.Interests, "CM100003", "CM100002")));
    }

    @Test
    public void aShortlistedMemberIsStoredAndShowsShortlistedWhenOpenedAgain() throws Exception {
        ViewProfileActivity activity = open(backend, 0, "CM100002");
        // The label is checked before the click so that the later "Shortlisted" text is known to
        // come from the stored shortlist.
        assertEquals("Shortlist", ((TextView) page(activity).getView().findViewById(R.id.shortlist)).getText().toString());
        page(activity).getView().findViewById(R.id.shortlist).performClick();

        assertTrue(BackendRule.awaitMain(10_000, () -> stored(backend.backend().store.Shortlists, "CM100003", "CM100002")));
        // A fresh activity over the same store proves that the label is read back from the backend
        // and not from the first screen's state.
        ViewProfileActivity again = open(backend, 0, "CM100002");
        assertEquals("Shortlisted", ((TextView) page(again).getView().findViewById(R.id.shortlist)).getText().toString());
    }

    @Test
    public void anIgnoredMemberIsKeptAndShowsAsIgnoredWhenOpenedAgain() throws Exception {
        ViewProfileActivity activity = open(backend, 0, "CM100002");
        page(activity).getView().findViewById(R.id.ivContentPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly through its shadow with the item whose id is 34,
        // since the popup is never drawn for a real tap.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(34));

        assertTrue(BackendRule.awaitMain(10_000, () -> stored(backend.backend().store.Blocks, "CM100003", "CM100002")));
        ViewProfileActivity again = open(backend, 0, "CM100002");
        assertEquals("Remove from ignore list", ((TextView) page(again).getView().findViewById(R.id.ignore_block_desc)).getText().toString());
    }

    @Test
    public void anUnpaidMemberAskingForTheNumberGetsTheUpgradePromptAndNoNumber() throws Exception {
        ViewProfileActivity activity = open(backend, 0, "CM100001");
        page(activity).getView().findViewById(R.id.vp_phone).performClick();
        // The condition never holds, so this runs the main looper for the full second and gives
        // any reply time to arrive before the negative checks below.
        BackendRule.awaitMain(1_000, () -> false);

        assertNull(dialog(activity, "phonecallpopup"));
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        // The dialog's texts are joined with spaces so the phrase can be found even when it is
        // split across several TextViews.
        assertTrue(String.join(" ", texts(promo.getWindow().getDecorView())).contains("Become a premium member & contact Anita Rao directly"));
        // No contact view is recorded for an unpaid member, so asking alone leaves no trace in the
        // store.
        assertFalse(stored(backend.backend().store.ContactViews, "CM100003", "CM100001"));
    }

    @Test
    public void aPaidMemberSeesTheNumber() throws Exception {
        backend.backend().store.setPaid("CM100003", true);
        // A second login is needed, because the paid membership set just above reaches the app
        // only when a login stores it.
        logIn();
        ViewProfileActivity activity = open(backend, 0, "CM100001");
        page(activity).getView().findViewById(R.id.vp_phone).performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> dialog(activity, "phonecallpopup") != null));
        PhoneCallPopupFragment popup = (PhoneCallPopupFragment) dialog(activity, "phonecallpopup");
        // executePendingBindings applies the data binding at once; without it the popup's views
        // could still be empty when the button is clicked.
        popup.getBinding().executePendingBindings();
        popup.getDialog().findViewById(R.id.view_btn).performClick();

        assertTrue(BackendRule.awaitMain(10_000, () -> dialog(activity, "makecallpopup") != null));
        PhoneCallDialog numbers = (PhoneCallDialog) dialog(activity, "makecallpopup");
        numbers.getBinding().executePendingBindings();
        List<String> shown = texts(numbers.getDialog().getWindow().getDecorView());
        // The full list is the failure message, so a wrongly formatted number shows exactly what
        // was on screen.
        assertTrue(shown.toString(), shown.contains("Mobile : +91 90000 00001"));
        assertTrue(stored(backend.backend().store.ContactViews, "CM100003", "CM100001"));
    }

    @Test
    public void anotherMembersProfileShowsNoneOfTheOwnProfilesButtons() throws Exception {
        View profile = page(open(backend, 0, "CM100002")).getView();
        for (int id : new int[]{R.id.tvEditEmail, R.id.tvEditNumber, R.id.tvManagePhotoAdd, R.id.tvAddHoroscope, R.id.tvViewHoroscope,
                R.id.btnReqAdd, R.id.btnActivateNow, R.id.layVpSticky_send_btnActivateNow, R.id.vp_continue_ignore_block_text}) {
            // The resource entry name is the message, so a failure names the view that was shown;
            // every id must exist in the layout, or findViewById returns null and the test fails
            // on it.
            assertFalse(context.getResources().getResourceEntryName(id), profile.findViewById(id).isShown());
        }
        // Meera has no horoscope: she may be asked for one
        assertTrue(profile.findViewById(R.id.tvReqHoroscope).isShown());
    }

    @Test
    public void aPaidMemberViewsTheStoredHoroscope() throws Exception {
        backend.backend().store.Horoscopes.put("CM100002", Map.of("year", "1999", "city", "Chennai", "Image", "CM100002_horo.jpg"));
        backend.backend().store.setPaid("CM100003", true);
        logIn();
        ViewProfileActivity activity = open(backend, 0, "CM100002");
        // With a horoscope stored, the request link is hidden and the horoscope itself can be
        // opened.
        assertFalse(page(activity).getView().findViewById(R.id.tvReqHoroscope).isShown());
        page(activity).getView().findViewById(R.id.horoscope).performClick();

        Intent horoscope = Screens.awaitNextScreen(activity);
        assertEquals(HoroscopeActivity.class.getName(), horoscope.getComponent().getClassName());
        // The extra carries the stored "Image" value unchanged.
        assertEquals("CM100002_horo.jpg", horoscope.getStringExtra("HoroUrl"));
    }

    @Test
    public void aRequestReachesTheMembersMailboxAndHerGrantReachesTheRequester() throws Exception {
        TextView family = page(open(backend, 0, "CM100002")).getView().findViewById(R.id.txt_Family_Req);
        assertTrue(family.isShown());
        family.performClick();
        // The label turns to "Request Sent" only after the request has gone through, so polling it
        // also waits for the backend.
        assertTrue(BackendRule.awaitMain(10_000, () -> "Request Sent".equals(family.getText().toString())));

        // Meera's received box lists it after her pending mail, and she grants it from its row
        Screens.awaitNextScreen(Screens.logIn("CM100002", "meera123"));
        CommunicationFragment.checkedFilterItems = null; // no filter another test's mailbox left
        MailBox inbox = Robolectric.buildActivity(MailBox.class).setup().get();
        // Constants.communicationList is the static list that the mailbox fills, so names() reads
        // the rows without walking the views.
        assertTrue(BackendRule.awaitMain(10_000, () -> names().contains("Ravi Kumar (CM100003)")));
        RecyclerView rows = inbox.findViewById(R.id.mViewpager).findViewById(R.id.recyclerview);
        // The row's index in names() is used as the child index, which matches while that row is
        // among the views the RecyclerView has laid out.
        rows.getChildAt(names().indexOf("Ravi Kumar (CM100003)")).findViewById(R.id.btnCommAccept).performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> stored(backend.backend().store.Grants, "CM100002", "CM100003")));

        // Ravi's answered sent requests show it
        logIn();
        // The controller is kept so that the activity can be destroyed at the end.
        ActivityController<MailBox> controller = Robolectric.buildActivity(MailBox.class).setup();
        MailBox sent = controller.get();
        ((Spinner) sent.findViewById(R.id.spMailBox)).setSelection(1);
        // Idling after each selection runs the spinner's and the tab's listeners before the next
        // step relies on their effect.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) sent.findViewById(R.id.mTabLayout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        MailBoxTest.filter(sent, R.id.cbFilterRequest);
        // The check is equality, so the answered requests must hold exactly that one row.
        assertTrue(BackendRule.awaitMain(10_000, () -> names().equals(List.of("Meera Iyer (CM100002)"))));
        controller.destroy();
    }

    @Test
    public void anInterestAcceptedInTheViewAndRespondPopupIsStored() throws Exception {
        ViewProfileActivity activity = respondPopup("view_respond_free");
        dialog(activity, "view_respond_free").getDialog().findViewById(R.id.accept_btn).performClick();

        assertTrue(BackendRule.awaitMain(10_000, () -> dialog(activity, "vp_acceptinterest_free") != null));
        // A follow-up dialog appears after the accept, and the interest from CM100003 to CM100001
        // then has status "1".
        assertTrue(answered("1"));
    }

    @Test
    public void aDeclinedInterestAcceptedInItsPopupIsStored() throws Exception {
        // The status is changed under the store's lock before the popup opens, so the popup works
        // on the changed note.
        synchronized (backend.backend().store) {
            // Anita declined Ravi's interest
            backend.backend().store.Interests.stream().filter(note -> note.From.equals("CM100003") && note.To.equals("CM100001"))
                    .forEach(note -> note.Status = "3");
        }
        ViewProfileActivity activity = respondPopup("changemind");
        dialog(activity, "changemind").getDialog().findViewById(R.id.declineaccept_btn).performClick();

        assertTrue(BackendRule.awaitMain(10_000, () -> dialog(activity, "vp_acceptinterest_free") != null));
        assertTrue(answered("1"));
    }

    /** Anita on Ravi's profile, with the popup that the profile opens on his interest to her (seed). */
    private ViewProfileActivity respondPopup(String operation) throws InterruptedException {
        Screens.awaitNextScreen(Screens.logIn("CM100001", "anita123"));
        ViewProfileActivity activity = open(backend, 0, "CM100003");
        // The arguments are the keys that ShortlistSendinterestDialog reads; "shortlistoperation"
        // equals the tag, so dialog(activity, operation) finds the popup.
        Bundle args = new Bundle();
        args.putString("shortlistmatriid", "CM100003");
        args.putString("shortlistmatriidname", "Ravi Kumar");
        args.putString("shortlistoperation", operation);
        args.putString("vp_msgtype", "2");
        args.putString("msgids", "CM100003-CM100001");
        args.putString("fromGA", "View_Profile");
        ShortlistSendinterestDialog popup = new ShortlistSendinterestDialog();
        // The listener is the page on screen, so the popup's result goes back to that profile.
        popup.setListener((ViewProfileFragment) page(activity));
        popup.setArguments(args);
        popup.show(activity.getSupportFragmentManager(), operation);
        // Idling creates the dialog and its views; without it getDialog() could still be null when
        // the caller clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Whether Ravi's interest to Anita has the answer. */
    private boolean answered(String status) {
        // Unlike stored(), the status must match as well, so a note that is still pending does not
        // count.
        synchronized (backend.backend().store) {
            return backend.backend().store.Interests.stream().anyMatch(note -> note.From.equals("CM100003")
                    && note.To.equals("CM100001") && note.Status.equals(status));
        }
    }

    /** The mailbox list's rows, as names. */
    private static List<String> names() {
        // Each row becomes "NAME (MATRIID)", for example "Ravi Kumar (CM100003)", the form the
        // mailbox assertions compare against.
        List<String> names = new ArrayList<>();
        for (CommunicationModel.PROFILEDETAIL row : Constants.communicationList) {
            names.add(row.NAME + " (" + row.MATRIID + ")");
        }
        return names;
    }
}
