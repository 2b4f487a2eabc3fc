package app;

import base.log.YLog;

public abstract class BaseModule {
    protected String moduleName;

    public void start2() {
        YLog.info("YSDK BaseModule", moduleName + " module start");
    }

    public abstract String getModuleTag();
}
