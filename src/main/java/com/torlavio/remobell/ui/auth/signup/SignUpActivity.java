/*
 * Runs the sign-up screen. onCreate inflates the layout through data binding, gets
 * AuthSessionViewModel and InformationViewModel from one shared factory, copies the form views out
 * of the binding into fields, and collects the eight text inputs into editTexts. It then
 * subscribes SignUpActivityHandler instances to five LiveData streams of the two view models, sets
 * progress to true, starts the country-code load in the InformationViewModel's coroutine scope,
 * wires the click handlers and registers signUpLauncher. The activity closes through
 * finishWithResult, which returns an Intent carrying "sign_up_result" as RESULT_OK, or through
 * handleBack, which finishes without setting a result. signUpSucceeded links the two: once it is
 * true, the next focus gain finishes with a true result.
 */
package com.torlavio.remobell.ui.auth.signup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import app.build.DebugFlags;
import app.build.SnackbarHelper;
import kotlinx.coroutines.BuildersKt;
import app.databinding.WifiSetupBaseBinding;
import app.event.action.DialogCancelClickHandler;
import app.information.CountryCodeLoader;
import app.information.InformationViewModel;
import kotlin.jvm.internal.Intrinsics;
import LogUtil.DebugLog;
import app.motionsensor.BackPressCallback;
import app.motionsensor.FunctionDelegateObserver;
import app.prefs.MessageDialog;
import signup.ActivityCallback;
import app.signup.SignUpActivityHandler;
import text.ActivityResultHandler;
import app.viewmodel.AuthSessionViewModel;

