// Stand-in for Adfurikun's banner view, an ad service's SDK that no registry serves: it fetches no
// ad and shows a plain placeholder, the word "Ad" on one solid colour.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdfurikunLayout extends FrameLayout {
    public String appKey;
    public boolean rotating;
    public boolean paused;

    public AdfurikunLayout(Context context) {
        super(context);
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0, 70, 140));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setPadding(120, 0, 120, 0);
        addView(placeholder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdfurikunAppKey(String key) {
        appKey = key;
    }

    public void startRotateAd() {
        rotating = true;
    }

    public void stopRotateAd() {
        rotating = false;
    }

    public void restartRotateAd() {
        rotating = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }
}
