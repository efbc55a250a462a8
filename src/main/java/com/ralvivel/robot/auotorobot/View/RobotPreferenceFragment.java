/*
 * Runs the app's settings screen, where stored values live in SettingsStore and AdManager supplies
 * dialogs and ad state. onCreate registers the fragment as a shared-preferences listener, clears
 * the stored accessibility flag if the service is not running, inflates the preference XML and
 * then calls initPreferences, which attaches click handlers, seeds default auto-reply messages and
 * builds the auto-reply list. onResume matches the checkboxes to the live accessibility and
 * notification-listener state, re-applies the min/max delay gap and re-registers the listener that
 * onPause removes. onSharedPreferenceChanged sends each changed key to accessibility handling,
 * keyword reloads or delay coupling.
 */
package com.ralvivel.robot.auotorobot.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import com.ralvivel.robot.auotorobot.R;
import com.ralvivel.robot.auotorobot.Service.TTService;
import com.ralvivel.robot.auotorobot.Utiles.AlarmNotifier;
import com.ralvivel.robot.auotorobot.Utiles.KeyGuardHelper;
import com.ralvivel.robot.auotorobot.Utiles.RobotConfig;
import com.ralvivel.robot.auotorobot.Utiles.SettingsStore;
import com.ralvivel.robot.auotorobot.Utiles.SystemHelper;
import com.ralvivel.robot.auotorobot.accessibility.AccessibilityHelper;
import com.ralvivel.robot.auotorobot.accessibility.NotificationListenerChecker;

import robot6.com.ralvivel.enviroment.advertizement.AdConstants;
import robot6.com.ralvivel.enviroment.advertizement.util.UpdateChecker;
import robot6.com.ralvivel.enviroment.advertizement.view.AdManager;

/**
 * The interface method onPreferenceClick always returns false and does nothing; each entry's real
 * click behaviour comes from the anonymous listeners set in initPreferences and onResume.
 */
