/*
 * Runs a single-player blackjack table on one screen. It builds a shoe on worker threads, takes
 * chip bets into a used heap, deals two cards each, lets the player hit, stand, double or split,
 * plays out the banker and settles the chips. Every deal or draw goes through
 * reCalculateCardPosition, which passes a callback object to CardMoveAnimationListener along with
 * the moved cards; userInputBlock keeps the action buttons idle while cards move and dialogs are
 * open. The hand in play is always the unsuffixed player fields, which stand swaps with the _split
 * fields. pokersPointPK stores the chips, counters and a Round, and stopPlayingSetting resets the
 * table for the next bet.
 */
package com.norvino.black.jack.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.happysky.blackjack.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.norvino.black.jack.CircleButtonTouchCheck;
import com.norvino.black.jack.biz.model.ChipEnum;
import com.norvino.black.jack.biz.model.ChipHeapRest;
import com.norvino.black.jack.biz.model.ChipHeapUsed;
import com.norvino.black.jack.biz.model.IBet;
import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.db.DataHelper;
import com.norvino.black.jack.db.Round;
import com.norvino.black.jack.eventbus.CardBackgroundHolder;
import com.norvino.black.jack.impl.IChipVisibility;
import com.norvino.black.jack.util.AnimationUtil;
import com.norvino.black.jack.util.AnimationUtil.AnimationEntity;
import com.norvino.black.jack.util.ConfigCenter;
import com.norvino.black.jack.util.RandomProbabilityUtil;
import com.norvino.black.jack.util.SharedPreferencesUtil;
import com.norvino.black.jack.util.SoundUtil;
import com.norvino.black.jack.util.StatusSaver;
import com.norvino.black.jack.util.ad.AdLine;
import com.norvino.black.jack.util.ad.AdMobAd;
import com.norvino.black.jack.util.ad.ChartboostAd;
import com.norvino.black.jack.view.IMainView;
import com.norvino.black.jack.widget.ChipLabel;
import com.norvino.black.jack.widget.CustomDialog;
import com.valrevik.enums.BackgroundColor;
import com.valrevik.enums.CardType;
import com.valrevik.game.klondike.common.CardDesktop;
import com.valrevik.game.klondike.common.CardView;
import com.valrevik.ui.view.ScreenMetrics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * The game table and the start of the app: the shoe, the chip heap and the bet, the deal, the
 * player's actions, the banker's play and the payout, and the table's buttons, dialogs and ads.
 * The helper classes of this package read and drive the package-private fields below.
 */
public class MainActivity extends BaseActivity implements IBet, IChipVisibility, IMainView {

    /**
     * Run when a card move has ended.
     */
    interface AnimationMoveCallBack {
        void callback();
    }

    /**
     * Set by AdMobListener after repeated load failures: the next resume makes a new AdMobAd.
     */
    public static boolean reloadAd;

    /**
     * A new shoe is built when fewer cards than this are left.
     */
    private static final int SHOE_LOW_LIMIT = 20;
    /**
     * Location name passed to Chartboost when it caches an interstitial.
     */
    private static final String AD_LOCATION = "Default";
    /**
     * Preference key read as a boolean; when true, it stops both the interstitial in onResume and
     * the rating prompt in stopPlayingSetting.
     */
    private static final String AD_BLOCK = "adblk";
    /**
     * Length in milliseconds of every card move and discard, and the delay before chips fly after
     * a settled round.
     */
    private static final int CARD_MOVE_DURATION = 300;

    /**
     * Created with the activity, so runnables posted here run on the main thread's looper.
     */
    Handler handler = new Handler();
    long DEAL_TIP_INTERVAL = 5000;
    /**
     * Wall-clock milliseconds of the last bet, undo or reset, refreshed by each of those methods.
     */
    long lastBetTime;
    /**
     * Fires DealTipTimerTask once a second after a one-second delay; onDestroy cancels it.
     */
    private Timer dealTipTimer;

    ScreenMetrics screenMetrics;
    /**
     * Card size in pixels after scaling by the screen ratio in onCreate.
     */
    int card_width, card_height;

    /**
     * The shoe: takeCard always draws from index 0, and buildShoe empties it before a new deck is
     * built.
     */
    ArrayList<CardView> allPokerArray = new ArrayList<CardView>();
    ArrayList<CardView> playerPokerArray = new ArrayList<CardView>();
    ArrayList<CardView> playerPokerArray_split = new ArrayList<CardView>();
    /**
     * Index 0 is the hole card, which showHoleCard turns face up; index 1 is the up card checked
     * for insurance.
     */
    ArrayList<CardView> bankerPokerArray = new ArrayList<CardView>();
    CardDesktop desktopView;
    /**
     * True while cards are moving, the shoe is being built, or the banker is playing; each player
     * action returns at once while it is set.
     */
    boolean userInputBlock;

    int playerTotalPoint, playerTotalPoint_split, bankerTotalPoint;
    /**
     * 0 no split, 1 the first split hand in play, 2 the second. The hand in play is always
     * playerPokerArray with playerTotalPoint, its label and handBet; the other is the _split one.
     */
    int usingSplitCard;
    TextView playerTotalPointLabel, playerTotalPointLabel_split, bankerTotalPointLabel, totalChipLabel;

