// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.common.api;

/** Names a service a client asks for (Games.API, Plus.API). */
public final class Api {
}
