// Stand-in for Adfurikun's movie-reward data (an ad service's SDK, which no registry serves).
package jp.tjkapp.adfurikunsdk.movieReward;

public class MovieRewardData {
    public final String adnetworkKey;
    public final String adnetworkName;

    public MovieRewardData(String adnetworkKey, String adnetworkName) {
        this.adnetworkKey = adnetworkKey;
        this.adnetworkName = adnetworkName;
    }
}
