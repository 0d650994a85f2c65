// Stand-in for AdColony's configurator, which can't be had here: with no ad server there is
// nothing to configure in the background.
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

public class AdColonyConfigurator {
    public static boolean enabled = false;

    public static class ConfigurationTask extends AsyncTask<Void, Void, Void> {
        public ConfigurationTask(Activity activity) {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }
}
