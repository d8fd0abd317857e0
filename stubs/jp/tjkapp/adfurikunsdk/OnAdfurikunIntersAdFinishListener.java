// Stand-in for Adfurikun's interstitial listener (an ad service's SDK, which no registry serves).
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunIntersAdFinishListener {
    void onAdfurikunIntersAdClose(int type);

    void onAdfurikunIntersAdError(int type, int err);

    void onAdfurikunIntersAdCustomClose(int type);

    void onAdfurikunIntersAdSkip(int type);

    void onAdfurikunIntersAdMaxEnd(int type);
}
