/*
 * Drives the table through whole rounds, back presses and dialog buttons, and checks which
 * dialogs, ads, store links and stored flags follow. Tests that need the remote config start a
 * local HTTP server through serveConfig and point the configcenter.base system property at it. The
 * @After hook stops that server and clears the property, so no later test reaches a dead port.
 * Rounds go through playRound, and dialogs are found through showingDialog or the inherited
 * dialogButton, which both look at the latest dialog Robolectric recorded.
 */
package com.norvino.black.jack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.happysky.blackjack.R;
import com.norvino.black.jack.biz.model.ChipEnum;
import com.norvino.black.jack.util.SharedPreferencesUtil;
import com.norvino.black.jack.util.StatusSaver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import configserver.ConfigServer;

/**
 * The table's dialogs, ads and update check. The app's own clock is the host's here, so the
 * update check's ten-minute gate is passed by letting ten minutes run.
 */
@Config(instrumentedPackages = {"com.norvino", "com.valrevik"})
public class TableDialogsTest extends TableTest {
    // Null until serveConfig runs, so only the config tests have a server to stop.
    private HttpServer configServer;

    @After
    public void stopConfigServer() {
        if (configServer != null) {
            // A delay of zero stops the server at once instead of waiting for open exchanges.
            configServer.stop(0);
        }
        System.clearProperty("configcenter.base");
    }

    private void serveConfig(String config) throws Exception {
        // Port 0 lets the system pick a free port, and the base URL is then built from the port
        // actually bound.
        configServer = ConfigServer.start(0, config);
        System.setProperty("configcenter.base", "http://127.0.0.1:" + configServer.getAddress().getPort());
    }

    /** Plays a round of 50 that the player wins. */
    private static void playRound(MainActivity table) throws Exception {
        // Bets two 25 chips, 50 in all, but the clicks are skipped when a bet is already on the
        // table.
        if (table.getPlayerBetChip() == 0) {
            table.chipHeapRest.getChipLabel(ChipEnum.TWENTY_FIVE).performClick();
            table.chipHeapRest.getChipLabel(ChipEnum.TWENTY_FIVE).performClick();
            settle(1000);
        }
        // Ranks 10, 10, 9, 7 are moved to the head of the shoe, so every run deals the same cards.
        stack(table, 10, 10, 9, 7);
        table.findViewById(R.id.deal_button).performClick();
        settle(1000);
        table.findViewById(R.id.stand_button).performClick();
        // Six seconds of looper time let the round finish before the next bet or assertion.
        settle(6000);
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and has since closed counts as none, so an earlier dismissed
        // dialog can't satisfy a check.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String nextStarted(MainActivity table) {
        Intent intent = shadowOf(table).getNextStartedActivity();
        // Action and data are joined into one string so a single assertEquals checks both; null
        // means no activity was started.
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void backFromTheFreeSpinShowsOneAdUnlessTheUserRated() throws Exception {
        StatusSaver.getInstance(RuntimeEnvironment.getApplication()).writePlayerChip(null, 0);
        MainActivity table = startTable();
        assertTrue(Chartboost.hasInterstitial("Default"));
        table.findViewById(R.id.free_chips_button).performClick();
        leaveAndReturn(table);
        // Coming back from the free spin used up the cached Default interstitial and cleared
        // mustShowAd.
        assertFalse(Chartboost.hasInterstitial("Default"));
        assertFalse(table.mustShowAd);

        Chartboost.cacheInterstitial("Default");
        // With adblk set, the re-cached interstitial is still there after the second return, so no
        // ad was shown.
        table.preferences.edit().putBoolean("adblk", true).commit();
        table.findViewById(R.id.free_chips_button).performClick();
        leaveAndReturn(table);
        assertTrue(Chartboost.hasInterstitial("Default"));
    }

    @Test
    public void backOnTheTableAsksAndExitClosesEveryScreen() throws Exception {
        MainActivity table = startTable();
        MenuActivity menu = open(MenuActivity.class);
        table.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                table.getString(R.string.exit_message), TextView.class) != null);
        dialogButton("Cancel").performClick();
        assertFalse(table.isFinishing());

