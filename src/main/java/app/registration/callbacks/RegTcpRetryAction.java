/*
 * Kotlin Function0 used as the action of the message dialogs shown by RegTcpActivityObserver,
 * which creates it with indices 0 to 4 for its connection, server-address, set-address and two
 * network failures. Every index, including any other value, does the same thing: it calls
 * returnResultOk3 on the activity and returns Unit.
 */
package app.registration.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torlavio.remobell.ui.registration.RegDeviceTcpCommunicationActivity;

import kotlin.Unit;

public final class RegTcpRetryAction extends Lambda implements Function0 {
    public final int caseIndex;
    public final RegDeviceTcpCommunicationActivity activity;

    public RegTcpRetryAction(RegDeviceTcpCommunicationActivity activity, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        // The branches are identical, so giving one index its own behaviour means editing only
        // that branch.
        switch (caseIndex) {
            case 0: {
                RegDeviceTcpCommunicationActivity act = activity;
                int i = RegDeviceTcpCommunicationActivity.initialState;
                act.returnResultOk3();
                return Unit.INSTANCE;
            }
            case 1: {
                RegDeviceTcpCommunicationActivity act = activity;
                int i = RegDeviceTcpCommunicationActivity.initialState;
                act.returnResultOk3();
                return Unit.INSTANCE;
            }
            case 2: {
                RegDeviceTcpCommunicationActivity act = activity;
                int i = RegDeviceTcpCommunicationActivity.initialState;
                act.returnResultOk3();
                return Unit.INSTANCE;
            }
            case 3: {
                RegDeviceTcpCommunicationActivity act = activity;
                int i = RegDeviceTcpCommunicationActivity.initialState;
                act.returnResultOk3();
                return Unit.INSTANCE;
            }
            // Any index outside 0 to 3 lands here, including the 4 passed by
            // RegTcpActivityObserver's final-status branch.
            default: {
                RegDeviceTcpCommunicationActivity act = activity;
                int i = RegDeviceTcpCommunicationActivity.initialState;
                act.returnResultOk3();
                return Unit.INSTANCE;
            }
        }
    }
}
