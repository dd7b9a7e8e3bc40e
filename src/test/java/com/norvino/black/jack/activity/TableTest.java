package com.norvino.black.jack.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.norvino.black.jack.util.DisplayParams;
import com.norvino.black.jack.util.SoundUtil;
import com.norvino.black.jack.util.StatusSaver;
import com.valrevik.game.klondike.common.CardView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens as the app does and lets the main looper, its clock and the app's threads run.
 * The app's singletons outlive a test, so each test starts them afresh and closes its screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public abstract class TableTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshSingletons() throws Exception {
        // nineoldandroids keeps its frame handler per thread, bound to the looper of the test that
        // made it; each test has a new main looper.
        Field handler = ValueAnimator.class.getDeclaredField("sAnimationHandler");
        handler.setAccessible(true);
        ((ThreadLocal<?>) handler.get(null)).remove();
        ValueAnimator.clearAllAnimations();
        StatusSaver.instance = null;
        SoundUtil.instance = null;
        DisplayParams.release();
        MainActivity.reloadAd = false;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Leaves the screen and comes back to it. */
    void leaveAndReturn(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
            }
        }
    }

    /** The table, once its first shoe is built. */
    MainActivity startTable() throws InterruptedException {
        MainActivity table = open(MainActivity.class);
        for (int i = 0; i < 300 && table.shuffleDialog.isShowing(); i++) {
            Thread.sleep(50);
            settle(100);
        }
        return table;
    }

    /** Runs the main looper ms on its clock, giving the app's threads real time as well. */
    protected static void settle(long ms) throws InterruptedException {
        for (long run = 0; run < ms; run += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts cards of these ranks first in the shoe, in this order: the next cards dealt. */
    static void stack(MainActivity table, int... ranks) {
        List<CardView> next = new ArrayList<>();
        for (int rank : ranks) {
            for (CardView card : table.allPokerArray) {
                if (card.getCard().getRank() == rank) {
                    table.allPokerArray.remove(card);
                    next.add(card);
                    break;
                }
            }
        }
        table.allPokerArray.addAll(0, next);
    }

    /** The button of the latest dialog whose text is this. */
    static View dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text, Button.class);
        if (view == null) {
            throw new AssertionError("no '" + text + "' in the latest dialog");
        }
        return view;
    }

    static View find(View root, String text, Class<? extends TextView> type) {
        if (type.isInstance(root) && ((TextView) root).getText().toString().equalsIgnoreCase(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
