/*
 * Initialises Unity Ads with unityAdsID and uses its "video" placement as the game's interstitial,
 * with id 3 in the interstitial order. The init listener keeps
 * PinballActivity.unityInterstitialLoaded in step with readiness, while showVideo checks readiness
 * directly through UnityAds.isReady.
 */
package pinball.flipper.classic;

import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAd {
    //unity
    public static String unityAdsID	="YOUR_UNITY_GAME_ID";

    public static void unityInit(final Context ct){
        // The SDK needs an Activity, which PinballActivity.getActivity gets from the context.
        UnityAds.initialize(PinballActivity.getActivity(ct), unityAdsID, new IUnityAdsListener(){
            @Override
            public void onUnityAdsReady(final String placementId) {
                PinballActivity.unityInterstitialLoaded=true;
                Log.e("UnityInterstitial", "Loaded");
            }

            @Override
            public void onUnityAdsStart(final String placementId) {
            }

            @Override
            public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState finishState) {
            }

            @Override
            public void onUnityAdsError(final UnityAds.UnityAdsError unityAdsError,   final String message) {
                PinballActivity.unityInterstitialLoaded=false;
                Log.e("UnityInterstitial", "Error Loaded");
            }
        });
    }

    public static void showVideo(Context ct) {
        if(UnityAds.isReady("video")){
            UnityAds.show(PinballActivity.getActivity(ct), "video");
            Ultils.savetime();
            PinballActivity.unityInterstitialLoaded=false;
        }else {

            // When the video is not ready, initialisation starts only if it has not started
            // already.
            if(!UnityAds.isInitialized()){
               unityInit(ct);
            }
            int i=0;
            // The network after id 3 is asked to show at once. For example, the order [3,4] gives
            // i=0, and id 4 is shown.
            while(PinballActivity.InterstitialLoadID.get(i)!=3)
            {
                i++;
            }
            if(i<(PinballActivity.InterstitialLoadID.size()-1))PinballActivity.showInterstitial(PinballActivity.InterstitialLoadID.get(i+1));
        }
    }

}
