/*
 * Each test opens a screen through open, which builds and resumes the activity, records its
 * controller and settles. The test then drives it with click, pick and tell and checks its fields,
 * views and the server's state. setUp starts the host as user 10 and listens as user 20, so inbox
 * collects what the screen sends its peer, while tell plays the peer's side by messaging user 10.
 * tearDown destroys every screen still alive and drops the listener.
 */
package com.calbevik.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevik.app.R;
import com.calbevik.app.StartExample;
import com.calbevik.app.bean.PersonBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

import static android.os.Looper.getMainLooper;
import static com.calbevik.app.StartExample.settle;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Each screen's jobs, started as the start example starts them, against the server and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private AppServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** What the peer, user 20 (or 10 for an anchor), receives. */
    private final List<JsonElement> inbox = new ArrayList<>();
    /**
     * Reads only the first element of the first message, which is how AppServer.tell packs a
     * message, and parses its bytes as JSON.
     */
    private final TIMMessageListener peer = msgs -> inbox.add(json(new String(msgs.get(0).getElement(0).getData())));

    @Before
    public void setUp() throws Exception {
        server = StartExample.startHost("stubs/users.json", 10);
        listenAs("20");
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) controller.destroy();
        }
        // TIMManager's instance is static, so the listener is removed here rather than left
        // registered for a later test.
        TIMManager.getInstance().removeMessageListener(peer);
    }

    /**
     * The IM stub ties a listener to the user who was logged in when it was added, so login must
     * come before addMessageListener.
     */
    private void listenAs(String userId) {
        TIMManager.getInstance().removeMessageListener(peer);
        TIMManager.getInstance().login(userId, "");
        TIMManager.getInstance().addMessageListener(peer);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller.setup());
        settle();
        return controller.get();
    }

    private VideoChatAutoActivity openAuto(int userId) throws Exception {
        // The signed-in user decides which autoCall reply the screen gets, so signing in must come
        // before start(true) queues the Intent that is then opened.
        StartExample.signIn(server, userId);
        VideoChatAutoActivity.start(true);
        return open(VideoChatAutoActivity.class, shadowOf(getApplication()).getNextStartedActivity());
    }

    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void pick(int item) throws Exception {
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        settle();
    }

    private static JsonElement json(String json) {
        return JsonParser.parseString(json);
    }

    /**
     * Plays the peer's side by sending to user 10. The IM stub posts delivery to the main looper,
     * so settle is needed to reach the screen.
     */
    private static void tell(String message) throws Exception {
        AppServer.tell(10, json(message).getAsJsonObject());
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void autoCallMatchesShowsThePeerAndStopsWhenThePeerJoins() throws Exception {
        VideoChatAutoActivity auto = openAuto(10);
        assertEquals(2, auto.getIntent().getIntExtra("from_type", 0));
        assertTrue(auto.mSoundRing.isPlaying());
        assertNotNull(auto.animView.getAnimation());
        // The animation's parent is one and a half screen heights, halved first in integer maths:
        // 1920 gives 960 * 3 = 2880, and 1921 gives the same.
        assertEquals(auto.getResources().getDisplayMetrics().heightPixels / 2 * 3, ((View) auto.animView.getParent()).getLayoutParams().height);
        // User 10's autoCall took user 20 from the head of the server's pool.
        assertEquals(20, auto.mOtherId);
        assertEquals(View.VISIBLE, auto.otherIv.getVisibility());
        // A join from the peer ends the waiting: the ring stops, the animation clears and autoFl
        // hides.
        tell("{type:join}");
        assertFalse(auto.mSoundRing.isPlaying());
        assertNull(auto.animView.getAnimation());
        assertEquals(View.GONE, auto.autoFl.getVisibility());
    }

    @Test
    public void autoCallCodesDecideWhetherTheScreenStays() throws Exception {
        // User 11's autoCall reply finishes the screen and shows a dialog at once, while user 12's
        // reply keeps the screen open until its dialog is dismissed.
        assertTrue(openAuto(11).isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        VideoChatAutoActivity notVip = openAuto(12);
        assertFalse(notVip.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        assertTrue(notVip.isFinishing());
        // A room left open for user 10 makes the next autoCall drop that room with code -5. Room 2
        // shows that the screen asked again and was matched.
        server.openRoom(10, 21);
        VideoChatAutoActivity again = openAuto(10);
        assertEquals(2, again.mRoomId);
        assertFalse(again.isFinishing());
        assertTrue(openAuto(10).isFinishing());
    }

    @Test
    public void autoCallHangUpCodes() throws Exception {
        VideoChatAutoActivity auto = openAuto(10);
        // Queues user 21 so that the screen can be matched again after the code 102 break.
        server.pool.add(21);
        tell("{type:hangup,code:102,extra:0}");
        // extra 7 is the breakType the screen sent to breakLink. The server relayed it to user 20,
        // the peer that was broken off.
        assertTrue(inbox.contains(json("{type:hangup,code:102,extra:7}")));
        assertEquals(21, auto.mOtherId);
        server.pool.add(20);
        tell("{type:hangup,code:30019,extra:0}");
        assertEquals(20, auto.mOtherId);
        tell("{type:hangup,code:1,extra:0}");
        assertTrue(auto.isFinishing());
        assertTrue(server.rooms.isEmpty());
    }

    @Test
    public void autoCallCameraCloseAndTimer() throws Exception {
        VideoChatAutoActivity auto = openAuto(10);
        click(auto, R.id.camera2_tv);
        assertTrue(auto.cameraTv.isSelected());
        assertEquals("打开摄像头", auto.cameraTv.getText().toString());
        assertNull(auto.mCamera);
        click(auto, R.id.close_iv);
        assertTrue(auto.isFinishing());
        // After the closed screen is destroyed and the clock moves 30 s, an activity is started
        // with from_type 0, where start(true) gave 2.
        controllers.get(0).destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, shadowOf(getApplication()).getNextStartedActivity().getIntExtra("from_type", -1));
        VideoChatAutoActivity anchor = openAuto(21);
        assertTrue(anchor.autoFl.isSelected());
        assertEquals(View.GONE, anchor.cameraTv.getVisibility());
    }

    @Test
    public void oneToOneCall() throws Exception {
        // The room is opened directly with user 20, and the peer's JSON from the users file is
        // passed as a PersonBean, as -Dpeer does in StartExample.
        Intent intent = new Intent(getApplication(), VideoChatOneActivity.class)
                .putExtra("roomId", server.openRoom(10, 20))
                .putExtra("other", new Gson().fromJson(server.users.get(20), PersonBean.class));
        VideoChatOneActivity one = open(VideoChatOneActivity.class, intent);
        assertEquals("22岁", text(one, R.id.des_tv));
        click(one, R.id.close_micro_iv);
        assertTrue(one.mCloseMicroIv.isSelected());
        click(one, R.id.camera_ll);
        assertEquals(View.VISIBLE, one.mSmallCoverBlackV.getVisibility());
        // Closing the camera sends the peer, user 20, a camera message, and the same message
        // coming back shows mHaveOffCameraTv.
        assertTrue(inbox.contains(json("{type:camera,close:true}")));
        tell("{type:camera,close:true}");
        assertEquals(View.VISIBLE, one.mHaveOffCameraTv.getVisibility());
        click(one, R.id.content_fl);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, one.mContentFl.getLayoutParams().width);
        click(one, R.id.close_video_iv);
        click(one, R.id.change_iv);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        click(one, R.id.reward_iv);
        pick(1);
        // The server's reward action takes the gold from user 10, gives it to the peer and returns
        // what is left, which left_gold_tv shows.
        assertEquals("剩余50金币", text(one, R.id.left_gold_tv));
        click(one, R.id.reward_iv);
        pick(2);
        // Item 2 costs more than is left, so the server's -1 reply carries 金币不足, and the screen
        // shows it as a toast.
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        tell("{type:gold,gold:10}");
        assertEquals(View.VISIBLE, one.mGiftLl.getVisibility());
        click(one, R.id.message_iv);
        click(one, R.id.btn_send);
        one.mInputEt.setText("hi");
        click(one, R.id.btn_send);
        tell("{type:text,text:yo}");
        assertEquals("[阿杰: hi, 小雨: yo]", one.mTexts.toString());
        click(one, R.id.hang_up_tv);
        assertTrue(one.isFinishing());
        // Hanging up posts breakLink with breakType 1, which reaches user 20 as code 102 with
        // extra 1.
        assertTrue(inbox.contains(json("{type:hangup,code:102,extra:1}")));
    }

    @Test
    public void quickChatMatchesAUsersAutoCall() throws Exception {
        StartExample.signIn(server, 21);
        QuickVideoChatActivity quick = open(QuickVideoChatActivity.class, new Intent());
        assertEquals("本月通话60分钟", text(quick, R.id.month_time_tv));
        // With the pool cleared, start_quick's startQuick leaves 21 as the only entry.
        server.pool.clear();
        click(quick, R.id.start_quick_tv);
        assertEquals("[21]", server.pool.toString());
        // Listening as user 10 from here on, inbox collects what the quick screen sends to the
        // caller.
        listenAs("10");
        // User 10's app calls from outside: the server polls 21, opens room 1 and tells both
        // sides.
        StartExample.post("autoCall", "{userId:10}");
        settle();
        assertEquals("阿杰", text(quick, R.id.nick_tv));
        assertEquals(View.VISIBLE, quick.mGoldIv.getVisibility());
        assertTrue(inbox.contains(json("{type:join,roomId:1}")));
        // 2.1 s of clock shows 00:02, so seconds are counted whole.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", text(quick, R.id.time_tv));
        click(quick, R.id.focus_tv);
        assertTrue(quick.mFocusTv.isSelected());
        assertTrue(server.follows.contains("21>10"));
        click(quick, R.id.finish_iv);
        assertTrue(quick.isFinishing());
    }

    @Test
    public void postActiveUploadsTheVideoAndPublishes() throws Exception {
        File video = File.createTempFile("video", ".mp4");
        // The file is 100,000 zero bytes. The upload's counted progress reaches written/total = 1,
        // which the bar shows as 100.
        Files.write(video.toPath(), new byte[100_000]);
        Intent intent = new Intent().putExtra("video_path", video.getPath());
        PostActiveActivity post = open(PostActiveActivity.class, intent);
        assertEquals(100, post.mProcessPv.getProcess());
        click(post, R.id.video_charge_tv);
        pick(2);
        click(post, R.id.where_ll);
        assertEquals("杭州", text(post, R.id.where_tv));
        click(post, R.id.right_text);
        assertTrue(post.isFinishing());
        // The first upload is named video/1, item 2 gives videoGold 10, and where_ll fills in the
        // city.
        assertEquals(json("{userId:10,content:'',video:'" + server.base + "video/1',videoGold:10,city:'杭州'}"), server.posts.get(0));
        // The same Intent again, with the video deleted and no text, publishes nothing: the toast
        // shows and posts stays at one entry.
        PostActiveActivity empty = open(PostActiveActivity.class, intent);
        click(empty, R.id.video_delete_iv);
        click(empty, R.id.right_text);
        assertEquals("请输入内容或选择视频", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.posts.size());
    }

    @Test
    public void setChargeSavesThePickedPrices() throws Exception {
        SetChargeActivity charge = open(SetChargeActivity.class, new Intent());
        click(charge, R.id.submit_tv);
        assertEquals("请先选择价格", ShadowToast.getTextOfLatestToast());
        click(charge, R.id.video_chat_rl);
        // Item 1 of the video list is 5 gold and item 4 of the QQ list is 50, as the saved charges
        // show.
        pick(1);
        click(charge, R.id.qq_rl);
        pick(4);
        click(charge, R.id.submit_tv);
        assertEquals(json("{userId:10,videoGold:5,qqGold:50}"), server.charges.get(10));
        assertTrue(charge.isFinishing());
        // A second ButterKnife binding on the same views. Its unbind nulls the activity's fields,
        // and a second unbind throws IllegalStateException.
        SetChargeActivity_ViewBinding<SetChargeActivity> binding = new SetChargeActivity_ViewBinding<>(charge, charge.getWindow().getDecorView());
        binding.unbind();
        assertNull(charge.mQQTv);
        assertThrows(IllegalStateException.class, binding::unbind);
    }
}
