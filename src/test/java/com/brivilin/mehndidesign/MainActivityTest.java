/*
 * Drives MainActivity under Robolectric and checks what each action leads to through shadows: the
 * next started intent, the latest shown dialog, and the resource id a drawable was created from.
 * Drawer actions go through select, which opens the drawer, fires one navigation item and requires
 * the drawer to close again. idle moves the looper's clock and the drawer's scroll forward
 * together. MainActivity.AdCounter is static, so the interstitial test sets it to 0 before
 * counting.
 */
package com.brivilin.mehndidesign;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORE = "play.google.com/store/apps/details?id=com.brivilin.mehndidesign";
    private static final String MARKET = "market://details?id=com.brivilin.mehndidesign";

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

    /** Robolectric draws no frames, so the drawer's slide is stepped as a frame would step it. */
    private void idle() {
        // Covers one second of looper time in 20 steps of 50 ms. Calling computeScroll after each
        // step advances the drawer slide.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    /**
     * Asserting the open state first keeps a failed open from passing as a handled item. The final
     * check requires every item handler to close the drawer.
     */
    private void select(int id) {
        drawer.openDrawer(GravityCompat.START);
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Takes the next intent off the shadow's queue, so a second call returns a later one. It
     * expects that some activity was started.
     */
    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * Compares the resource id the drawable was created from, so no bitmap comparison is needed.
     */
    private static int shownResId(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsToolbarAdsPushAndTwoColumnGridInSendWallsOrder() {
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        assertTrue(activity.findViewById(R.id.fab).isShown());
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adview_first)).getText().toString());
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.inFocusDisplayOption);
        assertTrue(OneSignal.unsubscribeWhenNotificationsAreDisabled);

        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        CustomAdapter adapter = activity.customAdapter;
        assertEquals(179, adapter.getItemCount());
        // Binds every position into a new holder, because layout only binds the cells that fit on
        // screen.
        for (int p = 0; p < 179; p++) {
            CustomAdapter.MyViewHolder holder = adapter.createViewHolder(activity.recyclerView, 0);
            adapter.bindViewHolder(holder, p);
            assertEquals(activity.myImageList[p], shownResId(holder.imageView));
        }
        // Spot checks of the array order: index and name differ, for example a26 sits at index 27
        // and a104 at index 158.
        assertEquals(R.drawable.a, activity.myImageList[0]);
        assertEquals(R.drawable.a26, activity.myImageList[27]);
        assertEquals(R.drawable.a104, activity.myImageList[158]);
        assertEquals(R.drawable.a177, activity.myImageList[178]);
    }

    @Test
    public void tapOpensDetailWithThatDesign() {
        // Position 3 lies in the first rows, which layout has already bound, so it has a holder.
        activity.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.myImageList[3], intent.getIntExtra("image", 0));
        // Starts the detail screen from the captured intent itself, so the "image" extra arrives
        // as it would in the app.
        DetailedActivity detail = Robolectric.buildActivity(DetailedActivity.class, intent).setup().get();
        assertEquals(activity.myImageList[3], shownResId(detail.findViewById(R.id.imageView)));
    }

    @Test
    public void interstitialShowsEveryThirdTapOnceLoadedAndReloadsWhenClosed() {
        // Tap 1 makes the count 1 and tap 2 makes it 2, so no dialog yet. Tap 3 reaches three with
        // a loaded ad, which shows the ad and resets the count to 0.
        MainActivity.AdCounter = 0;
        View cell = activity.recyclerView.getChildAt(0);
        cell.performClick();
        cell.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        cell.performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(0, MainActivity.AdCounter);

        // show() cleared the loaded flag and no new load is made while the ad stays open, so four
        // taps count to 4 with no new dialog.
        for (int i = 0; i < 4; i++) cell.performClick();
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertEquals(4, MainActivity.AdCounter);

        // Dismissing runs onAdClosed. The new load finishes only when idle runs the main looper,
        // so the next tap at count 5 shows a new ad and resets the count to 0.
        ad.dismiss();
        idle();
        cell.performClick();
        assertNotSame(ad, ShadowDialog.getLatestDialog());
        assertEquals(0, MainActivity.AdCounter);
    }

    @Test
    public void fabAndToolbarToggleOpenTheDrawer() {
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        drawer.closeDrawer(GravityCompat.START);
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button has no id, so every ImageButton child of the toolbar is clicked to
        // reach it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void homeOnlyClosesTheDrawer() {
        select(R.id.nav_home);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyAndAboutDialogsLoadTheirBundledPages() throws Exception {
        String[] pages = {"privacy_policy.html", "aboutus.html"};
        // The arrays are paired by index. The about item and its WebView share the id aboutweb.
        int[] items = {R.id.policyPopup, R.id.aboutweb};
        int[] webViews = {R.id.Webviewpopup, R.id.aboutweb};
        for (int i = 0; i < 2; i++) {
            select(items[i]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            WebView page = dialog.findViewById(webViews[i]);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(page).getLastLoadedUrl());
            // read() returns -1 at end of file, so a first byte above 0 shows the bundled page
            // exists and is not empty.
            assertTrue(activity.getAssets().open(pages[i]).read() > 0);
            // Back cancels the dialog, and the next loop pass opens the other item on a closed
            // drawer.
            dialog.onBackPressed();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void rateOpensMarketOrFallsBackToTheWebStore() {
        select(R.id.nav_Rate_App);
        assertEquals(MARKET, nextStarted());

        // With checking on, a start that no activity resolves throws ActivityNotFoundException.
        // Only the http store URL is registered, so the market start fails and the fallback URL is
        // started.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE)), browser);
        select(R.id.nav_Rate_App);
        assertEquals("http://" + STORE, nextStarted());
    }

    @Test
    public void shareOpensChooserWithMessageAndStoreUrl() {
        select(R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text is the share message, a newline, then the https store URL.
        assertEquals(activity.getString(R.string.Share_App_Message) + "\nhttps://" + STORE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensDeveloperPageAndOnlyLogsAFailure() {
        select(R.id.nav_More_App);
        assertEquals("https://play.google.com/store/apps/developer?id=" + activity.getString(R.string.Developer_Id),
                nextStarted());

        // With checking on and nothing registered for the developer page, the start fails. The
        // test expects the failure to be caught, with no crash and nothing started.
        shadowOf(activity.getApplication()).checkActivities(true);
        select(R.id.nav_More_App);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void settingsItemIsConsumedWithNoAction() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getMenu().findItem(R.id.action_settings).getTitle());
        // true means the menu reports the item as handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Each back press builds a new exit dialog, read as the latest dialog shown.
     */
    private AlertDialog pressBack() {
        activity.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * idle lets the dismissal finish before the showing state is checked.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksBeforeClosing() {
        AlertDialog dialog = pressBack();
        assertEquals("Mehndi Design", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        assertEquals("Are you sure you want to close this App?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText());
        assertEquals(R.drawable.aa, shownResId(dialog.findViewById(android.R.id.icon)));
        // The negative button only closes the dialog.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // The neutral button starts the market link but leaves the activity running. Only the
        // positive button finishes it.
        click(pressBack(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(MARKET, nextStarted());
        assertFalse(activity.isFinishing());

        click(pressBack(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
