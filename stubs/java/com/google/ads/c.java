// Stand-in for the AdMob SDK: an ad request, with the test devices it names.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public final class c {
    /** The emulator, as a test device. */
    public static final String a = "TEST_EMULATOR";

    final Set<String> testDevices = new HashSet<String>();

    public final void b(String testDevice) {
        testDevices.add(testDevice);
    }
}
