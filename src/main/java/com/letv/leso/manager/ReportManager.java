/*
 * Singleton that builds the environment report from the app context and the terminal brand and
 * hands it to the sender; a start time set beforehand replaces the report's r value.
 */
package com.letv.leso.manager;

import com.letv.core.util.AppContext;
import com.letv.leso.config.AppConfig;
import com.letv.leso.model.EnvReportModel;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;

/**
 * Sends the environment report of this start, stamped with the time the app started.
 */
public final class ReportManager {
    private static final ReportManager instance = new ReportManager();
    /**
     * Boxed, so null means no time was set and report keeps the r that the builder gave.
     */
    private Long startTime;

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return instance;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void report() {
        EnvReportModel envReport = ReportBuilder.buildEnvReport(AppContext.getContext(), AppConfig.getTerminalBrand());
        if (startTime != null) {
            // Unboxed here to the long that EnvReportModel.setR takes.
            envReport.setR(startTime);
        }
        ReportSender.getInstance().sendEnvReport(envReport);
    }
}
