/*
 * Static helpers that each forward one call to an Android platform builder. They cover
 * ContentInfo.Builder (creating it and setting flags, link URI and extras), JobInfo.Builder
 * (expedited) and Notification.Action.Builder (authentication). newContentInfoBuilder returns the
 * builder unbuilt, so the caller applies the ContentInfo setters and then calls build.
 */
package app.support;

import android.app.Notification;
import android.app.job.JobInfo;
import android.content.ClipData;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class BuilderHelper {
	// Only reads LogSessionId.LOG_SESSION_ID_NONE; the value is not used.
	public static void createNoneLogSession() {
		LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
	};
	/**
	 * Passing false lets the action run without the user first unlocking the device.
	 */
	public static void setAuthenticationNotRequired( Notification.Action.Builder builder ) {
		builder.setAuthenticationRequired( false );
	};
	public static ContentInfo.Builder newContentInfoBuilder( ClipData clip, int source ) {
		ContentInfo.Builder builder = new ContentInfo.Builder( clip, source );
		return builder;
	};
	public static void setExpedited( JobInfo.Builder builder )
	{
		builder.setExpedited( true );
	}
	public static void setFlags(
		ContentInfo.Builder builder, int flags
	) {
		builder.setFlags( flags );
	}
	public static void setLinkUri(
		ContentInfo.Builder builder, Uri link
	) {
		builder.setLinkUri( link );
	}
	public static void setExtras(
		ContentInfo.Builder builder, Bundle extra
	) {
		builder.setExtras( extra );
	}
}
