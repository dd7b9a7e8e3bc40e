/*
 * screens is a stack of activity controllers whose top is the current screen. open() stops the top
 * before pushing a newly set-up one, and follow() pops and destroys finishing screens, restarting
 * the one beneath. Each step runs perform, then settle, which idles the main looper in ticks and
 * calls follow and noteNew after every tick, then report. dialogsSeen and toastsSeen stop noteNew
 * from reporting the same dialog or toast twice, and shot numbers every PNG in write order.
 */
package com.norvino.black.jack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The start command: runs the app in its host, Robolectric, as a user would (README). It opens
 * the manifest's launcher (or -Dscreen=Name, started with extras), then performs -Dsteps, comma
 * separated: a view id name, a text shown (a clickable one first), SimpleClassName#n, back, or
 * wait:MS. After each step it lets the main looper and its clock run on (-Dsettle=MS, default
 * 3000), follows started and finished screens (an implicit intent too, where the app's manifest
 * resolves it), prints the screen, its texts, dialogs and toasts, and writes PNGs under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi", instrumentedPackages = {"com.norvino", "com.valrevik"})
public class Launcher {
    // Top of the deque (peek) is the screen now shown; an empty deque means the app has closed and
    // ends the run.
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    // Identity of every dialog already printed and drawn by noteNew.
    private final Set<Dialog> dialogsSeen = new HashSet<>();
    private final File out = new File(System.getProperty("user.dir"), "target/screens");
    // How many entries of the application's shown-toast list have been printed so far.
    private int toastsSeen;
    // Running PNG counter, pre-incremented, so the first file is 01-.
    private int shot;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        String screen = System.getProperty("screen", "");
        Intent intent;
        // With no -Dscreen the manifest's launcher activity starts, as from a home screen.
        if (screen.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityNamed(screen));
            // The name asked for also rides along as an extra named screen.
            intent.putExtra("screen", screen);
        }
        open(intent);
        settle(Long.getLong("settle", 3000));
        report("start");
        // An unset steps property splits into one empty string, skipped below, so only the start
        // report is made.
        for (String step : System.getProperty("steps", "").split(",")) {
            step = step.trim();
            // Once no screen is left, the remaining steps are skipped without a report.
            if (step.isEmpty() || screens.isEmpty()) {
                continue;
            }
            perform(step);
            // wait:MS settles for MS ms of looper time instead of the default, e.g. wait:500 runs
            // five 100 ms ticks.
            settle(step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : Long.getLong("settle", 3000));
            report(step);
        }
    }

    private String activityNamed(String name) throws Exception {
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Takes a full class name or a simple-name suffix, e.g. MenuActivity matches
            // com.norvino.black.jack.activity.MenuActivity; the first listed match wins.
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new AssertionError("no activity " + name);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        if (!screens.isEmpty()) {
            // The shown screen is paused and stopped before the new one covers it, as on a device.
            screens.peek().pause().stop();
        }
        // Needs an explicit component: the launcher intent has one, and follow() opens only
        // intents given one.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, post-create, resume and visible before the screen is
        // pushed.
        screens.push(Robolectric.buildActivity(type, intent).setup());
        System.out.println("opened " + type.getSimpleName());
    }

    private Activity current() {
        return screens.peek().get();
    }

    private Dialog topDialog() {
        Dialog top = null;
        // The last showing dialog in shown order is taken as the one on top.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                top = dialog;
            }
        }
        return top;
    }

    private void perform(String step) {
        Activity activity = current();
        Dialog dialog = topDialog();
        // back goes to the top dialog when one shows, otherwise to the activity.
        if (step.equals("back")) {
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
            return;
        }
        // Nothing to do here; settle() does the waiting for wait: steps.
        if (step.startsWith("wait:")) {
            return;
        }
        List<View> roots = new ArrayList<>();
        // The dialog is searched before the activity so a tap lands on what covers the screen.
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View view = find(root, step);
            if (view != null) {
                tap(view);
                return;
            }
        }
        // Lists the texts of the first root, which is the dialog when one is showing.
        System.out.println("step '" + step + "' skipped: nothing shown matches it; shown: " + texts(roots.get(0)));
    }

    private View find(View root, String step) {
        List<View> shown = new ArrayList<>();
        collect(root, shown);
        int hash = step.lastIndexOf('#');
        // A step counts as SimpleClassName#n only when something precedes the last # and only
        // digits follow it; n is zero-based, so Button#1 picks the second shown Button in tree
        // order.
        if (hash > 0 && step.substring(hash + 1).matches("\\d+")) {
            int n = Integer.parseInt(step.substring(hash + 1));
            for (View view : shown) {
                if (view.getClass().getSimpleName().equals(step.substring(0, hash)) && n-- == 0) {
                    return view;
                }
            }
            return null;
        }
        // getIdentifier gives 0 when the step is not an id name, so only the text test can match
        // then.
        int id = root.getResources().getIdentifier(step, "id", RuntimeEnvironment.getApplication().getPackageName());
        View match = null;
        for (View view : shown) {
            if ((id != 0 && view.getId() == id)
                    || (view instanceof TextView && ((TextView) view).getText().toString().equals(step))) {
                // A clickable match wins at once; otherwise the first match in tree order is
                // returned and tap() climbs to a clickable ancestor.
                if (view.isClickable()) {
                    return view;
                }
                match = match == null ? view : match;
            }
        }
        return match;
    }

    private void collect(View view, List<View> shown) {
        // A view that isn't shown is skipped with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        shown.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /**
     * A finger tap in the middle of the matched view, delivered to it or to its nearest clickable
     * ancestor (a ListView row's list) in that ancestor's coordinates.
     */
    private void tap(View matched) {
        View view = matched;
        // Climbs to the nearest clickable ancestor; if none exists the tap goes to the root.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        matched.getLocationInWindow(at);
        view.getLocationInWindow(origin);
        long now = SystemClock.uptimeMillis();
        // Offset of the matched view from the target plus half its size: a 100x40 view 20 px right
        // of its row gives (70, 20).
        float x = at[0] - origin[0] + matched.getWidth() / 2f;
        float y = at[1] - origin[1] + matched.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up comes 50 ms after the down in event time, so it reads as a tap rather than a long
        // press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Runs the main looper and its clock on for ms, and on while the app's own threads work (up
     * to 30 s real time), following screens that start or finish on the way.
     */
    private void settle(long ms) throws Exception {
        // Real-time cap of 30 s, so busy app threads cannot hold the run forever.
        long realEnd = System.nanoTime() + 30_000_000_000L;
        // A hundredth of ms, at least 100 ms: 3000 gives thirty 100 ms ticks, 60000 gives 600 ms
        // ticks.
        long tick = Math.max(100, ms / 100);
        long run = 0;
        // Stops early when the app closes, and can run past ms while app threads are still
        // working.
        while ((run < ms || appThreadsBusy()) && System.nanoTime() < realEnd && !screens.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tick));
            run += tick;
            // A short real sleep lets background threads progress between looper ticks.
            Thread.sleep(40);
            follow();
            noteNew();
        }
    }

    private boolean appThreadsBusy() {
        // Any thread other than this one with an app class anywhere on its stack counts as busy.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement element : thread.getValue()) {
                if (thread.getKey() != Thread.currentThread() && (element.getClassName().startsWith("com.norvino.")
                        || element.getClassName().startsWith("com.valrevik."))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void follow() throws Exception {
        Activity activity = current();
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            // Implicit intents are resolved through the package manager; only a match inside the
            // app's own package is made explicit and opened.
            ResolveInfo resolved = started.getComponent() != null ? null : activity.getPackageManager()
                    .resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolved != null && resolved.activityInfo.packageName.equals(activity.getPackageName())) {
                started.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
            }
            if (started.getComponent() != null
                    && started.getComponent().getPackageName().equals(activity.getPackageName())) {
                open(started);
            } else {
                System.out.println("started outside the app: " + started.toUri(0));
            }
        }
        // Loops so a chain of screens finishing together is unwound in one pass.
        while (!screens.isEmpty() && current().isFinishing()) {
            ActivityController<? extends Activity> finished = screens.pop();
            finished.pause().stop().destroy();
            System.out.println("closed " + finished.get().getClass().getSimpleName());
            if (!screens.isEmpty()) {
                // The uncovered screen comes back through restart and resume, as on a device.
                screens.peek().restart().resume();
            } else {
                System.out.println("the app has closed");
            }
        }
    }

    /** Prints, and draws, dialogs and toasts that came up since the last look. */
    private void noteNew() throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // add returns false for a dialog already seen, so each dialog is reported once.
            if (dialog.isShowing() && dialogsSeen.add(dialog)) {
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
                System.out.println("beneath it: " + texts(current().getWindow().getDecorView()));
                save(current().getWindow().getDecorView(), "beneath");
                save(dialog.getWindow().getDecorView(), "dialog");
            }
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Prints one line for each toast shown since the last look.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    private void report(String step) throws Exception {
        System.out.println("== after '" + step + "'");
        if (screens.isEmpty()) {
            return;
        }
        View decor = current().getWindow().getDecorView();
        System.out.println("screen: " + current().getClass().getSimpleName());
        System.out.println("texts: " + texts(decor));
        save(decor, step);
        Dialog dialog = topDialog();
        if (dialog != null) {
            System.out.println("dialog on top: " + texts(dialog.getWindow().getDecorView()));
            save(dialog.getWindow().getDecorView(), step + "-dialog");
        }
    }

    private List<String> texts(View root) {
        List<View> shown = new ArrayList<>();
        collect(root, shown);
        List<String> texts = new ArrayList<>();
        for (View view : shown) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private void save(View view, String name) throws Exception {
        // A view that was never laid out has no size and cannot be drawn to a bitmap.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Characters outside letters, digits, _ and - become _, so the third shot for wait:500 is
        // 03-wait_500.png.
        File file = new File(out, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9_-]+", "_")));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: target/screens/" + file.getName());
    }
}
