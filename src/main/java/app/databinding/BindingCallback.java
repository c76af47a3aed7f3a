/*
 * A single class that acts as several unrelated callbacks, each picked by how it is called and
 * what target holds: a data-binding listener that copies edited text into view-model LiveData, a
 * Task continuation that runs a Callable, a Gson object constructor that calls a no-arg
 * Constructor, a corner-size operator and a visibility setter. Only onChange reads mode; every
 * method casts target to the type it needs, so the creator must pair mode, target and use
 * correctly. Static fields separately cache a one-time lookup of the hidden GhostView class.
 */
package app.databinding;

import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.AccountViewModel;
import app.viewmodel.LoginViewModel;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Multi-purpose callback whose behaviour is selected by the mode in {@link #mode}.
 */
public final class BindingCallback implements ShapeAppearanceModel.CornerSizeUnaryOperator, ObjectConstructor, androidx.databinding.InverseBindingListener, Continuation {

    /* Cached reflection state for the hidden android.view.GhostView class. */
    public static Class ghostViewClass;
    /**
     * Guards fetchGhostViewClass; true while ghostViewClass is null means the class was looked up
     * and not found.
     */
    public static boolean ghostViewClassFetched;
    public static Method addGhostMethod;
    public static boolean addGhostMethodFetched;
    public static Method removeGhostMethod;
    public static boolean removeGhostMethodFetched;

    /**
     * Which interface method is meaningful depends on mode, and each one casts target to the type
     * that mode expects. A call that does not match the mode fails with ClassCastException.
     */
    public final int mode;
    /**
     * A binding object for onChange, a Callable for then, a Constructor for construct, a RectF for
     * apply, or a View for setVisibility.
     */
    public final Object target;

    public BindingCallback(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    /**
     * A failed lookup is logged rather than thrown, so callers must check ghostViewClass for null
     * afterwards.
     */
    public static void fetchGhostViewClass() {
        if (!ghostViewClassFetched) {
            try {
                Class<?> cls = Class.forName("android.view.GhostView");
                ghostViewClass = cls;
            } catch (ClassNotFoundException e) {
                Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e);
            }
            // Set even when the lookup fails, so the class lookup runs at most once. After a
            // failure, ghostViewClass stays null.
            ghostViewClassFetched = true;
        }
    }

    @Override
    public void onChange() {
        // Each mode reads the current text of one input field and pushes it into one LiveData of
        // the bound view model; a null view model or LiveData drops the value without error.
        switch (mode) {
        case 16: {
            ChangePasswordBinding binding = (ChangePasswordBinding) target;
            String inputValue;
            inputValue = TextViewBindingAdapter.getTextString(binding.passwordEdit);
            AccountViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> passwordLiveData = viewModel.textLiveData;
                if (passwordLiveData != null) {
                    passwordLiveData.setValue(inputValue);
                }
            }
            break;
        }
        // The email input is written to emailLiveData of the login view model.
        case 17: {
            String inputValue;
            ForgotPasswordBinding binding = (ForgotPasswordBinding) target;
            inputValue = TextViewBindingAdapter.getTextString(binding.emailInput);
            LoginViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> emailLiveData = viewModel.emailLiveData;
                if (emailLiveData != null) {
                    emailLiveData.setValue(inputValue);
                }
            }
            break;
        }
        // The verification code text is written to statusLiveData, not to a field named for codes.
        case 18: {
            LoginActivityBinding binding = (LoginActivityBinding) target;
            String inputValue;
            inputValue = TextViewBindingAdapter.getTextString(binding.verificationCodeInput);
            LoginViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> statusLiveData = viewModel.statusLiveData;
                if (statusLiveData != null) {
                    statusLiveData.setValue(inputValue);
                }
            }
            break;
        }
        // Any mode other than 16, 17 or 18 lands here, so such a mode needs a NewPasswordBinding
        // target or the cast throws.
        default:
            NewPasswordBinding binding = (NewPasswordBinding) target;
            String inputValue;
            inputValue = TextViewBindingAdapter.getTextString(binding.newPwInput);
            LoginViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> confirmLiveData = viewModel.confirmLiveData;
                if (confirmLiveData != null) {
                    confirmLiveData.setValue(inputValue);
                }
            }
        }
    }

    @Override
    public Object then(Task task) {
        try {
            // The Task argument is ignored; the continuation's result is whatever the Callable
            // returns.
            return ((Callable) target).call();
        } catch (Throwable th) {
            // sneakyThrow2 throws by itself, so this throw only satisfies the compiler; checked
            // exceptions from call propagate unwrapped.
            throw sneakyThrow2(th);
        }
    }

    @Override
    public Object construct() {
        Constructor constructor = (Constructor) target;
        try {
            // A null argument array is treated by reflection as no arguments, so target must be a
            // no-arg constructor.
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e2) {
            // Uses the constructor's own exception as the cause, not the reflective wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e2.getTargetException());
        } catch (IllegalAccessException e3) {
            // Access failures are treated as impossible, so the constructor must already be
            // accessible.
            throw new AssertionError(e3);
        }
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        // Just convert to relative corner size, using target (bounds) to calculate the actual value
        if (!(cornerSize instanceof RelativeCornerSize)) {
            RectF bounds = (RectF) target;
            // Expresses the absolute size as a fraction of the bounds height, for example 8 px on
            // 40 px-tall bounds becomes 0.2.
            return new RelativeCornerSize(cornerSize.getCornerSize(bounds) / bounds.height());
        }
        // Relative sizes already scale with the bounds, so they are returned unchanged.
        return cornerSize;
    }

    public void setVisibility(int visibility) {
        var view = (View) target;
        view.setVisibility(visibility);
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow2(Throwable th) throws E {
        // The cast to E is erased at runtime, so th leaves exactly as it came and no
        // RuntimeException is ever returned.
        throw (E) th;
    }

}
