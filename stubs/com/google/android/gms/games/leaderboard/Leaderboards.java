// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/** Leaderboard calls. Each needs a connected client, which the stand-in never has. */
public class Leaderboards {

	public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
		throw new IllegalStateException("GoogleApiClient is not connected");
	}

	public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
		throw new IllegalStateException("GoogleApiClient is not connected");
	}

	public void submitScoreImmediate(GoogleApiClient apiClient, String leaderboardId, long score) {
		throw new IllegalStateException("GoogleApiClient is not connected");
	}
}
