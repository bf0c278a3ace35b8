// Stand-in for the AdMob SDK: the ad listener.
package com.google.ads;

public interface b {
    void a();

    /** No ad was received. */
    void b();

    void c();

    void d();

    void e();
}
