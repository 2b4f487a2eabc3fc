/*
 * Contract for the stat backend; StatManager.init installs a BeaconStatModule behind it, reached
 * through getStatApi.
 */
package app.report;

import java.util.Map;

public interface StatModuleApi {
    boolean reportSimpleEvent(String eventName, Map map, boolean needCache);

    boolean reportEventFull(String eventName, boolean success, long elapse, long duration, Map commonParams, Map extParams, boolean needCache);
}
