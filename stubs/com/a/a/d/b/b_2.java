/* Stand-in for the shortened Glide 3 disk cache strategy: named after the real DiskCacheStrategy. */
package com.a.a.d.b;

public enum b_2 {
    NONE
}
