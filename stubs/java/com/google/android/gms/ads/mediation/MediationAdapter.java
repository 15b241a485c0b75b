// Stand-in for the AdMob SDK (play-services-ads): the mediation adapter type.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
