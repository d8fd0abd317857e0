// Stand-in for Adfurikun's interstitial SDK, an ad service's that no registry serves: it fetches no
// ad; a show is a plain dialog with a close button.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class AdfurikunIntersAd {
    /** The error code when no setting has the index asked for. */
    public static final int ERROR_NO_SETTING = 1;

    private static class Setting {
        int frequency;
        int max;
        int calls;
        int shows;
    }

    private static final List<Setting> sSettings = new ArrayList<>();
    private static AlertDialog sDialog;

    public static void addIntersAdSetting(Activity activity, String appId, String title,
            int frequency, int max, String closeText, String customText) {
        Setting setting = new Setting();
        setting.frequency = frequency;
        setting.max = max;
        sSettings.add(setting);
    }

    /** Shows once every frequency calls, at most max times; type is the setting's index. */
    public static void showIntersAd(Activity activity, final int type,
            final OnAdfurikunIntersAdFinishListener listener) {
        if (type < 0 || type >= sSettings.size()) {
            if (listener != null) listener.onAdfurikunIntersAdError(type, ERROR_NO_SETTING);
            return;
        }
        Setting setting = sSettings.get(type);
        if (setting.shows >= setting.max) {
            if (listener != null) listener.onAdfurikunIntersAdMaxEnd(type);
        } else if (setting.calls++ % setting.frequency != 0) {
            if (listener != null) listener.onAdfurikunIntersAdSkip(type);
        } else {
            setting.shows++;
            sDialog = new AlertDialog.Builder(activity).setMessage("Ad").setCancelable(false)
                    .setPositiveButton("Close", (dialog, which) -> {
                        if (listener != null) listener.onAdfurikunIntersAdClose(type);
                    }).show();
        }
    }

    public static void adfurikunIntersAdFinalizeAll() {
        if (sDialog != null) sDialog.dismiss();
        sDialog = null;
        sSettings.clear();
    }
}
