/* Stand-in for the analytics SDK's user id holder; BeaconReport stamps each event with it. */
package com.tencent.ydkbeacon.event;

public class UserAction {
    private static volatile String userId;

    public static void setUserID(String id) {
        userId = id;
    }

    public static String getUserID() {
        return userId;
    }
}
