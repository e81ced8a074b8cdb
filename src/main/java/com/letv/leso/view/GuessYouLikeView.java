/*
 * Card that shows a recommended album's poster, name and subtitle. The views are cached in
 * onFinishInflate, so bind works only after inflation, and a null album leaves the previous
 * content in place.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.util.DefaultBitmaps;

public class GuessYouLikeView extends ScaleFrameLayout
{
    private ImageView posterView;
    private TextView nameView;
    private TextView subtitleView;

    public GuessYouLikeView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void bind(final RecommendAlbum album)
    {
    	if(album != null)
    	{
    		// An empty poster20 shows the fallback bitmap at once; otherwise spaces become %20 in
    		// the URL, and the fallback bitmap is passed to the loader along with it.
    		if(!StringUtils.isEmpty(album.poster20))
    			ImageLoader.display(album.poster20.replace(" ", "%20"), posterView, DefaultBitmaps.getFallbackBitmap());
    		else
    			posterView.setImageBitmap(DefaultBitmaps.getFallbackBitmap());
    		nameView.setText(album.name);
    		subtitleView.setText(album.subTitle);
    	}
    }

    protected void onFinishInflate()
    {
        super.onFinishInflate();
        posterView = (ImageView)findViewById(IdRes.guess_poster);
        nameView = (TextView)findViewById(IdRes.guess_name);
        subtitleView = (TextView)findViewById(IdRes.guess_subtitle);
    }
}
