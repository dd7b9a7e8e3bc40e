/*
 * Plays whole rounds on the table with a stake of 50 out of 500, unless another balance is stored
 * first. Cards are chosen through deal, and the outcome is read through resultShown. Each test
 * checks the point labels, which buttons show, the result text, the held and stored balances, and
 * the counters kept by StatusSaver and DataHelper. The rounds cover standing, hitting, busting,
 * banker draws, blackjack, pushes, doubling, splitting, insurance, a reshuffled shoe and the free
 * spin offered when every chip is lost.
 */
package com.norvino.black.jack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.happysky.blackjack.R;
import com.norvino.black.jack.biz.model.ChipEnum;
import com.norvino.black.jack.db.DataHelper;
import com.norvino.black.jack.db.Round;
import com.norvino.black.jack.util.RandomProbabilityUtil;
import com.norvino.black.jack.util.StatusSaver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Rounds played on the table with the next cards of the shoe chosen: deal order is player,
 * banker (face down), player, banker, then the player's cards, then the banker's.
 */
public class RoundTest extends TableTest {

    /** The table with 50 bet and the cards stacked, dealt. */
    private MainActivity deal(int... ranks) throws Exception {
        // Two 25 chips make the stake of 50, leaving 450 held. The cards are stacked after the bet
        // and right before the deal click, so the deal takes them in the order given.
        MainActivity table = startTable();
        table.chipHeapRest.getChipLabel(ChipEnum.TWENTY_FIVE).performClick();
        table.chipHeapRest.getChipLabel(ChipEnum.TWENTY_FIVE).performClick();
        settle(1000);
        stack(table, ranks);
        table.findViewById(R.id.deal_button).performClick();
        settle(1000);
        return table;
    }

    /** The text of the result dialog, once the round has ended after it. */
    private static String resultShown(MainActivity table) throws Exception {
        // Polls up to 100 times, sleeping 50 ms and settling on each pass, until the result dialog
        // exists and is showing.
        for (int i = 0; i < 100 && (table.fullScreenDialog == null || !table.fullScreenDialog.isShowing()); i++) {
            Thread.sleep(50);
            settle(100);
        }
        String text = ((TextView) table.fullScreenDialog.findViewById(R.id.content)).getText().toString();
        // The text is read before a further 3000 ms settle, which lets the round finish after the
        // dialog so that balances and counters can then be checked.
        settle(3000);
        return text;
    }

