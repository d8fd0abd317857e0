// Stand-in for Adfurikun's logger (an ad service's SDK, which no registry serves).
package jp.tjkapp.adfurikunsdk.movieReward;

import android.util.Log;

public class LogUtil {
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
