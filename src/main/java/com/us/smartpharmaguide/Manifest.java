/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.us.smartpharmaguide;

public final class Manifest {

    public static final class permission {
        public static final String permission = "traffic.builder.biz.permission";
    }
    
}
