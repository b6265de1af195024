// Stand-in for the IronSource interstitial listener: the callbacks the splash implements.
package com.ironsource.mediationsdk.g;

import com.ironsource.mediationsdk.d.c_2;

public interface k {
    /** Ready. */
    void c();

    /** Load failed. */
    void c(c_2 error);

    /** Opened. */
    void d();

    /** Closed. */
    void e();

    /** Shown. */
    void f();

    /** Show failed. */
    void d(c_2 error);

    /** Clicked. */
    void g();
}
