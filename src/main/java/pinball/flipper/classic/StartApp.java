/*
 * Drives StartApp banners and interstitials. Each entry point initialises the SDK with
 * startAppAdsID and turns off its splash screen before it creates an ad object. The banner
 * listener records the result in PinballActivity and, on failure, passes to the banner after id 2
 * in the order. The interstitial keeps no load flag; its adNotDisplayed callback starts the
 * fallback to the next interstitial network.
 */
package pinball.flipper.classic;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartApp {
	//startapp
	public static Banner startAppBanner;
	public static StartAppAd startAppAd;
	public static String startAppAdsID	="YOUR_STARTAPP_APP_ID";

	public static View InitStartAppBanner(Context ct){
		StartAppSDK.init(ct, startAppAdsID, false);
		StartAppAd.disableSplash();
		// Create the Banner.
		startAppBanner = new Banner(ct, new BannerListener() {
			@Override
			public void onReceiveAd(View banner) {
				Log.e("StartApp", "loaded Banner");
				PinballActivity.startAppBannerLoaded=true;
				if(!PinballActivity.showingBanner)PinballActivity.unshowads();
			}
			@Override
			public void onFailedToReceiveAd(View banner) {
				Log.e("StartApp", "Error loaded Banner");
				PinballActivity.startAppBannerLoaded=false;
				if(PinballActivity.showingBanner){
					int i=0;
					while(PinballActivity.BannerLoadID.get(i)!=2){
						i++;
					}
					if(i<(PinballActivity.BannerLoadID.size()-1))PinballActivity.AddBannerView(PinballActivity.BannerLoadID.get(i+1));			
				}

			}
			@Override
			public void onClick(View banner) {
			}
		});
		// Unlike the other banner methods, this one makes no load call; the banner is returned as
		// it was created.
		return startAppBanner;
	}
	
	public static void LoadInterstitialStartApp(Context ct){
		StartAppSDK.init(ct, startAppAdsID, false);
		StartAppAd.disableSplash();
		startAppAd = new StartAppAd(ct);
	}
	
	/**
	 * The first call only creates startAppAd and shows nothing. Later calls show the ad and then
	 * start a new load.
	 */
	public static void ShowStarAppInterstitial(Context ct){
		if(startAppAd!=null){
			startAppAd.showAd(new AdDisplayListener() {
				@Override
				public void adHidden(Ad ad) {		
					// Reloading after the ad is hidden leaves the next call an ad ready to show.
					startAppAd.loadAd();
					Ultils.savetime();
				}
				@Override
				public void adDisplayed(Ad ad) {
					Log.e("StartAppInterstitial", "Error Displayed");
					Ultils.savetime();
				}
				@Override
				public void adClicked(Ad ad) {
				}
				@Override
				public void adNotDisplayed(Ad ad) {
					Log.e("StartAppInterstitial", "Error Loaded");
					int i=0;
					// The chain moves on past id 2 only here, when a show fails. For example, the
					// order [2,0] gives i=0, and id 0 is asked next.
					while(PinballActivity.InterstitialLoadID.get(i)!=2){
						i++;
					}
					if(i<(PinballActivity.InterstitialLoadID.size()-1))PinballActivity.showInterstitial(PinballActivity.InterstitialLoadID.get(i+1));
				}
			});
			startAppAd.loadAd();
		}else {
			LoadInterstitialStartApp(ct);
		}	
	}
	
	
}
