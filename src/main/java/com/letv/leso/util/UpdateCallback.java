/*
 * Handles the update-check response for UpdateManager. On success it stores the returned terminal
 * model and version URL on the owner and acts on the model's status; on a non-zero code it shows a
 * prompt through PromptToast. If the device has no stored identify code and UUID yet, the ids in
 * the response are saved and checkUpdate runs again, so a first activation takes two requests.
 * forceMode decides whether update statuses open the update activity or are passed to the
 * listener.
 */
package com.letv.leso.util;

import android.text.TextUtils;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.AppContext;
import com.letv.core.util.TerminalUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.listener.PositionListener;
import com.letv.leso.listener.SimpleListener;
import com.letv.leso.model.UpdateTerminalModel;

final class UpdateCallback implements ResponseCallback {
    /**
     * The owner whose log, terminalModel and updateUrl fields this callback writes, and whose
     * checkUpdate it calls again after first activation.
     */
    final UpdateManager owner;
    private final boolean forceMode;
    private final SimpleListener errorListener;
    private final PositionListener updateListener;

    UpdateCallback(final UpdateManager owner, final PositionListener updateListener, final SimpleListener errorListener, final boolean forceMode) {
        this.owner = owner;
        this.updateListener = updateListener;
        this.errorListener = errorListener;
        this.forceMode = forceMode;
    }

    @Override
    public final void callback(final int n, final String s, final String s2, final Object o) {
        // n is the result code: 0 means success, and any other value goes to PromptToast with the
        // error listener. A null response object or null model ends the call without notifying any
        // listener.
        if (n == 0) {
            if (o != null) {
                // The cast is unchecked: o must be a CommonResponse that carries an
                // UpdateTerminalModel.
                final UpdateTerminalModel terminalModel = ((CommonResponse<UpdateTerminalModel>)o).getData();
                if (terminalModel != null) {
                    final String identifyCode = TerminalUtils.getIdentifyCode();
                    final String terminalUuid = TerminalUtils.getTerminalUuid();
                    // Status handling needs both ids already stored on the device. Without them
                    // the response is treated as an activation step.
                    if (!TextUtils.isEmpty(identifyCode) && !TextUtils.isEmpty(terminalUuid)) {
                        this.owner.log.info("再次激活");
                        this.owner.log.info("start check update");
                        this.owner.log.debug(terminalModel.toString());
                        this.owner.terminalModel = terminalModel;
                        owner.updateUrl = terminalModel.getVersionUrl();
                        switch (terminalModel.getStatus()) {
                            case 5: {
                                owner.log.info("force update");
                                // In force mode, status 5 or 6 calls launchUpdateActivity, which
                                // opens the screen only when this app is in the foreground, and
                                // the listener is not told. Otherwise the listener gets the status
                                // through onPositionChanged.
                                if (forceMode) {
                                    UpdateManager.launchUpdateActivity();
                                } else if (updateListener != null) {
                                    updateListener.onPositionChanged(5);
                                    return;
                                }
                                return;
                            }
                            case 6: {
                                this.owner.log.info("recommend update");
                                if (forceMode) {
                                    UpdateManager.launchUpdateActivity();
                                } else if (updateListener != null) {
                                    updateListener.onPositionChanged(6);
                                    return;
                                }
                                return;
                            }
                            case 7: {
                                this.owner.log.info("not update");
                                // Status 7 is reported only outside force mode; in force mode
                                // nothing happens.
                                if (!forceMode && updateListener != null) {
                                    updateListener.onPositionChanged(7);
                                    return;
                                }
                                return;
                            }
                            // Statuses 4, 3 and 1 go to onPositionReset with the same code
                            // whatever forceMode is. Any other status, such as 0 or 2, is reset as
                            // -1.
                            case 4: {
                                if (updateListener != null) {
                                    updateListener.onPositionReset(4);
                                }
                                this.owner.log.info("update download fail");
                                return;
                            }
                            case 3: {
                                if (updateListener != null) {
                                    updateListener.onPositionReset(3);
                                }
                                this.owner.log.info("authentication fail");
                                return;
                            }
                            case 1: {
                                if (updateListener != null) {
                                    updateListener.onPositionReset(1);
                                }
                                this.owner.log.info("activaion fail");
                                return;
                            }
                            default: {
                                if (updateListener != null) {
                                    updateListener.onPositionReset(-1);
                                    return;
                                }
                                break;
                            }
                        }
                    } else if (TextUtils.isEmpty(terminalModel.getIdentifyCode()) || TextUtils.isEmpty(terminalModel.getTerminalUuid())) {
                        // The server issued no ids: activation failed.
                        if (updateListener != null) {
                            // This runs when the ids are not stored and the response lacks one of
                            // them. The listener gets reset code 1, the same code as status 1.
                            updateListener.onPositionReset(1);
                        }
                    } else {
                        this.owner.log.info("首次激活");
                        final UpdateManager owner = this.owner;
                        // The ids are saved before the check is repeated, so the second response
                        // is handled with them in place.
                        TerminalUtils.setIdentifyCode(terminalModel.getIdentifyCode());
                        TerminalUtils.setTerminalUuid(terminalModel.getTerminalUuid());
                        // The repeated check reuses the same listeners and forceMode.
                        this.owner.checkUpdate(this.updateListener, this.errorListener, this.forceMode);
                    }
                }
            }
        } else {
            PromptToast.showPrompt(AppContext.getContext(), n, this.errorListener);
        }
    }
}
