// Stand-in for Adfurikun's ad-info service (an ad service's SDK, which no registry serves): in the
// SDK it reports impressions and clicks to the ad server; here it counts them.
package jp.tjkapp.adfurikunsdk.movieReward;

public class MovieRewardAdInfoService {
    public int impressions;
    public int clicks;

    public void callRecImpression() {
        impressions++;
    }

    public void callRecClick() {
        clicks++;
    }
}
