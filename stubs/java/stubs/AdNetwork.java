// Stand-in for the ad network behind AdManager (an outside service, not rebuilt): missions that pay
// points into an account kept on this device, and a plain banner.
package stubs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class AdNetwork {
    private static final String[] MISSIONS = {"看一段视频", "试玩一个应用"};
    private static final int[] REWARDS = {60, 120};
    private final SharedPreferences account;

    public AdNetwork(Context context) {
        account = context.getSharedPreferences("ad_network", Context.MODE_PRIVATE);
    }

    public float getPoints() {
        return account.getFloat("points", 0);
    }

    /** Takes the points off the balance; false, and nothing taken, when it holds fewer. */
    public boolean spendPoints(float points) {
        float balance = getPoints();
        if (balance < points) {
            return false;
        }
        account.edit().putFloat("points", balance - points).apply();
        return true;
    }

    /** Lists the missions; choosing one counts as doing it and pays its points. */
    public void showMissions(final Activity activity) {
        String[] items = new String[MISSIONS.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = MISSIONS[i] + " +" + REWARDS[i];
        }
        new AlertDialog.Builder(activity).setTitle("任务").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                account.edit().putFloat("points", getPoints() + REWARDS[which]).apply();
                Toast.makeText(activity, "获得" + REWARDS[which] + "积分", Toast.LENGTH_SHORT).show();
            }
        }).show();
    }

    /** Shows a banner, tagged "banner", at the bottom of the activity's window. */
    public void showBanner(Activity activity) {
        TextView banner = new TextView(activity);
        banner.setTag("banner");
        banner.setText("广告");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(banner,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
