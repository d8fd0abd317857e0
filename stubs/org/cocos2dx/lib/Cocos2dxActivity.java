// Stand-in for the Cocos2d-x engine's activity, which no registry serves: a plain Activity whose
// getContext() gives the activity last created.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Cocos2d-x's activity, this stub sets up no native library or GL view here.
        sContext = this;
    }
}
