/*
 * Wraps the Facebook Audience Network banner and interstitial in the same pattern as the other ad
 * classes: static ad objects, load flags written into PinballActivity, and a hand-off to the next
 * id in the shared load order when a load fails. Both init methods return early below Android
 * Honeycomb and leave their field null. This network is id 3 in the banner order and id 4 in the
 * interstitial order.
 */
package pinball.flipper.classic;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AudienceNetwork {

    public static AdView adViewFB;
    public static InterstitialAd interstitialAdFB;

    public static String FBBannerID ="YOUR_FB_BANNER_PLACEMENT_ID";
    public static String FBInterstitialID ="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static View initAudienceNetworkBanner(Context ct){
        // Below API 11 this returns null instead of a view, and adViewFB stays unset.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)return null;
        // Instantiate an AdView object.
        adViewFB = new AdView(ct, FBBannerID, AdSize.BANNER_HEIGHT_50);
        adViewFB.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                PinballActivity.audienceNetworkBannerLoaded=false;
                // Ad error callback
                Log.e("AudienceAds", "Error loaded Banner");
                if(PinballActivity.showingBanner){
                    int i=0;
                    // Finds id 3 and adds the banner after it. For example, the order [3,1] gives
                    // i=0, and id 1 is added next.
                    while(PinballActivity.BannerLoadID.get(i)!=3){
                        i++;
                    }
                    if(i<(PinballActivity.BannerLoadID.size()-1))PinballActivity.AddBannerView(PinballActivity.BannerLoadID.get(i+1));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                PinballActivity.audienceNetworkBannerLoaded=true;
                Log.e("AudienceAds", "loaded Banner");
                if(!PinballActivity.showingBanner){
                    PinballActivity.unshowads();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                adViewFB.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        adViewFB.loadAd();
        return  adViewFB;
    }

    /**
     * Does nothing until initAudienceNetworkBanner has created the view.
     */
    public static void ReloadBanner(){
        if(adViewFB!=null){
            adViewFB.loadAd();
        }
    }

    public static void initInterstitialFB(Context ct){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)return ;
        interstitialAdFB = new InterstitialAd(ct,FBInterstitialID);
        // Set listeners for the Interstitial Ad
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Ultils.savetime();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAdFB.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("AudienceInterstitial", "Error Loaded");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("AudienceInterstitial", "Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        interstitialAdFB.loadAd();
    }

    public static void showFBInterstitial(Context ct) {
        // Readiness comes from isAdLoaded, because this listener sets no PinballActivity flag. The
        // API check also covers the case where initInterstitialFB returned early.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB&&interstitialAdFB!=null&&interstitialAdFB.isAdLoaded()){
            // Show the ad
            interstitialAdFB.show();
        }else{
            // With no ad object yet, the ad is created and loaded; otherwise it is only reloaded.
            if(interstitialAdFB==null){
               initInterstitialFB( ct);
            }else {
                interstitialAdFB.loadAd();
            }
            // Whichever branch ran, the network after id 4 is asked to show now. For example, the
            // order [4,0] gives i=0, and id 0 is shown.
            int i=0;
            while(PinballActivity.InterstitialLoadID.get(i)!=4)
        {
            i++;
        }
            if(i<(PinballActivity.InterstitialLoadID.size()-1))PinballActivity.showInterstitial(PinballActivity.InterstitialLoadID.get(i+1));

        }
    }

}
