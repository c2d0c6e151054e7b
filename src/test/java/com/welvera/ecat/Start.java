package com.welvera.ecat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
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

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): run by name from the README. Starts the app as Android would, from the launcher
 * activity that the manifest names, through the Application class; prints each screen's visible views;
 * saves a screenshot per step where Robolectric's NATIVE graphics can draw; takes a person's input from
 * -Dinput: steps separated by ';', each "click:<view id name>", "type:<view id name>=<text>", "submit:<view id name>"
 * (the keyboard's action key on a text field) or "back".
 * The replacement server (stubs/server) runs on a loopback port; the setting ecat.server points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private int shot;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ecat.server", StubServer.start().baseUrl());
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
                find(current, step.substring(6).trim()).performClick();
            } else if (step.startsWith("type:")) {
                String[] parts = step.substring(5).split("=", 2);
                ((EditText) find(current, parts[0].trim())).setText(parts[1]);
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

    private Activity current() {
        Intent next;
        Activity shown = last;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next.getComponent() != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                shown = Robolectric.buildActivity(type, next).setup().get();
                settle();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        last = shown;
        return last;
    }

    /** The screen shown: the last activity started. */
    private Activity last;

    private View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view with id " + idName + " on " + activity);
        return view;
    }

    private void show() throws Exception {
        Activity activity = current();
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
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
