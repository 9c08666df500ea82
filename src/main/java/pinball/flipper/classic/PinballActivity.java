/*
 * Hosts the game activity and exposes static entry points that route ad, sign-in, leaderboard,
 * analytics and store actions to it. Most static methods use the context ct set in onCreate and
 * post their work to the UI thread with runOnUiThread. Ad networks are chosen by small integer
 * IDs. initBanner and initInterstitial replace BannerLoadID and InterstitialLoadID with empty
 * lists on background threads, and showads and showInterstitial read the first entry. Network
 * checks go through isOnline, which falls back to the isOn flag cached in onCreate and onStart.
 */
package pinball.flipper.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.jsoup.Jsoup;

/**
 * Extends MultiPlayer. The static bridges reach its sign-in, room and score methods by casting ct,
 * so those casts hold only while ct is this activity type.
 */
public class PinballActivity extends MultiPlayer {
	/**
	 * Shared overlay that every banner is added to. It is null until initBanner builds it, and
	 * AddBannerView does nothing while it is null.
	 */
	static RelativeLayout bannerContainer;
	/**
	 * Full-width, bottom-aligned, horizontally centred params reused for every banner added to
	 * bannerContainer.
	 */
	static RelativeLayout.LayoutParams bannerLayoutParams;
	/**
	 * Per-network load flags, false until set elsewhere. showads reads the banner flags live,
	 * while initBanner and initInterstitial copy their current values into the lists below.
	 */
	public static boolean admobInterstitialLoaded,
			baiduInterstitialLoaded, startAppInterstitialLoaded,
			unityInterstitialLoaded, audienceNetworkInterstitialLoaded,admobBannerLoaded,
			baiduBannerLoaded, startAppBannerLoaded,
			audienceNetworkBannerLoaded;
	/**
	 * Connectivity cached by onCreate and onStart from isOnl. isOnline returns it when no active
	 * network is found at call time.
	 */
	public static boolean isOn;
	/**
	 * Set by showads and AddBannerView; cleared by unshowads and by a caught exception in showads.
	 */
	public static boolean showingBanner = true;
	/**
	 * Banner flags in ID order: 0 Admob, 1 Baidu, 2 StartApp, 3 AudienceNetwork.
	 */
	public static ArrayList<Boolean> BannerLoaded = new ArrayList<>();
	/**
	 * Banner IDs in preference order. showads tries index 0 first and starts its fallback at index
	 * 1; each initBanner call replaces the list with an empty one.
	 */
	public static ArrayList<Integer> BannerLoadID = new ArrayList<>();
	public static ArrayList<Boolean> InterstitialLoaded = new ArrayList<>();
	/**
	 * Interstitial IDs in preference order. showInterstitial() uses only index 0 and shows nothing
	 * while the list is empty.
	 */
	public static ArrayList<Integer> InterstitialLoadID = new ArrayList<>();
	/**
	 * The activity stored by onCreate. Nearly every static method below checks it for null and
	 * uses it as context.
	 */
	public static Context ct;
	/**
	 * Read once when the class loads, so it can be null or stale until getActivity() refreshes it.
	 */
	public static Activity mActivity = UnityPlayer.currentActivity;

	/**
	 * Re-reads the Unity player's current activity on every call instead of trusting the value
	 * captured at class load, and may return null.
	 */
	public static Activity getActivity() {
		mActivity = UnityPlayer.currentActivity;
		return mActivity;
	}

	@Override
	public void onCreate(Bundle bundle) {
		
		// Set before super.onCreate so any static helper reached from here on targets this
		// instance.
		ct = this;
		super.onCreate(bundle);
		initViews();
		// Cached before the ad setup below so isOnline has a fallback value.
		isOn = isOnl(ct);
		// initInterstitial, initBanner and sign-in run only when a network is present at creation.
		if (isOnl(ct)) {
			initInterstitial();
			initBanner();
			// The user-initiated sign-in starts when the player is not signed in or the client is
			// disconnected.
			if (!this.isSignedIn() || !this.getApiClient().isConnected())
				GoogleSignInInitiatedUnity();
		}
	}

