/*
 * Implements b_2 with an empty a, so invoking it has no effect.
 */
package com.fennolor.infotech.internetspeedmeter.app_utility;

import x3.b_2;

public final class AppInitCallback implements b_2 {

    @Override
    public final void a() {
    }
}
