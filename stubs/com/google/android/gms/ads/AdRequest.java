/* Stand-in for the mobile ads SDK's ad request (see AdView.java): carries nothing, as no ad is fetched. */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
