// Stand-in for the mobile ads SDK, which no registry here serves; the ad service is not rebuilt.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
