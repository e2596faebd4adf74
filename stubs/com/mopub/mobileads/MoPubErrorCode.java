/* Plain stand-in for the MoPub ad service's error codes; the stand-ins never fail. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
