/*
 * Creates and drives the Google Mobile Ads banner and interstitial, with one AdView and one
 * InterstitialAd held in static fields. InitAdmobBanner builds the view and requests a banner. Its
 * listener records the result in PinballActivity flags and, when a load fails while a banner
 * should be showing, passes to the next network in PinballActivity.BannerLoadID.
 * ShowAdmobInterstitial shows a loaded interstitial, or reloads one and passes to the next network
 * in InterstitialLoadID.
 */
package pinball.flipper.classic;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Admob {
	//Admob
	public static AdView adView;
	public static InterstitialAd mInterstitialAd;

	public static String AdmobBannerID	="YOUR_ADMOB_BANNER_ID";
	public static String AdmobInterstitialID	="YOUR_ADMOB_INTERSTITIAL_ID";

	/**
	 * The view is returned straight away and fills in later, when the request that RequestBanner
	 * starts completes.
	 */
	public static View InitAdmobBanner(Context ct){
		adView	=new AdView(ct);
		adView.setAdUnitId(Admob.AdmobBannerID);
		adView.setAdSize(AdSize.SMART_BANNER);

		RequestBanner();
		return adView;
	}
	
	public static void RequestBanner(){
		AdRequest adRequest = new AdRequest.Builder().build();

		if (adView != null && adRequest != null) {
			adView.loadAd(adRequest);	
		}

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e("AdmobAds", "loaded Banner");
				PinballActivity.admobBannerLoaded=true;
				if(!PinballActivity.showingBanner)PinballActivity.unshowads();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e("AdmobAds", "Error load Banner");
				PinballActivity.admobBannerLoaded=false;
				if(PinballActivity.showingBanner){
					// Fall back to the banner network that follows Admob (id 0) in the order
					int i=0;
					// Finds Admob's place (id 0) in the banner order. For example, the order
					// [2,0,3] stops at i=1, and since 1 < 2 the banner with id 3 is added next. If
					// Admob is last, nothing more is tried. The scan stops only on a match, so id
					// 0 must be in the list.
					while(PinballActivity.BannerLoadID.get(i)!=0){
						i++;
					}
					if(i<(PinballActivity.BannerLoadID.size()-1))PinballActivity.AddBannerView(PinballActivity.BannerLoadID.get(i+1));			
				}

			}
			@Override
			public void onAdOpened() {
			}
			@Override
			public void onAdLeftApplication() {
			}
			@Override
			public void onAdClosed() {
			}
		});
	}
	
	public static void LoadInterstitial(final Context ct){
		//Admob Interstitial
		if(mInterstitialAd==null){
			mInterstitialAd 		= new InterstitialAd(ct);
			mInterstitialAd.setAdUnitId(AdmobInterstitialID);
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					PinballActivity.admobInterstitialLoaded=true;
					Log.e("AdmobInterstitial", "Loaded");
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.e("AdmobInterstitial", "Error Loaded");
					PinballActivity.admobInterstitialLoaded=false;
				}
				@Override
				public void onAdOpened() {
				}
				@Override
				public void onAdLeftApplication() {
				}
				@Override
				public void onAdClosed() {
					// When the ad closes, the flag is cleared, a new ad is requested and the show
					// time is saved for Ultils.checktime.
					PinballActivity.admobInterstitialLoaded=false;
					RequestInterStitial();
					Ultils.savetime();
				}
			});	
		}
		RequestInterStitial();
	}
	
	static void RequestInterStitial(){	
		if(mInterstitialAd!=null){
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);	
		}		
	}
	
	public static void ShowAdmobInterstitial(Context ct) {
		// Readiness comes from the SDK's isLoaded, not from admobInterstitialLoaded.
		if(mInterstitialAd!=null&&mInterstitialAd.isLoaded()){
			mInterstitialAd.show();
		}else{
			if(mInterstitialAd!=null){
				RequestInterStitial();
			}else {
				LoadInterstitial(ct);
			}

			// Fall back to the interstitial network that follows Admob (id 0) in the order
			int i=0;
			// This is the same lookup as in the banner listener, but over InterstitialLoadID. The
			// next network is asked to show now while Admob reloads.
			while(PinballActivity.InterstitialLoadID.get(i)!=0){
				i++;
			}
			if(i<(PinballActivity.InterstitialLoadID.size()-1))PinballActivity.showInterstitial(PinballActivity.InterstitialLoadID.get(i+1));			

		}	
	}
	
	
}
