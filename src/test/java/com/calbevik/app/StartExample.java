/*
 * Drives one screen from system properties. startHost readies the server, the API base URL, the
 * signed-in user and the ring sound. start builds the Intent, and open builds and resumes the
 * activity. Each step then acts, settles the main looper, and either opens a newly started screen
 * or prints the current one through show and print. startHost, signIn, settle and post are static
 * and hold no state of this class, so other tests reuse them.
 */
package com.calbevik.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevik.app.activity.VideoChatAutoActivity;
import com.calbevik.app.bean.PersonBean;
import com.calbevik.app.net.Api;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.AppServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part (README.md): starts the server stand-in, signs the user in, opens the screen
 * that -Dscreen names through its Intent, runs the -Dsteps and prints what the screen shows, and
 * draws it to target/<screen>.png. The tests use its host methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    private AppServer server;
    /**
     * The screen being driven. Each open replaces it, and the steps, show and the final drawing
     * act on it.
     */
    private ActivityController<Activity> controller;

    /**
     * Order matters: Api.sBaseUrl must point at the started server before any screen posts, and
     * the user must be signed in before a screen opens.
     */
    public static AppServer startHost(String usersFile, int userId) throws Exception {
        AppServer server = new AppServer(usersFile);
        Api.sBaseUrl = server.start();
        signIn(server, userId);
        // Registers the auto_call raw resource under its android.resource URI with a 1000 ms
        // duration and no preparation delay, so that SoundRing's MediaPlayer.create can open it
        // under ShadowMediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.calbevik.app/" + R.raw.auto_call),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return server;
    }

    /**
     * Stores the user's JSON from the server's users map as user_info in the "user" preferences.
     * commit writes synchronously, so a screen opened next sees the value. An id that is missing
     * from the users file throws a NullPointerException.
     */
    public static void signIn(AppServer server, int userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("user_info", server.users.get(userId).toString()).commit();
    }

    /** Runs the main looper until it has had nothing to do for 0.2 s, while the server answers. */
    public static void settle() throws InterruptedException {
        // quiet counts rounds in a row that end with the looper idle, and any busy round resets it
        // to 0. The loop therefore ends after 10 quiet rounds, at least 0.2 s. The sleeps give the
        // HTTP server and OkHttp threads time to post their replies. Tasks set for a later time
        // stay pending until idleFor moves the clock.
        for (int quiet = 0; quiet < 10; quiet = shadowOf(getMainLooper()).isIdle() ? quiet + 1 : 0) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Posts to the server as another user's app would. */
    public static String post(String action, String param) throws Exception {
        // Sends one form field, param, holding the JSON text, to the base URL plus action plus
        // .html, which is what AppServer.handle decodes. execute blocks the caller, so a settle
        // must follow before the app's callbacks have run.
        Request request = new Request.Builder().url(Api.sBaseUrl + action + ".html")
                .post(new FormBody.Builder().add("param", param).build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    @Test
    public void start() throws Exception {
        int userId = Integer.getInteger("user", 10);
        server = startHost(System.getProperty("users", "stubs/users.json"), userId);
        String screen = System.getProperty("screen", "VideoChatAutoActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.calbevik.app.activity." + screen));
        // This screen is started through its static start(true), and the Intent it queued on the
        // application is used, so the extras are the ones the app sets.
        if (screen.equals("VideoChatAutoActivity")) {
            VideoChatAutoActivity.start(true);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Integer peer = Integer.getInteger("peer");
        if (peer != null) {
            intent.putExtra("roomId", server.openRoom(userId, peer))
                    .putExtra("other", new Gson().fromJson(server.users.get(peer), PersonBean.class));
        }
        open(intent.putExtra("video_path", System.getProperty("video")));
        // Steps are separated by semicolons, and an unset property gives one empty string, which
        // is skipped. For type:input_et=hello, arg is input_et=hello, the id name is input_et and
        // the text is hello. The limit of 2 keeps any further = in the text.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("== " + step);
            String arg = step.substring(step.indexOf(':') + 1);
            Activity activity = controller.get();
            // getIdentifier gives 0 for a name that is no id resource, as with pick, peer, call or
            // wait arguments. Only click and type use the id.
            int id = activity.getResources().getIdentifier(arg.split("=")[0], "id", activity.getPackageName());
            if (step.startsWith("click:")) activity.findViewById(id).performClick();
            if (step.startsWith("type:")) ((TextView) activity.findViewById(id)).setText(arg.split("=", 2)[1]);
            if (step.startsWith("pick:")) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(Integer.parseInt(arg));
            if (step.equals("dismiss")) ShadowDialog.getLatestDialog().dismiss();
            // Sends the JSON to the signed-in user as if the peer had sent it. The IM stub posts
            // delivery to the main looper, so the settle below hands it over.
            if (step.startsWith("peer:")) AppServer.tell(userId, JsonParser.parseString(arg).getAsJsonObject());
            if (step.startsWith("call:")) System.out.println(post("autoCall", "{userId:" + arg + "}"));
            if (step.startsWith("wait:")) shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) open(next);
            else show();
        }
        View root = controller.get().getWindow().getDecorView();
        // The decor view is drawn at its laid-out size, and the NATIVE graphics mode makes
        // Robolectric render real pixels. FileOutputStream fails if target/ does not exist.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        System.out.println("== open " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        controller = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        controller.setup();
        settle();
        show();
    }

    private void show() {
        Activity activity = controller.get();
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView(), "dialog ");
        // getLatestToast is the last toast shown at any time, so an earlier toast is printed again
        // after each later step.
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("server: rooms " + server.rooms.keySet() + ", pool " + server.pool + ", charges "
                + server.charges + ", posts " + server.posts + ", follows " + server.follows);
        // A screen that called finish is destroyed here so that its onDestroy runs before the next
        // step. The isDestroyed check keeps it from being destroyed twice.
        if (activity.isFinishing() && !activity.isDestroyed()) {
            System.out.println("(the screen closes)");
            controller.destroy();
        }
    }

    private void print(View view, String indent) {
        // An invisible view hides its whole subtree. A view with no id, text, selection or
        // animation prints no line of its own, but its children still print two spaces deeper.
        if (view.getVisibility() != View.VISIBLE) return;
        String line = (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                + (view.isSelected() ? " [selected]" : "") + (view.getAnimation() != null ? " [animating]" : "");
        if (!line.isEmpty()) System.out.println(indent + line);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
