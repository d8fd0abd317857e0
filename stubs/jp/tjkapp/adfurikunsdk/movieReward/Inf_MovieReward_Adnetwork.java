// Stand-in for Adfurikun's movie-reward adapter interface (an ad service's SDK, which no registry
// serves): the methods that its adapters, such as MovieReward_6003, implement.
package jp.tjkapp.adfurikunsdk.movieReward;

import android.app.Activity;
import android.os.Bundle;

public interface Inf_MovieReward_Adnetwork {
    void preload();

    boolean isPrepared();

    void start(AdfurikunMovieReward.Inf_ActionListener listener);

    void init(Activity activity, Bundle bundle, LogUtil log, MovieRewardAdInfoService mediator);

    void onResume(Activity activity);

    void onPause();

    void dispose();

    boolean isEnable();

    boolean isSaveInstance();

    MovieRewardData getMovieRewardData();
}
