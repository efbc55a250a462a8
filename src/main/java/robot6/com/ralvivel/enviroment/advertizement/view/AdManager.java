package robot6.com.ralvivel.enviroment.advertizement.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvivel.robot.auotorobot.Utiles.SettingsStore;

import stubs.AdNetwork;
import stubs.Billing;

/**
 * The app's side of the ad network: points earned by missions, the banner, and the ad-free
 * status that a donation buys.
 */
public class AdManager {
    private final Activity activity;
    private final AdNetwork network;
    private final SettingsStore settingsStore;

    public AdManager(Activity activity) {
        this.activity = activity;
        network = new AdNetwork(activity);
        settingsStore = new SettingsStore(activity);
    }

    public AlertDialog.Builder createDialog(String message) {
        return createDialog(message, 0);
    }

    /** A dialog with the message; a width above 0 sets the message's width in pixels. */
    public AlertDialog.Builder createDialog(String message, int width) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A width of 0 or less keeps the plain message. Otherwise the text goes in a scroll view.
        if (width <= 0) {
            return builder.setMessage(message);
        }
        TextView text = new TextView(activity);
        text.setText(message);
        text.setWidth(width);
        // Left, top and right padding is a twelfth of the width, so 600 px gives 50 px; the bottom
        // padding is 0.
        text.setPadding(width / 12, width / 12, width / 12, 0);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(text);
        return builder.setView(scroll);
    }

    public float getPoints() {
        return network.getPoints();
    }

    /** Spends the cost in points when the balance holds them; false, and nothing spent, when not. */
    public boolean canShowAd(float cost) {
        return network.spendPoints(cost);
    }

    /** Opens the missions that pay points. */
    public void refreshAds() {
        network.showMissions(activity);
    }

    /** Shows the banner unless the ads are locked until a later time. */
    public void showBanner() {
        // The banner shows once the stored lock time is at or before now.
        if (settingsStore.getLockingAdTime() <= System.currentTimeMillis()) {
            network.showBanner(activity);
        }
    }

    /** Whether the stored donation order is paid, which makes the app ad-free. */
    public boolean shouldSkipAds() {
        String orderId = settingsStore.getOrderId();
        // An empty order id means no donation, and the Billing lookup is skipped.
        return orderId.length() > 0 && Billing.isPaid(orderId);
    }
}
