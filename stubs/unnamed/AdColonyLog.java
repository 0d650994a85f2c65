// Stand-in for AdColony's log: writes to android.util.Log.
package unnamed;

import android.util.Log;

public class AdColonyLog {
    public static final AdColonyLog infoLog = new AdColonyLog(Log.INFO);
    public static final AdColonyLog errorLog = new AdColonyLog(Log.ERROR);

    private final int priority;

    private AdColonyLog(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "AdColony", message);
    }
}
