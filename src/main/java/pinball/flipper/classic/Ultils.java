/*
 * Gathers the game's helpers: a network check, the interstitial timestamp kept in
 * SharedPreferences, reading the ad network order from a remote config, a share intent, Base64
 * string helpers and a hash of the app's signing certificate. savetime and checktime share the key
 * "time" in the "timeshowinterstitial" preferences. The ad classes call savetime around
 * interstitial shows, and checktime measures from that value. The two order readers fill
 * PinballActivity.BannerLoadID and InterstitialLoadID, which each ad class scans to find the
 * network after itself. Each reader then starts the first network in its list.
 */
package pinball.flipper.classic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class Ultils {

    /**
     * A network that is still connecting counts as online. When there is no active network, the
     * result is false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }

    // True when at least 30 seconds have passed since the last interstitial
    public static boolean checktime(Context ct) {
        SharedPreferences preferences = ct.getSharedPreferences(
                "timeshowinterstitial", Context.MODE_PRIVATE);
        long elapsed = System.currentTimeMillis()
                - preferences.getLong("time", 0);
        // A missing timestamp reads as 0, so elapsed is the whole current time and passes.
        // elapsed <= 0 means the saved time lies in the future, for example after the clock was set
        // back, and it also passes. Example: saved 1000 and now 31000 give elapsed = 30000, so the
        // result is true.
        if (elapsed >= 1000 * 30 || elapsed <= 0)
            return true;
        else
            return false;
    }

    public static void savetime() {
        // Goes through PinballActivity.ct, so ad callbacks that hold no context can call it.
        // commit writes the time synchronously.
        SharedPreferences.Editor editor = PinballActivity.ct.getSharedPreferences("timeshowinterstitial", Context.MODE_PRIVATE).edit();
        editor.putLong("time", System.currentTimeMillis());
        editor.commit();
    }

    public static void GetIdAdOrderFromServer() {
        PinballActivity.BannerLoadID = new ArrayList<Integer>();
        String[] listIDString;
        // The network read blocks the calling thread until the response is consumed or fails.
        try (InputStream is = new URL("https://ads-config.example/AdsOrder").openConnection()
                .getInputStream()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Only the first line that contains Banner and yields entries is used. For
                // example, "Banner:2,0,3" becomes [2,0,3], and the banner with id 2 is added.
                if (line.contains("Banner")) {
                    // Entries must be bare integers. trim runs before the prefix is removed, so
                    // "Banner: 2,0" leaves " 2", valueOf throws, and the default order is used
                    // instead.
                    line = line.trim().replace("Banner:", "");
                    listIDString = line.split(",");
                    if (listIDString.length > 0) {
                        for (int i = 0; i < listIDString.length; i++) {
                            PinballActivity.BannerLoadID.add(Integer
                                    .valueOf(listIDString[i]));

                        }
                        // Only the first network is started here. Later ones are reached through
                        // each ad class's failure fallback.
                        PinballActivity.AddBannerView(PinballActivity.BannerLoadID.get(0));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Default order when the server order is unavailable
        // It replaces whatever a bad line added before its bad entry threw.
        PinballActivity.BannerLoadID.clear();
        // The default order is 0,1,2,..., with one id for each entry of BannerLoaded. For example,
        // four entries give [0,1,2,3].
        for (int i = 0; i < PinballActivity.BannerLoaded.size(); i++) {
            PinballActivity.BannerLoadID.add(i);
        }
        PinballActivity.AddBannerView(PinballActivity.BannerLoadID.get(0));
    }

    /**
     * Parses the same way as the banner reader, but takes the first line that contains
     * Interstitial, so one config response can carry both lines. The stream is fetched again for
     * this call.
     */
    public static void GetIdAdIntersititalOrderFromServer() {
        PinballActivity.InterstitialLoadID = new ArrayList<Integer>();
        String[] listIDString;
        try (InputStream is = new URL("https://ads-config.example/AdsOrder").openConnection()
                .getInputStream()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (line.contains("Interstitial")) {
                    line = line.trim().replace("Interstitial:", "");
                    listIDString = line.split(",");
                    if (listIDString.length > 0) {
                        for (int i = 0; i < listIDString.length; i++) {
                            PinballActivity.InterstitialLoadID.add(Integer
                                    .valueOf(listIDString[i]));

                        }
                        // Hands only the first id to PinballActivity.LoadInterstitial. The others
                        // come into play through fallback when a show fails.
                        PinballActivity.LoadInterstitial(PinballActivity.InterstitialLoadID.get(0));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Default order when the server order is unavailable
        // It replaces whatever a bad line added before its bad entry threw.
        PinballActivity.InterstitialLoadID.clear();
        // The default is 0,1,2,..., with one id for each entry of InterstitialLoaded.
        for (int i = 0; i < PinballActivity.InterstitialLoaded.size(); i++) {
            PinballActivity.InterstitialLoadID.add(i);
        }
        PinballActivity.LoadInterstitial(PinballActivity.InterstitialLoadID.get(0));
    }

    public static void Shared(Context ct) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Game is Good! Download at: https://play.google.com/store/apps/details?id=pinball.flipper.classic";
        String shareSub = "Pinball Flipper Classic";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        ct.startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    public static String decodeString(String strEncode) {
        byte[] dataDec = Base64.decode(strEncode, Base64.DEFAULT);
        String decodedString = "";
        try {
            // UTF-8 is always supported, so the catch is not reached in practice.
            decodedString = new String(dataDec, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return decodedString;
    }

    /**
     * If getting the bytes fails, data stays an empty array and encodes to an empty string. With
     * Base64.DEFAULT the output ends with a newline.
     */
    public static String encodeString(String strOrg) {
        byte[] data = new byte[0];
        try {
            data = strOrg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String signture(Context ct) {
        try {
            PackageInfo info = ct.getPackageManager().getPackageInfo(
                    PinballActivity.getPackname(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed, with SHA-1, and the method returns at once. A
            // missing package or algorithm gives null.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }

        return null;
    }


}
