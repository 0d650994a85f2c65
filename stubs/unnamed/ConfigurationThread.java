// Stand-in for AdColony's resume-time configuration check: with no ad server there is nothing to check.
package unnamed;

import android.app.Activity;

public class ConfigurationThread implements Runnable {
    public ConfigurationThread(Activity activity) {
    }

    public void run() {
    }
}
