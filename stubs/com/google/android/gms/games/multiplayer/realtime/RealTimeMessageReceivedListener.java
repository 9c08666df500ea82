package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Play Games real-time multiplayer (stubs/): told of each message received.
 */
public interface RealTimeMessageReceivedListener {
	void onRealTimeMessageReceived(RealTimeMessage message);
}
