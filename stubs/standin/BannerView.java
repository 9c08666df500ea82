package standin;

import android.content.Context;
import android.view.View;

/**
 * Shared by the ad stand-ins in stubs/: a banner is a plain view, 50 dp high and as wide as its
 * parent allows, in one solid colour per network so that it shows.
 */
public class BannerView extends View {
	public BannerView(Context context, int colour) {
		super(context);
		setBackgroundColor(colour);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				Math.round(50 * getResources().getDisplayMetrics().density));
	}
}
