// Stand-in for AdColony's video ad: the state the app reads when it pauses.
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

public class AdColonyVideoAd {
    public boolean paused = false;
    public boolean finished = false;
    public MediaPlayer mediaPlayer = null;
    public View overlay = null;

    public void pause() {
        mediaPlayer.pause();
    }
}