    float playerTotalChip;
    /**
     * The round's base stake; handBet and handBet_split are the stakes of the two hands.
     */
    float playerBetChip;
    private float handBet, handBet_split;
    /**
     * Settled amount as a multiple of the base stake, for example a net of 30 on a base of 20
     * gives 1.5.
     */
    float chipToMove;
    /**
     * Base stake of the last dealt round, saved at deal time so autoBet can place it again.
     */
    float autoBetChipMoney;
    /**
     * mustShowAd is used up on the next onResume, so one request shows at most one interstitial.
     */
    boolean insurance, doGiveFreeChips, mustShowAd;
    /**
     * Set by double and split only for the statistics and the stored Round.
     */
    private boolean isDouble, isSplit;
    int gameEndCount;

    Round.Result result;
    String gameResult;
    Dialog fullScreenDialog, shuffleDialog;

    ChipHeapRest chipHeapRest;
    ChipHeapUsed chipHeapUsed;
    RelativeLayout chipHeapLayout;
    View dealButton;
    private View hitButton, standButton, doubleButton, splitButton, freeChipsButton;
    ImageView promptImg;
    ImageView soundControlImageView;
    private RelativeLayout mainLayout;

    ConfigCenter configCenter;
    String udtype, updatePackage;
    AlertDialog.Builder updateBuilder;
    AlertDialog updateAlertDialog;
    SharedPreferences preferences;
    private AdLine adLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        screenMetrics = new ScreenMetrics(this);
        // Scaled like ThemeActivity's tiles: by the shorter side against 320.
        float ratio = screenMetrics.getWidth() / 320f;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ratio = screenMetrics.getHeight() / 320f;
        }
        card_width = (int) (getResources().getInteger(R.integer.mainpage_card_width) * ratio);
        // Card height is a fixed base of 68 units times the same ratio, so a ratio of 2 gives 136
        // pixels.
        card_height = (int) (68 * ratio);

        // A round cut off by leaving the app is dropped: its stake was never stored.
        StatusSaver.getInstance(this).writeGameStatus(this, GameStatus.no_playing);
        playerTotalChip = StatusSaver.getInstance(this).readPlayerChip();

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        desktopView = (CardDesktop) findViewById(R.id.desktop_view);
        chipHeapLayout = (RelativeLayout) findViewById(R.id.chip_heap_layout);
        dealButton = findViewById(R.id.deal_button);
        hitButton = findViewById(R.id.hit_button);
        standButton = findViewById(R.id.stand_button);
        doubleButton = findViewById(R.id.double_button);
        splitButton = findViewById(R.id.split_button);
        freeChipsButton = findViewById(R.id.free_chips_button);
        playerTotalPointLabel = (TextView) findViewById(R.id.player_point_label);
        playerTotalPointLabel_split = (TextView) findViewById(R.id.player_split_point_label);
        bankerTotalPointLabel = (TextView) findViewById(R.id.banker_point_label);
        totalChipLabel = (TextView) findViewById(R.id.total_chip_label);
        promptImg = (ImageView) findViewById(R.id.prompt_img);
        soundControlImageView = (ImageView) findViewById(R.id.sound_button);
        showTotal();
        applyBackground(StatusSaver.getInstance(this).readBgTypeStatus());

        // Each listener gets this activity and works through its package-private fields and
        // methods.
        soundControlImageView.setOnClickListener(new SoundToggleListener(this));
        findViewById(R.id.menu_button).setOnClickListener(new MenuClickListener(this));
        findViewById(R.id.lottery_button).setOnClickListener(new MainLotteryClickListener(this));
        findViewById(R.id.video_button).setOnClickListener(new RewardVideoClickListener(this));
        freeChipsButton.setOnClickListener(new LotteryClickListener(this));

        // Both heaps share chipHeapLayout; the rest heap starts from the stored total.
        chipHeapRest(this, chipHeapLayout, playerTotalChip);
        chipHeapUsed(this, chipHeapLayout);

        Chartboost.setDelegate(new MainChartboostDelegate(this));
        Chartboost.cacheInterstitial(AD_LOCATION);
        adLine = new AdLine();
        addAds();

        // The update prompt stays offered until the user has gone to the store.
        if (SharedPreferencesUtil.getInstance().readBoolean(this, SharedPreferencesUtil.SHOW_UPDATE_DIALOG, true)) {
            SharedPreferencesUtil.getInstance().writeBoolean(this, SharedPreferencesUtil.SHOW_UPDATE_DIALOG, true);
        }
        // udtype and updatePackage decide, on back press, whether the exit dialog offers an
        // update.
        configCenter = new ConfigCenter(this, new HashMap());
        configCenter.setOnConfigCenterUpdateListener(new ConfigUpdateListener(this));
        udtype = configCenter.getConfig("udtype");
        updatePackage = configCenter.getNextUpdate();

        dealTipTimer = new Timer();
        dealTipTimer.schedule(new DealTipTimerTask(this), 1000, 1000);

        // Runs last so the shuffle dialog opens over a fully built screen.
        buildShoe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        soundControlImageView.setImageResource(StatusSaver.getInstance(this).readSoundStatus()
                ? R.drawable.sound_on : R.drawable.sound_off);
        // Builds a fresh ad line once after the flag is set and clears the flag so this happens
        // only once.
        if (reloadAd) {
            reloadAd = false;
            adLine.clear();
            addAds();
        }
        // The flag is cleared whether or not the ad showed, so a blocked ad is not shown later.
        if (mustShowAd && !preferences.getBoolean(AD_BLOCK, false)) {
            adLine.showAd(this);
        }
        mustShowAd = false;
    }

    private void addAds() {
        // Chartboost is added before AdMob; AdLine receives them in this order.
        adLine.add(ChartboostAd.getInstance(this));
        adLine.add(new AdMobAd(this, getString(R.string.admob_interstitial_unit_id)));
    }

    @Override
    protected void onDestroy() {
        // Stops the one-second tip task so it no longer touches this activity.
        dealTipTimer.cancel();
        // Balances the register call in onCreate so no more events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected ViewGroup getContainerLayout() {
        // Lets BaseActivity use the root layout of the table.
        return mainLayout;
    }

    @Override
    public void onBackPressed() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this).setTitle(R.string.exit_title);
        // The update variant needs both the stored flag and a non-empty udtype; the positive
        // button then opens the store page when updatePackage is empty, and the update package
        // when it is not.
        if (SharedPreferencesUtil.getInstance().readBoolean(this, SharedPreferencesUtil.SHOW_UPDATE_DIALOG, false)
                && !TextUtils.isEmpty(udtype)) {
            builder.setMessage(R.string.exit_update_message)
                    .setPositiveButton(R.string.update, updatePackage.equals("")
                            ? new ExitPlayStoreClickListener(this) : new ExitUpdatePlayStoreClickListener(this))
                    .setNeutralButton(R.string.exit, new ExitDialogListener(this))
                    .setNegativeButton(R.string.cancel, new CloseDialogListener(this));
        } else {
            builder.setMessage(R.string.exit_message)
                    .setPositiveButton(R.string.exit, new ExitDialogListener(this))
                    .setNeutralButton(R.string.rate, new RateDialogOnlyListener(this))
                    .setNegativeButton(R.string.cancel, new CancelDialogListener(this));
        }
        builder.create().show();
    }

    /**
     * Leaves the table by the framework's own back handling, and closes every other screen.
     */
    static void superOnBackPressed(MainActivity activity) {
        // A static bridge so the exit listeners can reach super.onBackPressed, which an outside
        // class cannot call directly.
        activity.leaveTable();
    }

    private void leaveTable() {
        // The framework's back handling runs first, then BaseActivity's exit().
        super.onBackPressed();
        exit();
    }

    /**
     * Shows the shuffle dialog and builds a new shoe off the main thread; StartGameRunnable ends
     * it with hideProcessing() and BlackJackStart().
     */
    private void buildShoe() {
        userInputBlock = true;
        // Old cards are dropped from the shoe list and the table view, which also clears discarded
        // cards still parked off screen.
        allPokerArray.clear();
        desktopView.removeAllViews();
        shuffleDialog = new Dialog(this, R.style.FullscreenDialog);
        shuffleDialog.setContentView(R.layout.dialog_fullscreen);
        shuffleDialog.setCancelable(false);
        shuffleDialog.show();
        // The progress runnable and the deck builder run on separate threads at the same time.
        new Thread(new ShuffleProgressRunnable(this)).start();
        new Thread(new DeckBuildRunnable(this)).start();
    }

    void hideProcessing() {
        // Lifts the input block set in buildShoe.
        shuffleDialog.dismiss();
        userInputBlock = false;
    }

    void BlackJackStart() {
        dealButton.setVisibility(View.VISIBLE);
        // The free-chips button appears when the stored total cannot cover a single chip of
        // ChipEnum.FIVE.
        doGiveFreeChips = playerTotalChip < ChipEnum.FIVE.getValue();
        if (doGiveFreeChips) {
            giveFreeChips();
        }
    }

    /**
     * Back to betting after a round: clears the round's state and builds a new shoe when the cards
     * run low. Every fifth round, until the user has rated, asks for a rating.
     */
    void stopPlayingSetting() {
        // Called with false, showActions short-circuits and never reads the player's cards, so
        // empty hands are fine here.
        showActions(false);
        usingSplitCard = 0;
        insurance = false;
        isDouble = false;
        isSplit = false;
        playerBetChip = 0;
        handBet = 0;
        handBet_split = 0;
        // The shoe is rebuilt between rounds only, never during one, so a round starts with at
        // least SHOE_LOW_LIMIT cards.
        if (allPokerArray.size() < SHOE_LOW_LIMIT) {
            buildShoe();
        }
        // Uses the stored round count that pokersPointPK raises once per settled round, so the
        // prompt comes after rounds 5, 10, 15 and so on.
        if (StatusSaver.getInstance(this).readPlayTimes() % 5 == 0 && !preferences.getBoolean(AD_BLOCK, false)) {
            new CustomDialog.Builder(this).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate, new RateDialogListener(this))
                    .setNeutralButton(R.string.feedback, new FeedbackDialogListener(this))
                    .setNegativeButton(R.string.later, new DismissDialogListener(this))
                    .create().show();
        }
    }

    public float getPlayerTotalChip() {
        return playerTotalChip;
    }

    public int getPlayerBetChip() {
        // Fractions are cut off, so a stake of 12.5 reads as 12.
        return (int) playerBetChip;
    }

    // ---- betting ----

    @Override
    public void bet(ChipEnum chipEnum) {
        // A chip worth more than the remaining total is ignored without a message.
        if (chipEnum.getValue() > playerTotalChip) {
            return;
        }
        playerTotalChip -= chipEnum.getValue();
        playerBetChip += chipEnum.getValue();
        lastBetTime = System.currentTimeMillis();
        showTotal();
        // The rest heap gives up a chip of this denomination and the used heap shows it on the
        // table.
        chipHeapUsed.increase(chipEnum, chipHeapRest.decreaseDenomination(chipEnum, true));
    }

    @Override
    public void undoBet(ChipEnum chipEnum, View chipView) {
        // Reverses bet for a single chip; the view is the chip on the table that was tapped.
        playerBetChip -= chipEnum.getValue();
        playerTotalChip += chipEnum.getValue();
        lastBetTime = System.currentTimeMillis();
        showTotal();
        // The listener from the used heap runs together with ChipRemoveAnimationListener when the
        // chip reaches the heap, with no delay.
        AnimationEntity removed = chipHeapUsed.decrease(chipEnum, chipView);
        List chips = new ArrayList();
        chips.add(chipView);
        List listeners = new ArrayList();
        listeners.add(removed.getListener());
        listeners.add(new ChipRemoveAnimationListener(this, chips));
        flyChips(chips, true, 0, listeners);
    }

    @Override
    public void resetChips(View view) {
        playerTotalChip += playerBetChip;
        playerBetChip = 0;
        lastBetTime = System.currentTimeMillis();
        showTotal();
        // The listener keeps the list returned by clean, while flyChips gets a copy of it.
        List chips = chipHeapUsed.clean();
        List listeners = new ArrayList();
        listeners.add(new ChipClearAnimationListener(this, chips));
        flyChips(new ArrayList(chips), true, 0, listeners);
    }

    /**
     * Bets the amount again with the fewest chips, largest first.
     */
    void autoBet(int money) {
        // Walks ChipEnum from its last constant down to its first and bets each one as often as it
        // still fits; if the constants were worth 5 and 25 in that order, 60 would become two 25s
        // and two 5s, and any remainder smaller than the first constant is not bet.
        for (int i = ChipEnum.values().length - 1; i >= 0; i--) {
            ChipEnum chip = ChipEnum.values()[i];
            while (money >= chip.getValue()) {
                bet(chip);
                money -= chip.getValue();
            }
        }
    }

    /**
     * Moves the bet's chips off the table: into the heap for a win or a push (times >= 0), to the
     * banker for a loss.
     */
    @Override
    public void moveChip(float times, List listeners) {
        List<ChipLabel> chips = chipHeapUsed.clean();
        // With no chips on the table the given listeners are never run, so callers cannot rely on
        // them to go on.
        if (chips.isEmpty()) {
            return;
        }
        List all = new ArrayList(listeners);
        // ChipAnimationListener is always added after the caller's listeners.
        all.add(new ChipAnimationListener(this));
        flyChips(chips, times >= 0, CARD_MOVE_DURATION, all);
    }

    private void flyChips(List chips, boolean toHeap, int delay, List listeners) {
        ArrayList targets = new ArrayList();
        for (Object chip : chips) {
            // Each chip flies to the heap label of its own denomination, or to the banker's point
            // label.
            targets.add(toHeap ? chipHeapRest.getChipLabel(((ChipLabel) chip).getChipEnum()) : bankerTotalPointLabel);
        }
        AnimationUtil.moveChip(this, chipHeapLayout, delay, new ArrayList(chips), targets, listeners);
    }

    @Override
    public void chipHeapRest(Context context, RelativeLayout chipHeap, float totalMoney) {
        chipHeapRest = new ChipHeapRest(context, chipHeap, totalMoney);
        // A single touch checker is shared by every denomination label in the heap.
        CircleButtonTouchCheck touchCheck = new CircleButtonTouchCheck();
        for (ChipEnum chip : ChipEnum.values()) {
            chipHeapRest.getChipLabel(chip).setTouchChecker(touchCheck);
        }
    }

    @Override
    public void chipHeapUsed(Context context, ViewGroup gameTable) {
        chipHeapUsed = new ChipHeapUsed(context, gameTable);
    }

    @Override
    public void hideImgTip() {
        // Goes through the main-thread handler so it can be called from a thread other than the UI
        // thread.
        handler.post(new HidePromptRunnable(this));
    }

    @Override
    public void showImgTip() {
        promptImg.setVisibility(View.VISIBLE);
    }

    // ---- the round ----

    public void dealButtonAction(View view) {
        // Ignored while input is blocked, while shuffling, or while the stored status says a round
        // is in play.
        if (userInputBlock || shuffleDialog.isShowing()
                || StatusSaver.getInstance(this).readGameStatus() == GameStatus.playing) {
            return;
        }
        if (playerBetChip <= 0) {
            showMessage(R.string.place_bet_first, new MainDismissClickListener(this));
            return;
        }
        // Marked as playing before any card is dealt, so a second tap is rejected by the status
        // check.
        StatusSaver.getInstance(this).writeGameStatus(this, GameStatus.playing);
        autoBetChipMoney = playerBetChip;
        handBet = playerBetChip;
        userInputBlock = true;
        dealButton.clearAnimation();
        dealButton.setVisibility(View.INVISIBLE);
        hideImgTip();
        // Cards go player, banker, player, banker; the banker's first card is the hole card.
        playerPokerArray.add(takeCard());
        bankerPokerArray.add(takeCard());
        playerPokerArray.add(takeCard());
        bankerPokerArray.add(takeCard());
        // The cards start moving while the insurance question or the blackjack check below runs
        // right away, without waiting for the move to end.
        reCalculateCardPosition(true, new PlayerBustCheckCallback(this));
        // Insurance is offered only on an ace up card, with the setting on, and when the total
        // covers half the base stake; for example, a bet of 20 needs 10 left.
        if (bankerPokerArray.get(1).getCard().getRank() == 1
                && StatusSaver.getInstance(this).readInsuranceStatus()
                && playerTotalChip >= playerBetChip / 2) {
            CustomDialog dialog = new CustomDialog.Builder(this).setTitle(R.string.insurance_title)
                    .setMessage(R.string.insurance_message)
                    .setPositiveButton(R.string.yes, new InsuranceYesListener(this))
                    .setNegativeButton(R.string.no, new InsuranceNoListener(this))
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            checkBlackJack();
        }
    }

    public void hitButtonAction(View view) {
        if (userInputBlock) {
            return;
        }
        userInputBlock = true;
        // A hit ends the chance to double or split this hand.
        doubleButton.setVisibility(View.GONE);
        splitButton.setVisibility(View.GONE);
        playerPokerArray.add(takeCard());
        reCalculateCardPosition(true, new PlayerBustCheckCallback(this));
    }

    public void standButtonAction(View view) {
        if (!userInputBlock) {
            stand();
        }
    }

    public void doubleButtonAction(View view) {
        if (userInputBlock) {
            return;
        }
        // Doubling costs the stake of the hand in play, which after a split can be either hand.
        if (playerTotalChip < handBet) {
            showMessage(R.string.not_enough_chips, new NoOpDialogListener(this));
            return;
        }
        userInputBlock = true;
        isDouble = true;
        // For example, a stake of 20 takes 20 more from the total and becomes 40.
        playerTotalChip -= handBet;
        handBet *= 2;
        showStake();
        doubleButton.setVisibility(View.GONE);
        splitButton.setVisibility(View.GONE);
        playerPokerArray.add(takeCard());
        // Exactly one card is drawn; PlayerStandCheckCallback runs after it instead of the bust
        // check used for a hit.
        reCalculateCardPosition(true, new PlayerStandCheckCallback(this));
    }

    public void splitButtonAction(View view) {
        if (userInputBlock) {
            return;
        }
        // A split always costs the base stake, which is also the new hand's stake.
        if (playerTotalChip < playerBetChip) {
            showMessage(R.string.not_enough_chips, new HideDialogListener(this));
            return;
        }
        userInputBlock = true;
        isSplit = true;
        usingSplitCard = 1;
        playerTotalChip -= playerBetChip;
        handBet_split = playerBetChip;
        showStake();
        splitButton.setVisibility(View.GONE);
        // The second card becomes the split hand, and the hand in play gets a fresh card in its
        // place.
        playerPokerArray_split.add(playerPokerArray.remove(1));
        playerPokerArray.add(takeCard());
        // usingSplitCard is already 1 here, so the layout places the two hands side by side.
        reCalculateCardPosition(true, new SplitDealCallback(this));
    }

    /**
     * After the deal: a blackjack on either side ends the round, else the player acts.
     */
    void checkBlackJack() {
        playerPokerPointCalculate();
        bankerPokerPointCalculate();
        // Reached with two cards per hand only, so any 21 here is a natural blackjack.
        if (playerTotalPoint == 21 || bankerTotalPoint == 21) {
            pokersPointPK(true);
        } else {
            showActions(true);
        }
    }

    /**
     * Moves play to the second split hand, or else turns the banker's hole card and lets the
     * banker draw.
     */
    void stand() {
        // After the first split hand, all four pairs of fields are swapped so the second hand
        // becomes the one in play; input stays as it was, and the player goes on acting.
        if (usingSplitCard == 1) {
            usingSplitCard = 2;
            ArrayList<CardView> hand = playerPokerArray;
            playerPokerArray = playerPokerArray_split;
            playerPokerArray_split = hand;
            int point = playerTotalPoint;
            playerTotalPoint = playerTotalPoint_split;
            playerTotalPoint_split = point;
            TextView label = playerTotalPointLabel;
            playerTotalPointLabel = playerTotalPointLabel_split;
            playerTotalPointLabel_split = label;
            float stake = handBet;
            handBet = handBet_split;
            handBet_split = stake;
            // A second hand that still has two cards may be doubled.
            doubleButton.setVisibility(playerPokerArray.size() == 2 ? View.VISIBLE : View.GONE);
            return;
        }
        showActions(false);
        userInputBlock = true;
        // The hole card is turned before BankerDrawCallback runs; bankerHit hands the same
        // callback to each card it draws.
        showHoleCard();
        new BankerDrawCallback(this).callback();
    }

    void bankerHit() {
        bankerPokerArray.add(takeCard());
        reCalculateCardPosition(true, new BankerDrawCallback(this));
    }

    void bankerPokerPointCalculate() {
        bankerTotalPoint = handPoint(bankerPokerArray);
    }

    void playerPokerPointCalculate() {
        playerTotalPoint = handPoint(playerPokerArray);
        playerTotalPointLabel.setText(pointText(playerTotalPoint));
    }

    void playerPokerPointCalculate_split() {
        playerTotalPoint_split = handPoint(playerPokerArray_split);
        playerTotalPointLabel_split.setText(pointText(playerTotalPoint_split));
    }

    /**
     * Aces count 11 when that does not bust the hand, else 1; pictures count 10.
     */
    static int handPoint(List<CardView> hand) {
        // Each card adds its rank capped at 10; at most a single ace is raised by 10, since two
        // aces at 11 always pass 21. A, 6 gives 7 + 10 = 17; A, 6, 9 gives 16, because 26 would
        // bust.
        int point = 0;
        boolean ace = false;
        for (CardView card : hand) {
            int rank = card.getCard().getRank();
            point += Math.min(rank, 10);
            ace |= rank == 1;
        }
        return ace && point + 10 <= 21 ? point + 10 : point;
    }

    private String pointText(int point) {
        // Any total above 21 shows the busted text instead of a number.
        return point > 21 ? getString(R.string.busted) : String.valueOf(point);
    }

    void pokersPointPK() {
        pokersPointPK(false);
    }

    /**
     * Settles the round: compares each hand with the banker, pays the chips, stores them with the
     * lifetime counters and the round, and shows the result.
     */
    private void pokersPointPK(boolean blackJackPath) {
        showActions(false);
        userInputBlock = true;
        showHoleCard();
        playerPokerPointCalculate();
        bankerPokerPointCalculate();
        bankerTotalPointLabel.setText(pointText(bankerTotalPoint));
        // Only the deal path can give a player blackjack, so a 21 made by drawing pays 1:1.
        boolean playerBlackJack = blackJackPath && playerTotalPoint == 21;
        // The banker's two-card 21 counts as blackjack in both paths.
        boolean bankerBlackJack = bankerPokerArray.size() == 2 && bankerTotalPoint == 21;
        float net = handResult(playerTotalPoint, handBet, playerBlackJack, bankerBlackJack);
        if (usingSplitCard != 0) {
            playerPokerPointCalculate_split();
            // The split hand is never paid as a blackjack.
            net += handResult(playerTotalPoint_split, handBet_split, false, bankerBlackJack);
        }
        // The stakes were taken from the total earlier, so they come back here with the net. A
        // doubled stake of 40 that wins gives a net of 40, and the total grows by 80; a loss gives
        // a net of -40, and nothing comes back.
        playerTotalChip += handBet + handBet_split + net;
        float roundNet = net;
        // The insurance cost is half the base stake and does not change the result. With a base of
        // 20 and a banker blackjack, 30 is added to the total and 20 to roundNet; without it,
        // roundNet drops by 10 and the total is left unchanged here.
        if (insurance) {
            float insuranceCost = playerBetChip / 2;
            if (bankerBlackJack) {
                playerTotalChip += insuranceCost * 3;
                roundNet += insuranceCost * 2;
            } else {
                roundNet -= insuranceCost;
            }
        }
        // The result comes from the hands only and ignores insurance.
        result = net > 0 ? Round.Result.win : net < 0 ? Round.Result.lose : Round.Result.push;
        // playerBetChip is above zero for every dealt round, because dealButtonAction refuses a
        // zero bet.
        chipToMove = Math.abs(net) / playerBetChip;
        String amount = String.format("%.2f", Math.abs(net));
        switch (result) {
            case win:
                gameResult = getString(playerBlackJack ? R.string.result_blackjack : R.string.result_win, amount);
                SoundUtil.getInstance(this).playSound(playerBlackJack ? SoundUtil.SoundEnum.BLACKJACK
                        : SoundUtil.SoundEnum.WIN, 1);
                break;
            case lose:
                // A loss plays no sound.
                gameResult = getString(R.string.result_lose, amount);
                break;
            default:
                gameResult = getString(R.string.result_push);
                SoundUtil.getInstance(this).playSound(SoundUtil.SoundEnum.PUSH, 1);
                break;
        }

        StatusSaver saver = StatusSaver.getInstance(this);
        saver.writePlayerChip(this, playerTotalChip);
        saver.writePlayTimes(saver.readPlayTimes() + 1);
        if (result == Round.Result.win) {
            saver.writeWinTimes(saver.readWinTimes() + 1);
        }
        if (playerBlackJack) {
            saver.writeBlackjackTimes(saver.readBlackjackTimes() + 1);
        }
        if (isSplit) {
            saver.writeSplitTimes(saver.readSplitTimes() + 1);
        }
        if (isDouble) {
            saver.writeDoubleTimes(saver.readDoubleTimes() + 1);
            if (result == Round.Result.win) {
                saver.writeDoubleWinTimes(saver.readDoubleWinTimes() + 1);
            }
        }
        // roundNet is signed, so a losing round lowers this running sum.
        saver.writeAllWasteMoney(saver.readAllWasteMoney() + roundNet);
        if (roundNet > saver.readBiggestWinMoney()) {
            saver.writeBiggestWinMoney(roundNet);
        }
        Round round = new Round();
        // The id is the settle time in milliseconds.
        round.setId(System.currentTimeMillis());
        round.setPlayerPoint(playerTotalPoint);
        round.setPlayerSplitPoint(playerTotalPoint_split);
        round.setBankerPoint(bankerTotalPoint);
        // Rounded to whole chips for the stored round.
        round.setChipMoney(Math.round(roundNet));
        round.setDouble(isDouble);
        round.setSplit(isSplit);
        round.setIsWin(result);
        round.setBlackjack(playerBlackJack);
        round.setTime(new Date());
        DataHelper dataHelper = new DataHelper(this);
        dataHelper.saveRound(round);
        dataHelper.close();

        // Checked again after the payout so the result step can offer free chips.
        doGiveFreeChips = playerTotalChip < ChipEnum.FIVE.getValue();
        // The result dialog is started on its own thread.
        new Thread(new ResultDialogRunnable(this, blackJackPath)).start();
    }

    /**
     * A hand's win (positive) or loss (negative) against the banker: blackjack pays 3:2, a win
     * 1:1, a push nothing.
     */
    private float handResult(int point, float stake, boolean playerBlackJack, boolean bankerBlackJack) {
        // Order matters: blackjacks first, then the player's bust, so a player on 23 loses even
        // when the banker busts on 25.
        if (playerBlackJack && bankerBlackJack) {
            return 0;
        }
        if (playerBlackJack) {
            return stake * 1.5f;
        }
        if (bankerBlackJack || point > 21) {
            return -stake;
        }
        if (bankerTotalPoint > 21 || point > bankerTotalPoint) {
            return stake;
        }
        // Equal totals push; any lower total loses the stake.
        return point == bankerTotalPoint ? 0 : -stake;
    }

    private CardView takeCard() {
        // An empty shoe makes remove(0) throw IndexOutOfBoundsException; stopPlayingSetting keeps
        // at least SHOE_LOW_LIMIT cards at the start of each round.
        CardView card = allPokerArray.remove(0);
        card.setVisibility(View.VISIBLE);
        return card;
    }

    private void showHoleCard() {
        bankerPokerArray.get(0).getCard().setFaceUp(true);
        // postInvalidate redraws the card with its new face.
        bankerPokerArray.get(0).postInvalidate();
        bankerTotalPointLabel.setVisibility(View.VISIBLE);
    }

    private void showActions(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        hitButton.setVisibility(visibility);
        standButton.setVisibility(visibility);
        doubleButton.setVisibility(visibility);
        // Split is offered only for two cards of equal raw rank, so a ten and a king cannot be
        // split even though both count 10.
        splitButton.setVisibility(show && playerPokerArray.get(0).getCard().getRank()
                == playerPokerArray.get(1).getCard().getRank() ? View.VISIBLE : View.GONE);
    }

    private void showTotal() {
        // Always shown with two decimals, such as "$ 125.50".
        totalChipLabel.setText(String.format("$ %.2f", playerTotalChip));
    }

    private void showStake() {
        showTotal();
        chipHeapRest.refresh(playerTotalChip);
        // The second value is the extra stake from doubling or splitting; a base of 20 that is
        // doubled or split gives 20.
        chipHeapUsed.setAnte((int) playerBetChip, (int) (handBet + handBet_split - playerBetChip));
    }

    private void showMessage(int message, DialogInterface.OnClickListener listener) {
        new CustomDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok, listener).create().show();
    }

    /**
     * Lays the banker's hand out at the top and the player's hands at the bottom, moving every card
     * to its place; the callback runs when the move ends.
     */
    void reCalculateCardPosition(boolean withSound, AnimationMoveCallBack callback) {
        ArrayList<CardView> moved = new ArrayList<CardView>();
        List<Animator> animators = new ArrayList<Animator>();
        // The banker's cards sit one margin below the top, with their label just under them; the
        // player's cards sit one margin above the bottom.
        int margin = screenMetrics.getHeight() / 24;
        int width = screenMetrics.getWidth();
        int playerTop = screenMetrics.getHeight() - card_height - margin;
        layoutHand(bankerPokerArray, width / 2, margin, bankerTotalPointLabel, margin + card_height, moved, animators);
        if (usingSplitCard == 0) {
            layoutHand(playerPokerArray, width / 2, playerTop, playerTotalPointLabel, -1, moved, animators);
        } else {
            // The first hand stays on the left and the second on the right, whichever is in play.
            int inPlay = usingSplitCard == 1 ? width / 3 : width * 2 / 3;
            // For example, with a width of 900 the first hand is centred at 300 and the other at
            // 600; after stand swaps the lists, inPlay becomes 600, so each hand keeps its own
            // side.
            layoutHand(playerPokerArray, inPlay, playerTop, playerTotalPointLabel, -1, moved, animators);
            layoutHand(playerPokerArray_split, width - inPlay, playerTop, playerTotalPointLabel_split, -1, moved,
                    animators);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(CARD_MOVE_DURATION);
        // The listener gets every moved card and the callback, which decides the next step of the
        // round.
        animatorSet.addListener(new CardMoveAnimationListener(this, moved, callback));
        if (withSound) {
            animatorSet.addListener(new SoundStartAnimationListener(this));
        }
        animatorSet.start();
    }

    /**
     * Fans the hand out around centerX; the label goes at labelTop, or just above the cards when
     * labelTop is negative.
     */
    private void layoutHand(List<CardView> hand, int centerX, int top, TextView label, int labelTop,
                            ArrayList<CardView> moved, List<Animator> animators) {
        // Cards overlap by half a width. For 3 cards of width 80 centred at 450: the fan is 80 +
        // 40 × 2 = 160 wide, so the left edge is 370 and the cards go at 370, 410 and 450.
        int step = card_width / 2;
        int left = centerX - (card_width + step * (hand.size() - 1)) / 2;
        for (int i = 0; i < hand.size(); i++) {
            CardView card = hand.get(i);
            // Bringing cards to the front in hand order draws later cards over earlier ones.
            card.bringToFront();
            animators.add(ObjectAnimator.ofFloat(card, "x", left + step * i));
            animators.add(ObjectAnimator.ofFloat(card, "y", top));
            moved.add(card);
        }
        label.setX(centerX - label.getWidth() / 2f);
        // The label is centred on the hand and placed using its current size.
        label.setY(labelTop >= 0 ? labelTop : top - label.getHeight());
    }

    void dismissUserPoker() {
        // Input stays blocked until the discard's listener runs.
        userInputBlock = true;
        ArrayList<CardView> cards = new ArrayList<CardView>(playerPokerArray);
        cards.addAll(playerPokerArray_split);
        // The lists are emptied at once so the next deal starts with empty hands while the old
        // cards are still moving off.
        playerPokerArray.clear();
        playerPokerArray_split.clear();
        discard(cards, new InputUnblockAnimationListener(this));
    }

    void dismissBankerPoker() {
        ArrayList<CardView> cards = new ArrayList<CardView>(bankerPokerArray);
        bankerPokerArray.clear();
        discard(cards, new StartSoundAnimationListener(this));
    }

    /**
     * Sweeps the cards off the left edge; they stay there until the next shoe is built.
     */
    private void discard(List<CardView> cards, Animator.AnimatorListener listener) {
        List<Animator> animators = new ArrayList<Animator>();
        for (CardView card : cards) {
            // Two card widths left of the screen edge, fully out of view.
            animators.add(ObjectAnimator.ofFloat(card, "x", -2 * card_width));
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(CARD_MOVE_DURATION);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    // ---- chips credited and free chips ----

    void giveFreeChips() {
        freeChipsButton.setVisibility(View.VISIBLE);
    }

    void showShakeAnimation(float money) {
        // Shakes the total label 10 pixels sideways through four cycles in half a second.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(4));
        totalChipLabel.startAnimation(shake);
    }

    void showRefreshChip(int money) {
        // Credits the prize, stores the new total and refreshes the heap for the larger amount.
        playerTotalChip += money;
        StatusSaver.getInstance(this).writePlayerChip(this, playerTotalChip);
        chipHeapRest.refresh(playerTotalChip);
        showTotal();
        doGiveFreeChips = playerTotalChip < ChipEnum.FIVE.getValue();
        // The free-chips button stays visible until the total can cover a chip of ChipEnum.FIVE.
        if (!doGiveFreeChips) {
            freeChipsButton.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(CardBackgroundHolder holder) {
        // A background choice is applied at once; any other card change is posted for
        // CardRefreshRunnable.
        if (holder.getCardType() == CardType.TYPE_BACKGROUND_SELECT_CARD) {
            applyBackground(holder.getBackgroundEnum());
        } else {
            handler.post(new CardRefreshRunnable(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RandomProbabilityUtil prize) {
        // Only the STEP2 event credits chips; the amount is cast to int, so any fraction is
        // dropped.
        if (prize.getStep() == RandomProbabilityUtil.Step.STEP2) {
            showShakeAnimation(prize.money);
            showRefreshChip((int) prize.money);
        }
    }

    private void applyBackground(BackgroundColor backgroundColor) {
        // The accent fills the whole screen, and the background fills the card area.
        mainLayout.setBackgroundResource(backgroundColor.getAccentResId());
        desktopView.setBackgroundResource(backgroundColor.getBackgroundResId());
    }

    // ---- store, rating, feedback and the update prompt ----

    void showUpdateDialog() {
        // Runs the task directly on the calling thread.
        new UpdateDialogTask(this).run();
    }

    void gotoPlayStore(String packageName) {
        try {
            // Opens the store app first and falls back to the store web page when no app handles
            // that link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    void doRate() {
        gotoPlayStore(getPackageName());
    }

    void doFeedback() {
        // SENDTO with a mailto address limits the chooser to mail apps, with the subject filled
        // in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_mail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
        startActivity(intent);
    }
}
