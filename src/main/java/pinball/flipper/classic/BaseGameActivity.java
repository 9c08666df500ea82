package pinball.flipper.classic;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The Unity host activity with a Play Games client. The client is built in onCreate and connects
 * only when a sign-in is begun; once connected, onSignInSucceeded runs.
 */
public class BaseGameActivity extends UnityPlayerActivity implements
		GoogleApiClient.ConnectionCallbacks {
	private GoogleApiClient mGoogleApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Games.API)
				.addConnectionCallbacks(this).build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	protected void onSignInSucceeded() {
	}
}
