// Stand-in for an ad service's banner view: it serves no ads, shows a plain grey box of the
// banner's size and keeps what it was given.
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    AdSize adSize;
    String adUnitId;
    AdRequest request;
    boolean paused, destroyed;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.widthDp * density));
        setMinimumHeight((int) (size.heightDp * density));
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void loadAd(AdRequest adRequest) {
        // Only stores the request, unlike the library's AdView, which fetches and shows an ad.
        request = adRequest;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
