package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Play Games multiplayer (stubs/): the extra that carries a chosen invitation.
 */
public interface Multiplayer {
	String EXTRA_INVITATION = "invitation";
}
