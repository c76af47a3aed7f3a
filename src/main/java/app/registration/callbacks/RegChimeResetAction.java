/*
 * Kotlin Function0 callback that resets the chime-type radio buttons in RegHomeChimeTypeActivity's
 * binding, leaving the digital option checked and the mechanical and none options cleared. The
 * caseIndex field selects a branch, but case 0 and the default branch make the same three updates,
 * so every index gives the same result.
 */
package app.registration.callbacks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity;

import app.databinding.ChimeTypeBaseBinding;

import kotlin.Unit;

public final class RegChimeResetAction extends Lambda implements Function0 {
    public final int caseIndex;
    public final RegHomeChimeTypeActivity activity;

    public RegChimeResetAction(RegHomeChimeTypeActivity activity, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        // The binding field is reread before each button is touched. If it is null at any read, an
        // uninitialized-property exception for "binding" is thrown, and any button already updated
        // stays as set.
        switch (caseIndex) {
            case 0: {

                ChimeTypeBaseBinding b = activity.binding;
                if(b != null) {
                    // All three buttons are set explicitly, so exactly one option ends up checked
                    // whatever state the screen was in.
                    b.radioDigital.setChecked(true);
                    ChimeTypeBaseBinding b_ = activity.binding;
                    if(b_ != null) {
                        b_.radioMechanical.setChecked(false);
                        ChimeTypeBaseBinding b__ = activity.binding;
                        if(b__ != null) {
                            b__.radioNone.setChecked(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                return Unit.INSTANCE;
            }
            // Any caseIndex other than 0 lands here; the body repeats case 0 through a local copy
            // of the activity reference.
            default: {
                RegHomeChimeTypeActivity act = activity;

                ChimeTypeBaseBinding b = act.binding;
                if(b != null) {
                    b.radioDigital.setChecked(true);
                    ChimeTypeBaseBinding b_ = act.binding;
                    if(b_ != null) {
                        b_.radioMechanical.setChecked(false);
                        ChimeTypeBaseBinding b__ = act.binding;
                        if(b__ != null) {
                            b__.radioNone.setChecked(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Unit is the Function0 result; invoking this yields no value.
                return Unit.INSTANCE;
            }
        }
    }
}
