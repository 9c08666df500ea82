package standin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Shared by the stand-ins in stubs/ for outside services that are not rebuilt here (ads, Play
 * Games): each answers a request later on the main looper, as a service answers over the network,
 * never inside the call that made it.
 */
public final class StandIn {
	public static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	/** An ad request fills when the given context reports an active, connected network. */
	public static void answer(final Context context, final Runnable filled, final Runnable failed) {
		later(new Runnable() {
			public void run() {
				NetworkInfo network = ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				(network != null && network.isConnected() ? filled : failed).run();
			}
		});
	}
}
