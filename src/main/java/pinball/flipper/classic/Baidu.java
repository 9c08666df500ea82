/*
 * Runs the DU ad SDK banner and screen interstitial, using fixed placement ids: PID for the banner
 * and PID2 for the interstitial. Load results go into PinballActivity flags. When a load fails,
 * the network after id 1 in the banner order or the interstitial order takes over. getIAD creates
 * the interstitial object lazily, and only showAsPopupBaidu attaches its listener and starts its
 * first load.
 */
package pinball.flipper.classic;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.duapps.ad.AbsInterstitialListener;
import com.duapps.ad.InterstitialAd;
import com.duapps.ad.banner.BannerAdView;
import com.duapps.ad.banner.BannerCloseStyle;
import com.duapps.ad.banner.BannerListener;
import com.duapps.ad.banner.BannerStyle;

public class Baidu {
	//baidu
	public static final int PID = 149459;
	public static final int PID2 = 149458;
	public static BannerAdView mBannerAdView;
	public static InterstitialAd iad;

	public static View InitBaiduBanner(Context ct){
		mBannerAdView = new BannerAdView(ct,PID, 5, new BannerListener() {

			@Override
			public void onAdLoaded() {
				Log.e("Baidu", "loaded Banner");
				PinballActivity.baiduBannerLoaded=true;
				if(!PinballActivity.showingBanner)PinballActivity.unshowads();

			}

			@Override
			public void onError(String msg) {
				Log.e("Baidu", "Error loaded Banner");
				PinballActivity.baiduBannerLoaded=false;
				if(PinballActivity.showingBanner){
					int i=0;
					// Id 1 is this network's place in the banner order. The next id is added only
					// if one follows it.
					while(PinballActivity.BannerLoadID.get(i)!=1){
						i++;
					}
					if(i<(PinballActivity.BannerLoadID.size()-1))PinballActivity.AddBannerView(PinballActivity.BannerLoadID.get(i+1));			
				}
			}
		});

		mBannerAdView.setBgStyle(BannerStyle.STYLE_BLUE);
		mBannerAdView.setCloseStyle(BannerCloseStyle.STYLE_BOTTOM);
		mBannerAdView.load();
		return mBannerAdView;
	}
	
	public static void ReloadBanner(){
		if(mBannerAdView!=null){
			mBannerAdView.load();
		}
	}
	
	/**
	 * Creates a single shared instance on first use. Later calls reuse it, along with the context
	 * from that first call.
	 */
	private static InterstitialAd getIAD(Context ct) {
		if (iad == null) {
			iad = new InterstitialAd(ct, PID2, InterstitialAd.Type.SCREEN);
		}

		return iad;
	}
	
	
	public static void showAsPopupBaidu(Context ct) {
		// Only this listener sets baiduInterstitialLoaded, so this method must run before
		// ShowAdsBaiduInterstitial can show anything.
		getIAD(ct).setInterstitialListener(new AbsInterstitialListener() {
			
			@Override
			public void onAdFail(int errcode) {		
				PinballActivity.baiduInterstitialLoaded=false;
				Log.e("BaiduInterstitial", "Error Loaded");
			}
			
			@Override
			public void onAdReceive() {
				PinballActivity.baiduInterstitialLoaded=true;
				Log.e("BaiduInterstitial", "Loaded");
			}
			
		});
		if (iad!=null)iad.load();
	}
	
	public static void ShowAdsBaiduInterstitial (Context ct) {
		// Shows only after the listener has reported a load. The flag is then cleared and a new
		// load started at once, so the next show has an ad.
		if (PinballActivity.baiduInterstitialLoaded && iad!=null) {
			iad.show();
			Ultils.savetime();
			PinballActivity.baiduInterstitialLoaded=false;
			iad.load();
		}else {
			if (iad!=null){
				iad.load();
			}else {
				// When there is no ad object yet, this path goes through showAsPopupBaidu so the
				// listener is attached before the load starts.
				showAsPopupBaidu(ct);
			}
			
			int i=0;
			while(PinballActivity.InterstitialLoadID.get(i)!=1){
				i++;
			}
			if(i<(PinballActivity.InterstitialLoadID.size()-1))PinballActivity.showInterstitial(PinballActivity.InterstitialLoadID.get(i+1));			
		}
	}
	
	
}
