/*
 * Decides on the first call whether home-as-up applies and caches the answer for all later calls.
 * It is true unless parentHierarchy equals "none" and the activity declares no parent.
 */
package fensatec.cuba.imagenes;

import android.app.Activity;
import android.support.v4.app.NavUtils;

public final class HomeAsUpHelper {
	private boolean initialized = false;
	private boolean homeAsUpEnabled = false;
	
	public boolean shouldUseHomeAsUp(final Activity act, final String parentHierarchy) {
		if (!initialized) {
			homeAsUpEnabled = (!("none".equals(parentHierarchy)) || (NavUtils.getParentActivityName(act) != null));
			initialized = true;
		}
		
		return homeAsUpEnabled;
	}
}
