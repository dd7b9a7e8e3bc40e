/*
 * Drives the betting table under Robolectric. Each test starts the table through startTable,
 * sometimes after storing a chip balance first, then clicks or touches chips, buttons and the
 * sound switch. It then reads back the bet, the balance, the total label, stored settings, toasts,
 * played sounds and animations. betChips tells the chips on the bet apart from the heap's own chip
 * of each value. Most clicks are followed by settle before results are read. The sound pool is
 * taken from a static field by reflection so that played resources can be checked.
 */
package com.norvino.black.jack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.happysky.blackjack.R;
import com.norvino.black.jack.biz.model.ChipEnum;
import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.util.StatusSaver;
import com.norvino.black.jack.widget.ChipLabel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends TableTest {

    /**
     * Reads the shown text of the TextView with the given id; a view of another type fails the
     * cast.
     */
    private static String text(MainActivity table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    /**
     * Collects the chips that sit on the bet: shown ChipLabel children of the chip layout, leaving
     * out the label the rest heap returns for that chip's value, so the heap's own chips are not
     * counted. The list follows the layout's child order, not the betting order.
     */
    private static List<ChipLabel> betChips(MainActivity table) {
        List<ChipLabel> chips = new ArrayList<>();
        for (int i = 0; i < table.chipHeapLayout.getChildCount(); i++) {
            View child = table.chipHeapLayout.getChildAt(i);
            if (child instanceof ChipLabel && child.isShown()
                    && child != table.chipHeapRest.getChipLabel(((ChipLabel) child).getChipEnum())) {
                chips.add((ChipLabel) child);
            }
        }
        return chips;
    }

    @Test
    public void opensTheTableAfterTheShuffleWithTheStoredChips() throws Exception {
        // Storing 1234 before the table starts shows that the opening balance comes from the
        // stored value, written with two decimals in the total label.
        StatusSaver.getInstance(RuntimeEnvironment.getApplication()).writePlayerChip(null, 1234);
        MainActivity table = startTable();
        // The shuffle dialog must have been shown at some point and be closed by the time
        // startTable returns, with 208 cards in the shoe.
        assertTrue(ShadowDialog.getShownDialogs().contains(table.shuffleDialog));
        assertFalse(table.shuffleDialog.isShowing());
        assertEquals(208, table.allPokerArray.size());
        assertEquals("$ 1234.00", text(table, R.id.total_chip_label));
        assertEquals(View.VISIBLE, table.dealButton.getVisibility());
        // The heap returns the label for the value asked, and both the five-hundred and the five
        // chips are visible with 1234 held.
        assertEquals(ChipEnum.FIVE_HUNDRED, table.chipHeapRest.getChipLabel(ChipEnum.FIVE_HUNDRED).getChipEnum());
        assertEquals(View.VISIBLE, table.chipHeapRest.getChipLabel(ChipEnum.FIVE_HUNDRED).getVisibility());
        assertEquals(View.VISIBLE, table.chipHeapRest.getChipLabel(ChipEnum.FIVE).getVisibility());
    }

    @Test
    public void aFirstStartHoldsFiveHundredChips() throws Exception {
        // With no stored balance the table opens holding 500.
        MainActivity table = startTable();
        assertEquals(500f, table.getPlayerTotalChip(), 0);
        assertEquals("$ 500.00", text(table, R.id.total_chip_label));
    }

    @Test
    public void betsFromTheHeapAndTakesThemBack() throws Exception {
        MainActivity table = startTable();
        // Bets 25 and then 100, so the bet is 125 and the balance is 500 - 125 = 375.
        table.chipHeapRest.getChipLabel(ChipEnum.TWENTY_FIVE).performClick();
        settle(1000);
        table.chipHeapRest.getChipLabel(ChipEnum.HUNDRED).performClick();
        settle(1000);
        assertEquals(125, table.getPlayerBetChip());
        assertEquals(375f, table.getPlayerTotalChip(), 0);
        assertEquals("$ 375.00", text(table, R.id.total_chip_label));
        List<ChipLabel> bet = betChips(table);
        assertEquals(2, bet.size());

        // Takes whichever of the two bet chips is the hundred, since betChips keeps layout order.
        ChipLabel hundred = bet.get(0).getChipEnum() == ChipEnum.HUNDRED ? bet.get(0) : bet.get(1);
        // Clicking a chip on the bet returns it: the bet becomes 125 - 100 = 25 and the balance
        // 375 + 100 = 475, with one chip left on the bet.
        hundred.performClick();
        settle(1000);
        assertEquals(25, table.getPlayerBetChip());
        assertEquals(475f, table.getPlayerTotalChip(), 0);
        assertEquals(1, betChips(table).size());

        // After a 5 is added, the clean button takes back the whole bet of 30. This restores 500,
        // empties the used heap and shows the prompt image again.
        table.chipHeapRest.getChipLabel(ChipEnum.FIVE).performClick();
        settle(1000);
        cleanButton(table).performClick();
        settle(1000);
        assertEquals(0, table.getPlayerBetChip());
        assertEquals(500f, table.getPlayerTotalChip(), 0);
        assertTrue(betChips(table).isEmpty());
        assertTrue(table.chipHeapUsed.empty());
        assertEquals(View.VISIBLE, table.promptImg.getVisibility());
    }

    /**
     * The clean button is the first ImageView child of the chip layout that is not a ChipLabel;
     * the test fails with an AssertionError if there is none.
     */
    private static ImageView cleanButton(MainActivity table) {
        for (int i = 0; i < table.chipHeapLayout.getChildCount(); i++) {
            View child = table.chipHeapLayout.getChildAt(i);
            if (child instanceof ImageView && !(child instanceof ChipLabel)) {
                return (ImageView) child;
            }
        }
        throw new AssertionError("no clean button");
    }

    @Test
    public void elevenFivesOnTheBetBecomeSixFivesAndATwentyFive() throws Exception {
        MainActivity table = startTable();
        // Eleven 5 chips are clicked with no pause between them, and one settle covers all their
        // moves.
        for (int i = 0; i < 11; i++) {
            table.chipHeapRest.getChipLabel(ChipEnum.FIVE).performClick();
        }
        settle(1500);
        int fives = 0;
        int twentyFives = 0;
        for (ChipLabel chip : betChips(table)) {
            fives += chip.getChipEnum() == ChipEnum.FIVE ? 1 : 0;
            twentyFives += chip.getChipEnum() == ChipEnum.TWENTY_FIVE ? 1 : 0;
        }
        // The 55 is kept while five of the 5s merge into one 25: 6 × 5 + 1 × 25 = 55.
        assertEquals(6, fives);
        assertEquals(1, twentyFives);
        assertEquals(55, table.getPlayerBetChip());
    }

    @Test
    public void aHeapChipTakesTapsInsideItsCircleOnly() throws Exception {
        MainActivity table = startTable();
        ChipLabel chip = table.chipHeapRest.getChipLabel(ChipEnum.FIVE);
        // A tap near the corner at (2, 2) lies outside the round chip and bets nothing, while a
        // tap at the centre bets 5.
        tap(chip, 2, 2);
        assertEquals(0, table.getPlayerBetChip());
        tap(chip, chip.getWidth() / 2f, chip.getHeight() / 2f);
        assertEquals(5, table.getPlayerBetChip());
    }

    /**
     * Sends a down event and an up event at the same point, 50 ms apart, straight to the view,
     * then settles for 100 ms.
     */
    private static void tap(View view, float x, float y) throws Exception {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(100);
    }

    @Test
    public void refusesABetAboveTheChipsHeldOrDuringARound() throws Exception {
        // With 20 held, a 25 chip is refused and the balance stays at 20; a 5 is then accepted,
        // leaving 15.
        StatusSaver.getInstance(RuntimeEnvironment.getApplication()).writePlayerChip(null, 20);
        MainActivity table = startTable();
        table.chipHeapRest.getChipLabel(ChipEnum.TWENTY_FIVE).performClick();
        settle(500);
        assertEquals(0, table.getPlayerBetChip());
        assertEquals(20f, table.getPlayerTotalChip(), 0);

        table.chipHeapRest.getChipLabel(ChipEnum.FIVE).performClick();
        settle(500);
        // Stacked so that the player holds 10 + 9 = 19 and the banker 10 + 7 = 17. Neither is a
        // blackjack, so the round stays in play after the deal.
        stack(table, 10, 10, 9, 7);
        table.findViewById(R.id.deal_button).performClick();
        settle(1000);
        assertEquals(GameStatus.playing, StatusSaver.getInstance(table).readGameStatus());
        // During play both a heap click and a click on the bet chip are ignored, so the bet stays
        // at 5 and the balance at 15.
        table.chipHeapRest.getChipLabel(ChipEnum.FIVE).performClick();
        betChips(table).get(0).performClick();
        settle(500);
        assertEquals(5, table.getPlayerBetChip());
        assertEquals(15f, table.getPlayerTotalChip(), 0);
    }

    @Test
    public void dealWithoutABetAsksForOne() throws Exception {
        MainActivity table = startTable();
        // Dealing with no bet takes no card from the 208 and opens a dialog whose OK button closes
        // it.
        table.findViewById(R.id.deal_button).performClick();
        assertEquals(208, table.allPokerArray.size());
        dialogButton("OK").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardedVideoIsCachedOnTheFirstTapAndPaysTwoHundredOnceShown() throws Exception {
        MainActivity table = startTable();
        View video = table.findViewById(R.id.video_button);
        // The first tap shows the failure toast and pays nothing. The second tap adds 200 to both
        // the held and the stored balance: 500 + 200 = 700.
        video.performClick();
        settle(200);
        assertEquals(table.getString(R.string.tip_show_reward_video_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(500f, table.getPlayerTotalChip(), 0);

        video.performClick();
        settle(200);
        assertEquals(700f, table.getPlayerTotalChip(), 0);
        assertEquals(700f, StatusSaver.getInstance(table).readPlayerChip(), 0);
        assertEquals("$ 700.00", text(table, R.id.total_chip_label));
    }

    @Test
    public void soundButtonFlipsTheImageAndTheSettingAndSilencesTheGame() throws Exception {
        MainActivity table = startTable();
        // Switching sound off stores false and shows the sound_off image; a chip click then plays
        // no tap sound.
        table.soundControlImageView.performClick();
        assertFalse(StatusSaver.getInstance(table).readSoundStatus());
        assertEquals(R.drawable.sound_off, shadowOf(table.soundControlImageView.getDrawable()).getCreatedFromResId());
        table.chipHeapRest.getChipLabel(ChipEnum.FIVE).performClick();
        SoundPool pool = soundPool();
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.tap_chip_1));

        // Switching back on stores true and shows sound_on, and the next chip click plays the tap
        // sound.
        table.soundControlImageView.performClick();
        assertTrue(StatusSaver.getInstance(table).readSoundStatus());
        assertEquals(R.drawable.sound_on, shadowOf(table.soundControlImageView.getDrawable()).getCreatedFromResId());
        table.chipHeapRest.getChipLabel(ChipEnum.FIVE).performClick();
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.tap_chip_1));
    }

    /**
     * Reads the private static field sp of SoundUtil by reflection; get(null) works because the
     * field is static.
     */
    private static SoundPool soundPool() throws Exception {
        java.lang.reflect.Field field = com.norvino.black.jack.util.SoundUtil.class.getDeclaredField("sp");
        field.setAccessible(true);
        return (SoundPool) field.get(null);
    }

    @Test
    public void dealButtonPulsesAfterTheTipIntervalWithABetPlaced() throws Exception {
        MainActivity table = startTable();
        // Shortening the tip interval to 500 ms lets the 1500 ms real waits pass it. With no bet
        // placed, the deal button still gets no animation.
        table.DEAL_TIP_INTERVAL = 500;
        Thread.sleep(1500);
        settle(100);
        assertTrue(shadowOf(table.dealButton).getAnimations().isEmpty());

        // Once a 5 is bet, the button gets no animation straight away. After another wait longer
        // than the interval, its first animation is a ScaleAnimation.
        table.chipHeapRest.getChipLabel(ChipEnum.FIVE).performClick();
        settle(100);
        assertTrue(shadowOf(table.dealButton).getAnimations().isEmpty());
        Thread.sleep(1500);
        settle(100);
        assertTrue(shadowOf(table.dealButton).getAnimations().get(0) instanceof ScaleAnimation);
    }
}
