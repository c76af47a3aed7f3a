/*
 * Abstract data-binding base that holds one non-null ImageView and a DEFAULT_VALUE constant, set
 * to 0 in a static block.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class SingleImageBaseBinding extends androidx.databinding.ViewDataBinding  {

	public final static int DEFAULT_VALUE;

	@androidx.annotation.NonNull
    public final ImageView imageView;

	static {
		DEFAULT_VALUE = 0;
	}

    public SingleImageBaseBinding(Object _bindingComponent,
			View _root,
			ImageView imageView) {
		super(0, _root, _bindingComponent);
		this.imageView = imageView;
    }
}
