/*
 * Abstract base for SDK modules; start logs moduleName under one fixed tag.
 */
package app;

import base.log.YLog;

public abstract class BaseModule {
    protected String moduleName;

    public void start() {
        YLog.info("YSDK BaseModule", moduleName + " module start");
    }

    public abstract String getModuleTag();
}
