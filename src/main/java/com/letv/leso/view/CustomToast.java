/*
 * Builds toasts from an inflated custom layout and keeps one shared instance that later text
 * updates reuse. makeShortText creates a fresh toast on each call. makeTextFromResource and
 * makeTextWithDuration go through showToast, which rebuilds the shared toast only when none exists
 * or the layout id differs. It then sets the text directly on the main thread, or posts a
 * ToastTextRunnable from any other thread. show() refuses to display a toast whose text is null or
 * empty.
 */
package com.letv.leso.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;

public final class CustomToast extends Toast {
	private CustomToast(Context context) {
		super(context);
	}

	/**
	 * Inflates the layout with no parent and keeps its text view, so setText can write into it.
	 */
	private CustomToast(Context context, int layoutResId, int textResId) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(layoutResId, null);
		textView = (TextView) view.findViewById(textResId);
		setView(view);
	}

	TextView textView;
	View view;
	LayoutInflater inflater;

	public static Toast makeTextFromResource(Context context, int msgId,
			int duration) {
		Resources resource = context.getResources();
		String s = resource.getString(msgId);
		return showToast(context, s, duration, layoutId, textId);
	}

	/**
	 * Layout id of the shared toast; showToast compares it with the requested id to decide whether
	 * to reuse the toast or rebuild it.
	 */
	private static int currentLayout = 0;
	private static final int layoutId = LayoutRes.custom_toast;
	private static final int textId = IdRes.toast_text;
	/**
	 * Shared toast returned by showToast; ToastTextRunnable also writes to it from the main
	 * thread.
	 */
	static Toast current = null;

	public static Toast makeShortText(Context context, String msg) {
		Toast toast = new CustomToast(context.getApplicationContext(), layoutId,
				textId);
		toast.setText(msg);
		toast.setDuration(Toast.LENGTH_SHORT);
		return toast;
	}

	public static Toast makeTextWithDuration(Context context, String msg,
			int duration) {
		return showToast(context, msg, duration, layoutId, textId);
	}

	private static Toast showToast(Context context, String msg, int duration,
			int lyId, int txId) {
		if (current == null || currentLayout != lyId) {
			if (lyId != 0) {
				current = new CustomToast(context.getApplicationContext(), lyId,
						txId);
			} else {
				current = new CustomToast(context.getApplicationContext());
			}
			currentLayout = lyId;
		}
		// Off the main thread the text is set later by a posted runnable, so the returned toast
		// may still hold the old text until that runs, while the duration is set at once in both
		// cases.
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			if (mainHandler != null) {
				mainHandler.post(new ToastTextRunnable(msg));
			}
		} else {
			current.setText(msg);
		}
		current.setDuration(duration);
		return current;
	}

	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public final void setText(CharSequence s) {
		if (textView != null) {
			textView.setText(s);
		}
	}

	@Override
	public final void show() {
		// Null or empty text means show() does nothing.
		if (textView.getText() != null
				&& !StringUtils.isEmpty(textView.getText().toString())) {
			super.show();
		}
	}
}
