/*
 * Opens the screens around the table under Robolectric and checks what each one starts, stores and
 * shows. The checks cover the lottery wheel and its credited prize, the menu and its share intent,
 * the option switches, the rule text in its layout and languages, the statistics totals and
 * seven-day chart, shared card images, theme choices followed by the table, and the store page
 * opened from the test screen. Started screens are checked through the next intent the shadow
 * activity records. Some checks reach private state by reflection or by overriding canvas drawing.
 */
package com.norvino.black.jack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.happysky.blackjack.R;
import com.norvino.black.jack.db.DataHelper;
import com.norvino.black.jack.db.Round;
import com.norvino.black.jack.util.RandomProbabilityUtil;
import com.norvino.black.jack.util.StatusSaver;
import com.norvino.black.jack.widget.CheckableCardView;
import com.norvino.black.jack.widget.JustifyTextView;
import com.norvino.black.jack.widget.LineChartView;
import com.valrevik.enums.BackgroundColor;
import com.valrevik.enums.CardBackStyle;
import com.valrevik.enums.CardStyle;
import com.valrevik.enums.CardType;
import com.valrevik.game.klondike.common.Card;
import com.valrevik.game.klondike.common.CardView;
import com.valrevik.ui.view.bitmap.BitmapUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScreensTest extends TableTest {

    /**
     * Returns the simple class name of the next started screen; the greedy regex removes
     * everything up to the last dot. Each call takes the next recorded intent, so successive calls
     * read successive starts.
     */
    private static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Sends a down event and an up event 50 ms apart at (5, 5) straight to the view, without
     * settling afterwards.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theWheelButtonSpinsTheLotteryAndTheTableCreditsThePrize() throws Exception {
        MainActivity table = startTable();
        // The wheel button starts the lottery screen. That intent is opened and spun, with up to
        // 40 settles until the screen finishes.
        table.findViewById(R.id.lottery_button).performClick();
        Intent intent = shadowOf(table).getNextStartedActivity();
        assertEquals(LotteryDrawActivity.class.getName(), intent.getComponent().getClassName());
        LotteryDrawActivity lottery = open(LotteryDrawActivity.class, intent);
        lottery.findViewById(R.id.spin_button).performClick();
        for (int i = 0; i < 40 && !lottery.isFinishing(); i++) {
            settle(100);
        }
        assertTrue(lottery.isFinishing());
        // The prize is the growth over the 500 start. It must match a tier whose step is STEP2,
        // and 500 plus the prize must be stored. If several tiers share that money, the last one
        // in values() is taken.
        float prize = table.getPlayerTotalChip() - 500;
        RandomProbabilityUtil drawn = null;
        for (RandomProbabilityUtil tier : RandomProbabilityUtil.values()) {
            if (tier.money == prize) {
                drawn = tier;
            }
        }
        assertEquals(RandomProbabilityUtil.Step.STEP2, drawn.getStep());
        assertEquals(500 + prize, StatusSaver.getInstance(table).readPlayerChip(), 0);
    }

    @Test
    public void theMenuOpensEachScreenAndCloses() throws Exception {
        MainActivity table = startTable();
        table.findViewById(R.id.menu_button).performClick();
        // Each menu entry starts its own screen, read one at a time from the started intents, and
        // the back entry finishes the menu.
        assertEquals("MenuActivity", started(table));
        MenuActivity menu = open(MenuActivity.class);
        menu.findViewById(R.id.themes_label).performClick();
        assertEquals("ThemeActivity", started(menu));
        menu.findViewById(R.id.stats).performClick();
        assertEquals("StatisticsActivity", started(menu));
        menu.findViewById(R.id.options).performClick();
        assertEquals("OptionActivity", started(menu));
        menu.findViewById(R.id.rules_label).performClick();
        assertEquals("RuleActivity", started(menu));
        menu.findViewById(R.id.back_to_front).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void shareSendsTheGamesTextWithItsStoreLink() {
        MenuActivity menu = open(MenuActivity.class);
        menu.findViewById(R.id.share_label).performClick();
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text starts with the share_text string and ends with the store details path
        // for the game's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(menu.getString(R.string.share_text)));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.happysky.blackjack"));
    }

    @Test
    public void optionsFlipAndStoreInsuranceAndSound() {
        OptionActivity options = open(OptionActivity.class);
        // Insurance starts on: one click stores false and shows check_box_off, and a second click
        // stores true again. Sound is switched once and shows the same off image.
        options.findViewById(R.id.insurance_check_box).performClick();
        assertFalse(StatusSaver.getInstance(options).readInsuranceStatus());
        assertEquals(R.drawable.check_box_off,
                shadowOf(options.insuranceCheckBoxImageView.getDrawable()).getCreatedFromResId());
        options.findViewById(R.id.insurance_check_box).performClick();
        assertTrue(StatusSaver.getInstance(options).readInsuranceStatus());
        options.findViewById(R.id.sound_check_box).performClick();
        assertFalse(StatusSaver.getInstance(options).readSoundStatus());
        assertEquals(R.drawable.check_box_off,
                shadowOf(options.soundCheckBoxImageView.getDrawable()).getCreatedFromResId());
        options.findViewById(R.id.back_to_front).performClick();
        assertTrue(options.isFinishing());
    }

    private static LinearLayout rules(RuleActivity activity) {
        return (LinearLayout) activity.findViewById(R.id.introduction_label);
    }

    @Test
    public void rulesAreLaidOutInSections() {
        RuleActivity activity = open(RuleActivity.class);
        LinearLayout rules = rules(activity);
        // Child 0 is the title of the rules.
        assertEquals("Blackjack rules", ((TextView) rules.getChildAt(0)).getText().toString());
        // a box per level-2 heading, holding its heading and then its paragraphs
        assertEquals(11, rules.getChildCount());
        // Child 6 is the "Your turn" box, which holds its heading and then three paragraphs, the
        // first drawn as a JustifyTextView.
        ViewGroup turn = (ViewGroup) rules.getChildAt(6);
        assertEquals("Your turn", ((TextView) turn.getChildAt(0)).getText().toString());
        assertEquals(4, turn.getChildCount());
        assertTrue(turn.getChildAt(1) instanceof JustifyTextView);
        // A click on the title finishes the screen.
        activity.findViewById(R.id.title_label).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "de")
    public void rulesFollowTheDeviceLanguage() {
        // With the German qualifier the rules come in German, with the same 11 children.
        LinearLayout rules = rules(open(RuleActivity.class));
        assertEquals("Blackjack-Regeln", ((TextView) rules.getChildAt(0)).getText().toString());
        assertEquals(11, rules.getChildCount());
    }

    @Test
    @Config(qualifiers = "it")
    public void rulesFallBackToEnglish() {
        // An Italian device gets the English title.
        assertEquals("Blackjack rules", ((TextView) rules(open(RuleActivity.class)).getChildAt(0)).getText().toString());
    }

    /**
     * Builds a round whose id and time both come from the given milliseconds, so rounds made at
     * different times get different ids.
     */
    private static Round round(long time, int chipMoney, Round.Result result, boolean isDouble, boolean split, boolean blackjack) {
        Round round = new Round();
        round.setId(time);
        round.setTime(new Date(time));
        round.setChipMoney(chipMoney);
        round.setIsWin(result);
        round.setDouble(isDouble);
        round.setSplit(split);
        round.setBlackjack(blackjack);
        return round;
    }

    @Test
    public void statisticsTotalTheStoredRoundsAndChartTheLastSevenDays() throws Exception {
        // Saves three rounds: a 75 blackjack win three days back, a doubled 100 win a millisecond
        // ago and a split loss of 50 now. Expected totals are 3 played, 2 won, 1 blackjack, 1
        // split, 1 double and 1 double win, biggest win 100, and payout 75 + 100 - 50 = 125.
        long now = System.currentTimeMillis();
        DataHelper dataHelper = new DataHelper(org.robolectric.RuntimeEnvironment.getApplication());
        dataHelper.saveRound(round(now - 3 * 86400000L, 75, Round.Result.win, false, false, true));
        dataHelper.saveRound(round(now - 1, 100, Round.Result.win, true, false, false));
        dataHelper.saveRound(round(now, -50, Round.Result.lose, false, true, false));
        dataHelper.close();
        StatisticsActivity statistics = open(StatisticsActivity.class);
        // Polls up to 100 times until the rounds-played field has text; only then are the totals
        // read.
        for (int i = 0; i < 100 && statistics.roundsPlayed.getText().length() == 0; i++) {
            Thread.sleep(50);
            settle(100);
        }
        assertEquals("3", statistics.roundsPlayed.getText().toString());
        assertEquals("2", statistics.handsWon.getText().toString());
        assertEquals("1", statistics.blackjacks.getText().toString());
        assertEquals("1", statistics.splits.getText().toString());
        assertEquals("1", statistics.doubleDowns.getText().toString());
        assertEquals("1", statistics.doubleDownWins.getText().toString());
        assertEquals("$ 100.0", statistics.biggestWin.getText().toString());
        assertEquals("$ 125.0", statistics.totalPayout.getText().toString());

        // The chart's private pointList is read by reflection.
        Field field = LineChartView.class.getDeclaredField("pointList");
        field.setAccessible(true);
        List<LineChartView.PayPoint> points = (List<LineChartView.PayPoint>) field.get(statistics.lineChartView);
        // three days back to today, then days without data
        assertEquals(7, points.size());
        // Today's point is 100 - 50 = 50. The two days between hold 0, and the last point, after
        // today, holds Float.MIN_VALUE.
        assertEquals(75f, points.get(0).getPay(), 0);
        assertEquals(0f, points.get(1).getPay(), 0);
        assertEquals(0f, points.get(2).getPay(), 0);
        assertEquals(50f, points.get(3).getPay(), 0);
        assertEquals(Float.MIN_VALUE, points.get(6).getPay(), 0);

        // a day whose first round is earlier in its day than today's still keeps its pay
        Calendar noon = Calendar.getInstance();
        // Only the hour is set, so both times keep the current minutes; the older point is three
        // days back at hour 0.
        noon.set(Calendar.HOUR_OF_DAY, 12);
        Calendar midnight = (Calendar) noon.clone();
        midnight.add(Calendar.DAY_OF_MONTH, -3);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        statistics.lineChartView.setPointList(new ArrayList<>(Arrays.asList(
                new LineChartView.PayPoint(midnight.getTimeInMillis(), 75),
                new LineChartView.PayPoint(noon.getTimeInMillis(), 50))));
        points = (List<LineChartView.PayPoint>) field.get(statistics.lineChartView);
        assertEquals(75f, points.get(0).getPay(), 0);
        assertEquals(0f, points.get(2).getPay(), 0);
        assertEquals(50f, points.get(3).getPay(), 0);

        // a week of zero pays is drawn on the fixed scale
        statistics.lineChartView.setPointList(new ArrayList<>(Arrays.asList(
                new LineChartView.PayPoint(now - 8 * 86400000L, 20))));
        List<Float> circleYs = new ArrayList<>();
        // Draws onto a 400 × 300 bitmap through a canvas that records each circle's y instead of
        // drawing it. Seven circles must be recorded, and the first y must be a number, not NaN.
        statistics.lineChartView.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circleYs.add(cy);
            }
        });
        assertEquals(7, circleYs.size());
        assertFalse(Float.isNaN(circleYs.get(0)));
    }

    @Test
    public void sharedSlotAndBackImagesOutliveAChangeOnOneCardView() throws Exception {
        android.app.Activity activity = open(android.app.Activity.class);
        // a slot that is dealt a card leaves the shared slot image to the other slots
        new CardView(CardType.TYPE_EMPTY, 0, 0, 70, 100, activity).setNewCard(new Card(1, 1), CardStyle.values()[0], 70, 100);
        // A second empty slot still gets an image that has not been recycled.
        assertFalse(new CardView(CardType.TYPE_EMPTY, 0, 0, 70, 100, activity).emptyImage(70, 100).isRecycled());

        // a face-down card still draws after the back changes on a view not yet sized, and when
        // a user-defined back has no file
        CardView card = new CardView(new Card(1, 1), 0, 0, 70, 100, activity, CardStyle.values()[0]);
        card.set_w(70);
        card.set_h(100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(70, 100, Bitmap.Config.ARGB_8888));
        card.draw(canvas);
        // A new String instance, equal to the literal but not the same object, names the back. The
        // change is made on a fresh view, and the first card is drawn again afterwards.
        new CardView(activity).setBackImage(activity.getResources(), activity.getPackageName(), new String("cardback4"), null);
        card.draw(canvas);
        card.setBackImage(activity.getResources(), activity.getPackageName(), "userdefined_back", null);
        card.draw(canvas);
        card.setBackImage(activity.getResources(), activity.getPackageName(), "cardback_bluegrid", null);

        // a stream that holds no image gives no bitmap
        assertNull(BitmapUtils.decodeStreamScaled(new ByteArrayInputStream(new byte[]{1, 2, 3}), 70, 100, true));
    }

    @Test
    public void themeChoicesAreCheckedStoredAndTheTableFollows() throws Exception {
        // The table is started first, so it is open while the theme screen changes; its cards and
        // background are checked afterwards.
        MainActivity table = startTable();
        ThemeActivity theme = open(ThemeActivity.class);
        ViewGroup faces = (ViewGroup) theme.findViewById(R.id.card_type_label);
        ViewGroup backs = (ViewGroup) theme.findViewById(R.id.card_background_type_label);
        ViewGroup colours = (ViewGroup) theme.findViewById(R.id.background_select_label);
        // Face style 0 starts checked.
        assertEquals(CheckableCardView.Status.CHECKED, ((CheckableCardView) faces.getChildAt(0)).getStatus());

        // Choosing face 2, back 5 and the second colour stores those styles and the blue
        // background, and moves the check from face 0 to face 2.
        tap(faces.getChildAt(2));
        tap(backs.getChildAt(5));
        tap(colours.getChildAt(1));
        settle(200);
        assertEquals(CardStyle.values()[2], StatusSaver.getInstance(theme).readCardTypeStatus());
        assertEquals(CardBackStyle.values()[5], StatusSaver.getInstance(theme).readCardBgTypeStatus());
        assertEquals(BackgroundColor.blue, StatusSaver.getInstance(theme).readBgTypeStatus());
        assertEquals(CheckableCardView.Status.CHECKED, ((CheckableCardView) faces.getChildAt(2)).getStatus());
        assertEquals(CheckableCardView.Status.UNCHECK, ((CheckableCardView) faces.getChildAt(0)).getStatus());
        assertEquals(CheckableCardView.Status.CHECKED, ((CheckableCardView) colours.getChildAt(1)).getStatus());

        // The table's first card takes the chosen face and back, and the main layout's background
        // is built from blue's accent resource.
        assertEquals(CardStyle.values()[2], table.allPokerArray.get(0).getCardStyle());
        assertEquals(CardBackStyle.values()[5], table.allPokerArray.get(0).getCardBackType());
        assertEquals(BackgroundColor.blue.getAccentResId(),
                shadowOf(table.findViewById(R.id.main_layout).getBackground()).getCreatedFromResId());
        theme.findViewById(R.id.back_to_front).performClick();
        assertTrue(theme.isFinishing());
    }

    @Test
    public void theTestScreenOpensTheStorePageOfThePackageEntered() throws Exception {
        TestActivity test = open(TestActivity.class);
        ViewGroup content = (ViewGroup) test.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        // The click on the screen's first button opens an AlertDialog, whose edit field is found
        // by the package name it shows.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = (EditText) find(dialog.getWindow().getDecorView(), "com.happysky.blackjack", EditText.class);
        edit.setText("com.example.other");
        // The positive button opens the market details URI for the package typed in.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(100);
        Intent store = shadowOf(test).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.other", store.getDataString());
    }
}
