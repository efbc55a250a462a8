/*
 * Drives the robot settings screen through RobotPreference and its RobotPreferenceFragment. The
 * tests tap entries, click dialog buttons and then read the default shared preferences, toasts,
 * dialogs and started intents. The helpers open the activity, find the fragment in
 * android.R.id.content, and idle the main looper after each tap or click so that posted work has
 * run before the asserts. Many tests write preferences before open() so the fragment sees them at
 * creation, and reopen the activity to check what survives a full destroy. Some tests add a
 * real-sleep shadow, a local UpdateServer or the Billing stub.
 */
package com.ralvivel.robot.auotorobot.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import com.ralvivel.robot.auotorobot.R;
import com.ralvivel.robot.auotorobot.Service.TTService;
import com.ralvivel.robot.auotorobot.Utiles.RobotConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.Billing;
import stubs.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class RobotPreferenceFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the preferences the fragment reads and writes, so values seeded here before open()
     * are what it starts from.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private ActivityController<RobotPreference> controller;
    private RobotPreferenceFragment fragment;

    /**
     * setup takes the activity through create, start and resume. Idling the looper then runs any
     * pending fragment work before the fragment is looked up by container id.
     */
    private void open() {
        controller = Robolectric.buildActivity(RobotPreference.class).setup();
        ShadowLooper.idleMainLooper();
        fragment = (RobotPreferenceFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Fully destroys the current activity before building a fresh one, so the new fragment starts
     * again from the stored preferences.
     */
    private void reopen() {
        controller.pause().stop().destroy();
        open();
    }

    /**
     * Turns a string resource id into the preference key text.
     */
    private <T extends Preference> T entry(int key) {
        return entry(app.getString(key));
    }

    /**
     * The caller picks T; a wrong type fails with ClassCastException at the caller's assignment,
     * and an unknown key gives null.
     */
    @SuppressWarnings("unchecked")
    private <T extends Preference> T entry(String key) {
        return (T) fragment.findPreference(key);
    }

    /**
     * performClick with the screen as parent runs the entry's click handling, and idling
     * afterwards delivers any dialogs or toasts it posted.
     */
    private <T extends Preference> T tap(int key) {
        T p = entry(key);
        p.performClick(fragment.getPreferenceScreen());
        ShadowLooper.idleMainLooper();
        return p;
    }

    /**
     * Removes and returns the next activity intent the application started, so each call uses up
     * one intent.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Polls up to 500 times, 20 ms apart (about ten seconds), and idles the looper each round so
     * results from background threads are delivered. It fails if done is still false at the end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void screenOpensWithItsEntriesAndSeedsTheRepliesOnce() {
        // A stored first reply lets the test check that seeding keeps existing text.
        prefs.edit().putString("key_auto_message1", "在忙").commit();
        open();
        String version = entry(R.string.key_version).getSummary().toString();
        // The version summary holds the version name, a UUID line and an empty bracket line; the
        // same text after reopen shows the UUID is stored rather than made again.
        assertTrue(version, version.matches("1\\.0\nUUID:[-0-9a-f]{36}\n\\(\\)"));
        assertEquals("0.0", entry(R.string.key_display_points).getSummary());
        assertEquals("默认", entry(R.string.key_music_choose).getSummary());
        assertEquals("捐赠后去除广告", entry(R.string.key_donate).getSummary());
        // The first open records 3 as the reply count; reply 1 keeps its seeded text and reply 2
        // gets the default text.
        assertEquals(3, prefs.getInt("key_add_auto_input_length", 0));
        assertEquals("在忙", entry("key_auto_message1").getSummary());
        assertEquals("回复消息2", entry("key_auto_message2").getTitle());
        assertEquals("谢谢～", entry("key_auto_message2").getSummary());
        assertEquals(app.getString(R.string.ad_point_mission_title), entry("123").getTitle());

        // Pausing and resuming must not add the mission entries a second time, so the category
        // still holds 3.
        controller.pause().resume();
        assertEquals(3, ((PreferenceCategory) entry(R.string.key_category_mission)).getPreferenceCount());
        reopen();
        assertEquals(version, entry(R.string.key_version).getSummary());
        // Reopening does not seed further replies, so there is no third reply entry.
        assertNull(entry("key_auto_message3"));
    }

    /** Robolectric's SystemClock.sleep only moves its clock; the version taps need the real wait. */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class RealSleep extends ShadowPausedSystemClock {
        /**
         * Blocks the test thread for the full time; an interrupt just ends the wait early.
         */
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Test
    @Config(shadows = RealSleep.class)
    public void tenVersionTapsCountDownThenOpenTheHiddenEntryAfterTheRestart() {
        open();
        // Taps one to three show no toast. From tap four the toast counts down what is left of
        // ten: 6 after four taps, 1 after nine.
        for (int i = 1; i <= 3; i++) {
            tap(R.string.key_version);
        }
        assertNull(toast());
        tap(R.string.key_version);
        assertEquals("剩余6次打开彩蛋~", toast());
        for (int i = 5; i <= 9; i++) {
            tap(R.string.key_version);
        }
        assertEquals("剩余1次打开彩蛋~", toast());
        // The tenth tap finishes the activity and starts it again with FLAG_ACTIVITY_NEW_TASK.
        tap(R.string.key_version);
        assertEquals("打开彩蛋～", toast());
        assertTrue(controller.get().isFinishing());
        Intent restart = started();
        assertEquals(RobotPreference.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // After the restart the other category gains a last entry, and a further version tap only
        // reports that it is already open.
        reopen();
        PreferenceCategory other = entry(R.string.key_category_other);
        assertEquals("更多资源", other.getPreference(other.getPreferenceCount() - 1).getTitle());
        tap(R.string.key_version);
        assertEquals("彩蛋已经打开～", toast());
    }

    @Test
    public void sendDelaysKeepAGapOfTwoAndRushDelaysMayBeEqual() {
        open();
        SeekBarPreference sendMin = entry(R.string.key_seek_bar_delay_send_min);
        SeekBarPreference sendMax = entry(R.string.key_seek_bar_delay_send_max);
        SeekBarPreference rushMin = entry(R.string.key_seek_bar_delay_rush_min);
        SeekBarPreference rushMax = entry(R.string.key_seek_bar_delay_rush_max);
        // Raising send min to 7 pushes the stored send max up to 9, keeping a gap of two; lowering
        // send max to 5 then pulls send min down to 3.
        sendMin.applyProgress(7);
        assertEquals(9, prefs.getInt(sendMax.getKey(), 0));
        sendMax.applyProgress(5);
        assertEquals(3, sendMin.getProgress());
        // Rush delays only need min no greater than max: min 30 lifts max to 30, and max 20 lowers
        // min to 20.
        rushMin.applyProgress(30);
        assertEquals(30, rushMax.getProgress());
        rushMax.applyProgress(20);
        assertEquals(20, prefs.getInt(rushMin.getKey(), 0));

        controller.pause();
        // Stored values that break the rule, min 10 over max 4, are fixed on resume by raising max
        // to 12.
        prefs.edit().putInt(sendMin.getKey(), 10).putInt(sendMax.getKey(), 4).commit();
        controller.resume();
        assertEquals(12, sendMax.getProgress());
    }

    @Test
    public void addedReplyIsStoredAndTappingItEditsTheText() {
        open();
        // Adding a reply raises the stored count from 3 to 4 and creates key_auto_message3 with a
        // default stored text.
        tap(R.string.key_add_auto_input_button);
        assertEquals(4, prefs.getInt("key_add_auto_input_length", 0));
        EditTextPreference reply = entry("key_auto_message3");
        assertEquals("回复消息3", reply.getTitle());
        assertEquals("谢谢", prefs.getString("key_auto_message3", null));

        reply.performClick(fragment.getPreferenceScreen());
        reply.getEditText().setText("红包收到");
        // The edit dialog's positive button commits the typed text to both the stored value and
        // the summary.
        click((AlertDialog) reply.getDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("红包收到", prefs.getString("key_auto_message3", null));
        assertEquals("红包收到", reply.getSummary());
    }

    @Test
    public void lockingAdsSpendsPointsWhenHeldAndStopsTheBanner() {
        open();
        // While ads are not locked, the view tagged banner is still in the window after the
        // activity is destroyed.
        controller.pause().stop().destroy();
        assertNotNull(controller.get().getWindow().getDecorView().findViewWithTag("banner"));

        open();
        Preference lock = tap(R.string.key_locking_ad);
        assertEquals("锁定广告成功", toast());
        assertEquals("广告已被锁定", lock.getSummary());
        // The lock expiry is stored as now plus 5011200000 ms (58 days); the 60000 ms delta allows
        // for clock drift during the test.
        assertEquals(System.currentTimeMillis() + 5011200000L, prefs.getLong("key_locking_ad_time", 0), 60000);
        // Choosing item 1 of the mission dialog twice and then reopening shows 240.0 points.
        for (int i = 0; i < 2; i++) {
            tap(R.string.key_doing_mission);
            shadowOf(dialog()).clickOnItem(1);
        }
        reopen();
        assertEquals("240.0", entry(R.string.key_display_points).getSummary());
        // A second tap on the lock entry takes the balance from 240 down to 72, which costs 168
        // points.
        tap(R.string.key_locking_ad);
        reopen();
        assertEquals("72.0", entry(R.string.key_display_points).getSummary());
        controller.pause().stop().destroy();
        // With ads locked, destroying the activity removes the banner view.
        assertNull(controller.get().getWindow().getDecorView().findViewWithTag("banner"));
    }

    @Test
    public void musicDialogKeepsTheDefaultOrAPickedFile() {
        prefs.edit().putString("key_music_choose", "/sdcard/old.mp3").commit();
        open();
        assertEquals("/sdcard/old.mp3", entry(R.string.key_music_choose).getSummary());
        tap(R.string.key_music_choose);
        // The positive button restores the default: an empty stored string, which the summary
        // shows as the default label.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("默认", entry(R.string.key_music_choose).getSummary());
        assertEquals("", prefs.getString("key_music_choose", null));

        tap(R.string.key_music_choose);
        // The neutral button starts an audio GET_CONTENT picker for a result; a cancelled result
        // leaves the setting empty.
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        Intent pick = shadowOf(controller.get()).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("", prefs.getString("key_music_choose", null));
        // A result carrying a file URI stores that path as both the setting and the summary.
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/ding.mp3"))));
        assertEquals("/sdcard/ding.mp3", entry(R.string.key_music_choose).getSummary());
        assertEquals("/sdcard/ding.mp3", prefs.getString("key_music_choose", null));
    }

    @Test
    public void semiAutomaticIsRefusedWithoutASecureLock() {
        open();
        // Without a secure keyguard the tap leaves the box unchecked and shows a refusal dialog;
        // after the keyguard is made secure, the same tap checks it.
        CheckBoxPreference semi = tap(R.string.key_semiautomatic_catch_packet);
        assertFalse(semi.isChecked());
        assertEquals("拒绝", shadowOf(dialog()).getTitle());
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        tap(R.string.key_semiautomatic_catch_packet);
        assertTrue(semi.isChecked());
    }

    @Test
    public void accessibilityAndNotificationAccessFollowTheSystem() {
        // A stored true is overridden on open by the system state: no enabled service means the
        // box is unchecked.
        prefs.edit().putBoolean("key_accessibility", true).commit();
        open();
        CheckBoxPreference service = entry(R.string.key_accessibility);
        CheckBoxPreference notifications = entry(R.string.key_android_7_0_notification_access);
        assertFalse(service.isChecked());
        assertFalse(notifications.isChecked());
        assertEquals(app.getString(R.string.android_7_0_notification_access_summary), notifications.getSummary());
        // While the system has neither access enabled, each tap opens the matching system settings
        // screen.
        tap(R.string.key_android_7_0_notification_access);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", started().getAction());
        tap(R.string.key_accessibility);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());

        service.setChecked(false);
        // The component is the package's .Robot service. Placing it after another entry in the
        // colon-separated list checks that the whole list is searched.
        String component = app.getPackageName() + "/" + app.getPackageName() + ".Robot";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "a.b/.C:" + component);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", component);
        // Resume rereads the system settings, checks both boxes, replaces the notification summary
        // and toasts that the service is still on.
        controller.pause().resume();
        assertTrue(service.isChecked());
        assertEquals("抢红包机器人的辅助功能服务未被关闭！", toast());
        assertTrue(notifications.isChecked());
        assertEquals("抢红包机器人已经可以正常工作在Android 7.0上了", notifications.getSummary());
        // With the service enabled, the tap still opens accessibility settings and toasts that the
        // service must be turned off by hand.
        tap(R.string.key_accessibility);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());
        assertEquals("抢红包机器人辅助功能服务已经开启！请手工关闭", toast());
    }

    @Test
    public void quietHoursStoreAndShowThePickedTimes() {
        open();
        String[] tags = {"begin", "end"};
        int[] keys = {R.string.key_alarm_no_disturb_begin_time, R.string.key_alarm_no_disturb_end_time};
        // Each time entry shows a QuietHoursDialog tagged begin or end; i=0 picks 22:30 and i=1
        // picks 22-15 = 7, so 7:30.
        for (int i = 0; i < 2; i++) {
            tap(keys[i]);
            TimePickerDialog picker = (TimePickerDialog) ((QuietHoursDialog) controller.get().getFragmentManager().findFragmentByTag(tags[i])).getDialog();
            picker.updateTime(22 - 15 * i, 30);
            click(picker, DialogInterface.BUTTON_POSITIVE);
        }
        // Times are stored as zero-padded HH:mm text, so 7:30 becomes 07:30 in the summary.
        assertEquals("22:30", prefs.getString("key_alarm_no_disturb_begin_time", null));
        assertEquals("07:30", entry(R.string.key_alarm_no_disturb_end_time).getSummary());
        reopen();
        assertEquals("22:30", entry(R.string.key_alarm_no_disturb_begin_time).getSummary());
    }

    @Test
    public void updateCheckOffersANewerVersionAndToastsWhenUpToDateOrFailing() throws Exception {
        // The server answers from the temporary folder, so rewriting or deleting update.json
        // changes the next check's result.
        File json = new File(folder.getRoot(), "robot5/update.json");
        json.getParentFile().mkdirs();
        Files.write(json.toPath(), "{\"versionCode\":2,\"versionName\":\"1.1\",\"url\":\"https://config.example/robot5/1.1.apk\",\"log\":\"修复\"}".getBytes());
        UpdateServer server = new UpdateServer(folder.getRoot());
        try {
            open();
            // The check started by open runs off the main thread, so the test polls until its
            // dialog appears.
            waitFor(() -> dialog() != null);
            assertEquals("发现新版本 1.1", shadowOf(dialog()).getTitle());
            click(dialog(), DialogInterface.BUTTON_POSITIVE);
            // The positive button opens the url from the JSON as the data of a started activity.
            assertEquals(Uri.parse("https://config.example/robot5/1.1.apk"), started().getData());

            // versionCode 1 is not treated as newer and gives the up-to-date toast; once the file
            // is gone, the check fails and toasts that instead.
            Files.write(json.toPath(), "{\"versionCode\":1}".getBytes());
            tap(R.string.key_check_update);
            waitFor(() -> "已经是最新版本".equals(toast()));
            json.delete();
            tap(R.string.key_check_update);
            waitFor(() -> "检查更新失败".equals(toast()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void ttsTestSpeaksThroughTheServiceAndAQuickSecondTapOpensTheSettings() {
        open();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(R.string.key_test_tts_service);
        Intent speak = shadowOf(app).getNextStartedService();
        assertEquals(TTService.class.getName(), speak.getComponent().getClassName());
        // The service is created and started by hand and the engine's init callback is fired with
        // SUCCESS; only then is the test sentence spoken.
        Robolectric.buildService(TTService.class, speak).create().startCommand(0, 1);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("机器人5号是最棒的，谢谢你的使用", engine.getLastSpokenText());

        // A tap right after the previous one opens the TTS settings, while a tap two seconds later
        // starts the service again.
        tap(R.string.key_test_tts_service);
        assertEquals("com.android.settings.TTS_SETTINGS", started().getAction());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(R.string.key_test_tts_service);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void feedbackMailLinksAndTheMessagingAppAreLaunched() {
        open();
        tap(R.string.key_send_email);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:feedback@mail.example"), mail.getData());
        assertEquals("机器人5号程序反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(R.string.key_robot_brother);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.parse("https://apps.example/robot-brother"), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());

        // Registering a launcher activity for this package lets the tap resolve and start it; the
        // tap also stores key_robot_delete_red_button as true.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
        tap(R.string.key_robot_delete_red_button);
        assertEquals(wechat, started().getComponent());
        assertTrue(prefs.getBoolean("key_robot_delete_red_button", false));
    }

    @Test
    public void keywordSettingsFillTheKeywordLists() {
        open();
        ((EditTextPreference) entry(R.string.key_redpacket_filter_keyword)).setText("测试 外挂");
        ((EditTextPreference) entry(R.string.key_redpacket_filter_by_group_keyword)).setText("工作群");
        // Setting the text runs the change handling, which splits on spaces into the static
        // keyword lists of RobotConfig.
        assertEquals(Arrays.asList("测试", "外挂"), RobotConfig.keywordsFirst);
        assertEquals(Arrays.asList("工作群"), RobotConfig.keywordsSecond);
    }

    @Test
    public void donateSummaryTellsAStoredOrderThatIsNotPaidFromAPaidOne() {
        // A stored order id that Billing has not marked paid gives the damaged-info summary and
        // leaves the lock entry at its plain summary.
        prefs.edit().putString("key_order_id", "T-20261212").commit();
        open();
        assertEquals("捐赠信息被破坏(是不是更换了SIM卡或者升级系统,详细见疑难解答)\n订单号：T-20261212", entry(R.string.key_donate).getSummary());
        assertEquals(app.getString(R.string.locking_ad_summary), entry(R.string.key_locking_ad).getSummary());

        // After Billing.markPaid, the same order shows as paid and the lock entry reports ads as
        // locked.
        Billing.markPaid("T-20261212");
        reopen();
        assertEquals("捐赠成功(无广告版本)\n订单号：T-20261212", entry(R.string.key_donate).getSummary());
        assertEquals("广告已被锁定", entry(R.string.key_locking_ad).getSummary());
    }
}