    private static String label(MainActivity table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    /**
     * Reads the stored balance, which differs from the held balance once the stake has been bet
     * again.
     */
    private static float storedChips() {
        return StatusSaver.getInstance(RuntimeEnvironment.getApplication()).readPlayerChip();
    }

    @Test
    public void playsARoundToTheEndAndBetsTheStakeAgain() throws Exception {
        // The player has 10 + 8 = 18; the banker has a 10 face down and a 7 up. The player holds
        // no pair, so split stays hidden.
        MainActivity table = deal(10, 10, 8, 7);
        assertEquals("18", label(table, R.id.player_point_label));
        assertEquals(View.VISIBLE, table.findViewById(R.id.hit_button).getVisibility());
        assertEquals(View.GONE, table.findViewById(R.id.split_button).getVisibility());
        assertFalse(table.bankerPokerArray.get(0).getCard().isFaceUp());
        assertTrue(table.bankerPokerArray.get(1).getCard().isFaceUp());

        // Standing turns the banker's total to 17. The player's 18 beats it and wins 50, so 500 +
        // 50 = 550 is stored, and one played round and one win are counted.
        table.findViewById(R.id.stand_button).performClick();
        assertEquals("17", label(table, R.id.banker_point_label));
        assertEquals("You win $ 50.00", resultShown(table));
        assertEquals(550f, storedChips(), 0);
        assertEquals(1, StatusSaver.getInstance(table).readPlayTimes());
        assertEquals(1, StatusSaver.getInstance(table).readWinTimes());
        // The round is also written to the database with its amount and result.
        List<Round> rounds = new DataHelper(table).getRoundList();
        assertEquals(1, rounds.size());
        assertEquals(50, rounds.get(0).getChipMoney());
        assertEquals(Round.Result.win, rounds.get(0).getIsWin());
        // the stake is bet again for the next round
        assertEquals(50, table.getPlayerBetChip());
        // The next stake of 50 is taken again from the 550, leaving 500 held. The four dealt cards
        // leave 208 - 4 = 204 in the shoe.
        assertEquals(500f, table.getPlayerTotalChip(), 0);
        assertTrue(table.playerPokerArray.isEmpty());
        assertEquals(View.VISIBLE, table.dealButton.getVisibility());
        assertEquals(204, table.allPokerArray.size());
    }

    @Test
    public void aNewShoeIsShuffledWhenTheCardsRunLow() throws Exception {
        MainActivity table = deal(10, 10, 8, 7);
        Dialog firstShuffle = table.shuffleDialog;
        // Cuts the shoe down to 19 cards before the round ends, after which the table opens a new
        // shuffle dialog once the result is shown.
        while (table.allPokerArray.size() > 19) {
            table.allPokerArray.remove(table.allPokerArray.size() - 1);
        }
        table.findViewById(R.id.stand_button).performClick();
        resultShown(table);
        assertNotSame(firstShuffle, table.shuffleDialog);
        // Waits up to 100 settles for that shuffle to close. The shoe is then full again at 208,
        // and the stake of 50 is still bet.
        for (int i = 0; i < 100 && table.shuffleDialog.isShowing(); i++) {
            settle(100);
        }
        assertEquals(208, table.allPokerArray.size());
        assertEquals(50, table.getPlayerBetChip());
    }

    @Test
    public void bankerDrawsBelowSeventeenAndBusts() throws Exception {
        // The player has 10 + 9 = 19. The banker's 10 + 6 = 16 draws the extra 10 and busts at 26
        // with three cards.
        MainActivity table = deal(10, 10, 9, 6, 10);
        table.findViewById(R.id.stand_button).performClick();
        settle(300);
        assertEquals(3, table.bankerPokerArray.size());
        assertEquals(table.getString(R.string.busted), label(table, R.id.banker_point_label));
        assertEquals("You win $ 50.00", resultShown(table));
        assertEquals(550f, storedChips(), 0);
    }

    @Test
    public void bankerStandsOnASoftSeventeen() throws Exception {
        // The banker's face-down ace and the 6 make a soft 17 (11 + 6), so the banker stands with
        // two cards and the stacked 10 stays in the shoe. The player's 19 wins.
        MainActivity table = deal(10, 1, 9, 6, 10);
        table.findViewById(R.id.stand_button).performClick();
        settle(300);
        assertEquals(2, table.bankerPokerArray.size());
        assertEquals("You win $ 50.00", resultShown(table));
    }

    @Test
    public void blackjackPaysThreeToTwoAtOnce() throws Exception {
        // The ace and 13 give the player blackjack against the banker's 17. Hit is hidden, and the
        // payout is 50 × 3 / 2 = 75, so 575 is stored.
        MainActivity table = deal(1, 10, 13, 7);
        assertEquals(View.GONE, table.findViewById(R.id.hit_button).getVisibility());
        assertEquals("Blackjack! You win $ 75.00", resultShown(table));
        assertEquals(575f, storedChips(), 0);
        assertEquals(1, StatusSaver.getInstance(table).readBlackjackTimes());
    }

    @Test
    public void bankerBlackjackEndsTheRoundAndBothBlackjacksPush() throws Exception {
        // Both hands are blackjack (ace with 13, ace with 10), so the round ends at once as a push
        // and the stake comes back, leaving 500 stored.
        MainActivity table = deal(1, 1, 13, 10);
        assertEquals("Push", resultShown(table));
        assertEquals(500f, storedChips(), 0);
        assertEquals(Round.Result.push, table.result);
    }

    @Test
    public void aPushReturnsTheStake() throws Exception {
        // 18 against 18 is a push, and the 50 comes back.
        MainActivity table = deal(10, 10, 8, 8);
        table.findViewById(R.id.stand_button).performClick();
        assertEquals("Push", resultShown(table));
        assertEquals(500f, storedChips(), 0);
    }

    @Test
    public void aBustLosesWithoutTheBankerDrawing() throws Exception {
        // The player's 16 hits the 10 and busts at 26. The banker's 16 draws nothing, and the lost
        // 50 leaves 450.
        MainActivity table = deal(10, 10, 6, 6, 10);
        table.findViewById(R.id.hit_button).performClick();
        settle(300);
        assertEquals(table.getString(R.string.busted), label(table, R.id.player_point_label));
        assertEquals(2, table.bankerPokerArray.size());
        assertEquals("You lose $ 50.00", resultShown(table));
        assertEquals(450f, storedChips(), 0);
    }

    @Test
    public void aceCountsOneWhenElevenWouldBust() throws Exception {
        // The ace with 6 shows 17. Hitting a 9 would give 11 + 6 + 9 = 26, so the ace counts as 1
        // and the total is 1 + 6 + 9 = 16.
        MainActivity table = deal(1, 10, 6, 8, 9);
        assertEquals("17", label(table, R.id.player_point_label));
        table.findViewById(R.id.hit_button).performClick();
        settle(500);
        assertEquals("16", label(table, R.id.player_point_label));
    }

    @Test
    public void doubleDoublesTheStakeForOneCard() throws Exception {
        // The player has 5 + 6 = 11 against the banker's 18. Doubling takes a second 50 (500 - 100
        // = 400 held) and deals exactly one card, the 10, for 21. The win pays 100, so 600 is
        // stored, and both the double and its win are counted.
        MainActivity table = deal(5, 10, 6, 8, 10);
        table.findViewById(R.id.double_button).performClick();
        assertEquals(400f, table.getPlayerTotalChip(), 0);
        assertEquals(3, table.playerPokerArray.size());
        assertEquals("You win $ 100.00", resultShown(table));
        assertEquals(600f, storedChips(), 0);
        assertEquals(1, StatusSaver.getInstance(table).readDoubleTimes());
        assertEquals(1, StatusSaver.getInstance(table).readDoubleWinTimes());
    }

    @Test
    public void splitPlaysTwoHandsEachWithItsStake() throws Exception {
        // The pair of 8s shows split against the banker's 10 + 7 = 17. Splitting takes another 50,
        // leaving 400 held, then gives the 3 to the first hand (11) and the 10 to the second hand
        // (18).
        MainActivity table = deal(8, 10, 8, 7, 3, 10, 10);
        assertEquals(View.VISIBLE, table.findViewById(R.id.split_button).getVisibility());
        table.findViewById(R.id.split_button).performClick();
        settle(1000);
        assertEquals(400f, table.getPlayerTotalChip(), 0);
        assertEquals("11", label(table, R.id.player_point_label));
        assertEquals("18", label(table, R.id.player_split_point_label));
        // The first hand hits the next 10 for 21. Standing moves play to the second hand, so
        // usingSplitCard becomes 2 and the player array holds that hand's two cards.
        table.findViewById(R.id.hit_button).performClick();
        settle(500);
        table.findViewById(R.id.stand_button).performClick();
        assertEquals(2, table.usingSplitCard);
        assertEquals(2, table.playerPokerArray.size());
        // Standing on 18 ends the round. 21 and 18 both beat 17 and each wins 50, so 100 is paid
        // and 600 stored.
        table.findViewById(R.id.stand_button).performClick();
        assertEquals("You win $ 100.00", resultShown(table));
        assertEquals(600f, storedChips(), 0);
        assertEquals(1, StatusSaver.getInstance(table).readSplitTimes());
    }

    @Test
    public void splitAndDoubleNeedTheChips() throws Exception {
        // With 60 stored, the 50 stake leaves 10, too little for a split or a double. Each click
        // opens a dialog closed with OK. The hand, the balance and usingSplitCard stay as dealt.
        StatusSaver.getInstance(RuntimeEnvironment.getApplication()).writePlayerChip(null, 60);
        MainActivity table = deal(8, 10, 8, 7);
        table.findViewById(R.id.split_button).performClick();
        dialogButton("OK").performClick();
        table.findViewById(R.id.double_button).performClick();
        dialogButton("OK").performClick();
        assertEquals(10f, table.getPlayerTotalChip(), 0);
        assertEquals(2, table.playerPokerArray.size());
        assertEquals(0, table.usingSplitCard);
    }

    @Test
    public void insuranceYesCostsHalfTheStakeAndPaysTwoToOneOnBankerBlackjack() throws Exception {
        // The banker shows an ace over a face-down 13, and the player has 10 + 9 = 19. Insurance
        // costs 25, half the stake, leaving 425. The banker blackjack takes the 50, while
        // insurance returns 25 plus 2 × 25, so 425 + 75 = 500 is stored.
        MainActivity table = deal(10, 13, 9, 1);
        dialogButton("Yes").performClick();
        assertEquals("You lose $ 50.00", resultShown(table));
        assertEquals(500f, storedChips(), 0);
    }

    @Test
    public void insuranceYesIsLostWithoutABankerBlackjack() throws Exception {
        // The banker's 9 with an ace up makes 20, which is not a blackjack. The 25 paid for
        // insurance is kept, play goes on, and the player's 19 loses to 20, leaving 425.
        MainActivity table = deal(10, 9, 9, 1);
        dialogButton("Yes").performClick();
        assertEquals(425f, table.getPlayerTotalChip(), 0);
        assertEquals(View.VISIBLE, table.findViewById(R.id.hit_button).getVisibility());
        table.findViewById(R.id.stand_button).performClick();
        assertEquals("You lose $ 50.00", resultShown(table));
        assertEquals(425f, storedChips(), 0);
    }

    @Test
    public void insuranceNoCostsNothing() throws Exception {
        // Declining insurance keeps 450 held, and the lost stake leaves 450 stored.
        MainActivity table = deal(10, 13, 9, 1);
        dialogButton("No").performClick();
        assertEquals(450f, table.getPlayerTotalChip(), 0);
        assertEquals("You lose $ 50.00", resultShown(table));
        assertEquals(450f, storedChips(), 0);
    }

    @Test
    public void insuranceIsNotOfferedWhenSwitchedOff() throws Exception {
        // With insurance switched off in the stored settings, the same ace-up deal goes straight
        // to play, and no shown dialog contains the insurance title.
        StatusSaver.getInstance(RuntimeEnvironment.getApplication()).writeInsuranceStatus(null, false);
        MainActivity table = deal(10, 9, 9, 1);
        assertEquals(View.VISIBLE, table.findViewById(R.id.hit_button).getVisibility());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(find(dialog.getWindow().getDecorView(), table.getString(R.string.insurance_title), TextView.class));
        }
    }

