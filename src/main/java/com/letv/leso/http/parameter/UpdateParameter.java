/*
 * Adds device identity values to the base class's parameters for an update check: an identify
 * code, the client, the terminal brand, a client UUID derived from brand, user agent and MAC
 * address, the MAC itself, and a terminal UUID.
 */
package com.letv.leso.http.parameter;

import com.letv.core.util.BrowserUtils;
import com.letv.core.util.SystemUtil;
import com.letv.core.util.TerminalUtils;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.leso.config.AppConfig;

public class UpdateParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -5634844965364632935L;

    private static final String IDENTIFYCODE = "identifyCode";

    private static final String CLIENT = "client";

    private static final String TERMINALBRAND = "terminalBrand";

    private static final String CLIENTUUID = "clientUuid";

    private static final String TERMINALUNIQUE = "terminalUnique";
    
    private static final String TERMINALUUID = "terminalUuid";

    @Override
    public HttpRequest combineParams() {

        HttpRequest parameter = super.combineParams();
        String terminalBrand = AppConfig.getTerminalBrand();
        String ua = BrowserUtils.getUserAgent();
        // Brand and MAC are each read once, so clientUuid is derived from the same values that are
        // sent as terminalBrand and terminalUnique in this request.
        final String macAddress = SystemUtil.getMacAddress();

        parameter.put(IDENTIFYCODE, TerminalUtils.getIdentifyCode());
        parameter.put(CLIENT, AppConfig.getClient());
        parameter.put(TERMINALBRAND, terminalBrand);
        parameter.put(CLIENTUUID, TerminalUtils.getClientUuid(terminalBrand, ua, macAddress));
        parameter.put(TERMINALUNIQUE, macAddress);
        parameter.put(TERMINALUUID, TerminalUtils.getTerminalUuid());
        return parameter;
    }

}
