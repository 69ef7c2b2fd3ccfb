/*
 * Declares seven static final int constants, s1 through s7, in a nested class, with no methods or
 * mutable state.
 */
package com.google.android.gms.ads.d;

public final class a {

    public static final class a_2 {

        /**
         * Values rise by one from s1 to s7; as compile-time constants they are copied into
         * callers, so changing one means recompiling those callers.
         */
        public static final int s1 = 2131427379;
        public static final int s2 = 2131427380;
        public static final int s3 = 2131427381;
        public static final int s4 = 2131427382;
        public static final int s5 = 2131427383;
        public static final int s6 = 2131427384;
        public static final int s7 = 2131427385;

    }

}