    @Test
    public void losingEveryChipOffersAFreeSpinWhosePrizeIsCredited() throws Exception {
        // All 50 stored chips are bet, and the player's 16 loses to the banker's 19, leaving 0;
        // the free-chips button then shows.
        StatusSaver.getInstance(RuntimeEnvironment.getApplication()).writePlayerChip(null, 50);
        MainActivity table = deal(10, 10, 6, 9);
        table.findViewById(R.id.stand_button).performClick();
        resultShown(table);
        assertEquals(0f, table.getPlayerTotalChip(), 0);
        View freeSpin = table.findViewById(R.id.free_chips_button);
        assertEquals(View.VISIBLE, freeSpin.getVisibility());

        // Its click hides the button, sets mustShowAd and starts the lottery screen, whose spin
        // then finishes that screen.
        freeSpin.performClick();
        assertEquals(View.GONE, freeSpin.getVisibility());
        assertTrue(table.mustShowAd);
        Intent lottery = shadowOf(table).getNextStartedActivity();
        LotteryDrawActivity wheel = open(LotteryDrawActivity.class, lottery);
        wheel.findViewById(R.id.spin_button).performClick();
        settle(3000);
        assertTrue(wheel.isFinishing());
        // The prize is whichever tier was drawn, so the test only checks that the new balance
        // equals the money of some tier and is stored.
        float prize = table.getPlayerTotalChip();
        boolean isPrize = false;
        for (RandomProbabilityUtil tier : RandomProbabilityUtil.values()) {
            isPrize |= tier.money == prize;
        }
        assertTrue(isPrize);
        assertEquals(prize, storedChips(), 0);
    }
}
