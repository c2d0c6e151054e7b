package com.welvera.ecat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): run by name from the README. Starts the app as Android would, from the launcher
 * activity that the manifest names, through the Application class; prints each screen's visible views;
 * saves a screenshot per step where Robolectric's NATIVE graphics can draw; takes a person's input from
 * -Dinput: steps separated by ';', each "click:<view id name>", "type:<view id name>=<text>", "submit:<view id name>"
 * (the keyboard's action key on a text field), "scroll:<view id name>" (a swipe up on the list on top) or "back"; a click on a
 * list's row (e.g. a search suggestion) is the list's item click.
 * The replacement server (stubs/server) runs on a loopback port; the setting ecat.server points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private int shot;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ecat.server", StubServer.start().baseUrl());
        com.welvera.ecat.preferences.TestAndroidKeyStore.install();
    }

    @Test
    public void start() throws Exception {
        // The person allows the storage permission that the catalogue download asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String launcher = found.get(0).activityInfo.name;
        main.setClassName(RuntimeEnvironment.getApplication(), launcher);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, main).setup();
        last = controller.get();
        shown.add(controller);
        settle();
        show();
        String input = System.getProperty("input", "");
        for (String step : input.split(";")) {
            if (step.trim().isEmpty()) continue;
            Activity current = current();
            System.out.println("> " + step.trim());
            if (step.trim().equals("back")) {
                current.onBackPressed();
            } else if (step.startsWith("click:")) {
                View view = find(current, step.substring(6).trim());
                if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) { // a list's row: the list takes the touch
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int at = list.getPositionForView(view);
                    list.performItemClick(view, at, list.getItemIdAtPosition(at));
                } else {
                    // A touch goes to the nearest clickable view holding the one touched.
                    while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                    view.performClick();
                }
            } else if (step.startsWith("type:")) {
                String[] parts = step.substring(5).split("=", 2);
                ((EditText) find(current, parts[0].trim())).setText(parts[1]);
            } else if (step.startsWith("scroll:")) { // a swipe up on the top-most list of that id: it moves by its height
                View list = topMost(current.getWindow().getDecorView(), current.getResources().getIdentifier(step.substring(7).trim(), "id", current.getPackageName()));
                list.scrollBy(0, list.getHeight());
            } else if (step.startsWith("swipe:")) { // a swipe to the left on the list row holding the view (the list's ItemTouchHelper)
                View row = find(current, step.substring(6).trim());
                while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                RecyclerView list = (RecyclerView) row.getParent();
                java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                for (int i = list.getItemDecorationCount() - 1; i >= 0; i--) {
                    if (!(list.getItemDecorationAt(i) instanceof ItemTouchHelper)) continue;
                    ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i))).onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT);
                    break;
                }
            } else if (step.startsWith("submit:")) { // the keyboard's action key (search, done, go) on a text field
                TextView field = (TextView) find(current, step.substring(7).trim());
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            }
            settle();
            show();
        }
    }

    /** Runs the main looper for two seconds (its clock moving with the real one, so delayed work runs) while background work goes on. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The screen on top after what the app did: a finished screen hands its result back to the one below it. */
    private Activity current() throws InterruptedException {
        Intent next;
        while (true) {
            if (last.isFinishing() && shown.size() > 1) {
                Activity done = end(shown.remove(shown.size() - 1));
                ActivityController<? extends Activity> below = shown.get(shown.size() - 1);
                last = below.get();
                if (!last.isFinishing()) below.restart();
                try {
                    shadowOf(last).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                if (!last.isFinishing()) below.resume();
            } else if ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && next.getComponent() != null) {
                Intent restart = RestartingShadowProcessPhoenix.restart(next);
                if (restart != null) {
                    System.out.println("== the app restarts");
                    next = restart;
                    shown.clear();
                }
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    if (!last.isFinishing() && !shown.isEmpty()) shown.get(shown.size() - 1).pause().stop();
                    else if (!shown.isEmpty()) end(shown.remove(shown.size() - 1));
                    ActivityController<? extends Activity> started = Robolectric.buildActivity(type, next).setup();
                    last = started.get();
                    shown.add(started);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else {
                return last;
            }
            settle();
        }
    }

    /** A finished screen ends as on the device (its receivers unregistered): paused, stopped and destroyed. */
    private static Activity end(ActivityController<? extends Activity> done) {
        return done.pause().stop().destroy().get();
    }

    /** The screens started, in order (the device's back stack). */
    private final List<ActivityController<? extends Activity>> shown = new java.util.ArrayList<>();

    /** The screen shown: the last activity started. */
    private Activity last;

    /** "id name", "id name=text" (the one showing that text) or "=text"; in the dialog shown, if any, else on the screen; an id name of the app or of android. */
    private View find(Activity activity, String idName) throws InterruptedException {
        String[] parts = idName.split("=", 2);
        int id = parts[0].isEmpty() ? View.NO_ID : activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(parts[0], "id", "android");
        String text = parts.length > 1 ? parts[1] : null;
        View view = null;
        // a loaded machine is slow: wait (30 s at most) until the view is shown and takes input, as a person would
        for (int i = 0; i < 300; i++) {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            view = id == 0 || dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), id, text);
            if (view == null && id != 0) view = find(activity.getWindow().getDecorView(), id, text);
            if (view != null && view.isShown() && (view instanceof EditText || clickable(view) != null)) return view;
            // not there after a second: the person scrolls the list on top down (back to its start at its end)
            View list = view == null && i % 10 == 9 ? scrollable(activity.getWindow().getDecorView()) : null;
            if (list instanceof AbsListView && list.canScrollVertically(1)) ((AbsListView) list).scrollListBy(list.getHeight() / 2);
            else if (list instanceof AbsListView) ((AbsListView) list).setSelection(0);
            else if (list != null && list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 2);
            else if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(0);
            else if (list != null) list.scrollTo(0, 0);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + activity);
        return view;
    }

    /** The last shown view (the one on top) that scrolls vertically; null if none. */
    private static View scrollable(View view) {
        View found = null;
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = scrollable(((ViewGroup) view).getChildAt(i));
                if (inner != null) found = inner;
            }
        }
        return found == null && view.isShown() && (view.canScrollVertically(1) || view.canScrollVertically(-1)) ? view : found;
    }

    /** The nearest view, this one or one holding it, that a click reaches; null if none. */
    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view;
    }

    /** The last shown view of that id in drawing order (the one on top), not one inside another of that id. */
    private static View topMost(View view, int id) {
        View found = null;
        if (view.isShown() && view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = topMost(((ViewGroup) view).getChildAt(i), id);
                if (child != null) found = child;
            }
        }
        return found;
    }

    private View find(View view, int id, String text) {
        if (view.isShown() && (id == View.NO_ID || view.getId() == id) && (text == null
                || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show() throws Exception {
        Activity activity = current();
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && root.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + (shot++) + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot " + file);
        }
    }

    private void print(View view, String indent) {
        if (!view.isShown()) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try { id = " #" + view.getResources().getResourceEntryName(view.getId()); } catch (Exception ignored) { }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
