/*
 * Drives the support-ticket flow end to end under Robolectric, against a fresh Backend that is
 * started for each test. Each test points the app at that backend through the djnow.api system
 * property and drops the cached AppPreferences. openSupport walks from a new MainActivity through
 * the More tab's support button to a TicketActivity, and fill submits its form. settle runs the
 * main looper until a condition holds. Tests then check the views, the toast, what the backend
 * received and what AppPreferences kept, reopening the screen to see the saved ticket list.
 */
package org.ixtanex.djnow.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPreferences;
import app.ui.control.DetailFragment;

import backend.Backend;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.function.BooleanSupplier;

import org.ixtanex.djnow.MainActivity;
import org.ixtanex.djnow.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Support tickets, from MainActivity's More tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public final class TicketTest {
    /**
     * Started anew before each test and stopped after it. Tests read what it received through
     * tickets and change server-side state with staffReply and setTicketStatus.
     */
    private Backend backend;

    @Before
    public void start() {
        // front is static, so it is cleared here. Otherwise the first openSupport of a test would
        // pause and stop a controller left over from the previous test.
        front = null;
        backend = Backend.start();
        // Set before any activity is built, so the property is already in place when the screens
        // are created.
        System.setProperty("djnow.api", backend.base());
        // Dropping the shared instance keeps preferences loaded in an earlier test from being
        // reused.
        AppPreferences.instance = null;
    }

    @After
    public void stop() {
        backend.stop();
        // Removes the address so later tests do not find the base of a stopped backend.
        System.clearProperty("djnow.api");
    }

    /**
     * Polls up to 200 times, running pending main-looper tasks and sleeping 20 ms between checks,
     * which gives background work roughly 200 × 20 ms = 4 s. The final assert fails with a message
     * rather than letting a later step hit an unsettled view.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The real sleep gives work on other threads, such as the calls to the backend, time
            // to post results back to the looper.
            Thread.sleep(20);
        }
        assertTrue("view did not settle", done.getAsBoolean());
    }

    private static ActivityController<TicketActivity> front;

    /** A new start of the app, the More tab and its support button. */
    private static TicketActivity openSupport() throws InterruptedException {
        // The screen in front stops when the user leaves it for a new start, as on a device.
        if (front != null) front.pause().stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_more);
        // The selected tab's fragment arrives through the main looper, and its binding exists only
        // once its view is created, so both are awaited before the button is clicked.
        settle(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof DetailFragment
                && ((DetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).getBinding() != null);
        ((DetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).getBinding().getSupportButton().performClick();
        // Robolectric records the started intent instead of launching the screen. The intent is
        // checked to target TicketActivity and then used to build it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), intent.getComponent().getClassName());
        // Kept so that the next openSupport can pause and stop this screen first.
        front = Robolectric.buildActivity(TicketActivity.class, intent).setup();
        return front.get();
    }

    /**
     * Sets all four fields and submits in one go. Whatever the click starts happens later, so
     * callers wait for the results themselves.
     */
    private static void fill(TicketActivity a, String name, String email, String subject, String body) {
        a.binding.getNameInput().setText(name);
        a.binding.getEmailInput().setText(email);
        a.binding.getSubjectInput().setText(subject);
        a.binding.getMessageInput().setText(body);
        a.binding.getSubmitButton().performClick();
    }

    private TicketActivity created() throws InterruptedException {
        TicketActivity a = openSupport();
        fill(a, "Ada", "ada@example.org", "No sound", "The live TV has no sound.");
        // One child in the message list marks the created ticket's conversation as loaded.
        settle(() -> a.binding.getMessages().getChildCount() == 1);
        return a;
    }

    /**
     * Asserts that the saved list holds exactly one ticket and returns its first row as "title |
     * meta", for example "No sound | T1001 · open…".
     */
    private static String myTicket(TicketActivity a) {
        // A frame passes, so the list lays out what its adapter changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView list = a.binding.getTicketList();
        assertEquals(1, list.getAdapter().getItemCount());
        return ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText() + " | "
                + ((TextView) list.getChildAt(0).findViewById(R.id.meta)).getText();
    }

    @Test
    public void ticketIsCreatedShownAndListedAfterANewStart() throws Exception {
        TicketActivity a = created();
        assertEquals(View.VISIBLE, a.binding.getConversation().getVisibility());
        assertEquals("No sound", a.binding.getSubject().getText().toString());
        // The first ticket on a fresh backend is expected to get T1001, the id every test looks
        // up.
        assertEquals(a.getString(R.string.msg_ticket_created, "T1001"), ShadowToast.getTextOfLatestToast());
        JSONObject sent = backend.tickets.get("T1001");
        assertEquals("ada@example.org", sent.getString("email"));
        assertEquals("No sound", sent.getString("subject"));
        // The name typed into the form is kept as the display name.
        assertEquals("Ada", AppPreferences.getInstance(a).getDisplayName());

        // A second openSupport stops the first screen and shows the form again, with the created
        // ticket listed from storage.
        TicketActivity again = openSupport();
        assertEquals(View.VISIBLE, again.binding.getForm().getVisibility());
        assertTrue(myTicket(again).startsWith("No sound | T1001 · open"));
    }

    @Test
    public void replyShowsInTheConversationAndClearsTheInput() throws Exception {
        TicketActivity a = created();
        a.binding.getReplyInput().setText("Still silent after a restart.");
        a.binding.getReplyButton().performClick();
        settle(() -> a.binding.getMessages().getChildCount() == 2);
        assertEquals("", a.binding.getReplyInput().getText().toString());
        assertTrue(a.binding.getReplyButton().isEnabled());
        // Two messages on the server: the opening one and the reply.
        assertEquals(2, backend.tickets.get("T1001").getJSONArray("messages").length());
        // The conversation is fetched again every 20 s, so a staff answer shows without a tap.
        backend.staffReply("T1001", "Try another channel.");
        // Each pass moves looper time by one second, so the 20 s refresh comes due after about 20
        // passes. The loop stops once the staff message shows, or after 200 passes.
        for (int i = 0; i < 200 && a.binding.getMessages().getChildCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertEquals(3, a.binding.getMessages().getChildCount());
    }

    @Test
    public void statusChangedOnTheServerShowsInMyTicketsAfterTheSync() throws Exception {
        created();
        // The status changes only on the server, so the stored ticket still says open until a
        // later screen syncs it.
        backend.setTicketStatus("T1001", "closed");
        TicketActivity again = openSupport();
        // Two waits: first the stored ticket updates, then the list row, which redraws after it.
        settle(() -> "closed".equals(AppPreferences.getInstance(again).getTickets().get(0).status));
        settle(() -> myTicket(again).contains("· closed ·"));

        // Tapping the row starts TicketActivity for that ticket. The intent is captured and the
        // screen is built from it directly.
        again.binding.getTicketList().getChildAt(0).performClick();
        Intent open = shadowOf(again).getNextStartedActivity();
        TicketActivity conversation = Robolectric.buildActivity(TicketActivity.class, open).setup().get();
        settle(() -> conversation.binding.getMessages().getChildCount() == 1);
        assertEquals(View.VISIBLE, conversation.binding.getConversation().getVisibility());
        assertEquals(conversation.getString(R.string.ticket_status, "closed"), conversation.binding.getStatus().getText().toString());
    }

    @Test
    public void formWithAMissingFieldIsRefusedAndSendsNothing() throws Exception {
        TicketActivity a = openSupport();
        // A subject that is only a space is refused just like an empty one.
        fill(a, "Ada", "ada@example.org", " ", "The live TV has no sound.");
        assertEquals(a.getString(R.string.ticket_need_subject), ShadowToast.getTextOfLatestToast());
        assertTrue(a.binding.getSubmitButton().isEnabled());
        assertEquals(View.VISIBLE, a.binding.getForm().getVisibility());
        // Running the queued looper work first means a delayed send would already have reached the
        // backend before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.tickets.isEmpty());
    }
}
