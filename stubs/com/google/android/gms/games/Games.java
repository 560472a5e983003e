// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

/** Entry point of the games service. */
public final class Games {
	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();

	private Games() {
	}

	/** Needs a connected client, which the stand-in never has. */
	public static void signOut(GoogleApiClient apiClient) {
		throw new IllegalStateException("GoogleApiClient is not connected");
	}
}