import com.torlavio.remobell.BaseActivity;
import com.torlavio.remobell.R;
import com.torlavio.remobell.StartActivity;
import com.torlavio.remobell.my.MyViewModelFactory;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SignUpActivity extends BaseActivity {

  /**
   * Registered at the end of onCreate with a StartActivityForResult contract, so results come back
   * to an ActivityResultHandler built with tag 17. The Activity Result API needs registration
   * before the activity reaches STARTED, which is why it happens in onCreate and not on a click.
   */
  public ActivityResultLauncher<Intent> signUpLauncher;
  
    /**
     * Set in onCreate from DataBindingUtil.setContentView and cast to WifiSetupBaseBinding. Every
     * view field below is copied out of it, so none of them is usable before onCreate runs.
     */
    public WifiSetupBaseBinding binding;
  
    /**
     * Obtained through ViewModelProvider with viewModelFactory, so the same instance comes back
     * after a configuration change. Its progress, signUpState, validationState and messageState
     * streams are observed in onCreate.
     */
    public AuthSessionViewModel viewModel;
  
    /**
     * Comes from the same provider and factory as viewModel. Its countryCodes stream is observed,
     * and its viewModelScope runs the CountryCodeLoader coroutine.
     */
    public InformationViewModel informationViewModel;
  
    /**
     * One factory instance serves both ViewModelProvider lookups in onCreate.
     */
    public final MyViewModelFactory viewModelFactory = new MyViewModelFactory();
  
    /**
     * Filled in onCreate from the binding's dnsEdit view; the other EditText, Spinner and TextView
     * fields below are likewise copied from binding views in that method.
     */
    public EditText emailEdit;
  
    public EditText reEmailEdit;
  
    public EditText pwEdit;
  
    public EditText rePwEdit;
  
    public Spinner countryCodeSpinner;
  
    public EditText mobileNumberEdit;
  
    public EditText firstNameEdit;
  
    public EditText lastNameEdit;
  
    public EditText zipCodeEdit;
  
    public TextView countryTextView;
  /**
   * Read only when the window gains focus; while it holds true, each focus gain calls
   * finishWithResult(true).
   */
  public final AtomicBoolean signUpSucceeded = new AtomicBoolean(false);

  /**
   * Gets exactly eight entries in onCreate, in this order: email, re-email, password, re-password,
   * mobile number, first name, last name, zip code. The country-code spinner and the country text
   * view are not in it.
   */
  public final ArrayList<EditText> editTexts = new ArrayList<>();
  
    public static final int DEFAULT_CODE = 0;
  
    public final ArrayList<String> extraList = new ArrayList<>();

    /** The last duplicate-name check sent; a taken name is tried again from it. */
    public api.model.MemberDuplicateRequest reqMemDupNMInfo;
  
    public String countryCode = "1";
  
    /**
     * Added to the OnBackPressedDispatcher with this activity as lifecycle owner, so it is only
     * active while the activity is started and is removed when it is destroyed.
     */
    public final BackPressCallback backListener = new BackPressCallback(this, 17);
  
    @Override
    public final void onCreate(Bundle savedInstanceState) {
      // The superclass must run first so the window exists before setContentView is called on it.
      super.onCreate(savedInstanceState);
      if (DebugFlags.SHOW_LOG) {
         Log.e("::SignUpActivity::", "onCreate");
      }

      // Inflates activity_signup and sets it as the content view in one step, returning the
      // generated binding.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_signup);
      // Throws at once if no binding came back; the message string is only a label for that
      // failure.
      Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this@Sign…R.layout.activity_signup)");
      // The cast fails with ClassCastException if the layout's generated binding is not a
      // WifiSetupBaseBinding.
      this.binding = (WifiSetupBaseBinding)contentBinding;
      // Lets LiveData expressions bound in the layout update only while this activity's lifecycle
      // is active.
      this.binding.setLifecycleOwner(this);
      MyViewModelFactory factory = this.viewModelFactory;
      // Both view models share the factory, so changing how it builds one affects the other's
      // lookup too.
      AuthSessionViewModel authViewModel = new ViewModelProvider(this, factory).get(AuthSessionViewModel.class);
      this.viewModel = authViewModel;
      this.informationViewModel = new ViewModelProvider(this, factory).get(InformationViewModel.class);
      // Each null branch throws UninitializedPropertyAccessException with the field name. Since
      // binding and viewModel were assigned just above, these branches are reached only if the
      // assignments produced null.
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else if (this.viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      } else {
         // Registered before any view is wired, so the back callback is in place for the
         // activity's whole visible life.
         getOnBackPressedDispatcher().addCallback(this, this.backListener);
         if (DebugFlags.SHOW_LOG) {
            Log.e("::SignUpActivity::", "init");
         }

         WifiSetupBaseBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            // The binding is re-read and null-checked before each view lookup. Each
            // checkNotNullExpressionValue fails fast if the layout lacks that view, and the labels
            // in those messages do not change which view is read.
            EditText edit = currentBinding.dnsEdit;
            Intrinsics.checkNotNullExpressionValue(edit, "binding.edittextLoginEmail");
            this.emailEdit = edit;
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               // The reEmailEdit field is taken from the binding's macEdit view.
               edit = currentBinding.macEdit;
               Intrinsics.checkNotNullExpressionValue(edit, "binding.edittextLoginReEmail");
               this.reEmailEdit = edit;
               currentBinding = this.binding;
               if (currentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               } else {
                  // The pwEdit field is taken from the binding's subnetEdit view, and rePwEdit
                  // from portEdit below.
                  edit = currentBinding.subnetEdit;
                  Intrinsics.checkNotNullExpressionValue(edit, "binding.edittextLoginPassword");
                  this.pwEdit = edit;
                  currentBinding = this.binding;
                  if (currentBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  } else {
                     edit = currentBinding.portEdit;
                     Intrinsics.checkNotNullExpressionValue(edit, "binding.edittextLoginRePassword");
                     this.rePwEdit = edit;
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     } else {
                        // The spinner is kept in its own field and is not added to editTexts.
                        Spinner spinner = currentBinding.securitySpinner;
                        Intrinsics.checkNotNullExpressionValue(spinner, "binding.spinnerAddCountryCode");
                        this.countryCodeSpinner = spinner;
                        currentBinding = this.binding;
                        if (currentBinding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        } else {
                           // mobileNumberEdit, firstNameEdit, lastNameEdit and zipCodeEdit come
                           // from ipEdit, ssidEdit, passwordEdit and gatewayEdit in that order.
                           edit = currentBinding.ipEdit;
                           Intrinsics.checkNotNullExpressionValue(edit, "binding.edittextAddMobileNumber");
                           this.mobileNumberEdit = edit;
                           currentBinding = this.binding;
                           if (currentBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                           } else {
                              edit = currentBinding.ssidEdit;
                              Intrinsics.checkNotNullExpressionValue(edit, "binding.edittextAddFirstName");
                              this.firstNameEdit = edit;
                              currentBinding = this.binding;
                              if (currentBinding == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                                 throw null;
                              } else {
                                 edit = currentBinding.passwordEdit;
                                 Intrinsics.checkNotNullExpressionValue(edit, "binding.edittextAddLastName");
                                 this.lastNameEdit = edit;
                                 currentBinding = this.binding;
                                 if (currentBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                 } else {
                                    edit = currentBinding.gatewayEdit;
                                    Intrinsics.checkNotNullExpressionValue(edit, "binding.edittextAddZipCode");
                                    this.zipCodeEdit = edit;
                                    currentBinding = this.binding;
                                    if (currentBinding == null) {
                                       Intrinsics.throwUninitializedPropertyAccessException("binding");
                                       throw null;
                                    } else {
                                       // statusText is stored as countryTextView here and later
                                       // also gets a click handler built with tag 2.
                                       TextView textView = currentBinding.statusText;
                                       Intrinsics.checkNotNullExpressionValue(textView, "binding.textviewAddCountry");
                                       this.countryTextView = textView;
                                       // The list is filled only after all eight fields are set; a
                                       // field that is still null stops the chain with an
                                       // exception naming it, before any later entry is added.
                                       ArrayList list = this.editTexts;
                                       edit = this.emailEdit;
                                       if (edit != null) {
                                          list.add(edit);
                                          edit = this.reEmailEdit;
                                          if (edit != null) {
                                             list.add(edit);
                                             edit = this.pwEdit;
                                             if (edit != null) {
                                                list.add(edit);
                                                edit = this.rePwEdit;
                                                if (edit != null) {
                                                   list.add(edit);
                                                   edit = this.mobileNumberEdit;
                                                   if (edit != null) {
                                                      list.add(edit);
                                                      edit = this.firstNameEdit;
                                                      if (edit != null) {
                                                         list.add(edit);
                                                         edit = this.lastNameEdit;
                                                         if (edit != null) {
                                                            list.add(edit);
                                                            edit = this.zipCodeEdit;
                                                            if (edit != null) {
                                                               list.add(edit);
                                                               if (DebugFlags.SHOW_LOG) {
                                                                  Log.e("::SignUpActivity::", "initViewModel");
                                                               }

                                                               AuthSessionViewModel sessionViewModel = this.viewModel;
                                                               if (sessionViewModel == null) {
                                                                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                  throw null;
                                                               } else {
                                                                  // Five observers are registered, each a
                                                                  // FunctionDelegateObserver with tag 16 around a
                                                                  // SignUpActivityHandler with tags 3 to 7 in order:
                                                                  // progress, countryCodes, signUpState,
                                                                  // validationState, messageState. With this activity
                                                                  // as owner, values arrive only while it is started
                                                                  // or resumed, and the observers are dropped on
                                                                  // destroy.
                                                                  LiveData liveData = sessionViewModel.progress;
                                                                  SignUpActivityHandler handler = new SignUpActivityHandler(this, 3);
                                                                  liveData.observe(this, new FunctionDelegateObserver(16, handler));
                                                                  InformationViewModel infoViewModel = this.informationViewModel;
                                                                  if (infoViewModel != null) {
                                                                     liveData = infoViewModel.countryCodes;
                                                                     handler = new SignUpActivityHandler(this, 4);
                                                                     liveData.observe(this, new FunctionDelegateObserver(16, handler));
                                                                     // viewModel is read again and null-checked before
                                                                     // each stream is taken from it.
                                                                     sessionViewModel = this.viewModel;
                                                                     if (sessionViewModel != null) {
                                                                        liveData = sessionViewModel.signUpState;
                                                                        handler = new SignUpActivityHandler(this, 5);
                                                                        liveData.observe(this, new FunctionDelegateObserver(16, handler));
                                                                        sessionViewModel = this.viewModel;
                                                                        if (sessionViewModel != null) {
                                                                           liveData = sessionViewModel.validationState;
                                                                           handler = new SignUpActivityHandler(this, 6);
                                                                           liveData.observe(this, new FunctionDelegateObserver(16, handler));
                                                                           sessionViewModel = this.viewModel;
                                                                           if (sessionViewModel != null) {
                                                                              liveData = sessionViewModel.messageState;
                                                                              handler = new SignUpActivityHandler(this, 7);
                                                                              liveData.observe(this, new FunctionDelegateObserver(16, handler));
                                                                              if (DebugFlags.SHOW_LOG) {
                                                                                 Log.e("::SignUpActivity::", "initButton");
                                                                              }

                                                                              sessionViewModel = this.viewModel;
                                                                              if (sessionViewModel != null) {
                                                                                 // The progress observer is already registered, but
                                                                                 // the activity is not started yet, so that observer
                                                                                 // receives this true value once the activity becomes
                                                                                 // active. setValue must run on the main thread,
                                                                                 // which onCreate does.
                                                                                 sessionViewModel.progress.setValue(Boolean.TRUE);
                                                                                 infoViewModel = this.informationViewModel;
                                                                                 if (infoViewModel != null) {
                                                                                    // Starts CountryCodeLoader as a coroutine in the
                                                                                    // InformationViewModel's viewModelScope. It is
                                                                                    // cancelled when that view model is cleared, not
                                                                                    // when the activity is recreated.
                                                                                    // EmptyCoroutineContext adds nothing to the scope's
                                                                                    // own context, and CoroutineStart.DEFAULT schedules
                                                                                    // it right away.
                                                                                    BuildersKt.launch(ViewModelKt.getViewModelScope(infoViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CountryCodeLoader(infoViewModel));
                                                                                    currentBinding = this.binding;
                                                                                    if (currentBinding != null) {
                                                                                       // The first image button uses a plain
                                                                                       // setOnClickListener with ActivityCallback tag 0.
                                                                                       // The guide button, sign-up button and country text
                                                                                       // below go through
                                                                                       // SnackbarHelper.setSafeClickListener with handler
                                                                                       // tags 0, 1 and 2.
                                                                                       ActivityCallback clickListener = new ActivityCallback(this, 0);
                                                                                       currentBinding.firstImageButton.setOnClickListener(clickListener);
                                                                                       currentBinding = this.binding;
                                                                                       if (currentBinding != null) {
                                                                                          ImageButton imageButton = currentBinding.secondImageButton;
                                                                                          Intrinsics.checkNotNullExpressionValue(imageButton, "binding.buttonSignUpGuide");
                                                                                          SnackbarHelper.setSafeClickListener(imageButton, new SignUpActivityHandler(this, 0));
                                                                                          currentBinding = this.binding;
                                                                                          if (currentBinding != null) {
                                                                                             Button button = currentBinding.confirmButton;
                                                                                             Intrinsics.checkNotNullExpressionValue(button, "binding.buttonSignup");
                                                                                             SnackbarHelper.setSafeClickListener(button, new SignUpActivityHandler(this, 1));
                                                                                             currentBinding = this.binding;
                                                                                             if (currentBinding != null) {
                                                                                                TextView countryText = currentBinding.statusText;
                                                                                                Intrinsics.checkNotNullExpressionValue(countryText, "binding.textviewAddCountry");
                                                                                                SnackbarHelper.setSafeClickListener(countryText, new SignUpActivityHandler(this, 2));
                                                                                                ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
                                                                                                this.signUpLauncher = this.registerForActivityResult(contract, new ActivityResultHandler(17, this));
                                                                                                // This return is the only normal exit; every else
                                                                                                // branch above throws.
                                                                                                return;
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
                                                                                    } else {
                                                                                       Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                       throw null;
                                                                                    }
                                                                                 } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("informationViewModel");
                                                                                    throw null;
                                                                                 }
                                                                              } else {
                                                                                 Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                 throw null;
                                                                              }
                                                                           } else {
                                                                              Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                              throw null;
                                                                           }
                                                                        } else {
                                                                           Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                           throw null;
                                                                        }
                                                                     } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                        throw null;
                                                                     }
                                                                  } else {
                                                                     Intrinsics.throwUninitializedPropertyAccessException("informationViewModel");
                                                                     throw null;
                                                                  }
                                                               }
                                                            } else {
                                                               Intrinsics.throwUninitializedPropertyAccessException("zipCodeEdit");
                                                               throw null;
                                                            }
                                                         } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("lastNameEdit");
                                                            throw null;
                                                         }
                                                      } else {
                                                         Intrinsics.throwUninitializedPropertyAccessException("firstNameEdit");
                                                         throw null;
                                                      }
                                                   } else {
                                                      Intrinsics.throwUninitializedPropertyAccessException("mobileNumberEdit");
                                                      throw null;
                                                   }
                                                } else {
                                                   Intrinsics.throwUninitializedPropertyAccessException("rePwEdit");
                                                   throw null;
                                                }
                                             } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("pwEdit");
                                                throw null;
                                             }
                                          } else {
                                             Intrinsics.throwUninitializedPropertyAccessException("reEmailEdit");
                                             throw null;
                                          }
                                       } else {
                                          Intrinsics.throwUninitializedPropertyAccessException("emailEdit");
                                          throw null;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Sends signUpResult back to whichever activity launched this one, under the key
    * "sign_up_result".
    */
   public final void finishWithResult(boolean signUpResult) {
      if (DebugFlags.SHOW_LOG) {
         Log.e("::SignUpActivity::", "startStartActivity");
      }

      // The Intent names StartActivity but is only handed to setResult as result data; it is never
      // started.
      Intent resultIntent = new Intent(this, StartActivity.class);
      resultIntent.putExtra("sign_up_result", signUpResult);
      // -1 is Activity.RESULT_OK, so the caller sees a successful return even when signUpResult is
      // false; the boolean extra carries the actual outcome.
      this.setResult(-1, resultIntent);
      // Guards against a second finish(), for example when focus gains repeat while
      // signUpSucceeded stays true.
      if (!this.isFinishing()) {
         this.finish();
      }

   }

   /**
    * Only logs when DebugFlags.SHOW_LOG is set; no state changes on resume.
    */
   @Override
   public final void onResume() {
      super.onResume();
      if (DebugFlags.SHOW_LOG) {
         DebugLog.log("::", "SignUpActivity", "::", "onResume");
      }

   }

   /**
    * Only logs when DebugFlags.SHOW_LOG is set.
    */
   @Override
   public final void onStart() {
      super.onStart();
      if (DebugFlags.SHOW_LOG) {
         DebugLog.log("::", "SignUpActivity", "::", "onStart");
      }

   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if (DebugFlags.SHOW_LOG) {
         DebugLog.log("::", "SignUpActivity", "::", "onWindowFocusChanged()");
      }

      // Once sign-up has succeeded, close as soon as the window regains focus.
      if (hasFocus) {
         // The flag is not reset here, so later focus gains call finishWithResult again; its
         // isFinishing check keeps that from finishing twice.
         if (true == this.signUpSucceeded.get()) {
            this.finishWithResult(true);
         }

      }
   }

   /**
    * Shows a MessageDialog with the given message and attaches operation to its result callback.
    * Both arguments are checked first, so a null from Java code throws before any dialog is built.
    */
   public final void showConfirmDialog(String message, Function0 operation) {
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(operation, "operation");
      MessageDialog dialog = new MessageDialog(this);
      dialog.messageText = message;
      // The type code 1 and the disabled text entry are set before show(), so the dialog has its
      // full configuration when it first displays.
      dialog.dialogType = 1;
      dialog.editTextEnabled = false;
      // The dialog and operation are wrapped together in a DialogCancelClickHandler with tag 29,
      // which becomes the dialog's result callback.
      dialog.resultCallback = new DialogCancelClickHandler(dialog, operation, 29);
      dialog.show();
   }

   /**
    * Finishes without calling setResult, unlike finishWithResult. The caller therefore gets
    * whatever result was set last, or RESULT_CANCELED if none was set.
    */
   public final void handleBack() {
      if (DebugFlags.SHOW_LOG) {
         DebugLog.log("::", "SignUpActivity", "::", "SingUpActivity::startOnBack()");
      }

      this.finish();
   }
}
