// Stand-in for the Mobclix SDK: the ad view listener.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
    void a();

    /** No ad was received. */
    void b();

    boolean c();

    void d();

    void e();

    String f();

    String g();
}