public class RobotPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private final int defaultInputDelay = 20;
    private final int defaultRushDelay = 20;
    private SystemHelper deviceInfo;
    private SeekBarPreference sendDelayMinPref;
    private SeekBarPreference sendDelayMaxPref;
    private SeekBarPreference rushDelayMinPref;
    private SeekBarPreference rushDelayMaxPref;
    private SeekBarPreferencePercent autoInputPercentPref;
    private SettingsStore settingsStore;
    private CheckBoxPreference autoInputDelaySendPref;
    private AccessibilityHelper accessibilityChecker;
    private AdManager adHelper = null;
    /**
     * Counts taps on the version entry for the hidden option; it is static, so the count is shared
     * by every instance of this fragment in the process.
     */
    private static int clickCount = 0;
    /**
     * Application context taken in onCreate and used for toasts, resources and starting activities
     * or services.
     */
    private Context context;
    /**
     * Time of the last TTS test tap, from SystemClock.elapsedRealtime, used to spot a second tap
     * soon after the first.
     */
    private long lastTtsTestTime = 0;

    /**
     * The dialog cannot be dismissed without pressing the button, which opens the system
     * accessibility settings so the user can restart the service. If no activity handles that
     * intent, a toast tells the user to go there by hand.
     */
    private void showAccessibilityRestartDialog() {
        AlertDialog.Builder builder = adHelper.createDialog("双开支持的开启和关闭需要重启辅助功能服务，点击确定重启服务");
        builder.setTitle("双开支持").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                    Toast.makeText(getActivity(), "找到" + getString(R.string.app_name) + "，重启后进入双开红包之旅～", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "没有找到辅助功能设置，请手动进入辅助功能，打开" + getString(R.string.app_name), Toast.LENGTH_LONG).show();
                }


            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Finishes the hosting activity and relaunches RobotPreference, so that a new fragment runs
     * initPreferences again and picks up the changed donate flag.
     */
    private void restartPreferences() {
        getActivity().finish();
        startActivity(new Intent(context, RobotPreference.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void showKeyguardWarning() {
        AlertDialog.Builder builder = adHelper.createDialog("你的手机没有安全屏幕锁，设置此选项会导致抢不到红包\n(╯￣Д￣)╯╘═╛");
        builder.setTitle("拒绝").setPositiveButton("确定", null).show();

    }

    /**
     * Asks any content provider for an openable audio file; the result comes back to
     * onActivityResult under request code 20.
     */
    private void pickAudioFile() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // This request code must match the check in onActivityResult, or the chosen file is
            // ignored.
            startActivityForResult(intent, 20);
        } catch (Exception e) {
            Toast.makeText(context, "没有找到音频文件夹....", Toast.LENGTH_LONG).show();
        }
    }

    /*
Lets the user keep the default notification sound or pick one from a folder
*/
    private void showRingtoneDialog() {
        AlertDialog.Builder builder = adHelper.createDialog("选择默认提示音或者从文件夹选择红包提示音");
        builder.setTitle("选择提示音").setPositiveButton("默认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the stored path makes both this handler and initPreferences show the
                // entry as the default sound.
                settingsStore.putString(getString(R.string.key_music_choose), "");//clear ringtone
                Preference ringtonePreference = findPreference(getString(R.string.key_music_choose));
                if (ringtonePreference != null) {
                    ringtonePreference.setSummary("默认");
                    // Plays the bundled sound once as a preview of the default choice.
                    new AlarmNotifier(context).playSound(R.raw.weixinhongbao, "", 1);

                }
            }
        }).setNeutralButton("选择", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickAudioFile();
            }
        }).show();
    }

    /**
     * Must run after addPreferencesFromResource, because every entry is looked up with
     * findPreference. Several lookups (feedback, mission, ad lock, the seek bars, the categories,
     * version) are used without a null check, so those keys must exist in the XML.
     */
    private void initPreferences() {

        RobotConfig.init();
        adHelper = new AdManager(getActivity());
        Log.e("Holder", AdConstants.AdUnitIds.signingKey);
        deviceInfo = new SystemHelper(getActivity());


        Preference sendEmailFeedback = findPreference(getString(R.string.key_send_email));
        sendEmailFeedback.setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference p) {
                sendFeedbackEmail("mailto:feedback@mail.example");
                return false;
            }
        });

        Preference doingMission = findPreference(getString(R.string.key_doing_mission));
        doingMission.setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference p) {
                adHelper.refreshAds();
                return false;
            }
        });

        Preference lockingAd = findPreference(getString(R.string.key_locking_ad));
        // When ads are already skipped, only the summary is set and no click listener is attached.
        if (adHelper.shouldSkipAds()) {
            lockingAd.setSummary("广告已被锁定");
        } else {
            lockingAd.setSummary(getString(R.string.locking_ad_summary));

            lockingAd.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    adHelper.canShowAd(168.0F);
                    Long lockingTime = System.currentTimeMillis();
                    // Stores the lock's expiry as the current time plus a fixed offset in
                    // milliseconds.
                    settingsStore.setLockingAdTime(lockingTime + 5011200000L);
                    Toast.makeText(context, "锁定广告成功", Toast.LENGTH_LONG).show();
                    p.setSummary("广告已被锁定");
                    return false;
                }
            });
        }

        autoInputDelaySendPref = (CheckBoxPreference) findPreference(getString(R.string.key_auto_input_delay_send));

        sendDelayMinPref = (SeekBarPreference) findPreference(getString(R.string.key_seek_bar_delay_send_min));
        sendDelayMinPref.setTitleText("Min");

        sendDelayMaxPref = (SeekBarPreference) findPreference(getString(R.string.key_seek_bar_delay_send_max));
        sendDelayMaxPref.setTitleText("Max");

        rushDelayMinPref = (SeekBarPreference) findPreference(getString(R.string.key_seek_bar_delay_rush_min));
        rushDelayMinPref.setMaxValue(60);
        rushDelayMinPref.setTitleText("Min");

        rushDelayMaxPref = (SeekBarPreference) findPreference(getString(R.string.key_seek_bar_delay_rush_max));
        rushDelayMaxPref.setMaxValue(60);
        rushDelayMaxPref.setTitleText("Max");


        autoInputPercentPref = (SeekBarPreferencePercent) findPreference(getString(R.string.key_auto_input_percent_value));
        autoInputPercentPref.setTitleText("概率");


        findPreference(getString(R.string.key_display_points)).setSummary(Float.toString(adHelper.getPoints()));


        String prefKeyAutoMessage = getString(R.string.key_auto_message);

        // On first run, when no count key exists, the count is set to 3 and message slots 0 to 2
        // get a default text if empty. Later launches keep whatever count and texts the user left.
        settingsStore.getIntValue(getString(R.string.key_add_auto_input_length));
        String key = getString(R.string.key_add_auto_input_length);
        if (!settingsStore.containsKey(key)) {
            settingsStore.putInt(key, 3);

            for (int i = 0; i < 3; i++) {
                if (!settingsStore.containsKey(prefKeyAutoMessage + i)) {
                    settingsStore.putString(prefKeyAutoMessage + i, "谢谢～");
                }
            }
        }


        PreferenceCategory donate_category = (PreferenceCategory) findPreference(getString(R.string.key_category_other));

        PreferenceCategory remove_ad_category = (PreferenceCategory) findPreference(getString(R.string.key_category_remove_ad));

        Preference versionPreference = findPreference(getString(R.string.key_version));
        try {
            // The summary is the versionName plus the device UUID; if the package lookup fails,
            // the summary is left unset but the click listener below is still attached.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "\nUUID:" + deviceInfo.getUuid();


            // When the signature check fails, a suffix is added, built by Base64-decoding a string
            // resource.
            if (SystemHelper.isSignatureMatch(context, RobotConfig.APP_SIGNATURE)) {
                versionPreference.setSummary(version);
            } else {
                versionPreference.setSummary(version + "\n(" + new String(Base64.decode(getString(R.string.bitch).getBytes(), 0)) + ")");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Repeated taps on the version entry unlock the hidden extra option
        versionPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (settingsStore.isDonateShown()) {
                    Toast.makeText(context, "彩蛋已经打开～", Toast.LENGTH_LONG).show();
                    return false;
                }
                // Each tap starts a thread that sets the counter back to 0 after 10 seconds, so
                // the ten taps must come close together.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(10000);
                        clickCount = 0;
                    }
                }).start();
                ++clickCount;
                // For example, on the 4th tap the toast shows 10 - 4 = 6 taps left. On the 10th
                // the flag is saved and the screen relaunches, so the block at 256 adds the extra
                // entry.
                if (clickCount >= 4 && clickCount < 10) {
                    Toast.makeText(context, "剩余" + (10 - clickCount) + "次打开彩蛋~", Toast.LENGTH_SHORT).show();
                } else if (clickCount == 10) {
                    Toast.makeText(context, "打开彩蛋～", Toast.LENGTH_LONG).show();
                    settingsStore.setDonateShown(true);
                    restartPreferences();
                }

                return false;
            }
        });

        // The extra entry is added only while the flag is set, which is why unlocking it needs
        // restartPreferences.
        if (settingsStore.isDonateShown()) {
            Preference donate_preference = new Preference(getActivity());
            donate_preference.setTitle("更多资源");
            donate_preference.setSummary("更多资源关注我们");
            donate_category.addPreference(donate_preference);
        }

        CheckBoxPreference doubleWeixinPreference = (CheckBoxPreference) findPreference(getString(R.string.key_double_weixin_xiaomi));
        if (doubleWeixinPreference != null) {
            doubleWeixinPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    showAccessibilityRestartDialog();
                    return false;
                }
            });
        }

        Preference checkUpdatePreference = findPreference(getString(R.string.key_check_update));
        if (checkUpdatePreference != null) {
            checkUpdatePreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    // A manual check that shows a toast with the result, unlike the silent check
                    // started at the end of onCreate.
                    new UpdateChecker(getActivity(), "https://config.example/robot5/update.json").checkUpdateWithToast(true);
                    return false;
                }
            });
        }

        Preference musicPreference = findPreference(getString(R.string.key_music_choose));
        if (musicPreference != null) {
            musicPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    showRingtoneDialog();
                    return false;
                }
            });
            String musicPath = settingsStore.getString(getString(R.string.key_music_choose));
            // A non-empty stored path is shown as the summary; otherwise the entry reads as the
            // default.
            if (musicPath.length() > 0) {
                musicPreference.setSummary(musicPath);
            } else {
                musicPreference.setSummary("默认");
            }

        }

        Preference questionPreference = findPreference(getString(R.string.key_question));
        if (questionPreference != null) {
            questionPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {

                    // Converts 300 dp to pixels for the dialog width; if the conversion throws,
                    // the width stays 0.
                    int width = 0;
                    try {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, context.getResources().getDisplayMetrics());
                    } catch (Exception ignored) {
                    }
                    AlertDialog.Builder builder = adHelper.createDialog(getString(R.string.question_summary), width);

                    builder.setTitle(getString(R.string.question_title)).setPositiveButton("确定", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return false;
                }
            });
        }

        final CheckBoxPreference semiAutomaticPreference = (CheckBoxPreference) findPreference(getString(R.string.key_semiautomatic_catch_packet));
        if (semiAutomaticPreference != null) {
            semiAutomaticPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    // Semi-automatic mode is refused without a secure keyguard: a warning is shown
                    // and the box is unchecked again right after the click.
                    if (!KeyGuardHelper.isSecure(context)) {
                        showKeyguardWarning();
                        semiAutomaticPreference.setChecked(false);
                    }
                    return false;
                }
            });
        }

        Preference rebotBrother = findPreference(getString(R.string.key_robot_brother));
        if (rebotBrother != null) {
            rebotBrother.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    openUrl("https://apps.example/robot-brother");
                    return false;
                }
            });
        }

        Preference gpsPreference = findPreference(getString(R.string.key_gps_picture));
        if (gpsPreference != null) {
            gpsPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    openUrl("https://apps.example/gps-picture");
                    return false;
                }
            });
        }

        Preference robotEvaPreference = findPreference(getString(R.string.key_robot_eva));
        if (robotEvaPreference != null) {
            robotEvaPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    openUrl("https://apps.example/robot-eva");
                    return false;
                }
            });
        }

        Preference androidBeautifulPreference = findPreference(getString(R.string.key_beautiful));
        if (androidBeautifulPreference != null) {
            androidBeautifulPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    openUrl("https://apps.example/beautiful");
                    return false;
                }
            });
        }

        // Rebuilds the reply list from the stored count. With a count of 3, entries with keys
        // prefix0, prefix1 and prefix2 are added, each showing its stored text.
        int number = settingsStore.getIntValue(getString(R.string.key_add_auto_input_length));


        PreferenceCategory category = (PreferenceCategory) findPreference(getString(R.string.key_auto_input_category));
        for (int i = 0; i < number; ++i) {
            String str = prefKeyAutoMessage + i;
            AutoMessageDeletePreference p = new AutoMessageDeletePreference(getActivity());
            p.setTitle("回复消息" + i);
            p.setKey(str);
            settingsStore.getString(str);
            p.setSummary(settingsStore.getString(str));
            category.addPreference(p);
        }


        Preference robotDeleteRedPreference = findPreference(getString(R.string.key_robot_delete_red_button));
        if (robotDeleteRedPreference != null) {
            robotDeleteRedPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    // Stores true under this entry's own key before launching the app with that
                    // package name.
                    settingsStore.putBoolean(p.getKey(), true);
                    startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
                    return false;
                }
            });
        }

        Preference ttsTestPreference = findPreference(getString(R.string.key_test_tts_service));
        if (ttsTestPreference != null) {
            ttsTestPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    // A second tap within 1600 ms of the previous spoken test opens the system TTS
                    // settings instead. Otherwise the time is recorded and TTService is started
                    // with a sentence to speak.
                    if (SystemClock.elapsedRealtime() - lastTtsTestTime < 1600) {
                        try {
                            startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
                        } catch (Exception ignored) {
                        }
                    } else {
                        lastTtsTestTime = SystemClock.elapsedRealtime();
                        context.startService(new Intent(context, TTService.class).putExtra("speak_string", "机器人5号是最棒的，谢谢你的使用"));
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Appends one reply slot after the last one. With a stored count of 3, the new key is the
     * message prefix plus 3, its title shows index 3 and the count becomes 4. The parameter is not
     * read.
     */
    private void addAutoInputReply(Preference p) {
        PreferenceCategory category = (PreferenceCategory) findPreference(getString(R.string.key_auto_input_category));
        int number = settingsStore.getIntValue(getString(R.string.key_add_auto_input_length));
        number += 1;
        AutoMessageDeletePreference p2 = new AutoMessageDeletePreference(getActivity());
        p2.setTitle("回复消息" + (number - 1));
        p2.setSummary("谢谢");
        String key = getString(R.string.key_auto_message) + (number - 1);
        p2.setKey(key);
        settingsStore.putInt(getString(R.string.key_add_auto_input_length), number);
        settingsStore.putString(key, "谢谢");
        category.addPreference(p2);
    }

    /**
     * ACTION_SENDTO with a mailto URI opens a mail app with the subject and greeting filled in; if
     * none can handle it, a toast asks the user to send the mail by hand.
     */
    protected void sendFeedbackEmail(String uri) {

        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(uri));
            intent.putExtra(Intent.EXTRA_SUBJECT, "机器人5号程序反馈");
            intent.putExtra(Intent.EXTRA_TEXT, "小明，你好：\r\n");
            startActivity(intent);
        } catch (Exception ignored) {
            Toast.makeText(context, "手机没有设置邮箱吧？记下我的邮件地址手动发给我吧～", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Used when the accessibility checkbox changes. If the box and the real service state
     * disagree, it opens the system accessibility settings and asks the user to turn the service
     * on or off by hand.
     */
    public void handleAccessibilityPreference(SharedPreferences sharedPreferences, String key) {
        if (sharedPreferences.getBoolean(getString(R.string.key_accessibility), false)) {
            if (!accessibilityChecker.isServiceRunning(getActivity())) {
                try {

                    startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));

                    Toast.makeText(context, "找到" + getString(R.string.app_name) + "并手工开启，开始我们的抢红包之旅～", Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    try {
                        Toast.makeText(context, "没有找到辅助功能设置，请手动进入辅助功能，打开" + getString(R.string.app_name), Toast.LENGTH_LONG).show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } else {
            if (accessibilityChecker.isServiceRunning(getActivity())) {
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                Toast.makeText(context, getString(R.string.app_name) + "辅助功能服务已经开启！请手工关闭", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference p) {
        return false;
    }

    /**
     * The intent is started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed, and
     * the chooser lets the user pick the handler.
     */
    public void openUrl(String str) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse(str));
        context.startActivity(Intent.createChooser(viewIntent, context.getString(R.string.select_chooser)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers from pickAudioFile (code 20) with RESULT_OK are handled; a null intent or a
        // URI that SystemHelper cannot turn into a path leaves the stored sound unchanged.
        if (requestCode == 20) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data == null) {
                        return;
                    }
                    String path = SystemHelper.getFilePath(getActivity(), data.getData());
                    if (path == null) {
                        return;
                    }

                    Preference musicPreference = findPreference(getString(R.string.key_music_choose));
                    if (musicPreference != null) {
                        musicPreference.setSummary(path);
                        settingsStore.putString(getString(R.string.key_music_choose), path);

                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The order matters: settingsStore and context are set first because initPreferences and the
     * listeners use them, and the XML must be inflated before initPreferences looks entries up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsStore = new SettingsStore(getActivity());
        context = getActivity().getApplicationContext();
        // From Android N the default preferences are used; below it, the listener goes on the file
        // opened by name through the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
        } else {
            context.getSharedPreferences("com.ralvivel.robot.auotorobot_preferences",
                    Context.MODE_WORLD_READABLE).registerOnSharedPreferenceChangeListener(this);
        }

        accessibilityChecker = new AccessibilityHelper();
        // Keeps the stored accessibility flag from claiming the service is on when it is not
        // running.
        if (!accessibilityChecker.isServiceRunning(context)) {
            settingsStore.setAccessibilityEnabled(false);
        }

        addPreferencesFromResource(R.xml.robot_setting_preference_screen);
        initPreferences();
        // Silent update check against the same address as the manual button.
        new UpdateChecker(getActivity(), "https://config.example/robot5/update.json").checkUpdate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows the ad banner through AdManager when the fragment is destroyed.
        adHelper.showBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops change callbacks while paused; onResume registers again at the end of its delay
        // handling.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the checkbox match the live service state and tells the user when it had to be
        // flipped either way.
        CheckBoxPreference ap = (CheckBoxPreference) findPreference(getString(R.string.key_accessibility));
        if (!accessibilityChecker.isServiceRunning(getActivity())) {
            if (ap.isChecked()) {
                ap.setChecked(false);
                Toast.makeText(context, getString(R.string.app_name) + "的辅助功能服务未被开启！", Toast.LENGTH_LONG).show();
            }
        } else {
            if (!ap.isChecked()) {
                ap.setChecked(true);
                Toast.makeText(context, getString(R.string.app_name) + "的辅助功能服务未被关闭！", Toast.LENGTH_LONG).show();
            }
        }

        NotificationListenerChecker notificationListener = new NotificationListenerChecker(getActivity());
        CheckBoxPreference android_7_0_notification_access = (CheckBoxPreference) findPreference(getString(R.string.key_android_7_0_notification_access));
        if (android_7_0_notification_access != null) {

            // Whatever the SDK level, the box is unchecked when the notification listener is
            // disabled. Below N the entry is removed from its category; from N on, its summary,
            // checked state and settings shortcut are set.
            if (!notificationListener.isListenerEnabled()) {
                android_7_0_notification_access.setChecked(false);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                PreferenceCategory category = (PreferenceCategory) findPreference(getString(R.string.key_preference_category_switch));
                category.removePreference(android_7_0_notification_access);
            } else {
                if (notificationListener.isListenerEnabled()) {
                    android_7_0_notification_access.setSummary(getString(R.string.app_name) + "已经可以正常工作在Android 7.0上了");
                    android_7_0_notification_access.setChecked(true);
                } else {
                    android_7_0_notification_access.setSummary(getString(R.string.android_7_0_notification_access_summary));
                    android_7_0_notification_access.setChecked(false);
                }
                android_7_0_notification_access.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference p) {
                        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));//enter notification prefernce activity
                        return false;
                    }
                });
            }
        }

        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();

        // Replays the min and then the max change so the send delays keep a gap of at least 2
        // before the user touches them; the listener is registered only after that.
        onSharedPreferenceChanged(sharedPreferences, getString(R.string.key_seek_bar_delay_send_min));
        onSharedPreferenceChanged(sharedPreferences, getString(R.string.key_seek_bar_delay_send_max));
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        Preference addReplyPreference = findPreference(getString(R.string.key_add_auto_input_button));
        if (addReplyPreference != null) {
            addReplyPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    addAutoInputReply(preference);
                    return false;
                }
            });
        }

        CheckBoxPreference autoReplyPref = (CheckBoxPreference) findPreference(getString(R.string.key_auto_input));
        // With no reply slots stored, auto reply is unchecked because there is nothing to send.
        if (autoReplyPref != null && settingsStore.getIntValue(getString(R.string.key_add_auto_input_length)) == 0) {
            autoReplyPref.setChecked(false);
        }


        ListPreference donate = (ListPreference) findPreference(getString(R.string.key_donate));
        // Shows the order ID as a completed donation when ads are skipped. If an order ID exists
        // while ads are not skipped, a damaged-donation notice is shown instead.
        if (adHelper.shouldSkipAds()) {
            donate.setSummary("捐赠成功(无广告版本)\n订单号：" + settingsStore.getOrderId());
        } else if (settingsStore.getOrderId().length() != 0) {
            donate.setSummary("捐赠信息被破坏(是不是更换了SIM卡或者升级系统,详细见疑难解答)\n订单号：" + settingsStore.getOrderId());
        }
        Preference noDisturbBegin = findPreference(getString(R.string.key_alarm_no_disturb_begin_time));
        if (noDisturbBegin != null) {
            noDisturbBegin.setSummary(settingsStore.getString(context.getString(R.string.key_alarm_no_disturb_begin_time)));
            noDisturbBegin.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The tag passed to QuietHoursDialog, "begin" or "end", tells it which time to
                    // edit.
                    new QuietHoursDialog().show(getFragmentManager(), "begin");
                    return false;
                }
            });
        }

        Preference noDisturbEnd = findPreference(getString(R.string.key_alarm_no_disturb_end_time));
        if (noDisturbEnd != null) {
            noDisturbEnd.setSummary(settingsStore.getString(context.getString(R.string.key_alarm_no_disturb_end_time)));
            noDisturbEnd.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    new QuietHoursDialog().show(getFragmentManager(), "end");
                    return false;
                }
            });
        }

        if (RobotConfig.getConfigLoaded()) {

            PreferenceCategory missionCategory = (PreferenceCategory) findPreference(getString(R.string.key_category_mission));
            // The entry is added only when the configuration has loaded and the category holds two
            // or fewer entries.
            if (missionCategory != null && missionCategory.getPreferenceCount() <= 2) {
                Preference missionPoint = new Preference(getActivity());


                missionPoint.setKey("123");
                missionPoint.setTitle(getString(R.string.ad_point_mission_title));
                missionPoint.setSummary(R.string.ad_point_mission_summary);
                missionPoint.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference p) {
                        return false;
                    }
                });
                missionCategory.addPreference(missionPoint);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // getString needs an attached fragment, so callbacks that arrive after it is detached are
        // dropped.
        if (!isAdded()) return;
        // Keys with empty branches are matched so that nothing else runs for them.
        if (key.equals(getString(R.string.key_alarm_notification))) {
        } else if (key.equals(getString(R.string.key_accessibility))) {
            handleAccessibilityPreference(sharedPreferences, key);
        } else if (key.equals(getString(R.string.key_send_email))) {
            sendFeedbackEmail("mailto:feedback@mail.example");
        } else if (key.equals(getString(R.string.key_crazy_rush_redpacket))) {

        } else if (key.equals(getString(R.string.key_auto_input))) {

        } else if (key.equals(getString(R.string.key_redpacket_filter_keyword))) {
            RobotConfig.loadKeywordsFirst(context);
        } else if (key.equals(getString(R.string.key_redpacket_filter_by_group_keyword))) {
            RobotConfig.loadKeywordsSecond(context);
        } else if (key.equals(getString(R.string.key_seek_bar_delay_send_max))) {
            if (sendDelayMinPref == null || sendDelayMaxPref == null) {
                return;
            }
            // When the new send max is not above min, min is moved 2 below it. For example, max 30
            // and min 35 gives min 28.
            if (sendDelayMaxPref.getProgress() <= sendDelayMinPref.getProgress()) {
                sendDelayMinPref.applyProgress(sendDelayMaxPref.getProgress() - 2);
            }
        } else if (key.equals(getString(R.string.key_seek_bar_delay_send_min))) {
            if (sendDelayMinPref == null || sendDelayMaxPref == null) {
                return;
            }
            if (sendDelayMaxPref.getProgress() <= sendDelayMinPref.getProgress()) {
                // When the new send min reaches max, max is moved 2 above it. For example, min 40
                // and max 30 gives max 42.
                sendDelayMaxPref.applyProgress(sendDelayMinPref.getProgress() + 2);
            }
        } else if (key.contains(getString(R.string.key_auto_message))) {

        } else if (key.equals(getString(R.string.key_seek_bar_delay_rush_min))) {
            if (rushDelayMinPref == null || rushDelayMaxPref == null) {
                return;
            }
            if (rushDelayMaxPref.getProgress() <= rushDelayMinPref.getProgress()) {
                // Unlike the send delays, the rush delays only need max to be at least min, so the
                // other bar is set equal with no gap.
                rushDelayMaxPref.applyProgress(rushDelayMinPref.getProgress());
            }
        } else if (key.equals(getString(R.string.key_seek_bar_delay_rush_max))) {
            if (rushDelayMinPref == null || rushDelayMaxPref == null) {
                return;
            }
            if (rushDelayMaxPref.getProgress() <= rushDelayMinPref.getProgress()) {
                // When the rush max drops to or below min, min is lowered to the same value.
                rushDelayMinPref.applyProgress(rushDelayMaxPref.getProgress());
            }
        }
    }
}
