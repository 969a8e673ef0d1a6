// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