	void initInterstitial() {
		// Cleared first so that a second call leaves five entries, not ten.
		InterstitialLoaded.clear();
		// Autoboxing stores the flag's current value, so later changes to the static booleans do
		// not show up in this list.
		InterstitialLoaded.add(admobInterstitialLoaded);
		InterstitialLoaded.add(baiduInterstitialLoaded);
		InterstitialLoaded.add(startAppInterstitialLoaded);
		InterstitialLoaded.add(unityInterstitialLoaded);
		InterstitialLoaded.add(audienceNetworkInterstitialLoaded);
		if (isOnline(this))
			new Thread(new Runnable() {
				public void run() {
					// An empty list replaces the old one before the fetch, so showInterstitial()
					// shows nothing until this list gains entries.
					InterstitialLoadID = new ArrayList<>();
					Ultils.GetIdAdIntersititalOrderFromServer();
				}
			}).start();

	}

	/**
	 * The IDs follow the order used in initInterstitial: 0 Admob, 1 Baidu, 2 StartApp, 3 UnityAd, 4
	 * AudienceNetwork. Any other ID does nothing.
	 */
	public static void LoadInterstitial(final int ID) {
		// Skipped entirely when isOnline is false. Otherwise the network call runs on the UI
		// thread of the activity unwrapped from ct.
		if (isOnline(ct)) {
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					switch (ID) {
					case 0:
						Admob.LoadInterstitial(ct);
						break;
					case 1:
						Baidu.showAsPopupBaidu(ct);
						break;
					case 2:
						StartApp.LoadInterstitialStartApp(ct);
						break;
					// ID 3 calls UnityAd.unityInit here, while showInterstitial maps the same ID
					// to UnityAd.showVideo.
					case 3:
						UnityAd.unityInit(ct);
						break;
					case 4:
						AudienceNetwork.initInterstitialFB(ct);
						break;
					}
				}
			});
		}
	}

	void initBanner() {
		// Four entries, one fewer than the interstitial list. Banner IDs have no UnityAd slot, so
		// ID 3 here means AudienceNetwork.
		BannerLoaded.clear();
		BannerLoaded.add(admobBannerLoaded);
		BannerLoaded.add(baiduBannerLoaded);
		BannerLoaded.add(startAppBannerLoaded);
		BannerLoaded.add(audienceNetworkBannerLoaded);
		// The container is static and is created once per activity, so a recreated activity gets
		// its own in its window and one activity never stacks a second full-screen container.
		if (isOnline(this) && (bannerContainer == null
				|| bannerContainer.getContext() != this)) {
			bannerContainer = new RelativeLayout(this);
			bannerLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Added with addContentView, so the overlay sits above the layout set in initViews
			// instead of replacing it. Its children go to the bottom through bannerLayoutParams.
			addContentView(bannerContainer,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		// The reader adds the first banner to the container, so it starts once that exists.
		if (isOnline(ct))
			new Thread(new Runnable() {
				public void run() {
					// A fresh empty list means showads attempts no banner until entries are added
					// to it.
					BannerLoadID = new ArrayList<>();
					Ultils.GetIdAdOrderFromServer();
				}
			}).start();
	}

	/**
	 * Builds a new banner for the given ID (0 Admob, 1 Baidu, 2 StartApp, 3 AudienceNetwork) and
	 * adds it to bannerContainer. Any other ID still hides the current banners but adds nothing.
	 */
	public static void AddBannerView(final int ID) {
		if (isOnline(ct) && bannerContainer != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					// This already runs on the UI thread, so runOnUiThread inside unshowads
					// executes at once. Every old banner is detached before the new one is added,
					// and the next line sets the flag that unshowads clears.
					unshowads();
					showingBanner = true;
					if (ID == 0) {
						bannerContainer.addView(
								Admob.InitAdmobBanner(ct), bannerLayoutParams);
						Admob.adView.setVisibility(View.VISIBLE);
					} else if (ID == 1) {
						bannerContainer.addView(
								Baidu.InitBaiduBanner(ct),
								bannerLayoutParams);
						Baidu.mBannerAdView.setVisibility(View.VISIBLE);
					} else if (ID == 2) {
						bannerContainer.addView(
								StartApp.InitStartAppBanner(ct),
								bannerLayoutParams);
						StartApp.startAppBanner.setVisibility(View.VISIBLE);
					} else if (ID == 3) {
						bannerContainer.addView(
								AudienceNetwork.initAudienceNetworkBanner(ct),
								bannerLayoutParams);
						AudienceNetwork.adViewFB.setVisibility(View.VISIBLE);
					}

				}
			});
	}

	/**
	 * Shows the first banner in BannerLoadID. If that view is missing, not loaded or already
	 * attached, it is created or reloaded and showads(int) takes over from the ID at index 1.
	 * Example: with order [2, 0] and StartApp not loaded, it calls InitStartAppBanner and then
	 * showads(0); if Admob is not ready either, the chain moves on to 1, 2 and 3.
	 */
	public static void showads() {
		try {
			if (isOnline(ct))
				if (BannerLoadID.size() > 0)
					getActivity(ct).runOnUiThread(new Runnable() {
						public void run() {
							showingBanner = true;
							switch (BannerLoadID.get(0)) {
							case 0:
								// The getParent() == null test stops an already attached view from
								// being added again, because ViewGroup.addView throws for a child
								// that already has a parent.
								if (Admob.adView != null && admobBannerLoaded
										&& Admob.adView.getParent() == null) {
									bannerContainer.addView(Admob.adView,
											bannerLayoutParams);
									Admob.adView.setVisibility(View.VISIBLE);
								} else {
									if (Admob.adView == null)
										Admob.InitAdmobBanner(ct);
									else if (!admobBannerLoaded)
										Admob.RequestBanner();
									// The second preferred ID decides where the fallback chain in
									// showads(int) begins.
									showads(BannerLoadID.get(1));
								}
								break;
							case 1:
								if (Baidu.mBannerAdView != null
										&& baiduBannerLoaded
										&& Baidu.mBannerAdView.getParent() == null) {
									bannerContainer.addView(
											Baidu.mBannerAdView,
											bannerLayoutParams);
									Baidu.mBannerAdView.setVisibility(View.VISIBLE);
								} else {
									if (Baidu.mBannerAdView == null)
										Baidu.InitBaiduBanner(ct);
									else if (!baiduBannerLoaded)
										Baidu.ReloadBanner();
									showads(BannerLoadID.get(1));
								}
								break;
							case 2:
								if (StartApp.startAppBanner != null
										&& startAppBannerLoaded
										&& StartApp.startAppBanner.getParent() == null) {
									bannerContainer.addView(
											StartApp.startAppBanner,
											bannerLayoutParams);
									StartApp.startAppBanner.setVisibility(View.VISIBLE);
								} else {
									if (StartApp.startAppBanner == null)
										StartApp.InitStartAppBanner(ct);
									else if (!startAppBannerLoaded)
										StartApp.InitStartAppBanner(ct);
									showads(BannerLoadID.get(1));
								}
								break;
							case 3:
								if (AudienceNetwork.adViewFB != null
										&& audienceNetworkBannerLoaded
										&& AudienceNetwork.adViewFB.getParent() == null) {
									bannerContainer.addView(
											AudienceNetwork.adViewFB,
											bannerLayoutParams);
									AudienceNetwork.adViewFB.setVisibility(View.VISIBLE);
								} else {
									if (AudienceNetwork.adViewFB == null)
										AudienceNetwork
												.initAudienceNetworkBanner(ct);
									else if (!audienceNetworkBannerLoaded)
										AudienceNetwork.ReloadBanner();
									showads(BannerLoadID.get(1));
								}
								break;
							}
						}
					});

		} catch (Exception ex) {
			showingBanner = false;
			ex.printStackTrace();
		}

	}

	/**
	 * Tries the given banner ID. If it cannot be shown, that network is requested and the next
	 * higher ID is tried, ending at 3. Example: showads(1) with Baidu created but not loaded calls
	 * Baidu.ReloadBanner and then showads(2); if StartApp is ready, it is attached and the chain
	 * stops.
	 */
	public static void showads(final int ID) {
		try {
			if (isOnline(ct))
				getActivity(ct).runOnUiThread(new Runnable() {
					public void run() {
						showingBanner = true;
						switch (ID) {
						case 0:
							if (Admob.adView != null && admobBannerLoaded
									&& Admob.adView.getParent() == null) {
								bannerContainer.addView(Admob.adView,
										bannerLayoutParams);
								Admob.adView.setVisibility(View.VISIBLE);
							} else {
								if (Admob.adView == null)
									Admob.InitAdmobBanner(ct);
								else if (!admobBannerLoaded)
									Admob.RequestBanner();
								// This call is made on the UI thread, so the nested runnable runs
								// immediately rather than being queued.
								showads(1);
							}
							break;
						case 1:
							if (Baidu.mBannerAdView != null
									&& baiduBannerLoaded
									&& Baidu.mBannerAdView.getParent() == null) {
								bannerContainer.addView(
										Baidu.mBannerAdView, bannerLayoutParams);
								Baidu.mBannerAdView.setVisibility(View.VISIBLE);
							} else {
								if (Baidu.mBannerAdView == null)
									Baidu.InitBaiduBanner(ct);
								else if (!baiduBannerLoaded)
									Baidu.ReloadBanner();
								showads(2);
							}
							break;
						case 2:
							if (StartApp.startAppBanner != null
									&& startAppBannerLoaded
									&& StartApp.startAppBanner.getParent() == null) {
								bannerContainer.addView(
										StartApp.startAppBanner,
										bannerLayoutParams);
								StartApp.startAppBanner.setVisibility(View.VISIBLE);
							} else {
								if (StartApp.startAppBanner == null)
									StartApp.InitStartAppBanner(ct);
								else if (!startAppBannerLoaded)
									StartApp.InitStartAppBanner(ct);
								showads(3);
							}
							break;
						// Last in the chain. If AudienceNetwork cannot be shown, it is created or
						// reloaded, no other network is tried, and this call adds no banner.
						case 3:
							if (AudienceNetwork.adViewFB != null
									&& audienceNetworkBannerLoaded
									&& AudienceNetwork.adViewFB.getParent() == null) {
								bannerContainer.addView(
										AudienceNetwork.adViewFB,
										bannerLayoutParams);
								AudienceNetwork.adViewFB.setVisibility(View.VISIBLE);
							} else if (AudienceNetwork.adViewFB == null) {
								AudienceNetwork
										.initAudienceNetworkBanner(ct);
							} else if (!audienceNetworkBannerLoaded)
								AudienceNetwork.ReloadBanner();
							break;
						}
					}
				});

		} catch (Exception ex) {
			showingBanner = false;
			ex.printStackTrace();
		}

	}

	/**
	 * Detaches every network's banner from whatever parent it has and sets it to GONE. Views
	 * are kept, not destroyed, so showads can re-attach them.
	 */
	public static void unshowads() {
		try {
			// When the network check fails and isOn is false, nothing is hidden because the whole
			// body is skipped.
			if (isOnline(ct))
				getActivity(ct).runOnUiThread(new Runnable() {
					public void run() {
						// Cleared before the detach steps, so it reads false even when no banner
						// was attached.
						showingBanner = false;
						if (Admob.adView != null
								&& Admob.adView.getParent() != null) {
							((ViewGroup) Admob.adView.getParent())
									.removeView(Admob.adView);
							Admob.adView.setVisibility(View.GONE);
						}
						if (AudienceNetwork.adViewFB != null
								&& AudienceNetwork.adViewFB.getParent() != null) {
							((ViewGroup) AudienceNetwork.adViewFB.getParent())
									.removeView(AudienceNetwork.adViewFB);
							AudienceNetwork.adViewFB.setVisibility(View.GONE);
						}
						if (StartApp.startAppBanner != null
								&& StartApp.startAppBanner.getParent() != null) {
							((ViewGroup) StartApp.startAppBanner.getParent())
									.removeView(StartApp.startAppBanner);
							StartApp.startAppBanner.setVisibility(View.GONE);
						}
						if (Baidu.mBannerAdView != null
								&& Baidu.mBannerAdView.getParent() != null) {
							((ViewGroup) Baidu.mBannerAdView.getParent())
									.removeView(Baidu.mBannerAdView);
							Baidu.mBannerAdView.setVisibility(View.GONE);
						}
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows an interstitial from the first network in InterstitialLoadID only, with no fallback to
	 * later entries. Both Ultils.checktime and a non-empty list must pass, and the IDs follow the
	 * mapping of LoadInterstitial.
	 */
	public static void showInterstitial() {
		if (isOnline(ct))
			if (Ultils.checktime(ct) && InterstitialLoadID.size() > 0)
				try {
					getActivity(ct).runOnUiThread(new Runnable() {
						public void run() {
							switch (InterstitialLoadID.get(0)) {
							case 0:
								Admob.ShowAdmobInterstitial(ct);
								break;
							case 1:
								Baidu.ShowAdsBaiduInterstitial(ct);
								break;
							case 2:
								StartApp.ShowStarAppInterstitial(ct);
								break;
							case 3:
								UnityAd.showVideo(ct);
								break;
							case 4:
								AudienceNetwork.showFBInterstitial(ct);
								break;
							}
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
	}

	/**
	 * Same dispatch as showInterstitial() for an ID chosen by the caller. It is gated by
	 * Ultils.checktime but not by the order list, and IDs outside 0 to 4 do nothing.
	 */
	public static void showInterstitial(final int id) {
		if (isOnline(ct))
			if (Ultils.checktime(ct))
				getActivity(ct).runOnUiThread(new Runnable() {
					public void run() {
						switch (id) {
						case 0:
							Admob.ShowAdmobInterstitial(ct);
							break;
						case 1:
							Baidu.ShowAdsBaiduInterstitial(ct);
							break;
						case 2:
							StartApp.ShowStarAppInterstitial(ct);
							break;
						case 3:
							UnityAd.showVideo(ct);
							break;
						case 4:
							AudienceNetwork.showFBInterstitial(ct);
							break;
						}
					}
				});
	}

	/**
	 * Runs Ultils.Shared on the UI thread. It is skipped only when ct is null and has no network
	 * check.
	 */
	public static void Shared() {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					Ultils.Shared(ct);
				}
			});
	}

	/**
	 * Posted to the UI thread because a Toast needs a thread with a Looper.
	 */
	public static void ShowToastText(final String mes) {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ct, mes, Toast.LENGTH_LONG).show();
				}
			});
	}

	/**
	 * Starts the version check on the UI thread, where AsyncTask.execute must be called. It needs
	 * ct and a network.
	 */
	public static void checkpdate() {
		if (ct != null && isOnline(ct))
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					checkUpdateVersion();
				}
			});
	}

	/**
	 * Returns null until onCreate has set ct.
	 */
	public static String getPackname() {
		return (ct != null ? ct.getPackageName() : null);
	}

	/**
	 * Opens the store's developer search for devName in a store app. When no activity handles the
	 * market scheme, the ActivityNotFoundException leads to the web page instead.
	 */
	public static void MoreGame(final String devName) {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					try {
						ct.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://search?q=pub:" + devName)));
					} catch (android.content.ActivityNotFoundException anfe) {
						ct.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/apps/developer?id="
										+ devName)));
					}
				}
			});
	}

	/**
	 * Same two-step launch as MoreGame, aimed at this package's store listing.
	 */
	public static void rate() {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					try {
						ct.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id="
										+ getPackname())));
					} catch (android.content.ActivityNotFoundException anfe) {
						ct.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/apps/details?id="
										+ getPackname())));
					}
				}
			});
	}

	/**
	 * Forwards a screen name to the tracker from MyApplication on the UI thread, only when online.
	 */
	public static void AddOncreat(final String ScreenName) {
		if (ct != null && isOnline(ct))
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					MyApplication.getInstance().trackScreenView(ScreenName);
				}
			});
	}

	public static void Getvent(final String Category, final String Action,
			final String Label) {
		if (ct != null && isOnline(ct))
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					MyApplication.getInstance().trackEvent(Category, Action,
							Label);
				}
			});
	}

	/**
	 * Checks the Unity player's current activity rather than ct and returns false when there is
	 * none. Unlike isOnline, it ignores isOn.
	 */
	public static boolean isOnlineUnity() {
		if (getActivity() != null) {
			final ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo netInfo = connectivityManager
					.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Live check only: true when an active network is connected or connecting, false otherwise.
	 * Its result refreshes isOn.
	 */
	public static boolean isOnl(Context c) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}

		return false;

	}

	/**
	 * Same live check as isOnl, but with no active network it returns isOn instead of false.
	 * Example: if onStart set isOn true and the network drops later, this still returns true until
	 * the next onStart.
	 */
	public static boolean isOnline(Context c) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}

		return isOn;

	}

	/**
	 * Multiplies by the screen density, so 50 dp at density 2.0 gives 100 px.
	 */
	public static float dipToPixels(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				metrics);
	}

	public static String GetPathSdcard() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * This and the invitation and sign-in bridges below cast ct to MultiPlayer on the UI thread.
	 * They check ct for null but not the network.
	 */
	public static void buttonAcceptPopupInvitation() {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((MultiPlayer) ct).button_accept_popup_invitation();
				}
			});
	}

	/**
	 * Asks the Unity player's current activity, not ct, on the caller's thread, and returns false
	 * when there is none.
	 */
	public static boolean CheckSigninGoogle() {
		boolean CheckhaveConnect = false;
		if (getActivity() != null)
			CheckhaveConnect = ((MultiPlayer) getActivity()).CheckhaveConnect();

		return CheckhaveConnect;
	}

	public static void signinGoogle() {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((MultiPlayer) ct).button_sign_in();
				}
			});
	}

	public static void buttonSeeInvitations() {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((MultiPlayer) ct).button_see_invitations();
				}
			});
	}

	public static void invitePlayers() {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((MultiPlayer) ct).button_invite_players();
				}
			});
	}

	public static void StartQuikGameUnity() {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((MultiPlayer) ct).startQuickGame();
				}
			});
	}

	/**
	 * Unlike the neighbouring bridges, this calls scoreOnePoint directly on the caller's thread
	 * without posting to the UI thread.
	 */
	public static void updateScore(int score) {
		if (ct != null) {
			((MultiPlayer) ct).scoreOnePoint(score);
		}
	}

	public static void leaveroom() {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((MultiPlayer) ct).leaveRoom();
				}
			});
	}

	/**
	 * Thin wrapper that supplies ct, so callers need no context.
	 */
	public static boolean checktime() {
		return (Ultils.checktime(ct));
	}

	public static void savetime() {
		Ultils.savetime();

	}

	// ///////////////////Google Play Game Service///////////////////
	public static void GoogleSignInInitiatedUnity() {
		// Casts ct to BaseGameActivity. onCreate calls this when the player is not connected, and
		// it runs only with a network.
		if (ct != null && isOnline(ct))
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((BaseGameActivity) ct).beginUserInitiatedSignIn();
				}
			});
	}

	public static void showAchievementUnity() {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((PinballActivity) ct).showAchievement();
				}
			});
	}

	public static void UnlockAchievementUnity(final String idAchievement) {
		if (ct != null && isOnline(ct))
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((PinballActivity) ct)
							.UnlockAchievement(idAchievement);
				}
			});
	}

	public static void ShowLeaderBoardAll() {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((PinballActivity) ct).LeaderBoardAll();
				}
			});
	}

	public static void ShowLeaderBoard(final String id) {
		if (ct != null)
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((PinballActivity) ct).LeaderBoard(id);
				}
			});
	}

	public static void AddScoreFromUnity(final int score, final String id) {
		if (ct != null && isOnline(ct))
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((PinballActivity) ct).AddScore(score,
							id);
				}
			});
	}

	public static void AddScoreFromUnity_ex(final long score, final String id) {
		if (ct != null && isOnline(ct))
			getActivity(ct).runOnUiThread(new Runnable() {
				public void run() {
					((PinballActivity) ct).AddScore_ex(
							score, id);
				}
			});
	}

	/**
	 * Sends the unlock without waiting for a result. It is skipped offline or while the API client
	 * is missing or disconnected.
	 */
	public void UnlockAchievement(String idAchievement) {
		if (isOnline(ct) && getApiClient() != null
				&& getApiClient().isConnected())
			Games.Achievements.unlock(getApiClient(), idAchievement);
	}

	/**
	 * Opens the achievements screen with request code 1 when connected, and otherwise starts
	 * sign-in. Any exception is swallowed.
	 */
	public void showAchievement() {
		try {
			if (getApiClient() != null)
				if (getApiClient().isConnected())
					startActivityForResult(
							Games.Achievements
									.getAchievementsIntent(getApiClient()), 1);
				else
					beginUserInitiatedSignIn();
		} catch (Exception e) {
		}
	}

	/**
	 * Request code 2 is shared with LeaderBoard, so a result handler cannot tell the two screens
	 * apart by code.
	 */
	public void LeaderBoardAll() {
		if (getApiClient() != null) {
			if (getApiClient().isConnected())
				startActivityForResult(Games.Leaderboards
						.getAllLeaderboardsIntent(getApiClient()), 2);
			else
				beginUserInitiatedSignIn();
		}
	}

	public void LeaderBoard(String id) {
		if (getApiClient() != null) {
			if (getApiClient().isConnected())
				startActivityForResult(Games.Leaderboards
						.getLeaderboardIntent(getApiClient(), id), 2);
			else
				beginUserInitiatedSignIn();
		}
	}

	/**
	 * Submits only when the new score beats the player's stored all-time public score. Example:
	 * stored 1500 and score 1200 submits nothing, while 1800 is submitted.
	 */
	public void AddScore(final int score, final String id) {

		if (isOnline(ct) && getApiClient() != null
				&& getApiClient().isConnected()) {
			Games.Leaderboards
					.loadCurrentPlayerLeaderboardScore(getApiClient(), id,
							LeaderboardVariant.TIME_SPAN_ALL_TIME,
							LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(
							new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

								@Override
								public void onResult(
										final Leaderboards.LoadPlayerScoreResult result) {
									if (result != null) {
										// Any status other than OK drops the score without
										// submitting it.
										if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
											// A player with no stored score gets highscore 0, so
											// any positive score is submitted.
											int highscore = 0;
											if (result.getScore() != null) {
												highscore = (int) result.getScore()
														.getRawScore();
											}
											// The callback runs later, so the connection is
											// checked again before submitting.
											if (getApiClient().isConnected()
													&& score > highscore)
												Games.Leaderboards.submitScore(
														getApiClient(), id, score);
										}
									} else if (getApiClient().isConnected())
										Games.Leaderboards.submitScore(
												getApiClient(), id, score);

								}
							});
		}
	}

	/**
	 * Same flow as AddScore for a long score. The stored raw score is still cast to int and then
	 * widened to long for the comparison.
	 */
	public void AddScore_ex(final long score, final String id) {

		if (isOnline(ct) && getApiClient() != null
				&& getApiClient().isConnected()) {
			Games.Leaderboards
					.loadCurrentPlayerLeaderboardScore(getApiClient(), id,
							LeaderboardVariant.TIME_SPAN_ALL_TIME,
							LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(
							new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

								@Override
								public void onResult(
										final Leaderboards.LoadPlayerScoreResult result) {
									if (result != null) {
										if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
											int highscore = 0;
											if (result.getScore() != null) {
												highscore = (int) result.getScore()
														.getRawScore();
											}
											if (getApiClient().isConnected()
													&& score > highscore)
												Games.Leaderboards.submitScore(
														getApiClient(), id, score);
										}
									} else if (getApiClient().isConnected())
										Games.Leaderboards.submitScore(
												getApiClient(), id, score);

								}
							});
		}
	}

	/**
	 * Last raw score stored by checkScorePlayer; 0 until a load succeeds.
	 */
	public static int winNumber = 0;

	/**
	 * Starts an asynchronous load and returns winNumber at once. The value therefore comes from an
	 * earlier completed load, or is 0 on the first call and whenever there is no Unity activity.
	 */
	public static int Winnumbr(String id) {
		if (getActivity() != null) {
			((PinballActivity) getActivity())
					.checkScorePlayer(id);
			return winNumber;
		}
		return 0;
	}

	/**
	 * Calls broadcastScore(true) directly on the caller's thread.
	 */
	public static void finishMatch() {
		if (ct != null)
			((PinballActivity) ct).broadcastScore(true);

	}

	/**
	 * Stores the player's all-time public score for the leaderboard in winNumber. A failed status,
	 * a null result or a missing score leaves it unchanged.
	 */
	public void checkScorePlayer(String id) {

		if (isOnline(getActivity()) && getApiClient() != null
				&& getApiClient().isConnected()) {
			Games.Leaderboards
					.loadCurrentPlayerLeaderboardScore(getApiClient(), id,
							LeaderboardVariant.TIME_SPAN_ALL_TIME,
							LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(
							new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

								@Override
								public void onResult(
										final Leaderboards.LoadPlayerScoreResult result) {
									if (result != null
											&& result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK
											&& result.getScore() != null)
										winNumber = (int) result.getScore()
												.getRawScore();

								}
							});
		}
	}

	/**
	 * Walks the ContextWrapper chain through getBaseContext until it finds an Activity. Example: a
	 * ContextThemeWrapper around the activity yields that activity, and a context that is neither
	 * an Activity nor a wrapper yields null.
	 */
	public static Activity getActivity(Context context) {
		if (context == null) {
			return null;
		} else if (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			} else {
				return getActivity(((ContextWrapper) context).getBaseContext());
			}
		}

		return null;
	}

	/**
	 * Hides the navigation and status bars on API 19 and later, swallowing any exception. onResume
	 * calls it every time, because these flags can be cleared while the app runs.
	 */
	public static void FullScreencall() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getActivity(ct) != null) {
				View v = getActivity(ct).getWindow().getDecorView();
				v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the versionName of the installed package, or null when ct is unset.
	 */
	public static String getCurrentVersion() {
		String currentVersion = null;
		if (ct != null) {
			final PackageManager pm = ct.getPackageManager();
			PackageInfo pInfo = null;
			try {
				pInfo = pm.getPackageInfo(ct.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			currentVersion = pInfo.versionName;

		}
		return currentVersion;

	}

	/**
	 * Each call starts a new task and must come from the UI thread, which checkpdate ensures.
	 */
	public static void checkUpdateVersion() {

		new GetLatestVersion().execute();
	}

	/**
	 * The dialog cannot be cancelled, so the user must pick Yes to open the store listing, No to
	 * close it, or Ignore to remember this version. AlertDialog buttons dismiss the dialog
	 * themselves, so the empty No handler is enough.
	 */
	static void showUpdateDialog(final String version) {
		if (ct != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ct);
			builder.setTitle("New Version v" + version);
			builder.setMessage("V" + version + " now is available. Update now?");

			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							ct.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=pinball.flipper.classic")));
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
						}
					});
			builder.setNeutralButton("Ignore v" + version,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							saveversionignore(version);

						}
					});
			builder.setCancelable(false);
			builder.show();
		}
	}

	/**
	 * Returns the ignored version saved under key version, defaulting to 1.0, or an empty string
	 * when ct is null.
	 */
	public static String checkignoreVersion() {
		return (ct != null ? ct.getSharedPreferences("timeshowinterstitial", Context.MODE_PRIVATE).getString("version",
                "1.0"): "");
	}

	/**
	 * commit writes synchronously. A later Ignore overwrites the earlier one, so only one version
	 * is remembered.
	 */
	public static void saveversionignore(final String version) {
		if(ct!=null){
			SharedPreferences.Editor editor = ct.getSharedPreferences("timeshowinterstitial", Context.MODE_PRIVATE).edit();
			editor.putString("version", version);
			editor.commit();
		}
	}

	/**
	 * Reads the store listing off the UI thread and offers an update when the listed version
	 * differs from both the installed and the ignored version. The test is plain string equality.
	 * Example: installed 2.0, listed 2.1 and ignored 1.0 shows the dialog; once Ignore saves 2.1,
	 * the dialog stays hidden until the listing shows another string.
	 */
	public static class GetLatestVersion extends AsyncTask<String, String, String> {

		/**
		 * Stays empty when the fetch or parse fails, and onPostExecute treats empty as no update.
		 */
		String latestVersion = "";
		String currentVersion = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				String urlOfAppFromPlayStore = "https://play.google.com/store/apps/details?id=pinball.flipper.classic";

				// Takes the text of the first element whose itemprop is softwareVersion. If none
				// exists, first() returns null and the resulting exception is caught, leaving
				// latestVersion empty.
				latestVersion = Jsoup
						.connect(urlOfAppFromPlayStore)
						.get()
						.getElementsByAttributeValue("itemprop",
								"softwareVersion").first().text();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return latestVersion;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// Runs on the UI thread, so the dialog can be shown directly.
			currentVersion = getCurrentVersion();
			if (!result.equals("") && result != null) {
				if (!currentVersion.equals(result)
						&& !checkignoreVersion().equals(result))
					showUpdateDialog(result);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// activateApp here is paired with deactivateApp in onPause under the same network and API
		// level conditions.
		if (PinballActivity.isOnline(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			AppEventsLogger.activateApp(this);

		FullScreencall();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (PinballActivity.isOnline(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			AppEventsLogger.deactivateApp(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refreshed on every start so the fallback in isOnline reflects current connectivity.
		isOn = isOnl(ct);
		if (isOnline(ct)) {

			// Reconnects the Play Games client on each start when it is not already connected.
			if (getApiClient() != null && !getApiClient().isConnected())
				getApiClient().connect();
			// An Admob interstitial load is requested on every start, independent of
			// InterstitialLoadID.
			Admob.LoadInterstitial(ct);
		}
	}

	@Override
	protected void onDestroy() {
		// On the UI thread unshowads runs at once, so the banners are detached before their views
		// are destroyed below.
		unshowads();
		if (Admob.adView != null)
			Admob.adView.destroy();
		if (AudienceNetwork.adViewFB != null)
			AudienceNetwork.adViewFB.destroy();
		if (Baidu.mBannerAdView != null)
			Baidu.mBannerAdView.onDestory();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back ends the whole app process rather than only this activity.
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onBackPressed();
	}

	/**
	 * Inflates R.layout.layout and wires three buttons to showads, unshowads and
	 * showInterstitial().
	 */
	private void initViews() {
		setContentView(R.layout.layout);

		final Button showbanner = findViewById(R.id.showbanner);
		showbanner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showads();
			}
		});

		final Button hidebanner = findViewById(R.id.hidebanner);
		hidebanner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				unshowads();
			}
		});
		final Button showInterstitial = findViewById(R.id.showinterstitial);
		showInterstitial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showInterstitial();
			}
		});
	}
}
