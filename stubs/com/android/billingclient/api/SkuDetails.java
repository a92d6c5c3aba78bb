/* Stand-in for the billing library's product details: a type only, as the app uses none of its members. */
package com.android.billingclient.api;

public final class SkuDetails {
}
