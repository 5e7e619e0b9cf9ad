// Stand-in for the router library com.lzh.nonview.router (not served here): the extras a route carries, handed to its interceptors.
package com.lzh.nonview.router.extras;

import android.os.Bundle;

public class RouteBundleExtras {
    private final Bundle extras;

    public RouteBundleExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
