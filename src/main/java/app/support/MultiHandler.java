/*
 * One class serves as several callback types, and the constructor's kind value picks the behaviour
 * inside apply and onActivityResult. Activity results are logged only when DebugFlags.enabled is
 * set. The Supplier returns a random URL-safe token, the Continuation returns a fixed integer, and
 * failures are ignored.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Base64;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.core.util.Supplier;

import app.build.DebugFlags;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

final public class MultiHandler
implements
	Continuation,
	ActivityResultCallback,
	Function,
	Supplier,
	OnFailureListener {

	/**
	 * get, then and onFailure never read this value, so kind only matters for apply and
	 * onActivityResult.
	 */
	public final int  kind;
	public MultiHandler( int kind )
	{
		this.kind = kind;
	}

	@Override
	public Object                                                                                apply ( Object               o                                   ) {
		switch ( kind ) {
			case 26:
				Boolean b = Boolean.TRUE;
				return b;

			case 27:
				TotalCaptureResult result = (TotalCaptureResult) o;
				return null;

			default:
				// Every kind other than 26 and 27 expects a List here: a non-List argument throws
				// ClassCastException, and a list without TRUE gives false.
				return ((List) o).contains(Boolean.TRUE);
		}
	}

	@Override
	public void                    onFailure          ( Exception                     e     ) {}

	@Override
	public void                    onActivityResult   ( Object                        o      ) {
		// The cast comes before the switch, so every kind needs an ActivityResult argument.
		ActivityResult result = (ActivityResult) o;
		// Although default is written first, it runs only for kinds other than 9, 15, 16 and 17.
		switch ( kind ) {default:
			if (result.getResultCode() == Activity.RESULT_OK) {
				if (DebugFlags.enabled) Log.e("::ShopFragment::", "resultLauncherForInfoDetail => RESULT_OK");
			}
			return;

			case  9:
				// Result codes not listed below match no case and log nothing.
				switch (result.getResultCode()) {
					case Activity.RESULT_OK : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_OK");                       break;
					case 100                : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_EVENT_HISTORY");             break;
					case 200                : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_LIVE_VIEW");                 break;
					case 1000               : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_SELECT_MODEL_LAUNCHER");     break;
					case 300                : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_SETTINGS");                   break;
					case 301                : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_CHIME_SETTINGS");             break;
				}
				return;

			case 15:
				if (result.getResultCode() == Activity.RESULT_OK) {
					if (DebugFlags.enabled) Log.e("::InformationFragment::", "resultLauncherForInfoDetail => RESULT_OK");
				}
				return;

			case 16:
				switch (result.getResultCode()) {
					case 200:
						if (DebugFlags.enabled) Log.e("::MainActivity::", "resultLauncherForActivity => RESULT_MAIN_LIVE_VIEW_LAUNCHER");
						break;
				}
				return;
			case 17:
				if (result.getResultCode() == Activity.RESULT_OK) {
					Intent data = result.getData();
					// With null data the message ends in the text "null", and a missing extra
					// reads as false.
					String message = "[resultLauncherForSignUp] signUpResult: " + (
						data == null
							? null
							: Boolean.valueOf(data.getBooleanExtra("sign_up_result", false))
					);
					if (DebugFlags.enabled) Log.e("::StartActivity::", message);
				}
				return;
		}
	}

	@Override
	public Object                  get                ( ) {
		// Because 12 bytes is a multiple of 3, the token is always exactly 16 Base64 characters
		// with no padding. NO_WRAP keeps line breaks out, and URL_SAFE uses - and _ in place of +
		// and /.
		byte[] randomBytes = new byte[12];
		new java.security.SecureRandom().nextBytes(randomBytes);
		return Base64.encodeToString(
			randomBytes,
			Base64.URL_SAFE | Base64.NO_WRAP
		);
	}

	@Override
	public Object                  then                 ( Task               task ) {
		// The task is never inspected, so the value is the same whether it succeeded or failed.
		return 403;
	}

} // class MultiHandler
