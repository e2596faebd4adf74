/* Stand-in for the shortened Glide 3 drawable type: the real GlideDrawable. */
package com.a.a.d.d.b;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public abstract class b extends GlideDrawable {
}
