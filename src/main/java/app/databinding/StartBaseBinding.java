/*
 * Abstract data-binding base for a start screen. It holds final, non-null references to login and
 * signup buttons, three hidden buttons, a bottom-bar layout, a loading progress bar and country
 * and server texts. A subclass supplies the views in constructor order and they are stored as
 * given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class StartBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final Button loginButton;
    @androidx.annotation.NonNull
    public final Button signupButton;
    @androidx.annotation.NonNull
    public final Button hiddenOneButton;
    @androidx.annotation.NonNull
    public final Button hiddenTwoButton;
    @androidx.annotation.NonNull
    public final Button hiddenThreeButton;

	@androidx.annotation.NonNull
    public final ConstraintLayout bottomBarLayout;

    @androidx.annotation.NonNull
	public final ProgressBar loadingBar;

    @androidx.annotation.NonNull
	public final TextView countryText;
    @androidx.annotation.NonNull
	public final TextView serverText;

    /**
     * Five Buttons and two TextViews are passed by position, so callers must keep this order;
     * swapping login and signup, or country and server, compiles but binds the wrong views.
     */
    public StartBaseBinding(Object _bindingComponent, View _root,
        Button loginButton, Button signupButton,
        Button hiddenOneButton, Button hiddenTwoButton, Button hiddenThreeButton,
        ConstraintLayout bottomBarLayout,
		ProgressBar loadingBar,
		TextView countryText, TextView serverText) {
        super(0, _root, _bindingComponent);
        this.loginButton = loginButton;
        this.signupButton = signupButton;

        this.hiddenOneButton = hiddenOneButton;
    	this.hiddenTwoButton = hiddenTwoButton;
    	this.hiddenThreeButton = hiddenThreeButton;

        this.bottomBarLayout = bottomBarLayout;

        this.loadingBar = loadingBar;

    	this.countryText = countryText;
    	this.serverText = serverText;
	}
}
