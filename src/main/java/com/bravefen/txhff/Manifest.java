/*
 * Declares the custom C2D_MESSAGE permission name as a compile-time constant.
 */
package com.bravefen.txhff;

public final class Manifest {
@SuppressWarnings("ALL")
    public static final class permission {
        public static final String C2D_MESSAGE = "com.Jungle.Bird.Run.game.permission.C2D_MESSAGE";

    }

}
