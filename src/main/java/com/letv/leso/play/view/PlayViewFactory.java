/*
 * Chooses the play view subclass for a device type, builds it with the application context from
 * AppContext, and gives it full-size FrameLayout params with zero margins and centered gravity
 * before returning it.
 */
package com.letv.leso.play.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.letv.core.util.AppContext;
import com.letv.core.util.DeviceType;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.core.mediaplayer.LetvPlayView;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewC1;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewS250;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewS50;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewX60;

public final class PlayViewFactory {

	public static BaseLetvPlayView createPlayView(DeviceType deviceType) {
		Context context = AppContext.get();
		BaseLetvPlayView playView;
		// Device types not listed fall to the plain LetvPlayView; a null deviceType throws in the
		// switch.
		switch (deviceType) {
		case DEVICE_X60:
		case DEVICE_MAX70:
			playView = new LetvPlayViewX60(context);
			break;
		case DEVICE_S50:
		case DEVICE_S40:
		case DEVICE_MXYTV:
			playView = new LetvPlayViewS50(context);
			break;
		case DEVICE_C1:
		case DEVICE_C1S:
		case DEVICE_NEWC1S:
			playView = new LetvPlayViewC1(context);
			break;
		case DEVICE_S250F:
		case DEVICE_S250U:
		case DEVICE_C2:
		case DEVICE_S240F:
			playView = new LetvPlayViewS250(context);
			break;
		default:
			playView = new LetvPlayView(context);
			break;
		}
		// FrameLayout params are required because BasePlayActivity.applyLayoutParams casts the
		// view's params to that type.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.leftMargin = 0;
		layoutParams.topMargin = 0;
		layoutParams.gravity = Gravity.CENTER;
		playView.setLayoutParams(layoutParams);
		return playView;
	}

}