        table.onBackPressed();
        dialogButton("Exit").performClick();
        // Idling delivers the exit broadcast, which finishes the menu screen as well as the table.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(table.isFinishing());
        assertTrue(menu.isFinishing());
        assertEquals(BaseActivity.BROADCAST_ACTION_EXIT,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void everyFourthRoundAsksTheConfigAndOffersTheUpdate() throws Exception {
        // An empty n makes the update link use the app's own package, as asserted below.
        serveConfig("{\"udtype\":\"1\",\"n\":\"\"}");
        MainActivity table = startTable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Rounds one to three must show no dialog; only the fourth brings the update offer.
        for (int round = 0; round < 3; round++) {
            playRound(table);
            assertNull(showingDialog());
        }
        playRound(table);
        // The config request runs on the app's threads against a real socket. The loop therefore
        // gives it real sleep as well as looper time, up to 100 tries of 50 ms sleep plus 100 ms
        // of looper time.
        for (int i = 0; i < 100 && showingDialog() == null; i++) {
            Thread.sleep(50);
            settle(100);
        }
        assertTrue(showingDialog() instanceof AlertDialog);
        assertEquals("1", table.udtype);
        ((AlertDialog) showingDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.happysky.blackjack", nextStarted(table));
        // Read with a default of true, so false here means false was stored once the update was
        // taken.
        assertFalse(SharedPreferencesUtil.getInstance().readBoolean(table, SharedPreferencesUtil.SHOW_UPDATE_DIALOG, true));
    }

    @Test
    public void aConfigWithRetcodeZeroOffersNoUpdate() throws Exception {
        // With retcode 0 the reply's udtype of 1 is not taken up: no dialog appears and udtype
        // stays empty.
        serveConfig("{\"retcode\":0,\"udtype\":\"1\"}");
        MainActivity table = startTable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        for (int round = 0; round < 4; round++) {
            playRound(table);
        }
        // A fixed real-time wait, since there is no dialog to poll for.
        Thread.sleep(1000);
        settle(500);
        assertNull(showingDialog());
        assertEquals("", table.udtype);
        // Read with a default of false, so true means the flag is still stored as true.
        assertTrue(SharedPreferencesUtil.getInstance().readBoolean(table, SharedPreferencesUtil.SHOW_UPDATE_DIALOG, false));
    }

    @Test
    public void theExitDialogOffersAKnownUpdate() throws Exception {
        serveConfig("{\"udtype\":\"1\",\"n\":\"com.example.next\"}");
        MainActivity table = startTable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Starts the check directly instead of playing four rounds; the call returns true here.
        assertTrue(table.configCenter.checkUDAsync(table));
        for (int i = 0; i < 100 && showingDialog() == null; i++) {
            Thread.sleep(50);
            settle(100);
        }
        // The update dialog is dismissed so that the latest dialog after the back press is the
        // exit dialog. That dialog's Update button uses the package named in n.
        showingDialog().dismiss();
        table.onBackPressed();
        dialogButton("Update").performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.example.next", nextStarted(table));
        assertFalse(SharedPreferencesUtil.getInstance().readBoolean(table, SharedPreferencesUtil.SHOW_UPDATE_DIALOG, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(table.isFinishing());
    }

    @Test
    public void everyFifthRoundAsksForARatingThatEndsTheAds() throws Exception {
        // A stored count of 4 makes the next round the fifth, which brings the Feedback dialog;
        // counts of 9 and 14 likewise make the tenth and fifteenth rounds.
        StatusSaver.getInstance(RuntimeEnvironment.getApplication()).writePlayTimes(4);
        MainActivity table = startTable();
        playRound(table);
        dialogButton("Feedback").performClick();
        Intent mail = shadowOf(table).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + table.getString(R.string.feedback_mail), mail.getDataString());

        StatusSaver.getInstance(table).writePlayTimes(9);
        playRound(table);
        dialogButton("Rate").performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.happysky.blackjack", nextStarted(table));
        // Rating sets adblk, which is why the fifteenth round asks nothing.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(table).getBoolean("adblk", false));
        StatusSaver.getInstance(table).writePlayTimes(14);
        playRound(table);
        assertNull(showingDialog());
    }

    @Test
    public void theExitDialogRatesWithoutEndingTheAds() throws Exception {
        MainActivity table = startTable();
        table.onBackPressed();
        dialogButton("Rate").performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.happysky.blackjack", nextStarted(table));
        // Rating from the exit dialog leaves adblk unset and the table open.
        assertFalse(table.preferences.getBoolean("adblk", false));
        assertFalse(table.isFinishing());
    }
}
