/*
 * Holds custom permission name strings as constants in a nested class, so other code can use them
 * without repeating the literal text; most values share the app's package prefix followed by a
 * permission suffix.
 */
package com.app.youqu;

public final class Manifest {

    public static final class permission {
        public static final String PUSH_PROVIDER = "com.app.youqu.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.app.youqu.permission.PUSH_WRITE_PROVIDER";

        /**
         * 小米推送权限
         */
        public static final String MIPUSH_RECEIVE = "com.app.youqu.permission.MIPUSH_RECEIVE";

        public static final String MESSAGE = "com.app.youqu.push.permission.MESSAGE";

        public static final String C2D_MESSAGE = "com.app.youqu.permission.C2D_MESSAGE";

        public static final String PROCESS_PUSH_MSG = "com.app.youqu.permission.PROCESS_PUSH_MSG";
    }
}
